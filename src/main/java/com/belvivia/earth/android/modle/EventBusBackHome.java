/*
 * Empty class; an instance carries no data beyond its type.
 */
package com.belvivia.earth.android.modle;

public class EventBusBackHome {
}
