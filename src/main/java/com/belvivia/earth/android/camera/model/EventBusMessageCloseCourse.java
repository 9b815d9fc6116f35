/*
 * Field-less marker type that carries no data, only its class.
 */
package com.belvivia.earth.android.camera.model;

public class EventBusMessageCloseCourse {
}
