package com.belvivia.earth.android.camera.model;

/**
 * 返回工作空间
 */
public class EventBusMessageBackToWorkSpace {
}
