package com.fenvanix.mobile.entity.beau;

import java.util.List;

public class IsFollowmem {
    public List<IsFollowmem.followitem> data;

    public static class followitem {
    }
}
