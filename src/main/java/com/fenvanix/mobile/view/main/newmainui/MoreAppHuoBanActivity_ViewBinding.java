/*
 * Binds the activity's annotated view fields to views found by id and clears them again on unbind.
 * The one-argument constructor searches the window's decor view. The two-argument one looks up
 * each of the six ids under the given root and assigns the cast view to the matching field. unbind
 * drops the target reference and nulls every bound field.
 */
package com.fenvanix.mobile.view.main.newmainui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.weight.ClearEditText;
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class MoreAppHuoBanActivity_ViewBinding implements Unbinder {
    private MoreAppHuoBanActivity target;

    public MoreAppHuoBanActivity_ViewBinding(MoreAppHuoBanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MoreAppHuoBanActivity_ViewBinding(MoreAppHuoBanActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or the view has another class,
        // naming the field in its message, so a mismatched layout fails at binding time.
        target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
        target.sousuoImage = Utils.findRequiredViewAsType(source, R.id.sousuo_image, "field 'sousuoImage'", ImageView.class);
        target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'etSearchContent'", ClearEditText.class);
        target.sousuoHintText = Utils.findRequiredViewAsType(source, R.id.sousuo_hint_text, "field 'sousuoHintText'", TextView.class);
        target.moreRecycleview = Utils.findRequiredViewAsType(source, R.id.more_recycleview, "field 'moreRecycleview'", RecyclerView.class);
        target.nameCordWeaktoast = Utils.findRequiredViewAsType(source, R.id.name_cord_weaktoast, "field 'nameCordWeaktoast'", WeakPromptToast.class);
    }

    @Override
    public void unbind() {
        MoreAppHuoBanActivity target = this.target;
        // Clearing target first makes unbind one-shot: a second call finds null and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerbar = null;
        target.sousuoImage = null;
        target.etSearchContent = null;
        target.sousuoHintText = null;
        target.moreRecycleview = null;
        target.nameCordWeaktoast = null;
    }
}
