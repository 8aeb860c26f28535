package com.fenvanix.mobile.view.activity;

/**
 * A person's card opened from a post's author name ("userId"). It is the same screen as
 * NewUserInfoActivity, which the post's avatar opens with the same extra.
 */
public class UserInfoActivity extends NewUserInfoActivity {
}
