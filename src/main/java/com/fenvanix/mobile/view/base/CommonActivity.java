/*
 * Base activity that keeps each instance in AppManager from onCreate to onDestroy, optionally
 * registers it on the event bus, and keeps a static count of started instances. It manages two
 * loading dialogs. A CallLogLoadingDialog is recreated on every show. A WaitDialog is created
 * lazily, reused, and reports cancellation through onCancel to the onCancelWaitDialog hook. The
 * toast helpers skip null or empty messages.
 */
package com.fenvanix.mobile.view.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.ui.dialog.DialogHelper;
import com.fenvanix.cloudframe.ui.dialog.WaitDialog;
import com.fenvanix.mobile.AppManager;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.toast.ToastCompat;

public class CommonActivity extends FragmentActivity implements DialogInterface.OnCancelListener {

    public static final String TAG = Class.class.getSimpleName();
    private  WaitDialog _waitDialog;
    /**
     * Shared by all instances: onStart adds one and onStop removes one. Example: A starts (1), B
     * starts on top (2), A stops (1), so the value counts instances that are between onStart and
     * onStop.
     */
    public static volatile int forwordFlog = 0;
    /**
     * Read once when the instance is constructed, so a later language change does not alter this
     * instance's default wait text.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    protected Context mContext;



    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getInstance().push(this);
        if (hasEventLife()) {
            EventEngine.register(this);
        }
    }

    protected CallLogLoadingDialog mWaiting;
    /**
     * Dismisses any earlier dialog first so only one is tracked; the text is set after show.
     */
    protected  CallLogLoadingDialog showWainting(String mess){
        dismissWainting();
        mWaiting = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
        mWaiting.show();
        mWaiting.settext(mess);
       return mWaiting;
    }
    /**
     * Creates the dialog but does not show it; the caller must call show.
     */
    protected  CallLogLoadingDialog showWainting(){
        dismissWainting();
        mWaiting = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
        return mWaiting;
    }
    /**
     * Nulling the field makes repeated calls do nothing.
     */
    protected void dismissWainting(){
       if(mWaiting != null){
           mWaiting.dismiss();
           mWaiting = null;
       }
    }

    /**
     * 是否启用事件轴监听
     *
     * @return
     * false 关闭
     * true  开启
     */
    protected boolean hasEventLife() {
        return false;
    }

    @Override protected void onStart() {
        forwordFlog ++;
        checkRuningState();
        super.onStart();
    }

    @Override protected void onResume() {
        super.onResume();
    }

    @Override protected void onStop() {
        forwordFlog --;
        checkRuningState();
        super.onStop();
    }

    private void checkRuningState() {
    }

    public WaitDialog showWaitDialog(String message) {
        // Created once and reused; later calls only replace the message.
        if (_waitDialog == null) {
            _waitDialog = DialogHelper.getWaitDialog(this, message);
        }

        // If the helper returns null, nothing is shown and null is returned.
        if (_waitDialog != null) {
            _waitDialog.setMessage(message);
            // Cancellation reaches onCancel, which forwards it to onCancelWaitDialog.
            _waitDialog.setOnCancelListener(this);
            _waitDialog.show();
        }

        return _waitDialog;
    }

    public void hideWaitDialog() {
        if (_waitDialog != null) {
            // If dismiss throws, the exception is printed and the field keeps the old dialog.
            try {
                _waitDialog.dismiss();
                _waitDialog = null;
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    public WaitDialog showWaitDialog() {
        // Only the exact value en selects English; any other value, including null, gets the
        // Chinese text.
        if("en".equals(mEns)){
            return showWaitDialog("Loading...");
        }
        else{
            return showWaitDialog("正在加载...");
        }

    }
    public WaitDialog showWaitDialog(int resid) {
        return showWaitDialog(getString(resid));
    }

    /**
     * 等待取消事件(子类重写)
     *
     * @param dialog
     */
    public void onCancelWaitDialog(DialogInterface dialog) {

    }

    @Override public void onCancel(DialogInterface dialog) {
        onCancelWaitDialog(dialog);
    }

    /**
     * Unregisters under the same hasEventLife condition used in onCreate; the AppManager entry is
     * removed after super.onDestroy.
     */
    @Override protected void onDestroy() {
        if (hasEventLife()) {
            EventEngine.uregister(this);
        }
        super.onDestroy();
        AppManager.getInstance().pop(this);
    }

    protected void showToast(String msg) {
        if (msg != null && !TextUtils.isEmpty(msg))
            Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
    }


    protected void showCenterToast(String msg){
        if (msg != null && !TextUtils.isEmpty(msg)) {
            new ToastCompat.Builder(this).gravity(Gravity.CENTER).message(msg).build().show();
        }
    }
}
