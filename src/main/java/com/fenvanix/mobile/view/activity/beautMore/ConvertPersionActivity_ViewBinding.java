/*
 * Binds the views of a ConvertPersionActivity layout to the activity's fields and attaches three
 * click handlers, and unbind undoes all of it. The constructor looks up each view by id under the
 * given root and casts it to the field's declared widget type. If a view is missing or has the
 * wrong type, Butter Knife throws, and the quoted field description appears in the message. The
 * three clickable views are also kept in private fields so that unbind can detach their listeners.
 * unbind works only once, because a second call finds target already null and throws.
 */
package com.fenvanix.mobile.view.activity.beautMore;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.util.MyListView;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class ConvertPersionActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a cleared binding
   * is recognised.
   */
  private ConvertPersionActivity target;

  /**
   * Kept only so unbind can remove the click listener from the searchData view after the
   * activity's own field has been cleared.
   */
  private View view2131299681;

  private View view2131296699;

  private View view2131298004;

  /**
   * Searches from the window's decor view, so every id must exist somewhere in the activity's
   * window content. This requires the content view to be set before binding, or the required
   * lookups throw.
   */
  public ConvertPersionActivity_ViewBinding(ConvertPersionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConvertPersionActivity_ViewBinding(final ConvertPersionActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is not found or the
    // cast fails.
    view = Utils.findRequiredView(source, R.id.searchData, "field 'searchData' and method 'searchData'");
    target.searchData = Utils.castView(view, R.id.searchData, "field 'searchData'", TextView.class);
    view2131299681 = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a quick double tap calls searchData once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchData();
      }
    });
    // Bound as a plain View with no cast, so the layout may use any widget type for this id.
    target.searchDataButtonLine = Utils.findRequiredView(source, R.id.searchDataButtonLine, "field 'searchDataButtonLine'");
    target.noContent = Utils.findRequiredViewAsType(source, R.id.noContent, "field 'noContent'", TextView.class);
    target.noContentButtonLine = Utils.findRequiredView(source, R.id.noContentButtonLine, "field 'noContentButtonLine'");
    target.textUser = Utils.findRequiredViewAsType(source, R.id.textUser, "field 'textUser'", TextView.class);
    // The back button calls the no-argument onClick, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.btnImgBack, "field 'btnImgBack' and method 'onClick'");
    target.btnImgBack = Utils.castView(view, R.id.btnImgBack, "field 'btnImgBack'", Button.class);
    view2131296699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.btnImgBackGai = Utils.findRequiredViewAsType(source, R.id.btnImgBackGai, "field 'btnImgBackGai'", Button.class);
    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.etSearchContent, "field 'etSearchContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgClean, "field 'imgClean' and method 'setOnClick'");
    target.imgClean = Utils.castView(view, R.id.imgClean, "field 'imgClean'", ImageView.class);
    view2131298004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to ImageView before calling setOnClick. A clicked view
        // of another type would throw here instead of reaching the activity.
        target.setOnClick(Utils.castParam(p0, "doClick", 0, "setOnClick", 0, ImageView.class));
      }
    });
    target.listCustom = Utils.findRequiredViewAsType(source, R.id.listCustom, "field 'listCustom'", MyListView.class);
    target.imgRen = Utils.findRequiredViewAsType(source, R.id.imgRen, "field 'imgRen'", ImageView.class);
    target.layoutPerson = Utils.findRequiredViewAsType(source, R.id.layoutPerson, "field 'layoutPerson'", LinearLayout.class);
    target.layoutFenPeiRen = Utils.findRequiredViewAsType(source, R.id.layoutFenPeiRen, "field 'layoutFenPeiRen'", RelativeLayout.class);
    target.layoutRelativeF = Utils.findRequiredViewAsType(source, R.id.layoutRelativeF, "field 'layoutRelativeF'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.tvnoPersontv = Utils.findRequiredViewAsType(source, R.id.tvnoPersontv, "field 'tvnoPersontv'", TextView.class);
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local and nulls the field before clearing, so a repeated unbind
    // hits the null check and throws.
    ConvertPersionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity holds no view references once unbound.
    target.searchData = null;
    target.searchDataButtonLine = null;
    target.noContent = null;
    target.noContentButtonLine = null;
    target.textUser = null;
    target.btnImgBack = null;
    target.btnImgBackGai = null;
    target.etSearchContent = null;
    target.imgClean = null;
    target.listCustom = null;
    target.imgRen = null;
    target.layoutPerson = null;
    target.layoutFenPeiRen = null;
    target.layoutRelativeF = null;
    target.listView = null;
    target.tvClear = null;
    target.linearLayout = null;
    target.tvnoPersontv = null;
    target.headerbar = null;
    target.layoutNoData = null;

    // The saved view references are needed here because the activity's fields were already set to
    // null above.
    view2131299681.setOnClickListener(null);
    view2131299681 = null;
    view2131296699.setOnClickListener(null);
    view2131296699 = null;
    view2131298004.setOnClickListener(null);
    view2131298004 = null;
  }
}
