package com.fenvanix.mobile.view.crop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenvanix.mobile.R;

/**
 * Asks where the new background picture comes from. The answer goes back as "pic.type": 1 for
 * the camera, 2 for the gallery; cancel closes without a result.
 */
public class ShowSelectPictureModeActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_picture_mode);
        findViewById(R.id.select_picture_camera).setOnClickListener(this);
        findViewById(R.id.select_picture_gallery).setOnClickListener(this);
        findViewById(R.id.select_picture_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.select_picture_camera || id == R.id.select_picture_gallery) {
            Intent data = new Intent();
            data.putExtra("pic.type", id == R.id.select_picture_camera ? 1 : 2);
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
