package com.belvivia.earth.android.modle;

/**
 * EventBus message that carries only an event code. Some places post the bare EventCode instead.
 */
public class EventBusEmptyMessage {

    private EventCode eventCode;

    public EventBusEmptyMessage(EventCode eventCode) {
        this.eventCode = eventCode;
    }

    public EventCode getEventCode() {
        return eventCode;
    }

    public enum EventCode {
        BIND_PHONE,
        DELETE_FINISH_IMAGE,
        DISABLE_AUTO_REFRESH,
        ENABLE_AUTO_REFRESH,
        MODEL_PUSH_SUCCESS,
        MODEL_REFRESH,
        PAY_SUCCESS,
        REAL_NAME,
        REFRESH,
        REFRESH_MY_COLLECT,
        REFRESH_USER_HOME,
        SELECT_IMAGE,
        UPLOAD_IMAGE_FINISH
    }
}
