/*
 * Declares an empty abstract class with no fields or methods, so it can only be used through
 * subclasses.
 */
package com.belvivia.earth.android.main.model_dir.model;

public abstract class ModelDataBase {
}
