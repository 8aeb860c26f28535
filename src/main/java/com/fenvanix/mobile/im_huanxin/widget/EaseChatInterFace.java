package com.fenvanix.mobile.im_huanxin.widget;

import com.fenvanix.mobile.im_huanxin.domain.EaseCreateModel;

/**
 * Hands the choice made in the chat create dialog to the chat list that registered for it.
 */
public class EaseChatInterFace {
    private static EaseChatInterFace instance;
    private CreateEaseOrOther createEaseOrOther;

    public static synchronized EaseChatInterFace getInstance() {
        if (instance == null) {
            instance = new EaseChatInterFace();
        }
        return instance;
    }

    public void setCreateEaseOrOther(CreateEaseOrOther createEaseOrOther) {
        this.createEaseOrOther = createEaseOrOther;
    }

    /** Passes the chosen entry on; nothing happens while no list is registered. */
    public void create(EaseCreateModel createModel) {
        if (createEaseOrOther != null) {
            createEaseOrOther.createEaseOrOther(createModel);
        }
    }

    public interface CreateEaseOrOther {
        void createEaseOrOther(EaseCreateModel createModel);
    }
}
