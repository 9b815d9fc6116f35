package com.belvivia.earth.android.camera.model;

/**
 * 继续录制
 */
public class EventBusMessageContinueTakeVideo {
}
