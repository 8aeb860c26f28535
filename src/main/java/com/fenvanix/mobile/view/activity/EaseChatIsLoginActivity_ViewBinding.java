/*
 * Connects EaseChatIsLoginActivity's three view fields to views under a root view and clears them
 * again on unbind. The one-argument constructor searches the activity's decor view. unbind may run
 * once only; a second call throws IllegalStateException.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class EaseChatIsLoginActivity_ViewBinding implements Unbinder {
    private EaseChatIsLoginActivity target;

    public EaseChatIsLoginActivity_ViewBinding(EaseChatIsLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EaseChatIsLoginActivity_ViewBinding(EaseChatIsLoginActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ZentaRioTitleBar.class);
        target.tishiZhanghao = Utils.findRequiredViewAsType(source, R.id.tishi_zhanghao, "field 'tishiZhanghao'", TextView.class);
        target.btnShenqing = Utils.findRequiredViewAsType(source, R.id.btn_shenqing, "field 'btnShenqing'", TextView.class);
    }

    @Override
    public void unbind() {
        EaseChatIsLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
        target.tishiZhanghao = null;
        target.btnShenqing = null;
    }
}
