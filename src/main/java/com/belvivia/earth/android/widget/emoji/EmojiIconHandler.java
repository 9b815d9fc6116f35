/*
 * Attaches image spans to a Spannable wherever it contains a bracketed tag, such as "[微笑]", that
 * is a key of the tag map. The tag map is filled once, when the class is initialised, and maps
 * exact tag text to drawable resource ids. Two further maps look up drawables by code point or by
 * char, and every lookup returns 0 when there is no entry. All public addEmojis overloads funnel
 * into the eight-argument one, which first strips existing EmojiconSpans and then scans the chosen
 * range for tags.
 */
package com.belvivia.earth.android.widget.emoji;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
import android.util.SparseIntArray;

import com.belvivia.earth.android.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Has only static state and static methods, and the private constructor stops it from being
 * instantiated.
 */
public final class EmojiIconHandler {

    /**
     * Maps an int code point to a drawable id; 1029 is only the initial capacity, and get returns
     * 0 for a missing key.
     */
    private static final SparseIntArray sEmojisMap = new SparseIntArray(1029);
    /**
     * Maps a char value, widened to int, to a drawable id; like the code-point map, it yields 0
     * when there is no entry.
     */
    private static final SparseIntArray sSoftbanksMap = new SparseIntArray(471);
    /**
     * Keys include both brackets and must match exactly, case included, so "[ok]" matches but
     * "[OK]" does not.
     */
    private static Map<String, Integer> sEmojiDasMap = new HashMap<String, Integer>();

