/*
 * The same model list as ModelListAdapter, but each card also shows its apply-status badge and
 * hides the print tag.
 */
package com.belvivia.earth.android.ads.adapter;

import com.belvivia.earth.android.work.moudle.Model;

import java.util.List;

public class MyModelListAdapter extends ModelListAdapter {


    public MyModelListAdapter(List<Model> data) {
        super(data);
    }

    @Override
    protected boolean isShowApplyStatus() {
        return true;
    }
}
