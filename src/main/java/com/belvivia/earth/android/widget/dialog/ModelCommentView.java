/*
 * A comment input bar view combining a text field, a send button, a paged emoji picker and a row
 * of seven recent emoji. Construction inflates the layout, builds one FaceIconFragment per 21
 * emoji and loads the recent list from MMKVUtils, then registers a keyboard listener and schedules
 * the keyboard to open one second later. layoutType records whether the keyboard or the emoji
 * panel is in use: the face button swaps between them, and each keyboard-open event resets it to
 * keyboard mode. Emoji taps append the emoji name to the text and reorder the recent list, which
 * is saved on send, and on keyboard close while in keyboard mode. setFragmentManager must be
 * called before initFaceView, because the pager adapter is built from that manager and lifecycle.
 */
package com.belvivia.earth.android.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.databinding.ModelCommentDialogLayoutBinding;
import com.belvivia.earth.android.utils.MMKVUtils;
import com.belvivia.earth.android.widget.emoji.CommonAdapter;
import com.belvivia.earth.android.widget.emoji.EmojiBean;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.ui.GridMarginDecoration2;
import com.rock.uicontroll.SystemUiControll;
import com.rock.uicontroll.listener.KeyboardListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class ModelCommentView extends RelativeLayout implements CommonAdapter.CallBack {

    /**
     * Values for layoutType. HIDE is the starting state, and the face button does nothing in it,
     * so the button only acts after the keyboard has opened once and notifyOnSoftKeyboardOpened
     * has set KEYBOARD.
     */
    public static final int LAYOUT_TYPE_HIDE = 0;
    public static final int LAYOUT_TYPE_SHOE_KEYBOARD = 1;
    public static final int LAYOUT_TYPE_SHOE_FACE = 2;
    /**
     * Emoji per pager page; with 50 emoji, for example, initView makes 50 / 21 = 2 full pages plus
     * 1 for the remainder of 8, so 3 pages.
     */
    private final static int ITEM_PAGE_COUNT = 21;
    ModelCommentDialogLayoutBinding binding;
    private ModelDetail modelDetail;

    private int layoutType = LAYOUT_TYPE_HIDE;
    /**
     * Edge flag so that each keyboard open and each close is handled once, however many height
     * updates arrive.
     */
    private boolean isSoftKeyboardOpened;
    private int heightOld, heightNow;
    private long keyBoardShowTime = 0;

    private List<Fragment> fragmentList = new ArrayList<>();
    private List<RadioButton> radioButtonList = new ArrayList<>();
    /**
     * Recent emoji with the newest first, held to seven entries by onItemClick; initView replaces
     * this list with the one loaded from MMKVUtils.
     */
    private List<EmojiBean> emojiBeansHistory = new LinkedList<>();


    private FragmentManager fragmentManager;
    private Lifecycle lifecycle;
    private String hintMsg;
    private OnMsgCallback callback;
    private CommonAdapter myAdapter;

    public ModelCommentView(Context context) {
        this(context, null);
    }

    public ModelCommentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ModelCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true places the layout inside this RelativeLayout. initView
        // and bindEvent run right after, while hintMsg, fragmentManager and callback are still
        // unset.
        binding = ModelCommentDialogLayoutBinding.bind(LayoutInflater.from(context).inflate(R.layout.model_comment_dialog_layout, this, true));
        initView();
        bindEvent();
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (binding == null) {
            // Rebinds to the children that were already inflated once a detach has nulled the
            // binding.
            binding = ModelCommentDialogLayoutBinding.bind(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detach the binding is null until the view is attached again. Any call that touches
        // the views (getEditText, or runnables posted earlier) must not run while detached.
        binding = null;
    }


    public ModelCommentView setFragmentManager(FragmentManager fragmentManager, Lifecycle lifecycle) {
        this.fragmentManager = fragmentManager;
        this.lifecycle = lifecycle;
        return this;
    }

    public ModelCommentView setModelDetail(ModelDetail modelDetail) {
        this.modelDetail = modelDetail;
        return this;
    }

    /**
     * initView has already run with hintMsg null, so a later call sets the hint on the field
     * directly; a null or empty msg keeps the current hint.
     */
    public ModelCommentView setHintMsg(String msg) {
        this.hintMsg = msg;
        if (binding != null && !TextUtils.isEmpty(msg)) {
            binding.mEtMsg.setHint(msg);
        }
        return this;
    }

    public ModelCommentView setMsgCallback(OnMsgCallback callback) {
        this.callback = callback;
        return this;
    }

    private void initFaceHistoryRecyclerView() {
        // Seven columns, so the seven recent emoji fill one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 7);
        binding.faceHistoryRecyclerView.setLayoutManager(gridLayoutManager);
        binding.faceHistoryRecyclerView.addItemDecoration(new GridMarginDecoration2(getContext()));
        myAdapter = new CommonAdapter();
        myAdapter.setIconCallback(this);
        binding.faceHistoryRecyclerView.setAdapter(myAdapter);
    }


    protected void initView() {
        initFaceHistoryRecyclerView();
        // From the constructor hintMsg is always null, so the fixed default hint is set here until
        // setHintMsg replaces it.
        if (TextUtils.isEmpty(hintMsg)) {
            binding.mEtMsg.setHint("说点什么吧");
        } else {
            binding.mEtMsg.setHint(hintMsg);
        }

        List<EmojiBean> emojiBeansList = Arrays.asList(EmojiBean.values());
        int emojiSize = emojiBeansList.size();
        // Ceiling division: one extra page only when the count is not a multiple of 21.
        int pageCount = emojiSize / ITEM_PAGE_COUNT + (emojiSize % ITEM_PAGE_COUNT == 0 ? 0 : 1);
        for (int i = 0; i < pageCount; i++) {
            int end = (i + 1) * ITEM_PAGE_COUNT;
            if (end > emojiSize) {
                end = emojiSize;
            }
            // subList gives a view into the list built from EmojiBean.values(); the copy into an
            // ArrayList gives each page fragment its own list.
            List<EmojiBean> pageList = emojiBeansList.subList(i * ITEM_PAGE_COUNT, end);
            ArrayList<EmojiBean> emojiBeans = new ArrayList<>();
            emojiBeans.addAll(pageList);
            FaceIconFragment fm = FaceIconFragment.newInstance(emojiBeans).setCallback(this);
            fragmentList.add(fm);
        }

        // A null or empty stored list is replaced by the first seven emoji in declaration order.
        emojiBeansHistory = MMKVUtils.getEmojiHistory();
        if (emojiBeansHistory == null) {
            emojiBeansHistory = new ArrayList<>();
        }
        if (emojiBeansHistory.size() == 0) {
            for (int i = 0; i < 7; i++) {
                emojiBeansHistory.add(emojiBeansList.get(i));
            }
        }
        myAdapter.setData(emojiBeansHistory);
    }

    public void initFaceView() {
        // Keeps up to two pages on each side of the current page alive.
        binding.viewPager2.setOffscreenPageLimit(2);
        binding.viewPager2.setAdapter(new ViewPage2Adapter(fragmentManager, lifecycle, fragmentList));
        binding.viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Selects the indicator at the same index as the page, so the radio group needs at
                // least one child per page.
                radioButtonList.get(position).setChecked(true);
                System.out.println(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        binding.viewPager2.setCurrentItem(0);

        // Buttons are collected in child order so that index i matches page i; each further call
        // to initFaceView appends them again.
        int childCount = binding.radioGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            radioButtonList.add((RadioButton) binding.radioGroup.getChildAt(i));
        }
    }


    protected void bindEvent() {
        // The listener is registered on the shared SystemUiControll instance and only turns height
        // changes into open and close calls.
        SystemUiControll.getInstence().setKeyBoardListener(new KeyboardListener() {
            @Override
            public void onKeyBoardAnimStart() {
                Log.i("TAGhjk", "key board anim start");
            }

            @Override
            public void onKeyBoardHeightChange(int height) {
                Log.i("TAGhjk", "key board height: " + height);
                // Only the opening and the closing are passed on, not each height in between.
                if (height > 0 && !isSoftKeyboardOpened) {
                    isSoftKeyboardOpened = true;
                    notifyOnSoftKeyboardOpened(height);
                } else if (height == 0 && isSoftKeyboardOpened) {
                    isSoftKeyboardOpened = false;
                    notifyOnSoftKeyboardClose();
                }
            }

            @Override
            public void onKeyBoardAnimEnd() {
                Log.i("TAGhjk", "key board anim end");
            }
        });
        SystemUiControll.getInstence().setAutoMoveView(binding.getRoot(), binding.mEtMsg);
        // Opens the keyboard one second after construction; the binding check skips this if the
        // view was detached in the meantime.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (binding != null) {
                    SystemUiControll.getInstence().showOrHideKeyBoard(binding.mEtMsg);
                }
            }
        }, 1000);

        // Passes the raw field text, which may be empty, and does not clear the field; the recent
        // list is saved on every tap, even with no callback set.
        binding.sendMsg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    String s = binding.mEtMsg.getText().toString();
                    callback.onCommit(s);
                }
                MMKVUtils.cacheEmojiHistory(emojiBeansHistory);
            }
        });

        binding.toolboxBtnFace.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode changes before the keyboard hides, so the close event that follows
                // finds face mode and notifyOnSoftKeyboardClose does not save the history then.
                if (layoutType == LAYOUT_TYPE_SHOE_KEYBOARD) {
                    changeLayout(LAYOUT_TYPE_SHOE_FACE);
                    if (!isFaceLayoutShow()) {
                        hideKeyboard(getContext());
                        showFaceLayout();
                    }
                    binding.toolboxBtnFace.setChecked(true);
                } else if (layoutType == LAYOUT_TYPE_SHOE_FACE) {
                    // Going back, the panel is hidden before the keyboard is shown; the open event
                    // that follows calls hideLayout again and sets keyboard mode once more.
                    changeLayout(LAYOUT_TYPE_SHOE_KEYBOARD);
                    if (isFaceLayoutShow()) {
                        hideLayout();
                        showKeyboard(getContext());
                    }
                    binding.toolboxBtnFace.setChecked(false);
                }
            }
        });
    }

    private void notifyOnSoftKeyboardOpened(int keyboardHeightInPx) {
        try {
            // Shows the input row, hides the emoji panel and sets keyboard mode; exceptions such
            // as the one from a null binding after detach are printed and swallowed.
            binding.topInputLayout.setVisibility(View.VISIBLE);
            hideLayout();
            layoutType = LAYOUT_TYPE_SHOE_KEYBOARD;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void notifyOnSoftKeyboardClose() {
        System.out.println("");

        try {

            // Saves only when the keyboard closed in keyboard mode, not when the face button
            // closed it to show the panel.
            if (layoutType == LAYOUT_TYPE_SHOE_KEYBOARD) {
                MMKVUtils.cacheEmojiHistory(emojiBeansHistory);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Judged only from faceContainerLayout; since showFaceLayout applies visibility 50 ms later,
     * this stays false during that gap.
     */
    public boolean isFaceLayoutShow() {
        boolean result = false;
        if (binding.faceContainerLayout.getVisibility() == VISIBLE) {
            result = true;
        }
        return result;
    }


    /**
     * Also unchecks the face toggle so that it matches the hidden panel.
     */
    public void hideLayout() {
        binding.faceContainer.setVisibility(GONE);
        binding.faceContainerLayout.setVisibility(GONE);
        if (binding.toolboxBtnFace.isChecked()) {
            binding.toolboxBtnFace.setChecked(false);
        }
    }

    public void hideKeyboard(Context context) {
        // The context is cast to Activity, so a context that is not an Activity throws
        // ClassCastException here.
        Activity activity = (Activity) context;
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // Hides only while the input method is active and the field is attached to a window,
            // which gives it a non-null token.
            if (imm.isActive() && binding.mEtMsg.getWindowToken() != null) {
                imm.hideSoftInputFromWindow(binding.mEtMsg.getWindowToken(), 0);
            }
        }
    }

    public void showKeyboard(Context context) {
        Activity activity = (Activity) context;
        if (activity != null) {
            // Moves focus to the field first, so the shown keyboard types into it.
            binding.toolboxBtnFace.clearFocus();
            binding.mEtMsg.requestFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.showSoftInputFromInputMethod(binding.mEtMsg.getWindowToken(), 0);
            imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
        }
    }

    public void showFaceLayout() {
        // Both containers become visible 50 ms after the call, not at once.
        binding.faceContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.faceContainer.setVisibility(VISIBLE);
                binding.faceContainerLayout.setVisibility(VISIBLE);
            }
        }, 50);
    }

    private void changeLayout(int type) {
        layoutType = type;
    }

    @Override
    public void onItemClick(int position, EmojiBean item) {
        if (item != null) {

            // The "[DEL]" item removes one character through a synthetic key event instead of
            // inserting text.
            if (item.getName().equals("[DEL]")) {
                backspace(binding.mEtMsg);
            } else {
                binding.mEtMsg.getText().append(item.getName());
                // Below seven entries the tap is inserted at the front; at seven, an entry already
                // present moves to the front, otherwise the last is dropped. With [A..G], tapping
                // H gives [H,A,B,C,D,E,F]; then tapping C gives [C,H,A,B,D,E,F].
                if (emojiBeansHistory.size() < 7) {
                    emojiBeansHistory.add(0, item);
                } else {
                    if (emojiBeansHistory.contains(item)) {
                        emojiBeansHistory.remove(item);
                        emojiBeansHistory.add(0, item);
                    } else {
                        emojiBeansHistory.remove(emojiBeansHistory.size() - 1);
                        emojiBeansHistory.add(0, item);
                    }
                }
            }
        }
    }

    /**
     * Receives the field text when the send button is tapped.
     */
    public interface OnMsgCallback {
        void onCommit(String msg);
    }


    /**
     * Sends one key-down event (action 0) with KEYCODE_DEL, marked as coming from the soft
     * keyboard, which the field handles as a backspace at the cursor; a null field is ignored.
     */
    public static void backspace(EditText editText) {
        if (editText == null)
            return;
        KeyEvent backEvent = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        editText.dispatchKeyEvent(backEvent);
    }

    public EditText getEditText() {
        return binding.mEtMsg;
    }


}
