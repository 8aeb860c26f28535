/*
 * Looks up each view that PageSettingActivity works with under one root view and stores it into
 * the activity's fields, then clears them again on unbind. The constructor does all the lookups at
 * once, each by resource id and expected type, so the activity's fields are usable only after this
 * object is built. unbind() works once per instance: it detaches the activity first and then sets
 * every field it filled back to null.
 */
package com.fenvanix.mobile.view.main.newmainui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.cloudframe.ui.viewgroup.NoHorizontalViewpager;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.weight.WeakPromptToast;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * @desc PageSettingActivity_ViewBinding
 */
public class PageSettingActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind() sets this to null to mark the bindings as
     * cleared.
     */
    private PageSettingActivity target;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * window; the content layout must already be set, or the required lookups fail.
     */
    public PageSettingActivity_ViewBinding(PageSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredViewAsType call throws IllegalStateException when the id is missing under
     * source or the view has another type, naming the quoted field in the message; one failing
     * lookup stops the constructor, so later fields stay unset.
     */
    public PageSettingActivity_ViewBinding(PageSettingActivity target, View source) {
        this.target = target;
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
        target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
        target.imgSearch = Utils.findRequiredViewAsType(source, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
        target.sousuo_image = Utils.findRequiredViewAsType(source, R.id.sousuo_image, "field 'sousuo_image'", ImageView.class);
        target.et_search_content = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'et_search_content'", EditText.class);
        target.imgClose = Utils.findRequiredViewAsType(source, R.id.imgClose, "field 'imgClose'", ImageView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
        target.tvSet = Utils.findRequiredViewAsType(source, R.id.tvSet, "field 'tvSet'", TextView.class);
        target.rvTop = Utils.findRequiredViewAsType(source, R.id.rvTop, "field 'rvTop'", RecyclerView.class);
        // The field name differs from the id here (magic_indicator); the quoted text follows the
        // field name, since that is what a failure message reports.
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", NoHorizontalViewpager.class);
        target.llSava = Utils.findRequiredViewAsType(source, R.id.llSava, "field 'llSava'", LinearLayout.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rvSearch, "field 'rvSearch'", RecyclerView.class);
        target.waiting_more_img = Utils.findRequiredViewAsType(source, R.id.waiting_more_img, "field 'waiting_more_img'", ImageView.class);
        // Bound from name_cord_weaktoast; a view of any type other than WeakPromptToast at that id
        // makes the lookup throw.
        target.weakPromptToast = Utils.findRequiredViewAsType(source, R.id.name_cord_weaktoast, "field 'weakPromptToast'", WeakPromptToast.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PageSettingActivity target = this.target;
        // A second unbind() on the same instance fails here, because the first call already
        // cleared the reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity no longer holds any of the views bound above.
        target.imgBack = null;
        target.header_title = null;
        target.imgSearch = null;
        target.tvCancel = null;
        target.llSearch = null;
        target.sousuo_image = null;
        target.et_search_content = null;
        target.imgClose = null;
        target.tvNum = null;
        target.tvSet = null;
        target.rvTop = null;
        target.magicIndicator = null;
        target.mViewPager = null;
        target.llSava = null;
        target.tvSave = null;
        target.llTop = null;
        target.rvSearch = null;
        target.waiting_more_img = null;
        target.weakPromptToast = null;
        target.noDataLayout = null;
    }
}
