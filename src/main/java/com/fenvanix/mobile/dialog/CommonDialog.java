package com.fenvanix.mobile.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.fenvanix.mobile.R;

/**
 * Confirm/cancel question as a DialogFragment. The message comes in the arguments under
 * "content"; the buttons report to the listener and close the dialog.
 */
public class CommonDialog extends DialogFragment {

    private CommonBtnListener listener;

    public static CommonDialog createDialog(Bundle bundle) {
        CommonDialog dialog = new CommonDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public void show(FragmentManager manager) {
        show(manager, "CommonDialog");
    }

    public void setListener(CommonBtnListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_back_true, container, false);
        String content = getArguments() == null ? "" : getArguments().getString("content", "");
        ((TextView) view.findViewById(R.id.back_true_content)).setText(content);
        view.findViewById(R.id.back_true_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.cancel();
                }
            }
        });
        view.findViewById(R.id.back_true_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.confirm();
                }
            }
        });
        return view;
    }

    public interface CommonBtnListener {
        void confirm();

        void cancel();
    }
}
