package com.fenvanix.mobile.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.fenvanix.mobile.R;

/**
 * Asks for a file's new name. The arguments carry "id", "name" and "fileSuffix"; the box starts
 * with the current name. Confirming a non-empty name hands it to the listener and closes the
 * dialog; cancel only closes it.
 */
public class ReNameDialog extends DialogFragment {

    private CommonBtnListener listener;

    public static ReNameDialog createDialog(Bundle bundle) {
        ReNameDialog dialog = new ReNameDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public void show(FragmentManager manager) {
        show(manager, "ReNameDialog");
    }

    public void setListener(CommonBtnListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_rename, container, false);
        final EditText nameEdit = (EditText) view.findViewById(R.id.rename_edit);
        TextView suffixTv = (TextView) view.findViewById(R.id.rename_suffix);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        nameEdit.setText(args.getString("name", ""));
        String suffix = args.getString("fileSuffix", "");
        suffixTv.setText(TextUtils.isEmpty(suffix) ? "" : (suffix.startsWith(".") ? suffix : "." + suffix));
        view.findViewById(R.id.rename_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.cancel();
                }
            }
        });
        view.findViewById(R.id.rename_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newName = nameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(newName)) {
                    return;
                }
                dismiss();
                if (listener != null) {
                    listener.confirm(newName);
                }
            }
        });
        return view;
    }

    public interface CommonBtnListener {
        void confirm(String newName);

        void cancel();
    }
}
