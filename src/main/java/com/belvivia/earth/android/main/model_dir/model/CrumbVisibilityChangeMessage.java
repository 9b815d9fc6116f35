package com.belvivia.earth.android.main.model_dir.model;

/**
 * EventBus message from a folder page: show or hide the breadcrumb of ModelDirectoryActivity.
 */
public class CrumbVisibilityChangeMessage {
    private EventCode eventCode;

    public EventCode getEventCode() {
        return eventCode;
    }

    public CrumbVisibilityChangeMessage(EventCode eventCode) {
        this.eventCode = eventCode;
    }

    public enum EventCode {
        VISIBLE, GONE
    }
}
