/*
 * Shows one image full screen and saves it on request. init reads the URL from the "PICURL" extra,
 * displays it through Universal Image Loader with rounded corners, and wires up the save layout
 * and the title bar. Tapping the save layout loads the image again and writes it as a JPEG through
 * ImageUtils. It then broadcasts a media-scan intent for the file and reports the outcome with a
 * toast.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.util.ImageUtils;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;

/**
 * 图片的大图查看页面
 */
public class FullScreenPicActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener, View.OnClickListener {
    @BindView(R.id.top_bar_routine_layout)
    RelativeLayout topBarRoutineLayout;
    @BindView(R.id.full_screen_pic_image)
    ImageView fullScreenPicImage;
    @BindView(R.id.full_screen_save_pic_layout)
    LinearLayout fullScreenSavePicLayout;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;

    /**
     * Used only for the on-screen display; the loadImage call in onClick passes no options, so the
     * loader's defaults apply there.
     */
    DisplayImageOptions displayImageOptions;
    /**
     * Holds the "PICURL" extra; it is null when the launching intent lacks it.
     */
    String picUrls;
    @Override
    public int getLayoutId() {
        return R.layout.activity_full_screen_pic_layout;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // picUrls must be read before displayImage uses it below.
        getintentData();
        // 显示图片的配置
        displayImageOptions = new DisplayImageOptions.Builder()

                .showImageOnFail(R.drawable.chat_loading)
                .displayer(new RoundedBitmapDisplayer(300))
                .resetViewBeforeLoading(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .delayBeforeLoading(1000)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY).cacheOnDisc(true)
                .build();
        ImageLoader.getInstance().displayImage(picUrls, fullScreenPicImage, displayImageOptions);
        fullScreenSavePicLayout.setOnClickListener(this);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getString(R.string.file_preview));
        headerbar.setImage();
    }

    private void getintentData() {
        picUrls = getIntent().getStringExtra("PICURL");


    }

  /**
   * Directory passed to ImageUtils.saveImage as it stands; the scan URI below joins it to
   * getFilesDir().
   */
  private static final String SAVE_REAL_PATH = "/ZentaRio/savePic";
  @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {//保存图片到本地
        // Only the save layout triggers saving; other views reaching this listener are ignored.
        if (v == fullScreenSavePicLayout) {
          // Loads asynchronously and saves when loading completes. A cached image returns without
          // a network fetch.
          ImageLoader.getInstance().loadImage(picUrls, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
              showToast(getString(R.string.damageimage));
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap mSaveBitmap) {
          // A null bitmap gets the same damaged-image toast as a failed load.
          if (mSaveBitmap != null) {

            // The file name is the text after "fileid=". For example, "...?fileid=abc123" gives
            // "abc123.jpg". Without "fileid=", the name is the text after the last slash.
            int fileIdIndex = picUrls.indexOf("fileid=");
            int pictureKey = fileIdIndex >= 0 ? fileIdIndex + "fileid=".length() : picUrls.lastIndexOf('/') + 1;

            ImageUtils.saveImage(SAVE_REAL_PATH, picUrls.substring(pictureKey) + ".jpg", mSaveBitmap);
            // The broadcast asks the media scanner to index the file at this URI, which uses the
            // same key and ".jpg" suffix as the save call.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(
                    new File(getFilesDir().getAbsolutePath() + SAVE_REAL_PATH + "/" + picUrls.substring(pictureKey) + ".jpg"))
            );
            sendBroadcast(intent);
            showToast(getString(R.string.save_success));
          } else {
            showToast(getString(R.string.damageimage));
          }
            }
          });
        }
    }

    /**
     * The left title button closes the screen; the right button has no action.
     */
    @Override
    public void onClickLeft(View view) {
        finish();
    }

    @Override
    public void onClickRight(View view) {

    }
}
