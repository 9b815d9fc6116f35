/*
 * Carries no data; posting it signals that the user chose to record the video again.
 */
package com.belvivia.earth.android.camera.video.model;

public class EventBusReMakeVideo {
}
