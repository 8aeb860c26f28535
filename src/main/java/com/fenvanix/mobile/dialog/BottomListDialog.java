/*
 * Shows a list of strings in a bottom sheet and reports which row was tapped. newInstance puts the
 * list in the fragment arguments, and onViewCreated reads it back and binds it to a RecyclerView
 * through ListAdapter. onStart forces the sheet fully open and links its hidden state to
 * dismissal. Tapping a row dismisses the sheet and then passes the row index to the listener set
 * through setBottomListClickListener, if one is set; the cancel button only dismisses.
 */
package com.fenvanix.mobile.dialog;

import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.asr.BaseBottomSheetDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.litesuits.android.log.Log;

import java.util.ArrayList;
import java.util.List;

public class BottomListDialog extends BaseBottomSheetDialogFragment {

    /**
     * Use this factory instead of the constructor: the list travels in the arguments Bundle under
     * the key "data", which onViewCreated reads back, and a null list gives an adapter with zero
     * rows.
     */
    public static BottomListDialog newInstance(ArrayList<String> data) {
        BottomListDialog fragment = new BottomListDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Receives the tapped row index; while it is null, tapping a row only closes the sheet.
     */
    private BottomListListener listListener;

    @Override
    public int layoutId() {
        return R.layout.dialog_bottom_list;
    }

    public BottomListDialog() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Back presses and touches outside are ignored, so the sheet closes only through the
        // cancel button, a row tap or the sheet reaching the hidden state.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);

        TextView btn_cancel = view.findViewById(R.id.btn_cancel);
        // Drawing the cancel label with fill plus a 1.2-pixel stroke on the TextView's own Paint
        // makes the text look heavier without changing its typeface.
        Paint tp = btn_cancel.getPaint();
        tp.setStrokeWidth(1.2f);
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        // Without arguments the RecyclerView gets no layout manager or adapter and stays empty.
        if (getArguments() != null) {
            ArrayList<String> text = getArguments().getStringArrayList("data");

            RecyclerView recycler_view = view.findViewById(R.id.recycler_view);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            recycler_view.setLayoutManager(linearLayoutManager);

            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            // Replaces the default divider drawable with a solid color taken from resources.
            dividerItemDecoration.setDrawable(new ColorDrawable(ContextCompat.getColor(requireContext(), R.color.color_E1E1E1)));
            recycler_view.addItemDecoration(dividerItemDecoration);
            recycler_view.setAdapter(new ListAdapter(text));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The sheet container is found through the Material bottom-sheet id inside the dialog, and
        // the dialog's views exist by the time onStart runs.
        FrameLayout bottomSheet = (FrameLayout) getDialog()
                .findViewById(R.id.design_bottom_sheet);
        final BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior
                .from(bottomSheet);
        behavior.setHideable(true);
        // Collapsing hides the sheet, and a hidden sheet dismisses the dialog
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                Log.e("behavior", "state:" + newState);
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismissAllowingStateLoss();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        // Opens at full height on every start rather than at the peek height, so the collapsed
        // state is reached only after the sheet moves down.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void setBottomListClickListener(BottomListListener listListener) {
        this.listListener = listListener;
    }

    public interface BottomListListener {
        void onClick(int position);
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
        }
    }

    private class ListAdapter extends RecyclerView.Adapter<ViewHolder> {

        private final List<String> textList;

        ListAdapter(List<String> textList) {
            this.textList = textList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_bottom_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // position is the adapter position at bind time, and it is the value the listener
            // later receives.
            String textStr = textList.get(position);
            holder.text.setText(textStr);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is dismissed before the listener is notified, so the listener runs
                    // while the sheet is already closing.
                    dismissAllowingStateLoss();
                    if (listListener != null) {
                        listListener.onClick(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list, as when the arguments have no "data" entry, counts as zero rows.
            return textList == null ? 0 : textList.size();
        }
    }
}
