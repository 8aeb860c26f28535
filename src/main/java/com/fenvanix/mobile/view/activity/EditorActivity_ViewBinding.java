/*
 * Looks up EditorActivity's view fields by id and wires three of them to activity methods. The
 * constructor assigns every field from the source view and gives the delete-address, choose-photo
 * and take-photo views a DebouncingOnClickListener; unbind nulls every field and detaches those
 * listeners. Several ids differ from their field names (neirong to etContent, lefttext to
 * tvAddress, leftr to left, add_pic_grid to addpic, name_cord_weaktoast to weakPromptToast), so a
 * renamed id or field must be changed here and in the layout together.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.weight.GridViewForScrollView;
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class EditorActivity_ViewBinding implements Unbinder {
    private EditorActivity target;

    /**
     * Views that carry click listeners, kept so unbind can remove the listeners and drop the
     * references.
     */
    private View dingweiDeleteClickView;
    private View addimageClickView;
    private View takephotoClickView;

    public EditorActivity_ViewBinding(EditorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous listeners below call methods on it.
     */
    public EditorActivity_ViewBinding(final EditorActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with a message naming both the field and the click method when
        // the id is absent; castView then checks that the view is an ImageView.
        view = Utils.findRequiredView(source, R.id.dingwei_delete, "field 'dingweiDelete' and method 'onClickDeleteAddress'");
        target.dingweiDelete = Utils.castView(view, R.id.dingwei_delete, "field 'dingweiDelete'", ImageView.class);
        dingweiDeleteClickView = view;
        // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
        // handled, so a fast double tap calls onClickDeleteAddress once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickDeleteAddress();
            }
        });
        target.xiangguanTitle = Utils.findRequiredViewAsType(source, R.id.xiangguan_title, "field 'xiangguanTitle'", TextView.class);
        target.xiangguanContent = Utils.findRequiredViewAsType(source, R.id.xiangguan_content, "field 'xiangguanContent'", TextView.class);
        target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.neirong, "field 'etContent'", EditText.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.lefttext, "field 'tvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.addimage, "field 'addimage' and method 'onClickChoicePhoto'");
        target.addimage = Utils.castView(view, R.id.addimage, "field 'addimage'", ImageView.class);
        addimageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickChoicePhoto();
            }
        });
        view = Utils.findRequiredView(source, R.id.takephoto, "field 'takephoto' and method 'onClickTakePhoto'");
        target.takephoto = Utils.castView(view, R.id.takephoto, "field 'takephoto'", ImageView.class);
        takephotoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickTakePhoto();
            }
        });
        // The field left is bound to R.id.leftr, not to an id named left.
        target.left = Utils.findRequiredViewAsType(source, R.id.leftr, "field 'left'", LinearLayout.class);
        target.addpic = Utils.findRequiredViewAsType(source, R.id.add_pic_grid, "field 'addpic'", GridViewForScrollView.class);
        target.textQuanxian = Utils.findRequiredViewAsType(source, R.id.textQuanxian, "field 'textQuanxian'", TextView.class);
        target.relatedtv = Utils.findRequiredViewAsType(source, R.id.related_tv, "field 'relatedtv'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
        target.asrVoice = Utils.findRequiredViewAsType(source, R.id.asr_voice, "field 'asrVoice'", ImageView.class);
        target.tvFabu = Utils.findRequiredViewAsType(source, R.id.tvFabu, "field 'tvFabu'", TextView.class);
        target.ll_newcreat = Utils.findRequiredViewAsType(source, R.id.ll_newcreat, "field 'll_newcreat'", LinearLayout.class);
        target.scrollview_editor = Utils.findRequiredViewAsType(source, R.id.scrollview_editor, "field 'scrollview_editor'", ScrollView.class);
        target.zhankai_button = Utils.findRequiredViewAsType(source, R.id.zhankai_button, "field 'zhankai_button'", RelativeLayout.class);
        target.phone_all_ll = Utils.findRequiredViewAsType(source, R.id.phone_all_ll, "field 'phone_all_ll'", LinearLayout.class);
        target.tvImgMust = Utils.findRequiredViewAsType(source, R.id.tvImgMust, "field 'tvImgMust'", TextView.class);
        target.tvPhoneRecord = Utils.findRequiredViewAsType(source, R.id.tvPhoneRecord, "field 'tvPhoneRecord'", TextView.class);
        target.weakPromptToast = Utils.findRequiredViewAsType(source, R.id.name_cord_weaktoast, "field 'weakPromptToast'", WeakPromptToast.class);
        target.tvWeitieMust = Utils.findRequiredViewAsType(source, R.id.tvWeitieMust, "field 'tvWeitieMust'", TextView.class);
    }

    @Override
    public void unbind() {
        EditorActivity target = this.target;
        // A second unbind throws here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dingweiDelete = null;
        target.xiangguanTitle = null;
        target.xiangguanContent = null;
        target.headerbar = null;
        target.etContent = null;
        target.tvAddress = null;
        target.addimage = null;
        target.takephoto = null;
        target.left = null;
        target.addpic = null;
        target.textQuanxian = null;
        target.relatedtv = null;
        target.tvNum = null;
        target.asrVoice = null;
        target.tvFabu = null;
        target.ll_newcreat = null;
        target.scrollview_editor = null;
        target.zhankai_button = null;
        target.phone_all_ll = null;
        target.tvImgMust = null;
        target.tvPhoneRecord = null;
        target.weakPromptToast = null;
        target.tvWeitieMust = null;

        // These references are non-null here because the constructor always assigns them; removing
        // the listeners keeps later taps from reaching the released activity.
        dingweiDeleteClickView.setOnClickListener(null);
        dingweiDeleteClickView = null;
        addimageClickView.setOnClickListener(null);
        addimageClickView = null;
        takephotoClickView.setOnClickListener(null);
        takephotoClickView = null;
    }
}
