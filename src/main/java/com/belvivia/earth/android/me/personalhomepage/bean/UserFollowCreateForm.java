package com.belvivia.earth.android.me.personalhomepage.bean;

/**
 * Request body that follows a user.
 */
public class UserFollowCreateForm {
    /**
     * The user to follow.
     */
    private String userId;

    public UserFollowCreateForm(String userId) {
        this.userId = userId;
    }
}
