package com.fenvanix.mobile.view.file;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.fenvanix.mobile.R;

public class FileShareActivity_ViewBinding implements Unbinder {
  private FileShareActivity target;

  private View view_tv_cancel;

  private View view_tv_share;

  public FileShareActivity_ViewBinding(FileShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FileShareActivity_ViewBinding(final FileShareActivity target, View source) {
    this.target = target;

    View view;
    target.etSelectedNames = Utils.findRequiredViewAsType(source, R.id.et_selected_names, "field 'etSelectedNames'", EditText.class);
    target.etSearchInput = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'etSearchInput'", EditText.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.tvTeams = Utils.findRequiredViewAsType(source, R.id.tv_teams, "field 'tvTeams'", TextView.class);
    target.lvShareTeams = Utils.findRequiredViewAsType(source, R.id.lv_share_teams, "field 'lvShareTeams'", ListView.class);
    target.tvPersons = Utils.findRequiredViewAsType(source, R.id.tv_persons, "field 'tvPersons'", TextView.class);
    target.lvSharePersons = Utils.findRequiredViewAsType(source, R.id.lv_share_persons, "field 'lvSharePersons'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view_tv_cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    view_tv_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSelectedSharers = Utils.findRequiredViewAsType(source, R.id.ll_selected_sharers, "field 'llSelectedSharers'", LinearLayout.class);
    target.llTeamOrPeople = Utils.findRequiredViewAsType(source, R.id.ll_team_or_people, "field 'llTeamOrPeople'", LinearLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.flSelectedSharers = Utils.findRequiredViewAsType(source, R.id.fl_selected_sharers, "field 'flSelectedSharers'", FlexboxLayout.class);
  }

  @Override
  public void unbind() {
    FileShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSelectedNames = null;
    target.etSearchInput = null;
    target.tvNoData = null;
    target.tvTeams = null;
    target.lvShareTeams = null;
    target.tvPersons = null;
    target.lvSharePersons = null;
    target.tvCancel = null;
    target.tvShare = null;
    target.llSelectedSharers = null;
    target.llTeamOrPeople = null;
    target.llSearch = null;
    target.flSelectedSharers = null;

    view_tv_cancel.setOnClickListener(null);
    view_tv_cancel = null;
    view_tv_share.setOnClickListener(null);
    view_tv_share = null;
  }
}
