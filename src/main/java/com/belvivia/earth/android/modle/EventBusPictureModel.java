/*
 * Wraps a single PictureModel in a public field so it can be passed as one event object.
 */
package com.belvivia.earth.android.modle;

import com.belvivia.earth.android.camera.model.PictureModel;

public class EventBusPictureModel {

    public PictureModel pictureModel;

    public EventBusPictureModel(PictureModel model){
        pictureModel=model;
    }
}
