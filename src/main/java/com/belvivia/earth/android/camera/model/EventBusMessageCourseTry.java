package com.belvivia.earth.android.camera.model;

/**
 * 发送拉起可重试拍摄课程的通知
 */
public class EventBusMessageCourseTry {
}
