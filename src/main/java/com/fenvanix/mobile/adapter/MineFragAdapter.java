package com.fenvanix.mobile.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * The pages of the "me" tab (news, information, about) inside the given fragment, titled as on
 * the personal information screen.
 */
public class MineFragAdapter extends RelevantChatAdatper2 {

    public MineFragAdapter(Fragment fragment, ArrayList<Fragment> list, Context context) {
        super(fragment.getChildFragmentManager(), list, context);
    }
}
