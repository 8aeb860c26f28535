/*
 * Gives fragments common behavior. init shows the user watermark, setHeader fills a title bar with
 * the user's avatar, and refreshLogo later redraws that avatar. Two separate loading dialogs are
 * managed: a LoadingDialog in mWaiting and a CallLogLoadingDialog in callLogLoadingDialogx. Each
 * show method dismisses the dialog of its kind first, so at most one of each is held, and
 * onDestroy dismisses both.
 */
package com.fenvanix.mobile.view.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.util.ImageLoaderUtils_circle;
import com.fenvanix.mobile.util.ImageUtils;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.weight.LoadingDialog;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.Watermark;
import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class BaseFragment extends CFragment {

    protected LoadingDialog mWaiting;
    /**
     * Read once when the fragment is constructed, so a later language change does not alter this
     * instance's loading text.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    CallLogLoadingDialog callLogLoadingDialogx;

    @Override
    public void init() {
        // isxian is set after the first watermark is shown, so later fragments skip this block.
        // The activity version checks only isshuiyin.
        if (CApplication.isshuiyin && !CApplication.isxian) {
            String mobile = TextUtils.isEmpty(RunTimeManager.getInstance().getDepartment()) ? "" : RunTimeManager.getInstance().getDepartment();
            String correctContent = RunTimeManager.getInstance().getUserName() + "  " + mobile + "\n" + RunTimeManager.getInstance().getUserId();
            if (!TextUtils.isEmpty(RunTimeManager.getInstance().getUserId())) {
                Watermark.getInstance()
                        .setText(correctContent)
                        .setTextColor(0xff404040)
                        .setTextSize(13)
                        .show(getActivity());
                CApplication.isxian = true;
            }
        }
    }



    ZentaRioTitleBar headerbar;

    /**
     * The fragment is cast to ZentaRioTitleBar.OnTitleBarSearchClickListener. Any exception in
     * this setup, including that cast failing, is caught and ignored, which can leave the bar
     * partly configured.
     */
    public void setHeader(ZentaRioTitleBar bar, BaseFragment fragment) {
        headerbar = bar;
        try {
            headerbar.setmOnTitleBarSearchClickListener((ZentaRioTitleBar.OnTitleBarSearchClickListener) fragment);
            headerbar.setSearchGoneView(1);
            headerbar.setLeftImageGone();
            headerbar.setLeftImageIconVisiable();
            if (headerbar.getImgIcon() != null) {
                headerbar.setLeftImageVisi();
                // The stored logo is tried first. When no round bitmap results, the avatar is
                // loaded with circular display options from the URL built from the user id.
                Bitmap bitmap = ImageUtils.toRoundBitmap(UserManager.getManager().getLogo());
                if (bitmap != null) {
                    headerbar.getImgIcon().setImageBitmap(bitmap);
                } else {
                    String topImageUrl = UrlTools.getTopImage(RunTimeManager.getInstance().getUserId());
                    ImageLoader.getInstance().displayImage(topImageUrl, headerbar.getImgIcon(),  ImageLoaderUtils_circle.MyDisplayImageOptions());
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Title栏照片 刷新
     *
     * @param success
     */
    protected void refreshLogo(boolean success) {
        String msg;
        if (success)
            msg = getString(R.string.toast_updatephoto_success);
        else
            msg = getString(R.string.toast_updatephoto_fail);
        // Nothing happens, not even the toast, until setHeader has stored a title bar.
        if (headerbar != null) {
            Bitmap bitmap = ImageUtils.toRoundBitmap(UserManager.getManager().getLogo());
            headerbar.getImgIcon().setImageBitmap(bitmap);
            ToastCompat.makeText(getContext(), msg).show();
        }
    }


    /**
     * A dialog still showing in mWaiting is dismissed first, as mWaiting keeps only the latest one.
     * This dialog can be cancelled with back.
     */
    protected LoadingDialog showWainting(String msg) {
        dissmissLoadingDialog();
        mWaiting = new LoadingDialog(mContext, msg);
        mWaiting.setCancelable(true);
        mWaiting.show();
        return mWaiting;
    }

    protected LoadingDialog showWaintingno(String msg) {
        dissmissLoadingDialog();
        mWaiting = new LoadingDialog(mContext, msg);
        // Same as showWainting(String), but back cannot cancel it, so it stays until
        // dissmissLoadingDialog or onDestroy closes it.
        mWaiting.setCancelable(false);
        mWaiting.show();
        return mWaiting;
    }


    protected void dissmissLoadingDialog() {
        // Does nothing when no dialog is held; clearing the field keeps a later call from
        // dismissing the same dialog again.
        if (mWaiting != null) {
            mWaiting.dismiss();
            mWaiting = null;
        }
    }

    protected void showDialogTy(String txet) {

        // Dismissing first keeps one CallLogLoadingDialog at a time; the text is set after show.
        dismissDialogTy();
        callLogLoadingDialogx = new CallLogLoadingDialog(mContext, R.style.DialogLoadingTheme);
        callLogLoadingDialogx.show();
        callLogLoadingDialogx.settext(txet);
    }

    protected void showWainting() {
        // Only the exact code en selects the English text; any other value, including null, gets
        // the Chinese loading text.
        if ("en".equals(mEns)) {//英文
            showDialogTy("loading...");

        } else {
            showDialogTy("正在加载...");

        }
    }

    /**
     * Behaves exactly like showWainting().
     */
    protected void showWaintingno() {
        if ("en".equals(mEns)) {//英文
            showDialogTy("loading...");

        } else {
            showDialogTy("正在加载...");

        }
    }


    protected LoadingDialog createWainting() {
        // Creates but does not show the dialog. It replaces mWaiting without dismissing the one
        // already held, so dissmissLoadingDialog later closes only this newest dialog.
        mWaiting = new LoadingDialog(mContext);

        return mWaiting;
    }



    /**
     * Closes the CallLogLoadingDialog, not mWaiting, just as dismissDialogTy does.
     */
    protected void dismissWainting() {
        if (callLogLoadingDialogx != null) {
            callLogLoadingDialogx.dismiss();
            callLogLoadingDialogx = null;
        }
    }

    protected void dismissDialogTy() {
        if (callLogLoadingDialogx != null) {
            callLogLoadingDialogx.dismiss();
            callLogLoadingDialogx = null;
        }
    }

    @Override
    public void onDestroy() {
        // Both dialogs are closed before super.onDestroy, so neither stays open after the fragment
        // is gone.
        dismissWainting();
        dissmissLoadingDialog();
        super.onDestroy();
    }
    /**
     * Builds an independent dialog that no field tracks and does not show it, so the caller must
     * show and dismiss it. The spinner animation starts here, at creation.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_loading, null);
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);

        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
        TextView tipTextView = (TextView) v.findViewById(R.id.text_view_message);
        Animation rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
        spaceshipImage.startAnimation(rotateAnimation);
        tipTextView.setText(msg);
        Dialog loadingDialog = new Dialog(context, R.style.DialogLoadingTheme);
        loadingDialog.setCancelable(true);
        // The inner dialog_view layout becomes the content, sized to fill the dialog.
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return loadingDialog;
    }
}
