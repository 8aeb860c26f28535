package com.fenvanix.mobile.view.activity.picutils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.util.ApiUpgradeUtil;
import com.fenvanix.mobile.view.activity.editpicture.PictureUtils;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

/**
 * Shows the detail-page screenshot saved by PictureUtils, lets the user mark it up with the
 * finger, and shares the result to the channel named by the "share" extra (qq, zone, wechat,
 * pengyouquan, sina) together with the record name ("Objame", "mJiLuName").
 */
public class DrawAct extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    private ZentaRioTitleBar headerbar;
    private DrawView drawView;
    private String share;
    private String objName;
    private String recordName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_draw;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        share = getIntent().getStringExtra("share");
        objName = getIntent().getStringExtra("Objame");
        recordName = getIntent().getStringExtra("mJiLuName");
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(objName == null ? "" : objName);
        headerbar.setRightText(getString(R.string.fenxiangshare));
        drawView = new DrawView(this, PictureUtils.getBitmap(this));
        ((FrameLayout) findViewById(R.id.draw_container)).addView(drawView,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
        Bitmap bitmap = drawView.render();
        if (bitmap == null) {
            return;
        }
        if (!PictureUtils.setScrollView(this, bitmap)) {
            showToast(getString(R.string.bcsb));
            return;
        }
        Uri uri = ApiUpgradeUtil.getFileUri(this, PictureUtils.getFile(this));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_TEXT, recordName == null ? (objName == null ? "" : objName) : recordName);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        String pkg = packageOf(share);
        if (pkg != null) {
            intent.setPackage(pkg);
        }
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setPackage(null);
            startActivity(Intent.createChooser(intent, getString(R.string.fenxiangshare)));
        }
        finish();
    }

    private static String packageOf(String share) {
        if ("qq".equals(share)) {
            return "com.tencent.mobileqq";
        } else if ("zone".equals(share)) {
            return "com.qzone";
        } else if ("wechat".equals(share) || "pengyouquan".equals(share)) {
            return "com.tencent.mm";
        } else if ("sina".equals(share)) {
            return "com.sina.weibo";
        }
        return null;
    }

    /** The screenshot with the lines drawn over it in red. */
    private static class DrawView extends View {
        private final Bitmap background;
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        DrawView(Context context, Bitmap background) {
            super(context);
            this.background = background;
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6f);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawColor(Color.WHITE);
            if (background != null) {
                canvas.drawBitmap(background, 0, 0, null);
            }
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    path.moveTo(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    path.lineTo(event.getX(), event.getY());
                    break;
                default:
                    break;
            }
            invalidate();
            return true;
        }

        Bitmap render() {
            int w = background != null ? background.getWidth() : getWidth();
            int h = background != null ? background.getHeight() : getHeight();
            if (w <= 0 || h <= 0) {
                return null;
            }
            Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            draw(new Canvas(out));
            return out;
        }
    }
}