    static {
        // HashMap.put replaces the value of an existing key, so the repeated "[DEL]" lines and the
        // twelve "[NONE]" lines each leave a single entry, and the order of these lines has no
        // effect on lookups.
        sEmojiDasMap.put("[马到成功]", R.drawable.v126_emoj_madaochenggong);
        sEmojiDasMap.put("[吃元宵]", R.drawable.v126_emoj_chitangyuan);
        sEmojiDasMap.put("[马上有对象]", R.drawable.v126_emoj_duixiang);
        sEmojiDasMap.put("[发红包]", R.drawable.v126_emoj_fahongbao);
        sEmojiDasMap.put("[炸鸡和啤酒]", R.drawable.v126_emoj_zhajipijiu);
        sEmojiDasMap.put("[带着微博去旅行]", R.drawable.v126_emoj_traval);
        sEmojiDasMap.put("[最右]", R.drawable.v126_emoj_zuiyou);
        sEmojiDasMap.put("[微笑]", R.drawable.v126_emoj_hehe);
        sEmojiDasMap.put("[嘻嘻]", R.drawable.v126_emoj_xixi);
        sEmojiDasMap.put("[哈哈]", R.drawable.v126_emoj_haha);
        sEmojiDasMap.put("[爱你]", R.drawable.v126_emoj_aixin);
        sEmojiDasMap.put("[挖鼻]", R.drawable.v126_emoj_wabishi);
        sEmojiDasMap.put("[吃惊]", R.drawable.v126_emoj_chijing);
        sEmojiDasMap.put("[晕]", R.drawable.v126_emoj_yun);
        sEmojiDasMap.put("[泪]", R.drawable.v126_emoj_lei);
        sEmojiDasMap.put("[馋嘴]", R.drawable.v126_emoj_chanzui);
        sEmojiDasMap.put("[抓狂]", R.drawable.v126_emoj_zhuakuang);
        sEmojiDasMap.put("[哼]", R.drawable.v126_emoj_heng);
        sEmojiDasMap.put("[可爱]", R.drawable.v126_emoj_keai);
        sEmojiDasMap.put("[怒]", R.drawable.v126_emoj_nu);
        sEmojiDasMap.put("[DEL]", R.drawable.ic_delete);
        sEmojiDasMap.put("[汗]", R.drawable.v126_emoj_han);
        sEmojiDasMap.put("[害羞]", R.drawable.v126_emoj_haixiu);
        sEmojiDasMap.put("[睡]", R.drawable.v126_emoj_shuijiao);
        sEmojiDasMap.put("[钱]", R.drawable.v126_emoj_qian);
        sEmojiDasMap.put("[偷笑]", R.drawable.v126_emoj_touxiao);
        sEmojiDasMap.put("[笑cry]", R.drawable.v126_emoj_xiaoku);
        sEmojiDasMap.put("[doge]", R.drawable.v126_emoj_dog);
        sEmojiDasMap.put("[喵喵]", R.drawable.v126_emoj_miao);
        sEmojiDasMap.put("[酷]", R.drawable.v126_emoj_ku);
        sEmojiDasMap.put("[衰]", R.drawable.v126_emoj_shuai);
        sEmojiDasMap.put("[闭嘴]", R.drawable.v126_emoj_bizui);
        sEmojiDasMap.put("[鄙视]", R.drawable.v126_emoj_bishi);
        sEmojiDasMap.put("[色]", R.drawable.v126_emoj_huaxin);
        sEmojiDasMap.put("[鼓掌]", R.drawable.v126_emoj_guzhang);
        sEmojiDasMap.put("[悲伤]", R.drawable.v126_emoj_beishang);
        sEmojiDasMap.put("[思考]", R.drawable.v126_emoj_sikao);
        sEmojiDasMap.put("[生病]", R.drawable.v126_emoj_shengbing);
        sEmojiDasMap.put("[亲亲]", R.drawable.v126_emoj_qinqin);
        sEmojiDasMap.put("[怒骂]", R.drawable.v126_emoj_numa);
        sEmojiDasMap.put("[太开心]", R.drawable.v126_emoj_taikaixin);
        sEmojiDasMap.put("[DEL]", R.drawable.ic_delete);
        sEmojiDasMap.put("[白眼]", R.drawable.v126_emoj_landelini);
        sEmojiDasMap.put("[右哼哼]", R.drawable.v126_emoj_youhengheng);
        sEmojiDasMap.put("[左哼哼]", R.drawable.v126_emoj_zuohengheng);
        sEmojiDasMap.put("[嘘]", R.drawable.v126_emoj_xu);
        sEmojiDasMap.put("[委屈]", R.drawable.v126_emoj_weiqu);
        sEmojiDasMap.put("[吐]", R.drawable.v126_emoj_tu);
        sEmojiDasMap.put("[可怜]", R.drawable.v126_emoj_kelian);
        sEmojiDasMap.put("[哈欠]", R.drawable.v126_emoj_dahaqi);
        sEmojiDasMap.put("[挤眼]", R.drawable.v126_emoj_jiyan);
        sEmojiDasMap.put("[失望]", R.drawable.v126_emoj_shiwang);
        sEmojiDasMap.put("[顶]", R.drawable.v126_emoj_ding);
        sEmojiDasMap.put("[疑问]", R.drawable.v126_emoj_yiwen);
        sEmojiDasMap.put("[困]", R.drawable.v126_emoj_kun);
        sEmojiDasMap.put("[感冒]", R.drawable.v126_emoj_ganmao);
        sEmojiDasMap.put("[拜拜]", R.drawable.v126_emoj_baibai);
        sEmojiDasMap.put("[黑线]", R.drawable.v126_emoj_heixia);
        sEmojiDasMap.put("[阴险]", R.drawable.v126_emoj_yinxian);
        sEmojiDasMap.put("[打脸]", R.drawable.v126_emoj_dalian);
        sEmojiDasMap.put("[傻眼]", R.drawable.v126_emoj_shayan);
        sEmojiDasMap.put("[互粉]", R.drawable.v126_emoj_hufen);
        sEmojiDasMap.put("[DEL]", R.drawable.ic_delete);
        sEmojiDasMap.put("[心]", R.drawable.v126_emoj_xin);
        sEmojiDasMap.put("[伤心]", R.drawable.v126_emoj_shangxin);
        sEmojiDasMap.put("[猪头]", R.drawable.v126_emoj_zhutou);
        sEmojiDasMap.put("[熊猫]", R.drawable.v126_emoj_xiongmiao);
        sEmojiDasMap.put("[兔子]", R.drawable.v126_emoj_tuzi);
        sEmojiDasMap.put("[握手]", R.drawable.v126_emoj_woshou);
        sEmojiDasMap.put("[作揖]", R.drawable.v126_emoj_zuoyi);
        sEmojiDasMap.put("[赞]", R.drawable.v126_emoj_zan);
        sEmojiDasMap.put("[耶]", R.drawable.v126_emoj_ye);
        sEmojiDasMap.put("[good]", R.drawable.v126_emoj_good);
        sEmojiDasMap.put("[弱]", R.drawable.v126_emoj_ruo);
        sEmojiDasMap.put("[NO]", R.drawable.v126_emoj_buyao);
        sEmojiDasMap.put("[ok]", R.drawable.v126_emoj_ok);
        sEmojiDasMap.put("[haha]", R.drawable.v126_emoj_haha2);
        sEmojiDasMap.put("[来]", R.drawable.v126_emoj_lai);
        sEmojiDasMap.put("[拳头]", R.drawable.v126_emoj_quantou);
        sEmojiDasMap.put("[威武]", R.drawable.v126_emoj_v5);
        sEmojiDasMap.put("[鲜花]", R.drawable.v126_emoj_xianhua);
        sEmojiDasMap.put("[钟]", R.drawable.v126_emoj_zhong);
        sEmojiDasMap.put("[浮云]", R.drawable.v126_emoj_fuyun);
        sEmojiDasMap.put("[DEL]", R.drawable.ic_delete);
        sEmojiDasMap.put("[飞机]", R.drawable.v126_emoj_feiji);
        sEmojiDasMap.put("[月亮]", R.drawable.v126_emoj_yueliang);
        sEmojiDasMap.put("[太阳]", R.drawable.v126_emoj_taiyang);
        sEmojiDasMap.put("[微风]", R.drawable.v126_emoj_weifeng);
        sEmojiDasMap.put("[下雨]", R.drawable.v126_emoj_xiayu);
        sEmojiDasMap.put("[给力]", R.drawable.v126_emoj_geili);
        sEmojiDasMap.put("[神马]", R.drawable.v126_emoj_shenma);
        sEmojiDasMap.put("[围观]", R.drawable.v126_emoj_weiguan);
        sEmojiDasMap.put("[话筒]", R.drawable.v126_emoj_huatong);
        sEmojiDasMap.put("[奥特曼]", R.drawable.v126_emoj_aoteman);
        sEmojiDasMap.put("[草泥马]", R.drawable.v126_emoj_shenshou);
        sEmojiDasMap.put("[萌]", R.drawable.v126_emoj_meng);
        sEmojiDasMap.put("[囧]", R.drawable.v126_emoj_jiong);
        sEmojiDasMap.put("[织]", R.drawable.v126_emoj_zhi);
        sEmojiDasMap.put("[礼物]", R.drawable.v126_emoj_liwu);
        sEmojiDasMap.put("[喜]", R.drawable.v126_emoj_xi);
        sEmojiDasMap.put("[围脖]", R.drawable.v126_emoj_weibo);
        sEmojiDasMap.put("[音乐]", R.drawable.v126_emoj_yinyue);
        sEmojiDasMap.put("[绿丝带]", R.drawable.v126_emoj_yinyue);
        sEmojiDasMap.put("[蛋糕]", R.drawable.v126_emoj_dangao);
        sEmojiDasMap.put("[DEL]", R.drawable.ic_delete);
        sEmojiDasMap.put("[蜡烛]", R.drawable.v126_emoj_lazhu);
        sEmojiDasMap.put("[干杯]", R.drawable.v126_emoj_ganbei);
        sEmojiDasMap.put("[男孩儿]", R.drawable.v126_emoj_nanhaier);
        sEmojiDasMap.put("[女孩儿]", R.drawable.v126_emoj_nvhaier);
        sEmojiDasMap.put("[肥皂]", R.drawable.v126_emoj_feizao);
        sEmojiDasMap.put("[照相机]", R.drawable.v126_emoj_zhaoxiangji);
        sEmojiDasMap.put("[浪]", R.drawable.v126_emoj_lang);
        sEmojiDasMap.put("[沙尘暴]", R.drawable.v126_emoj_shachenbao);
        sEmojiDasMap.put("[NONE]", R.drawable.bg_white_kong);
        sEmojiDasMap.put("[NONE]", R.drawable.bg_white_kong);
        sEmojiDasMap.put("[NONE]", R.drawable.bg_white_kong);
        sEmojiDasMap.put("[NONE]", R.drawable.bg_white_kong);
        sEmojiDasMap.put("[NONE]", R.drawable.bg_white_kong);
        sEmojiDasMap.put("[NONE]", R.drawable.bg_white_kong);
        sEmojiDasMap.put("[NONE]", R.drawable.bg_white_kong);
        sEmojiDasMap.put("[NONE]", R.drawable.bg_white_kong);
        sEmojiDasMap.put("[NONE]", R.drawable.bg_white_kong);
        sEmojiDasMap.put("[NONE]", R.drawable.bg_white_kong);
        sEmojiDasMap.put("[NONE]", R.drawable.bg_white_kong);
        sEmojiDasMap.put("[NONE]", R.drawable.bg_white_kong);
        sEmojiDasMap.put("[DEL]", R.drawable.ic_delete);
    }

