/*
 * Wires the detail activity's view fields to views in its inflated layout and later releases them
 * again. A constructor looks up each id under a source view, casts the view to the field's
 * declared type and stores it straight on the activity, so those fields must be reachable from
 * this package. unbind reverses that by clearing the same fields and the stored target. It works
 * once per binding, so each construction must be paired with exactly one unbind.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.cloudframe.ui.viewgroup.HeaderViewPager;
import com.fenvanix.cloudframe.ui.viewgroup.NoHorizontalViewpager;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.view.fragment.BeauinfoTwo.PagerSlidingNewTabStripForAllData;
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class SjAndRwDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity between binding and unbind; a null value marks a binding that has already
     * been released.
     */
    private SjAndRwDetailActivity target;

    /**
     * Searches from the window's decor view, so it must run after the activity has set its content
     * view; before that the ids are absent and the first required lookup throws.
     */
    public SjAndRwDetailActivity_ViewBinding(SjAndRwDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Takes an explicit root, so the same lookups can run against any view that contains this
     * layout. Every lookup is required: a missing id or a view of another type stops binding with
     * an IllegalStateException that quotes the field description, and fields assigned before the
     * failure stay set.
     */
    public SjAndRwDetailActivity_ViewBinding(SjAndRwDetailActivity target, View source) {
        this.target = target;

        // The quoted third argument only names the field in error messages; the id and the class
        // argument alone decide what is found and how it is cast.
        target.shijianDetailTopLayout = Utils.findRequiredViewAsType(source, R.id.shijian_detail_top_layout, "field 'shijianDetailTopLayout'", LinearLayout.class);
        target.shijian_kaishi_data = Utils.findRequiredViewAsType(source, R.id.shijian_kaishi_data, "field 'shijian_kaishi_data'", TextView.class);
        target.shijian_jieshu_data = Utils.findRequiredViewAsType(source, R.id.shijian_jieshu_data, "field 'shijian_jieshu_data'", TextView.class);
        target.kaishi_ll = Utils.findRequiredViewAsType(source, R.id.kaishi_ll, "field 'kaishi_ll'", LinearLayout.class);
        target.jieshu_ll = Utils.findRequiredViewAsType(source, R.id.jieshu_ll, "field 'jieshu_ll'", LinearLayout.class);
        target.renwuDetailTopCheck = Utils.findRequiredViewAsType(source, R.id.renwu_detail_top_check, "field 'renwuDetailTopCheck'", CheckBox.class);
        target.renwuDetailTopDate = Utils.findRequiredViewAsType(source, R.id.renwu_detail_top_date, "field 'renwuDetailTopDate'", TextView.class);
        target.daiqi_ll = Utils.findRequiredViewAsType(source, R.id.daiqi_ll, "field 'daiqi_ll'", RelativeLayout.class);
        target.renwuDetailTopTitle = Utils.findRequiredViewAsType(source, R.id.renwu_detail_top_title, "field 'renwuDetailTopTitle'", TextView.class);
        target.renwuDetailTopXiangguan = Utils.findRequiredViewAsType(source, R.id.renwu_detail_top_xiangguan, "field 'renwuDetailTopXiangguan'", TextView.class);
        target.renwuDetailTopLayout = Utils.findRequiredViewAsType(source, R.id.renwu_detail_top_layout, "field 'renwuDetailTopLayout'", RelativeLayout.class);
        target.shijianDetailTopTitle = Utils.findRequiredViewAsType(source, R.id.shijian_detail_top_title, "field 'shijianDetailTopTitle'", TextView.class);
        target.shijianDetailTopFubiao = Utils.findRequiredViewAsType(source, R.id.shijian_detail_top_fubiao, "field 'shijianDetailTopFubiao'", TextView.class);
        target.kuaisujilu = Utils.findRequiredViewAsType(source, R.id.kuaisujilu, "field 'kuaisujilu'", LinearLayout.class);
        target.tianjiahuodong = Utils.findRequiredViewAsType(source, R.id.tianjiahuodong, "field 'tianjiahuodong'", LinearLayout.class);
        target.bianji = Utils.findRequiredViewAsType(source, R.id.bianji, "field 'bianji'", LinearLayout.class);
        target.beauFenxiang = Utils.findRequiredViewAsType(source, R.id.beau_fenxiang, "field 'beauFenxiang'", LinearLayout.class);
        target.gengduo = Utils.findRequiredViewAsType(source, R.id.gengduo, "field 'gengduo'", LinearLayout.class);
        // From here on several fields are bound to ids whose names differ from the field, for
        // example weakPromptToast to name_cord_weaktoast and renwuimg to renwu, so renaming either
        // side means editing the matching line rather than following the field name.
        target.weakPromptToast = Utils.findRequiredViewAsType(source, R.id.name_cord_weaktoast, "field 'weakPromptToast'", WeakPromptToast.class);
        target.renwuimg = Utils.findRequiredViewAsType(source, R.id.renwu, "field 'renwuimg'", ImageView.class);
        target.shijianimg = Utils.findRequiredViewAsType(source, R.id.shijian, "field 'shijianimg'", ImageView.class);
        target.taskupdate = Utils.findRequiredViewAsType(source, R.id.taskupdate, "field 'taskupdate'", ImageView.class);
        target.messageNumTz = Utils.findRequiredViewAsType(source, R.id.message_num_tz, "field 'messageNumTz'", TextView.class);
        target.messageNum99 = Utils.findRequiredViewAsType(source, R.id.message_num_99, "field 'messageNum99'", TextView.class);
        target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoHorizontalViewpager.class);
        target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", HeaderViewPager.class);
        // loadLayout reads the id sj_rw_hearder spelled exactly as in the resource, and
        // mRefreshLayoutx below likewise reads an id with a trailing x.
        target.loadLayout = Utils.findRequiredViewAsType(source, R.id.sj_rw_hearder, "field 'loadLayout'", LinearLayout.class);
        target.changeTabs = Utils.findRequiredViewAsType(source, R.id.change_tabs, "field 'changeTabs'", PagerSlidingNewTabStripForAllData.class);
        target.mRefreshLayoutx = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_ptr_framex, "field 'mRefreshLayoutx'", PtrClassicFrameLayout.class);
        // bianji_image and bianji_text come from the footer_cooperation ids, so they are separate
        // views from the bianji layout bound above.
        target.bianji_image = Utils.findRequiredViewAsType(source, R.id.footer_cooperation_icon, "field 'bianji_image'", ImageView.class);
        target.bianji_text = Utils.findRequiredViewAsType(source, R.id.footer_cooperation_text, "field 'bianji_text'", TextView.class);
        target.dibull = Utils.findRequiredViewAsType(source, R.id.dibull, "field 'dibull'", FrameLayout.class);
        target.tv_beau_value = Utils.findRequiredViewAsType(source, R.id.tv_beau_value, "field 'tv_beau_value'", TextView.class);
        target.tuandui_2 = Utils.findRequiredViewAsType(source, R.id.tuandui_2, "field 'tuandui_2'", TextView.class);
        target.tuandui_3 = Utils.findRequiredViewAsType(source, R.id.tuandui_3, "field 'tuandui_3'", TextView.class);
        target.tuandui_4 = Utils.findRequiredViewAsType(source, R.id.tuandui_4, "field 'tuandui_4'", TextView.class);
        target.diandiandian = Utils.findRequiredViewAsType(source, R.id.diandiandian, "field 'diandiandian'", TextView.class);
        target.beau_list = Utils.findRequiredViewAsType(source, R.id.beau_list, "field 'beau_list'", LinearLayout.class);
        target.tuandui = Utils.findRequiredViewAsType(source, R.id.tuandui, "field 'tuandui'", RelativeLayout.class);
        target.ll_ownername = Utils.findRequiredViewAsType(source, R.id.ll_ownername, "field 'll_ownername'", LinearLayout.class);
        target.beauEdit = Utils.findRequiredViewAsType(source, R.id.beau_edit, "field 'beauEdit'", ImageView.class);
        target.beauEdit2 = Utils.findRequiredViewAsType(source, R.id.beau_edit2, "field 'beauEdit2'", ImageView.class);
        // Only the RecyclerView itself is bound here; its adapter and layout manager have to be
        // attached elsewhere before it shows any items.
        target.footview_recycle = Utils.findRequiredViewAsType(source, R.id.footview_recycle, "field 'footview_recycle'", RecyclerView.class);
        target.menu_foot = Utils.findRequiredViewAsType(source, R.id.menu_foot, "field 'menu_foot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copying the field to a local keeps one reference for the check and the clearing below
        // even after this.target is set to null.
        SjAndRwDetailActivity target = this.target;
        // A second call finds the target already null and throws instead of doing nothing, which
        // exposes unbalanced bind and unbind calls.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so this binding object no longer keeps the activity reachable.
        this.target = null;

        // Each field set in the constructor is nulled here so the activity drops its references to
        // the views; a field added to the constructor must also be added to this list, or it keeps
        // its view after unbind.
        target.shijianDetailTopLayout = null;
        target.shijian_kaishi_data = null;
        target.shijian_jieshu_data = null;
        target.kaishi_ll = null;
        target.jieshu_ll = null;
        target.renwuDetailTopCheck = null;
        target.renwuDetailTopDate = null;
        target.daiqi_ll = null;
        target.renwuDetailTopTitle = null;
        target.renwuDetailTopXiangguan = null;
        target.renwuDetailTopLayout = null;
        target.shijianDetailTopTitle = null;
        target.shijianDetailTopFubiao = null;
        target.kuaisujilu = null;
        target.tianjiahuodong = null;
        target.bianji = null;
        target.beauFenxiang = null;
        target.gengduo = null;
        target.weakPromptToast = null;
        target.renwuimg = null;
        target.shijianimg = null;
        target.taskupdate = null;
        target.messageNumTz = null;
        target.messageNum99 = null;
        target.headerbar = null;
        target.viewpager = null;
        target.scrollableLayout = null;
        target.loadLayout = null;
        target.changeTabs = null;
        target.mRefreshLayoutx = null;
        target.bianji_image = null;
        target.bianji_text = null;
        target.dibull = null;
        target.tv_beau_value = null;
        target.tuandui_2 = null;
        target.tuandui_3 = null;
        target.tuandui_4 = null;
        target.diandiandian = null;
        target.beau_list = null;
        target.tuandui = null;
        target.ll_ownername = null;
        target.beauEdit = null;
        target.beauEdit2 = null;
        target.footview_recycle = null;
        // After this line every bound field reads null, so activity code that can run after unbind
        // has to check these fields before using them.
        target.menu_foot = null;
    }
}
