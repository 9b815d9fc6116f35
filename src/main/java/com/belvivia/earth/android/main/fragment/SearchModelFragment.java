/*
 * Shows a search box pre-filled with the last saved text and passes what the user types to a
 * callback. initView restores the text saved under "searchFilter" and opens the keyboard, and
 * bindEvent wires the clear, search and outside-tap actions. Search saves the text, sends it as
 * the name of a new SearchParams and pops this fragment; a tap on the root just pops it. All of
 * this uses binding, which is set only between onCreateView and onDestroyView.
 */
package com.belvivia.earth.android.main.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvivia.earth.android.databinding.FragmentSearchModelBinding;
import com.belvivia.earth.android.me.personalhomepage.fragment.BaseFragment;
import com.belvivia.earth.android.utils.KeyBoardUtils;
import com.belvivia.earth.android.utils.SharePreferenceManager;
import com.belvivia.earth.android.widget.dialog.OnSearchConditionReadyCallback;
import com.belvivia.earth.android.work.moudle.SearchParams;

public class SearchModelFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    FragmentSearchModelBinding binding;

    private String mParam1;
    private String mParam2;

    OnSearchConditionReadyCallback callback;

    /**
     * Keeps the clear button in step with the text: shown when there is any, hidden when the field
     * is empty.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String searchStr = s.toString();
            if (TextUtils.isEmpty(searchStr)) {
                // The watcher detaches itself around setText("") because setting text fires
                // afterTextChanged again. Left attached, an empty field would re-enter this branch
                // without end.
                binding.clearText.setVisibility(View.GONE);
                binding.editText.removeTextChangedListener(textWatcher);
                binding.editText.setText("");
                binding.editText.addTextChangedListener(textWatcher);
            } else {
                binding.clearText.setVisibility(View.VISIBLE);
            }
        }
    };

    public SearchModelFragment() {
    }

    /**
     * The arguments go into a Bundle through setArguments, so the system can restore them if it
     * recreates the fragment.
     */
    public static SearchModelFragment newInstance(String param1, String param2) {
        SearchModelFragment fragment = new SearchModelFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns this so the call can be chained onto newInstance. With no callback set, the search
     * button only closes the fragment.
     */
    public SearchModelFragment setCallback(OnSearchConditionReadyCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected void bindViewModel() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView() {
        String lastFilter = SharePreferenceManager.getInstance(
                getContext()).getString("searchFilter", "");

        if (!TextUtils.isEmpty(lastFilter)) {
            binding.editText.setSelection(binding.editText.getText().length());
        }

        binding.editText.setFocusable(true);
        // Restores the text from the last search. The empty default leaves the field blank and the
        // clear button hidden below.
        binding.editText.setText(lastFilter);
        binding.editText.requestFocus();

        Activity activity = getActivity();
        KeyBoardUtils.showSoftInput(activity, binding.editText);

        if (TextUtils.isEmpty(binding.editText.getText().toString())) {
            binding.clearText.setVisibility(View.GONE);
        } else {
            binding.clearText.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void bindEvent() {
        // Clearing the text fires the watcher, which then hides the clear button.
        binding.clearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.editText.setText("");
            }
        });

        binding.editText.addTextChangedListener(textWatcher);

        binding.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity activity = getActivity();
                if (KeyBoardUtils.isKeyboardOpen(activity)) {
                    KeyBoardUtils.hideSoftInput(activity, binding.editText);
                }

                if (callback != null) {
                    SearchParams searchParams = new SearchParams();
                    String searchKey = binding.editText.getText().toString();
                    // The text is saved only when a callback is set, and initView restores this
                    // value next time. For example, typing "vase" and searching pre-fills "vase"
                    // on the next opening.
                    SharePreferenceManager.getInstance(getContext()).putString("searchFilter", searchKey);

                    searchParams.setName(searchKey);
                    callback.onClick(searchParams);
                }
                // The fragment is popped immediately, so the back stack changes before this click
                // handler returns. This runs whether or not a callback exists.
                getParentFragmentManager().popBackStackImmediate();
            }
        });

        // A tap on the root closes the screen without searching or saving. popBackStack here is
        // asynchronous, unlike the search button's popBackStackImmediate.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity activity = getActivity();
                if (KeyBoardUtils.isKeyboardOpen(activity)) {
                    KeyBoardUtils.hideSoftInput(activity, binding.editText);
                }
                getParentFragmentManager().popBackStack();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentSearchModelBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the view tree once it is destroyed. Any use of binding
        // after this point meets null.
        binding = null;
    }
}