    private EmojiIconHandler() {
    }

    /**
     * SparseIntArray.get(key) returns 0 when the key is absent, so 0 is the "no image" result, as
     * in the other lookups.
     */
    private static int getEmojiResource(Context context, int codePoint) {
        return sEmojisMap.get(codePoint);
    }

    /**
     * The containsKey guard is needed because get returns null for an absent key, and unboxing
     * that null into the int return value would throw a NullPointerException. With the guard,
     * unknown tags yield 0.
     */
    private static int getDasEmojiResource(String msg) {
        if (!sEmojiDasMap.containsKey(msg)) {
            return 0;
        }
        return sEmojiDasMap.get(msg);
    }

    /**
     * The char is widened to an int key.
     */
    private static int getSoftbankEmojiResource(char softbankCodePoint) {
        return sSoftbanksMap.get(softbankCodePoint);
    }

    /**
     * Replaces emoji's in text view.
     */
    public static void addEmojis(Context context, Spannable text,
            int emojiSize, int emojiAlignment, int textSize) {
        // Processes the whole text: start 0 and length -1, which the main overload turns into an
        // end of text.length(), with custom images enabled.
        addEmojis(context, text, emojiSize, emojiAlignment, textSize, 0, -1,
                false);
    }

    /**
     * Replaces emoji's in text view.
     */
    public static void addEmojis(Context context, Spannable text,
            int emojiSize, int emojiAlignment, int textSize, int textStart,
            int textLength) {
        // Processes only the given range, but still clears spans across the whole text first.
        addEmojis(context, text, emojiSize, emojiAlignment, textSize,
                textStart, textLength, false);
    }

