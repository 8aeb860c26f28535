package com.fenvanix.mobile.util;

import com.fenvanix.mobile.entity.beau.IsFollowmem;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.Comparator;

/**
 * Orders followed users by the pinyin of their names.
 */
public class NameComParator implements Comparator<IsFollowmem.followitem> {

    private final Gson gson = new Gson();

    @Override
    public int compare(IsFollowmem.followitem a, IsFollowmem.followitem b) {
        return PinyinUtils.getPingYin(nameOf(a)).compareToIgnoreCase(PinyinUtils.getPingYin(nameOf(b)));
    }

    private String nameOf(IsFollowmem.followitem item) {
        JsonElement e = gson.toJsonTree(item).getAsJsonObject().get("name");
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
