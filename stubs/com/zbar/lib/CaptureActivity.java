// Stand-in for the ZBar scanning library's com.zbar.lib.CaptureActivity (not served), the camera scan screen.
// There is no camera here: the screen decodes the image whose Uri it is started with (Intent data) with ZXing
// core and returns the text under the extra "result" with RESULT_OK, as the callers read it; without an image,
// or with one that holds no code, it returns RESULT_CANCELED.
package com.zbar.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.io.InputStream;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = decode(getIntent().getData());
        if (text == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("result", text));
        }
        finish();
    }

    private String decode(Uri image) {
        if (image == null) {
            return null;
        }
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(image)) {
            bitmap = in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))));
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
