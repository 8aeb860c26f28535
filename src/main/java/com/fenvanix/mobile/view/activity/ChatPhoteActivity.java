/*
 * Opens MediaFileListActivity in single or multi mode and lists the chosen file paths, one per
 * line, in a text view.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.util.media.ui.MediaFileListActivity;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;

import java.util.ArrayList;

public class ChatPhoteActivity extends FragmentActivity{



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_photo_activity);

    }

    /**
     * 多个文件选择按钮点击事件
     */
    public void onMultiClick(View view) {
        MediaFileListActivity.startActivityResult(this, 9,null,1);
    }

    /**
     * 单个文件选择按钮点击事件
     */
    public void onSingleClick(View view) {
        MediaFileListActivity.startActivityResult(this, 2);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results with request code 1, 2 or 22 are handled; all others are ignored.
        if (resultCode == RESULT_OK && (requestCode==1 ||requestCode == 2 || requestCode == 22)) {
            // The picked files come under "extra_result_selection"; if that is null, the text is
            // left unchanged.
            ArrayList<FileItem> selectList = data.getParcelableArrayListExtra("extra_result_selection");
            if (selectList == null){
                return;
            }
            StringBuilder sb = new StringBuilder();
            for (FileItem fileItem : selectList) {
                // Every path ends with a newline, so two files give "a\nb\n".
                sb.append(fileItem.getPath()).append("\n");
            }
            TextView tvPath = (TextView)findViewById(R.id.tv_image_path);
            tvPath.setText(sb.toString());
        }
    }
}
