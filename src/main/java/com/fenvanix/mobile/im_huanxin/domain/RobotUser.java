package com.fenvanix.mobile.im_huanxin.domain;

/**
 * A chat robot account; messages to it are tagged em_robot_message.
 */
public class RobotUser {
    private final String username;
    private String nick;

    public RobotUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
}
