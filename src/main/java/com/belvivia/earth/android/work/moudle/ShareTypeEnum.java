package com.belvivia.earth.android.work.moudle;

/**
 * The share action the viewer is waiting on: open the share panel, create a link, delete one.
 */
public enum ShareTypeEnum {
    share_onclick, share_create, share_delete
}
