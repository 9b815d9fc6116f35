/*
 * Callback that receives the assembled SearchParams when search conditions are ready.
 */
package com.belvivia.earth.android.widget.dialog;

import com.belvivia.earth.android.work.moudle.SearchParams;

public interface OnSearchConditionReadyCallback {
    void onClick(SearchParams params);
}
