/*
 * Abstract base for fragments that inflate their layout once per instance, keep reusing it, and
 * bind ButterKnife views to it. The subclass's init runs only on the first view creation.
 * Subclasses supply the layout id and init, and can turn on event-bus registration by returning
 * true from hasEventLife. That registers the fragment before the first init and unregisters it in
 * onDestroy. Helpers swap a fragment into an activity container with animation and an optional
 * back-stack entry, show plain, centered or custom-layout toasts, and route wait-dialog
 * cancellation to the onCancelWaitDialog hook.
 */
package com.fenvanix.mobile.view.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.toast.ToastCompat;

public abstract class CFragment extends Fragment implements DialogInterface.OnCancelListener {
    /**
     * Cleared after the first onViewCreated, so init and event registration are not repeated when
     * the view is rebuilt, for example after returning from the back stack.
     */
    protected boolean isFirstInit = true;
    /**
     * Root view kept after onDestroyView, so later onCreateView calls reuse it instead of
     * inflating again.
     */
    protected View convertView;

    protected Context mContext;
    /**
     * Stores the host activity as the context used by showToast and showCryToast; it is null until
     * the fragment is attached.
     */
    @Override public void onAttach(Activity activity) {
        mContext = activity;
        super.onAttach(activity);
    }

    /**
     * Throws NullPointerException when the fragment is not attached, because getActivity() then
     * returns null.
     */
    public FragmentManager getFragmentMag() {
        return getActivity().getSupportFragmentManager();
    }

    /**
     * Looks up inside the fragment's current root view; returns null before onCreateView or after
     * the view is destroyed.
     */
    protected <T extends View> T findViewById(int resourceId) {
        View view = getView();
        if (view == null) {
            return null;
        }
        return view.findViewById(resourceId) ;
    }


    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (convertView == null) {
            convertView = inflater.inflate(getLayoutId(), container, false);
        }
        // A reused view may still hang on the previous container, and a view can have only one
        // parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) convertView.getParent();
        if (parent != null) {
            parent.removeView(convertView);
        }
        // Binding runs on every call so the bound fields follow the reused view.
        ButterKnife.bind(this, convertView);
        return convertView;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isFirstInit) {
            if (hasEventLife()) {
                EventEngine.register(this);
            }
            init();
            isFirstInit = false;
        }
    }

    /**
     * Unregisters under the same hasEventLife condition used to register, so an override must
     * return the same value for the whole life of the fragment.
     */
    @Override public void onDestroy() {
        if (hasEventLife()) {
            EventEngine.uregister(this);
        }
        super.onDestroy();
    }

    /**
     * 布局ID
     *
     * @return 布局ID
     */
    public abstract int getLayoutId();
    /**
     * 初始化
     */
    public abstract void init();

    /**
     * 设置事件轴监听
     */
    public void setListener() {

    }

    /**
     * 是否启用事件轴监听
     *
     * @return
     *
     * false 关闭
     * true  开启
     *
     */
    protected boolean hasEventLife() {
        return false;
    }

    protected void moveFragment(Fragment moudleFragment, boolean addBackStack, Bundle bundle) {

    }

    /**
     * Arguments are attached before the transaction is built, because a fragment's arguments
     * cannot be set once it is added and its state is saved. The fragment replaces whatever
     * occupies container aid. With addBackStack, the fragment's class name names the back-stack
     * entry so it can be popped by name. commit() schedules the change rather than running it at
     * once.
     */
    public void startFragment(FragmentActivity activity, int aid, Fragment fragment, boolean addBackStack, Bundle bundle) {
//        事务
        if (bundle != null)
            fragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).setCustomAnimations(R.anim.slide_in_from_left, R.anim.slide_out_to_right).replace(aid, fragment);
        if (addBackStack) {
            fragmentTransaction.addToBackStack(fragment.getClass().getName());
        }
        fragmentTransaction.commit();
    }

    public void onCancelWaitDialog(DialogInterface dialog) {
    }

    @Override public void onCancel(DialogInterface dialog) {
        onCancelWaitDialog(dialog);
    }

    /**
     * Skips null or empty messages and uses the context stored at attach time.
     */
    protected void showToast(String msg) {
        if (msg != null && !TextUtils.isEmpty(msg))
            ToastCompat.makeText(mContext, msg).show();
    }


    protected void showCenterToast(String msg){
        if (msg != null && !TextUtils.isEmpty(msg)) {
            // Uses getContext(), which is null while the fragment is detached.
            new ToastCompat.Builder(getContext()).gravity(Gravity.CENTER).message(msg).build().show();
        }
    }

    protected void showCenterLongToast(String msg){
        if (msg != null && !TextUtils.isEmpty(msg)) {
            new ToastCompat.Builder(getContext()).gravity(Gravity.CENTER).message(msg).duration(Toast.LENGTH_LONG).build().show();
        }
    }

         /**
          * Fills the message into a custom layout and shows that view through ToastUtil.
          */
         protected void showCryToast(String mess) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.toast_white_crying_face_child, null);
        TextView text = (TextView) view.findViewById(R.id.white_crying_face_titles);
        text.setText(mess);
        ToastUtil customToast = new ToastUtil(mContext, view, Toast.LENGTH_SHORT);
             customToast.Indefinite(mContext,"",3000).show();
    }

}
