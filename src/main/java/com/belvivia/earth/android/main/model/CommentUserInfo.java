/*
 * Holds three strings exposed only through getters; nothing in this class sets them, so each is
 * null unless filled from outside.
 */
package com.belvivia.earth.android.main.model;

/**
 * Author or addressee of a comment.
 */
public class CommentUserInfo {
    private String avatar;
    private String nickname;
    private String userId;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserId() {
        return userId;
    }
}
