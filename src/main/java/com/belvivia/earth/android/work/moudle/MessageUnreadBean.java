package com.belvivia.earth.android.work.moudle;

/**
 * Count of the user's messages, and of the unread ones.
 */
public class MessageUnreadBean {
    /**
     * All messages of the user.
     */
    private int total;
    /**
     * Messages not read yet.
     */
    private int unReadCount;

    public int getTotal() {
        return total;
    }

    public int getUnReadCount() {
        return unReadCount;
    }
}
