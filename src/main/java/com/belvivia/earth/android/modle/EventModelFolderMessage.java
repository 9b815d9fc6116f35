/*
 * Pairs an EventCode with a ModelDetail so a receiver can tell which folder action happened and
 * which model it concerns; both are set by the constructor and can be replaced through setters.
 */
package com.belvivia.earth.android.modle;

import com.belvivia.earth.android.work.moudle.ModelDetail;

public class EventModelFolderMessage {

    private EventCode eventCode;//事件码

    private ModelDetail modelDetail;

    private int modelFolderFrom;

    public EventModelFolderMessage(EventCode eventCode, ModelDetail modelDetail) {
        this.eventCode = eventCode;
        this.modelDetail = modelDetail;
    }

    public EventCode getEventCode() {
        return eventCode;
    }

    public void setEventCode(EventCode eventCode) {
        this.eventCode = eventCode;
    }

    public ModelDetail getModelDetail() {
        return modelDetail;
    }

    public void setModelDetail(ModelDetail modelDetail) {
        this.modelDetail = modelDetail;
    }

    public enum EventCode{
        RENAME_MODEL_FOLDER,DELETE_MODEL_FOLDER,
    }
}
