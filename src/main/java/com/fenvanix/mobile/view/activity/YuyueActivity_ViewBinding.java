/*
 * Fills YuyueActivity's view fields from its layout by id and nulls them on unbind, so the
 * activity can use them as plain fields between the two calls. The constructor looks up each
 * listed id once. A missing id or a view of the wrong class throws at bind time rather than on
 * first use. The field list in unbind mirrors the one in the constructor, so a field added to one
 * must be added to the other.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class YuyueActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind reads it and then sets it to null.
     */
    private YuyueActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this runs, or the required lookups throw.
     */
    public YuyueActivity_ViewBinding(YuyueActivity target) {
        this( target, target.getWindow().getDecorView() );
    }

    /**
     * This overload lets the root be any view that contains all the ids below.
     */
    public YuyueActivity_ViewBinding(YuyueActivity target, View source) {
        this.target = target;

        // A description string such as "field 'headerbar'" appears only in the exception message
        // when a lookup fails.
        target.headerbar = Utils.findRequiredViewAsType( source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class );
        // Two LinearLayouts, allKongyuTimeTou and allKongyuTime, are bound around a run of
        // TextViews and one ImageView; each is checked against its class in the same way.
        target.allKongyuTimeTou = Utils.findRequiredViewAsType( source, R.id.all_kongyu_time_tou, "field 'allKongyuTimeTou'", LinearLayout.class );
        target.yuyueShichangTv = Utils.findRequiredViewAsType( source, R.id.yuyue_shichang_tv, "field 'yuyueShichangTv'", TextView.class );
        target.yuyueYouxiaoshi1 = Utils.findRequiredViewAsType( source, R.id.yuyue_youxiaoshi1, "field 'yuyueYouxiaoshi1'", TextView.class );
        target.yuyueYouxiaoshi2 = Utils.findRequiredViewAsType( source, R.id.yuyue_youxiaoshi2, "field 'yuyueYouxiaoshi2'", TextView.class );
        // requiredImg is checked as an ImageView, unlike the TextViews around it.
        target.requiredImg = Utils.findRequiredViewAsType( source, R.id.required_img, "field 'requiredImg'", ImageView.class );
        target.yuyueJiaotongtimeTv = Utils.findRequiredViewAsType( source, R.id.yuyue_jiaotongtime_tv, "field 'yuyueJiaotongtimeTv'", TextView.class );
        target.yuyueLasttixingtimeTv = Utils.findRequiredViewAsType( source, R.id.yuyue_lasttixingtime_tv, "field 'yuyueLasttixingtimeTv'", TextView.class );
        target.yuyueHuiyijiangeTv = Utils.findRequiredViewAsType( source, R.id.yuyue_huiyijiange_tv, "field 'yuyueHuiyijiangeTv'", TextView.class );
        target.yuyueMaxtimeTv = Utils.findRequiredViewAsType( source, R.id.yuyue_maxtime_tv, "field 'yuyueMaxtimeTv'", TextView.class );
        target.allKongyuTime = Utils.findRequiredViewAsType( source, R.id.all_kongyu_time, "field 'allKongyuTime'", LinearLayout.class );
        target.allHuiyiDetailTou = Utils.findRequiredViewAsType( source, R.id.all_huiyi_detail_tou, "field 'allHuiyiDetailTou'", LinearLayout.class );
        // These four are bound as EditText, so each layout view with these ids must be an EditText
        // or a subclass, or binding throws.
        target.yuyueHuiyinameTv = Utils.findRequiredViewAsType( source, R.id.yuyue_huiyiname_tv, "field 'yuyueHuiyinameTv'", EditText.class );
        target.yuyueHuiyimiaosuTv = Utils.findRequiredViewAsType( source, R.id.yuyue_huiyimiaosu_tv, "field 'yuyueHuiyimiaosuTv'", EditText.class );
        target.yuyueHuiyiaddressTv = Utils.findRequiredViewAsType( source, R.id.yuyue_huiyiaddress_tv, "field 'yuyueHuiyiaddressTv'", EditText.class );
        target.yuyueHuiyigongsiTv = Utils.findRequiredViewAsType( source, R.id.yuyue_huiyigongsi_tv, "field 'yuyueHuiyigongsiTv'", EditText.class );
        target.allHuiyiDetail = Utils.findRequiredViewAsType( source, R.id.all_huiyi_detail, "field 'allHuiyiDetail'", LinearLayout.class );
        // yuyueError and yuyueErrorTv are separate TextViews with separate ids.
        target.yuyueError = Utils.findRequiredViewAsType( source, R.id.yuyue_error, "field 'yuyueError'", TextView.class );
        target.yuyueErrorTv = Utils.findRequiredViewAsType( source, R.id.yuyue_error_tv, "field 'yuyueErrorTv'", TextView.class );
        // Line views use findRequiredView, which checks only that the id exists and returns a
        // plain View with no class check.
        target.yuyueMonLine = Utils.findRequiredView( source, R.id.yuyue_mon_line, "field 'yuyueMonLine'" );
        // Each weekday, Monday through Sunday, gets the same three bindings in the same order: a
        // line view, a TextView and a LinearLayout. Adding a day means adding all three here and
        // in unbind.
        target.yuyueMonTv = Utils.findRequiredViewAsType( source, R.id.yuyue_mon_tv, "field 'yuyueMonTv'", TextView.class );
        target.yuyueMonAll = Utils.findRequiredViewAsType( source, R.id.yuyue_mon_all, "field 'yuyueMonAll'", LinearLayout.class );
        target.yuyueTueLine = Utils.findRequiredView( source, R.id.yuyue_tue_line, "field 'yuyueTueLine'" );
        target.yuyueTueTv = Utils.findRequiredViewAsType( source, R.id.yuyue_tue_tv, "field 'yuyueTueTv'", TextView.class );
        target.yuyueTueAll = Utils.findRequiredViewAsType( source, R.id.yuyue_tue_all, "field 'yuyueTueAll'", LinearLayout.class );
        target.yuyueWedLine = Utils.findRequiredView( source, R.id.yuyue_wed_line, "field 'yuyueWedLine'" );
        target.yuyueWedTv = Utils.findRequiredViewAsType( source, R.id.yuyue_wed_tv, "field 'yuyueWedTv'", TextView.class );
        target.yuyueWedAll = Utils.findRequiredViewAsType( source, R.id.yuyue_wed_all, "field 'yuyueWedAll'", LinearLayout.class );
        target.yuyueThuLine = Utils.findRequiredView( source, R.id.yuyue_thu_line, "field 'yuyueThuLine'" );
        target.yuyueThuTv = Utils.findRequiredViewAsType( source, R.id.yuyue_thu_tv, "field 'yuyueThuTv'", TextView.class );
        target.yuyueThuAll = Utils.findRequiredViewAsType( source, R.id.yuyue_thu_all, "field 'yuyueThuAll'", LinearLayout.class );
        target.yuyueFriLine = Utils.findRequiredView( source, R.id.yuyue_fri_line, "field 'yuyueFriLine'" );
        target.yuyueFriTv = Utils.findRequiredViewAsType( source, R.id.yuyue_fri_tv, "field 'yuyueFriTv'", TextView.class );
        target.yuyueFriAll = Utils.findRequiredViewAsType( source, R.id.yuyue_fri_all, "field 'yuyueFriAll'", LinearLayout.class );
        target.yuyueSatLine = Utils.findRequiredView( source, R.id.yuyue_sat_line, "field 'yuyueSatLine'" );
        target.yuyueSatTv = Utils.findRequiredViewAsType( source, R.id.yuyue_sat_tv, "field 'yuyueSatTv'", TextView.class );
        target.yuyueSatAll = Utils.findRequiredViewAsType( source, R.id.yuyue_sat_all, "field 'yuyueSatAll'", LinearLayout.class );
        target.yuyueSunLine = Utils.findRequiredView( source, R.id.yuyue_sun_line, "field 'yuyueSunLine'" );
        target.yuyueSunTv = Utils.findRequiredViewAsType( source, R.id.yuyue_sun_tv, "field 'yuyueSunTv'", TextView.class );
        target.yuyueSunAll = Utils.findRequiredViewAsType( source, R.id.yuyue_sun_all, "field 'yuyueSunAll'", LinearLayout.class );
        // The two ImageViews are bound last, after the weekday rows.
        target.allKongyuTimeMoreIv = Utils.findRequiredViewAsType( source, R.id.all_kongyu_time_more_iv, "field 'allKongyuTimeMoreIv'", ImageView.class );
        target.allHuiyiDetailIv = Utils.findRequiredViewAsType( source, R.id.all_huiyi_detail_iv, "field 'allHuiyiDetailIv'", ImageView.class );
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, so the nulling below still has a
        // reference.
        YuyueActivity target = this.target;
        // Calling unbind a second time throws IllegalStateException.
        if (target == null) throw new IllegalStateException( "Bindings already cleared." );
        this.target = null;

        // Every field set in the constructor is cleared here, so the activity no longer holds
        // these views after unbinding.
        target.headerbar = null;
        target.allKongyuTimeTou = null;
        target.yuyueShichangTv = null;
        target.yuyueYouxiaoshi1 = null;
        target.yuyueYouxiaoshi2 = null;
        target.requiredImg = null;
        target.yuyueJiaotongtimeTv = null;
        target.yuyueLasttixingtimeTv = null;
        target.yuyueHuiyijiangeTv = null;
        target.yuyueMaxtimeTv = null;
        target.allKongyuTime = null;
        target.allHuiyiDetailTou = null;
        target.yuyueHuiyinameTv = null;
        target.yuyueHuiyimiaosuTv = null;
        target.yuyueHuiyiaddressTv = null;
        target.yuyueHuiyigongsiTv = null;
        target.allHuiyiDetail = null;
        target.yuyueError = null;
        target.yuyueErrorTv = null;
        // The weekday fields are cleared in the same Monday-to-Sunday triples in which they were
        // bound.
        target.yuyueMonLine = null;
        target.yuyueMonTv = null;
        target.yuyueMonAll = null;
        target.yuyueTueLine = null;
        target.yuyueTueTv = null;
        target.yuyueTueAll = null;
        target.yuyueWedLine = null;
        target.yuyueWedTv = null;
        target.yuyueWedAll = null;
        target.yuyueThuLine = null;
        target.yuyueThuTv = null;
        target.yuyueThuAll = null;
        target.yuyueFriLine = null;
        target.yuyueFriTv = null;
        target.yuyueFriAll = null;
        target.yuyueSatLine = null;
        target.yuyueSatTv = null;
        target.yuyueSatAll = null;
        target.yuyueSunLine = null;
        target.yuyueSunTv = null;
        target.yuyueSunAll = null;
        target.allKongyuTimeMoreIv = null;
        target.allHuiyiDetailIv = null;
    }
}
