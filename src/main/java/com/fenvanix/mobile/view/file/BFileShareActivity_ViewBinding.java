/*
 * Binds the share screen's views by id from a root view onto the activity's fields, and routes
 * taps on the cancel and share text views to the activity's single onViewClicked handler. Each
 * lookup is required, so a missing id or a view of the wrong type fails at bind time rather than
 * later. unbind reverses all of this once: it nulls the fields, detaches both click listeners and
 * drops the activity reference, so a second call throws.
 */
package com.fenvanix.mobile.view.file;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.google.android.flexbox.FlexboxLayout;

public class BFileShareActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value is how unbind detects that it has
     * already run.
     */
    private BFileShareActivity target;

    /**
     * These keep the clickable views themselves, so unbind can detach their listeners after the
     * activity's fields have been nulled.
     */
    private View tvCancelView;
    private View tvShareView;

    @UiThread
    public BFileShareActivity_ViewBinding(BFileShareActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set
        // when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BFileShareActivity_ViewBinding(final BFileShareActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string only labels the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        // Taps that arrive in quick succession are collapsed, so one burst of taps runs
        // onViewClicked once. Both buttons call the same handler, so the activity must tell them
        // apart by the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
        target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
        tvShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The remaining views are fields only, with no listeners; a missing view or a type
        // mismatch throws here.
        target.etSearchInput = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'etSearchInput'", EditText.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.llSelectedSharers = Utils.findRequiredViewAsType(source, R.id.ll_selected_sharers, "field 'llSelectedSharers'", LinearLayout.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.tvTeams = Utils.findRequiredViewAsType(source, R.id.tv_teams, "field 'tvTeams'", TextView.class);
        target.lvShareTeams = Utils.findRequiredViewAsType(source, R.id.lv_share_teams, "field 'lvShareTeams'", ListView.class);
        target.tvPersons = Utils.findRequiredViewAsType(source, R.id.tv_persons, "field 'tvPersons'", TextView.class);
        target.lvSharePersons = Utils.findRequiredViewAsType(source, R.id.lv_share_persons, "field 'lvSharePersons'", ListView.class);
        target.llTeamOrPeople = Utils.findRequiredViewAsType(source, R.id.ll_team_or_people, "field 'llTeamOrPeople'", LinearLayout.class);
        target.flSelectedSharers = Utils.findRequiredViewAsType(source, R.id.fl_selected_sharers, "field 'flSelectedSharers'", FlexboxLayout.class);
    }

    @Override
    public void unbind() {
        BFileShareActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other step, so a repeated call stops at the guard above.
        this.target = null;

        target.tvCancel = null;
        target.tvShare = null;
        target.etSearchInput = null;
        target.llSearch = null;
        target.llSelectedSharers = null;
        target.tvNoData = null;
        target.tvTeams = null;
        target.lvShareTeams = null;
        target.tvPersons = null;
        target.lvSharePersons = null;
        target.llTeamOrPeople = null;
        target.flSelectedSharers = null;

        // The listeners capture the activity, so removing them stops the views from holding it.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvShareView.setOnClickListener(null);
        tvShareView = null;
    }
}