    /**
     * Replaces emoji's in text view.
     */
    public static void addEmojis(Context context, Spannable text,
            int emojiSize, int emojiAlignment, int textSize,
            boolean useSystemDefault) {
        // Passing true for useSystemDefault makes this a no-op.
        addEmojis(context, text, emojiSize, emojiAlignment, textSize, 0, -1,
                useSystemDefault);
    }

    /**
     * Replaces emoji's in text view.
     */
    public static void addEmojis(Context context, Spannable text,
            int emojiSize, int emojiAlignment, int textSize, int textStart,
            int textLength, boolean useSystemDefault) {

        // When useSystemDefault is true or text is null, nothing is removed or added, so any
        // existing spans stay in place.
        if (!useSystemDefault && text != null) {
            // The result is an exclusive end index, not a length. For a 10-char text with
            // textStart 2 and textLength 5, 5 < 8 gives an end of 7; textLength -1 or 8 gives 10.
            int textLengthToProcess = textLength < 0
                    || textLength >= (text.length() - textStart) ? (text
                    .length()) : (textStart + textLength);

            // remove spans throughout all text
            EmojiconSpan[] oldSpans = text.getSpans(0, text.length(),
                    EmojiconSpan.class);
            // Removal covers the whole text rather than only the scanned range, so spans outside
            // the range are dropped and not re-added by this call.
            for (int i = 0; i < oldSpans.length; i++) {
                text.removeSpan(oldSpans[i]);
            }

            // add new ones for bracketed tags such as "[name]"
            StringBuilder strBuilder = new StringBuilder();
            // A value of -1 means no '[' is currently open.
            int start = -1;
            // Scanning starts at textStart, so a tag whose '[' lies before textStart, or whose ']'
            // lies at or after the end index, is never matched.
            for (int i = textStart; i < textLengthToProcess; i++) {
                char iChar = text.charAt(i);
                // A new '[' restarts the tag even if one is already open. In "[a[微笑]", start moves
                // to the second bracket and "[微笑]" is matched.
                if (iChar == '[') {
                    start = i;
                    strBuilder.setLength(0);
                }
                // While a tag is open, the builder holds every char from start through i, both
                // inclusive.
                if (start != -1) {
                    strBuilder.append(iChar);
                } else {
                    // Outside a tag the builder is kept empty, so stray text never leaks into the
                    // next tag.
                    strBuilder.setLength(0);
                }
                if (iChar == ']') {
                    // A ']' with no open '[' fails start >= 0 and is ignored. When a tag is open,
                    // start < i holds because the char at start is '[' and not ']'.
                    if (start >= 0 && start < i) {
                        if (strBuilder.length() > 0) {
                            if (strBuilder.charAt(0) == '['
                                    && strBuilder.charAt(strBuilder.length() - 1) == ']') {
                                // The lookup uses the full bracketed text; an unknown tag gives 0
                                // and no span is added.
                                int icon = getDasEmojiResource(strBuilder.toString());
                                if (icon > 0) {
                                    // The span runs from start to start + length, which equals i +
                                    // 1. For "hi[微笑]!" this gives start 2 and length 4, so the
                                    // span covers [2, 6). EXCLUSIVE_EXCLUSIVE keeps text later
                                    // typed at either edge outside the span.
                                    text.setSpan(new EmojiconSpan(context, icon,
                                            emojiSize, emojiAlignment, textSize),
                                            start, start + strBuilder.length(),
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                            }
                            // The builder and start are reset after every matched or unmatched
                            // tag, so the next '[' begins fresh. A '[' still open when the range
                            // ends produces no span.
                            strBuilder.setLength(0);
                        }
                        start = -1;
                    }
                }
            }
        }
    }

    /**
     * Because char is unsigned, the shift yields 0 to 15. For example, U+E415 gives 14 and returns
     * true, while U+F000 gives 15 and returns false.
     */
    private static boolean isSoftBankEmoji(char ch) {
        // true when the top four bits are 1110, i.e. U+E000-U+EFFF
        return (ch >> 12) == 14;
    }

}
