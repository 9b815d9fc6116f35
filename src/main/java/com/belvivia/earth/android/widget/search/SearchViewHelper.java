/*
 * Wires a search EditText to a clear button. Clicking the button empties the field, and a text
 * watcher hides the button when the text is empty and shows it otherwise. Only the Activity
 * constructor finds the clear button and attaches both listeners. The View constructor finds only
 * the edit text, so getClearButton returns null there and no watcher runs.
 */
package com.belvivia.earth.android.widget.search;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.belvivia.earth.android.R;

public class SearchViewHelper {
    private EditText searchEt;
    private FrameLayout clearLayout;

    /**
     * Only the search field is looked up here, and clearLayout stays null.
     */
    public SearchViewHelper(View view) {
        this.searchEt = view.findViewById(R.id.search_edittext);
    }

    public SearchViewHelper(Activity activity) {
        this.searchEt = activity.findViewById(R.id.search_edittext);
        this.clearLayout = activity.findViewById(R.id.clear_text);

        // The textWatcher field initializer has already run before this constructor body, so the
        // watcher is non-null here.
        searchEt.addTextChangedListener(textWatcher);
        clearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires the watcher, which then hides this clear button.
                searchEt.setText("");
            }
        });
    }

    /**
     * Passing false also stops the field taking focus, which lets a click listener handle taps
     * instead of typing.
     */
    public void setEditTextFocusable(boolean focusable) {
        searchEt.setFocusable(focusable);
    }

    public void setSearchEtOnclickListener(View.OnClickListener onclickListener) {
        this.searchEt.setOnClickListener(onclickListener);
    }

    public void setHint(String hint) {
        this.searchEt.setHint(hint);
    }

    public EditText getSearchEt() {
        return searchEt;
    }

    public FrameLayout getClearButton() {
        return clearLayout;
    }

    private View.OnClickListener mOnClickListener;

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString())) {
                clearLayout.setVisibility(View.GONE);
                // The watcher is removed around setText("") because setText would call
                // afterTextChanged again and recurse.
                searchEt.removeTextChangedListener(textWatcher);
                searchEt.setText("");
                searchEt.addTextChangedListener(textWatcher);
            } else {
                clearLayout.setVisibility(View.VISIBLE);
            }
        }
    };

}
