package com.belvivia.earth.android.work.moudle;

/**
 * EventBus message: the model at a list position was deleted.
 */
public class DeleteComplete {
    /**
     * List position of the deleted item.
     */
    private int deletePosition;

    public int getDeletePosition() {
        return deletePosition;
    }

    public DeleteComplete(int deletePosition) {
        this.deletePosition = deletePosition;
    }
}
