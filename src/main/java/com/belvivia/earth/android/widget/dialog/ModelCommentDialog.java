/*
 * Shows a bottom-anchored comment input dialog with a text field, a send button and an emoji panel
 * that takes the soft keyboard's place. The emoji set is split into pages of fragments in a
 * ViewPager2, with a radio group marking the current page and a seven-slot recent-emoji grid above
 * it. The field layoutType records whether the keyboard, the emoji panel or neither is showing.
 * Button handlers and a global-layout listener on the host activity's decor view update
 * layoutType. The activity listener infers the keyboard's state from the visible frame height and
 * dismisses the dialog once the keyboard closes while layoutType is LAYOUT_TYPE_SHOE_KEYBOARD.
 */
package com.belvivia.earth.android.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.databinding.ModelCommentDialogLayoutBinding;
import com.belvivia.earth.android.utils.LogUtils;
import com.belvivia.earth.android.utils.MMKVUtils;
import com.belvivia.earth.android.utils.ScreenUtil;
import com.belvivia.earth.android.widget.emoji.CommonAdapter;
import com.belvivia.earth.android.widget.emoji.EmojiBean;
import com.belvivia.earth.android.work.moudle.ModelDetail;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class ModelCommentDialog extends DialogFragmentBase implements CommonAdapter.CallBack {

    public static final int LAYOUT_TYPE_HIDE = 0;
    public static final int LAYOUT_TYPE_SHOE_KEYBOARD = 1;
    public static final int LAYOUT_TYPE_SHOE_FACE = 2;
    /**
     * One of the LAYOUT_TYPE_* values; handlers set it before hiding or showing the keyboard, so
     * the height listener can tell a user closing the keyboard from a switch to the emoji panel.
     */
    private int layoutType = 0;
    private boolean isSoftKeyboardOpened;
    /**
     * Pixels of screen height not covered by the activity's visible frame on the latest layout
     * pass; heightOld keeps the value from the last open or close change, so only a rise or fall
     * against it counts.
     */
    private int heightNow;
    private int heightOld;

    private ModelDetail modelDetail;
    private String hintMsg;

    private OnMsgCallback callback;
    private static final int ITEM_PAGE_COUNT = 21;
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<RadioButton> radioButtonList = new ArrayList<>();
    /**
     * Most recent emoji first, at most seven entries once seeded; persisted through MMKVUtils on
     * send, on keyboard close and on each emoji pick.
     */
    private List<EmojiBean> emojiBeansHistory = new LinkedList<>();
    private CommonAdapter myAdapter;
    /**
     * Held weakly so the dialog does not keep the activity alive; if never set, keyboard-close
     * detection is not registered and the dialog does not close itself on keyboard close.
     */
    private WeakReference<Activity> activityWeakReference;

    /**
     * The detail is stored under the "data" key so onCreate can read it back when the fragment is
     * recreated from its arguments.
     */
    public static ModelCommentDialog newInstance(ModelDetail modelDetail) {
        ModelCommentDialog fragment = new ModelCommentDialog();
        Bundle args = new Bundle();
        args.putSerializable("data", modelDetail);
        fragment.setArguments(args);
        return fragment;
    }

    ModelCommentDialogLayoutBinding binding;

    public ModelCommentDialog setHintMsg(String hintMsg) {
        this.hintMsg = hintMsg;
        return this;
    }

    public ModelCommentDialog setMsgCallback(OnMsgCallback callback) {
        this.callback = callback;
        return this;
    }

    public ModelCommentDialog setActivity(Activity activity) {
        activityWeakReference = new WeakReference<>(activity);
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog window is set up before inflation: no title bar, full width and height that
        // follows the content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Dialog_Fragment);
        binding = ModelCommentDialogLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Seven columns match the seven history slots, so recent emoji fill one row.
     */
    private void initFaceHistoryRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 7);
        binding.faceHistoryRecyclerView.setLayoutManager(gridLayoutManager);
        myAdapter = new CommonAdapter();
        myAdapter.setIconCallback(this);
        binding.faceHistoryRecyclerView.setAdapter(myAdapter);
    }

    @Override
    protected void initView() {
        // Needs binding from onCreateView, and must run before the history is loaded, because
        // myAdapter is created here.
        initFaceHistoryRecyclerView();

        // Falls back to a built-in hint when none was set through setHintMsg.
        if (TextUtils.isEmpty(hintMsg)) {
            binding.mEtMsg.setHint("说点什么吧");
        } else {
            binding.mEtMsg.setHint(hintMsg);
        }

        List<EmojiBean> emojiBeans = Arrays.asList(EmojiBean.values());

        int dataSize = emojiBeans.size();
        int pageIndex;
        // Ceiling division. With 50 emoji, for example, 50 / 21 = 2 and 50 % 21 = 8, so there are
        // 3 pages; the last runs from index 42 to an end clamped from 63 down to 50.
        int pageCount = dataSize / ITEM_PAGE_COUNT + (dataSize % ITEM_PAGE_COUNT == 0 ? 0 : 1);

        for (int i = 0; i < pageCount; i++) {

            pageIndex = ITEM_PAGE_COUNT * i;

            int end = pageIndex + ITEM_PAGE_COUNT;
            if (end > dataSize) {
                end = dataSize;
            }

            List<EmojiBean> curPageData = emojiBeans.subList(pageIndex, end);
            // The sublist is a view over the emoji array, so it is copied into an ArrayList for
            // the fragment factory.
            ArrayList<EmojiBean> data = new ArrayList<>();
            data.addAll(curPageData);
            FaceIconFragment fragment = FaceIconFragment.newInstance(data).setCallback(this);
            fragmentList.add(fragment);
        }


        emojiBeansHistory = MMKVUtils.getEmojiHistory();
        if (emojiBeansHistory == null) {
            emojiBeansHistory = new ArrayList<>();
        }
        // An empty stored history is seeded with the first seven emoji, which requires at least
        // seven EmojiBean values.
        if (emojiBeansHistory.size() == 0) {
            for (int i = 0; i < 7; i++) {
                emojiBeansHistory.add(emojiBeans.get(i));
            }
        }
        myAdapter.setData(emojiBeansHistory);
        binding.viewPager2.setOffscreenPageLimit(2);
        binding.viewPager2.setAdapter(new ViewPage2Adapter(getChildFragmentManager(), this.getLifecycle(), fragmentList));
        binding.viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Indexes radioButtonList by page position, so the radio group must hold at least
                // one button per page.
                radioButtonList.get(position).setChecked(true);
                System.out.println(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);

            }
        });
        binding.viewPager2.setCurrentItem(0);
        // The radio buttons are collected after the callback is registered; the list is read only
        // once a page is selected.
        int count = binding.radioGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            radioButtonList.add((RadioButton) binding.radioGroup.getChildAt(i));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window size, dim, gravity and animation are applied here rather than at creation,
        // because they go onto the dialog window's attributes. SOFT_INPUT_ADJUST_RESIZE lets the
        // window resize when the keyboard appears.
        setCancelable(true);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Dialog_Fragment);
        if (getArguments() != null) {
            modelDetail = (ModelDetail) getArguments().getSerializable("data");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.dimAmount = 0.3f;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.windowAnimations = R.style.CommentDialogAnimationStyle;
        layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        window.setAttributes(layoutParams);

    }

    @Override
    public void onDestroyView() {
        // The activity-level listener is removed so it no longer fires for this dialog; the
        // exception is caught because get() may return null once the activity is collected.
        super.onDestroyView();
        try {
            if (activityWeakReference != null) {
                activityWeakReference.get().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
                activityWeakReference.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding = null;
    }

    @Override
    protected void bindViewModel() {

    }

    @Override
    protected void bindEvent() {
        // Before dismissing, the activity listener is detached, so the keyboard closing through
        // hideKeyboard is not also seen by notifyOnSoftKeyboardClose.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (activityWeakReference != null) {
                        activityWeakReference.get().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                hideKeyboard(getContext());
                dismissAllowingStateLoss();
            }
        });
        binding.sendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // The text is passed as is, empty or not; history is saved and the dialog
                    // closes even with no callback set.
                    String msg = binding.mEtMsg.getText().toString();
                    callback.onCommit(msg);
                }
                MMKVUtils.cacheEmojiHistory(emojiBeansHistory);
                dismissAllowingStateLoss();
            }
        });
        binding.toolboxBtnFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // layoutType is switched to face before the keyboard is hidden, so the height
                // listener, which closes only in keyboard state, does not dismiss the dialog.
                if (layoutType == LAYOUT_TYPE_SHOE_KEYBOARD) {
                    // If is displaying Soft Keyboard, change to display Face Layout
                    changeLayout(LAYOUT_TYPE_SHOE_FACE);
                    if (!isFaceLayoutShow()) {
                        hideKeyboard(getContext());
                        showFaceLayout();
                    }
                    binding.toolboxBtnFace.setChecked(true);
                } else if (layoutType == LAYOUT_TYPE_SHOE_FACE) {
                    // If is displaying Face Layout, change to display Soft Keyboard
                    changeLayout(LAYOUT_TYPE_SHOE_KEYBOARD);
                    // Going back to the keyboard hides the panel first, so the panel and the
                    // keyboard do not stack while the window resizes.
                    if (isFaceLayoutShow()) {
                        hideLayout();
                        showKeyboard(getContext());
                    }
                    binding.toolboxBtnFace.setChecked(false);
                }

            }
        });
        binding.mEtMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /* As the screen keyboard will be toggled by EditText, when EditText clicked */
                if (layoutType == LAYOUT_TYPE_SHOE_FACE) {
                    changeLayout(LAYOUT_TYPE_SHOE_KEYBOARD);
                    if (isFaceLayoutShow()) {
                        hideLayout();
                    }
                }
            }
        });

        // Runs once on the first layout: it removes itself, starts with the panel hidden and opens
        // the keyboard 400 ms later, after the dialog window is in place.
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                hideLayout();
                binding.topInputLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showKeyboard(getContext());
                    }
                }, 400);
            }
        });

        // Registered on the activity's decor view because the keyboard shrinks the activity's
        // visible frame, which is what onGlobalLayoutListener measures.
        try {
            if (activityWeakReference != null) {
                activityWeakReference.get().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The keyboard and the emoji panel are kept exclusive: an opened keyboard hides the panel and
     * marks keyboard state. The height argument is not used.
     */
    private void notifyOnSoftKeyboardOpened(int keyboardHeightInPx) {
        try {
            hideLayout();
            layoutType = LAYOUT_TYPE_SHOE_KEYBOARD;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog closes only when the keyboard closes while layoutType is keyboard or face. A user
     * hiding the keyboard this way ends the comment, with history saved first.
     */
    private void notifyOnSoftKeyboardClose() {
        System.out.println("");
        try {
            if (layoutType == LAYOUT_TYPE_SHOE_KEYBOARD || layoutType == LAYOUT_TYPE_SHOE_FACE) {
                MMKVUtils.cacheEmojiHistory(emojiBeansHistory);
                dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            try {
                Rect r = new Rect();
                if (activityWeakReference == null) {
                    return;
                }
                // 获取当前页面窗口的显示范围
                activityWeakReference.get().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = ScreenUtil.getScreenHeight(getContext());
                // Keyboard height is estimated as the screen height minus the visible frame
                // height. For example, a 2400 px screen with a 1500 px visible frame gives 900.
                heightNow = screenHeight - (r.bottom - r.top);
                LogUtils.d("HHHH", screenHeight + "____" + heightNow + "____" + heightOld);
                if (layoutType == LAYOUT_TYPE_HIDE || layoutType == LAYOUT_TYPE_SHOE_FACE) {
                    // Opening needs no recorded open state, a height not below the last one and
                    // more than 300 px. Smaller gaps, such as system bars, stay under that
                    // threshold.
                    if (!isSoftKeyboardOpened && heightNow >= heightOld && heightNow > 300) {
                        isSoftKeyboardOpened = true;
                        notifyOnSoftKeyboardOpened(heightNow);
                        heightOld = heightNow;
                        return;
                    }
                } else if (layoutType == LAYOUT_TYPE_SHOE_KEYBOARD) {
                    // Closing needs a recorded open state, a height below the last one and under
                    // 300 px. After a switch to the panel layoutType is face, so this branch is
                    // skipped.
                    if (isSoftKeyboardOpened && heightNow < heightOld && heightNow < 300) {
                        isSoftKeyboardOpened = false;
                        notifyOnSoftKeyboardClose();
                        heightOld = heightNow;
                        return;
                    }
                }
                System.out.println("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public interface OnMsgCallback {

        void onCommit(String msg);
    }

    /*----------------------------------------------表情view------------------------------------------------------*/

    public boolean isFaceLayoutShow() {
        return binding.faceContainerLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Also unchecks the face toggle, so the toggle matches the panel's visibility wherever the
     * panel is hidden.
     */
    public void hideLayout() {
        binding.faceContainer.setVisibility(View.GONE);
        binding.faceContainerLayout.setVisibility(View.GONE);
        if (binding.toolboxBtnFace.isChecked()) {
            binding.toolboxBtnFace.setChecked(false);
        }
    }

    public void hideKeyboard(Context context) {
        // The context must be the host Activity; the cast fails for any other context type.
        Activity activity = ((Activity) (context));
        if (activity != null) {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The window token is null while the field is detached, and then there is nothing to
            // hide.
            if (inputManager.isActive() && binding.mEtMsg.getWindowToken() != null) {
                inputManager.hideSoftInputFromWindow(binding.mEtMsg.getWindowToken(), 0);
            }
        }
    }

    public void showKeyboard(Context context) {
        Activity activity = ((Activity) (context));
        if (activity != null) {
            // Focus is moved to the text field first, so the keyboard that the toggle opens types
            // into it.
            binding.toolboxBtnFace.clearFocus();
            binding.mEtMsg.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInputFromInputMethod(binding.mEtMsg.getWindowToken(), 0);
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }

    public void showFaceLayout() {
        // The panel is shown 50 ms later, which gives the keyboard time to begin hiding before the
        // panel takes its space.
        binding.faceContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.faceContainer.setVisibility(View.VISIBLE);
                binding.faceContainerLayout.setVisibility(View.VISIBLE);
            }
        }, 50);

    }

    private void changeLayout(int type) {
        layoutType = type;
    }

    @Override
    public void onItemClick(int position, EmojiBean emojiBean) {
        if (emojiBean != null) {
            // The "[DEL]" entry deletes like a backspace key instead of inserting its name. Every
            // other emoji appends its name as text at the end of the field.
            if (emojiBean.getName().equals("[DEL]")) {
                backspace(binding.mEtMsg);
            } else {
                binding.mEtMsg.getText().append(emojiBean.getName());

                /*没超出7个，直接添加*/
                if (emojiBeansHistory.size() < 7) {
                    emojiBeansHistory.add(0, emojiBean);
                } else {
                    /*增加的是7个里面的，修改数据集中的位置*/
                    if (emojiBeansHistory.contains(emojiBean)) {
                        emojiBeansHistory.remove(emojiBean);
                        emojiBeansHistory.add(0, emojiBean);
                    } else {/*如果是个新的表脸，放到最前面，去除末位的*/
                        emojiBeansHistory.remove(emojiBeansHistory.size() - 1);
                        emojiBeansHistory.add(0, emojiBean);
                    }
                }

                // The history is saved on every pick. Edits to emojiBeansHistory in place may also
                // reach the grid, if the adapter keeps the list passed to setData.
                MMKVUtils.cacheEmojiHistory(emojiBeansHistory);
            }
        }
    }

    // Sends a DEL key press to the EditText
    public static void backspace(EditText editText) {
        // A null field is ignored. Otherwise a single ACTION_DOWN with KEYCODE_DEL is sent to the
        // field.
        if (editText == null) {
            return;
        }
        editText.dispatchKeyEvent(new KeyEvent(0L, 0L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.KEYCODE_ENDCALL));
    }
}
