package com.belvivia.earth.android.work.moudle;

/**
 * EventBus message: the description of a scene was edited.
 */
public class EditChangJingIntro {
    private String intro;
    private ModelDetail changJingDetail;

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setChangJingDetail(ModelDetail changJingDetail) {
        this.changJingDetail = changJingDetail;
    }
}
