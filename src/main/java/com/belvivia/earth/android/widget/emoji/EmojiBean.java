/*
 * Defines a fixed, ordered table of emoji in which each constant pairs a bracketed text token with
 * a drawable resource, read through getName and getResource. The constants form six runs of 21:
 * twenty emoji or placeholders, then one delete entry, 126 in all. values() returns them in
 * declaration order, which puts the delete entries at ordinals 20, 41, 62, 83, 104 and 125.
 * CommonAdapter compares names against EMOJI_NONE_NAME to draw placeholders blank and to ignore
 * taps on them.
 */
package com.belvivia.earth.android.widget.emoji;

import com.belvivia.earth.android.R;

import java.io.Serializable;

public enum EmojiBean implements Serializable {

    /**
     * First run: constants 001 to 020 fill ordinals 0 to 19, ahead of the first delete entry.
     */
    EMOJI_BEAN_001("[马到成功]", R.drawable.v126_emoj_madaochenggong),
    EMOJI_BEAN_002("[吃元宵]", R.drawable.v126_emoj_chitangyuan),
    EMOJI_BEAN_003("[马上有对象]", R.drawable.v126_emoj_duixiang),
    EMOJI_BEAN_004("[发红包]", R.drawable.v126_emoj_fahongbao),
    EMOJI_BEAN_005("[炸鸡和啤酒]", R.drawable.v126_emoj_zhajipijiu),
    EMOJI_BEAN_006("[带着微博去旅行]", R.drawable.v126_emoj_traval),
    EMOJI_BEAN_007("[最右]", R.drawable.v126_emoj_zuiyou),
    EMOJI_BEAN_008("[微笑]", R.drawable.v126_emoj_hehe),
    EMOJI_BEAN_009("[嘻嘻]", R.drawable.v126_emoj_xixi),
    EMOJI_BEAN_010("[哈哈]", R.drawable.v126_emoj_haha),
    EMOJI_BEAN_011("[爱你]", R.drawable.v126_emoj_aixin),
    EMOJI_BEAN_012("[挖鼻]", R.drawable.v126_emoj_wabishi),
    EMOJI_BEAN_013("[吃惊]", R.drawable.v126_emoj_chijing),
    EMOJI_BEAN_014("[晕]", R.drawable.v126_emoj_yun),
    EMOJI_BEAN_015("[泪]", R.drawable.v126_emoj_lei),
    EMOJI_BEAN_016("[馋嘴]", R.drawable.v126_emoj_chanzui),
    EMOJI_BEAN_017("[抓狂]", R.drawable.v126_emoj_zhuakuang),
    EMOJI_BEAN_018("[哼]", R.drawable.v126_emoj_heng),
    EMOJI_BEAN_019("[可爱]", R.drawable.v126_emoj_keai),
    EMOJI_BEAN_020("[怒]", R.drawable.v126_emoj_nu),
    /**
     * All delete entries share EMOJI_DELETE_NAME and the same drawable, so name alone cannot tell
     * the six apart; only the constant itself or its ordinal can.
     */
    EMOJI_BEAN_DEL1(EmojiBean.EMOJI_DELETE_NAME, R.drawable.ic_delete),

    /**
     * Second run, ordinals 21 to 40.
     */
    EMOJI_BEAN_021("[汗]", R.drawable.v126_emoj_han),
    EMOJI_BEAN_022("[害羞]", R.drawable.v126_emoj_haixiu),
    EMOJI_BEAN_023("[睡]", R.drawable.v126_emoj_shuijiao),
    EMOJI_BEAN_024("[钱]", R.drawable.v126_emoj_qian),
    EMOJI_BEAN_025("[偷笑]", R.drawable.v126_emoj_touxiao),
    EMOJI_BEAN_026("[笑cry]", R.drawable.v126_emoj_xiaoku),
    EMOJI_BEAN_027("[doge]", R.drawable.v126_emoj_dog),
    EMOJI_BEAN_028("[喵喵]", R.drawable.v126_emoj_miao),
    EMOJI_BEAN_029("[酷]", R.drawable.v126_emoj_ku),
    EMOJI_BEAN_030("[衰]", R.drawable.v126_emoj_shuai),
    EMOJI_BEAN_031("[闭嘴]", R.drawable.v126_emoj_bizui),
    EMOJI_BEAN_032("[鄙视]", R.drawable.v126_emoj_bishi),
    EMOJI_BEAN_033("[色]", R.drawable.v126_emoj_huaxin),
    EMOJI_BEAN_034("[鼓掌]", R.drawable.v126_emoj_guzhang),
    EMOJI_BEAN_035("[悲伤]", R.drawable.v126_emoj_beishang),
    EMOJI_BEAN_036("[思考]", R.drawable.v126_emoj_sikao),
    EMOJI_BEAN_037("[生病]", R.drawable.v126_emoj_shengbing),
    EMOJI_BEAN_038("[亲亲]", R.drawable.v126_emoj_qinqin),
    EMOJI_BEAN_039("[怒骂]", R.drawable.v126_emoj_numa),
    EMOJI_BEAN_040("[太开心]", R.drawable.v126_emoj_taikaixin),
    EMOJI_BEAN_DEL2(EmojiBean.EMOJI_DELETE_NAME, R.drawable.ic_delete),


    /**
     * These seven constants are spelled EMOJ_BEAN_ rather than EMOJI_BEAN_, so any reference to
     * 041 through 047 must use that spelling.
     */
    EMOJ_BEAN_041("[白眼]", R.drawable.v126_emoj_landelini),
    EMOJ_BEAN_042("[右哼哼]", R.drawable.v126_emoj_youhengheng),
    EMOJ_BEAN_043("[左哼哼]", R.drawable.v126_emoj_zuohengheng),
    EMOJ_BEAN_044("[嘘]", R.drawable.v126_emoj_xu),
    EMOJ_BEAN_045("[委屈]", R.drawable.v126_emoj_weiqu),
    EMOJ_BEAN_046("[吐]", R.drawable.v126_emoj_tu),
    EMOJ_BEAN_047("[可怜]", R.drawable.v126_emoj_kelian),
    EMOJI_BEAN_048("[哈欠]", R.drawable.v126_emoj_dahaqi),
    EMOJI_BEAN_049("[挤眼]", R.drawable.v126_emoj_jiyan),
    EMOJI_BEAN_050("[失望]", R.drawable.v126_emoj_shiwang),
    EMOJI_BEAN_051("[顶]", R.drawable.v126_emoj_ding),
    EMOJI_BEAN_052("[疑问]", R.drawable.v126_emoj_yiwen),
    EMOJI_BEAN_053("[困]", R.drawable.v126_emoj_kun),
    EMOJI_BEAN_054("[感冒]", R.drawable.v126_emoj_ganmao),
    EMOJI_BEAN_055("[拜拜]", R.drawable.v126_emoj_baibai),
    EMOJI_BEAN_056("[黑线]", R.drawable.v126_emoj_heixia),
    EMOJI_BEAN_057("[阴险]", R.drawable.v126_emoj_yinxian),
    EMOJI_BEAN_058("[打脸]", R.drawable.v126_emoj_dalian),
    EMOJI_BEAN_059("[傻眼]", R.drawable.v126_emoj_shayan),
    EMOJI_BEAN_060("[互粉]", R.drawable.v126_emoj_hufen),
    /**
     * Third delete entry, at ordinal 62, closing ordinals 42 to 61.
     */
    EMOJI_BEAN_DEL3(EmojiBean.EMOJI_DELETE_NAME, R.drawable.ic_delete),

    /**
     * The blank lines before 066 do not start a new run: 061 to 080 together make up the fourth
     * run of twenty.
     */
    EMOJI_BEAN_061("[心]", R.drawable.v126_emoj_xin),
    EMOJI_BEAN_062("[伤心]", R.drawable.v126_emoj_shangxin),
    EMOJI_BEAN_063("[猪头]", R.drawable.v126_emoj_zhutou),
    EMOJI_BEAN_064("[熊猫]", R.drawable.v126_emoj_xiongmiao),
    EMOJI_BEAN_065("[兔子]", R.drawable.v126_emoj_tuzi),


    EMOJI_BEAN_066("[握手]", R.drawable.v126_emoj_woshou),
    EMOJI_BEAN_067("[作揖]", R.drawable.v126_emoj_zuoyi),
    EMOJI_BEAN_068("[赞]", R.drawable.v126_emoj_zan),
    EMOJI_BEAN_069("[耶]", R.drawable.v126_emoj_ye),
    EMOJI_BEAN_070("[good]", R.drawable.v126_emoj_good),
    EMOJI_BEAN_071("[弱]", R.drawable.v126_emoj_ruo),
    EMOJI_BEAN_072("[NO]", R.drawable.v126_emoj_buyao),
    EMOJI_BEAN_073("[ok]", R.drawable.v126_emoj_ok),
    EMOJI_BEAN_074("[haha]", R.drawable.v126_emoj_haha2),
    EMOJI_BEAN_075("[来]", R.drawable.v126_emoj_lai),
    EMOJI_BEAN_076("[拳头]", R.drawable.v126_emoj_quantou),
    EMOJI_BEAN_077("[威武]", R.drawable.v126_emoj_v5),
    EMOJI_BEAN_078("[鲜花]", R.drawable.v126_emoj_xianhua),
    EMOJI_BEAN_079("[钟]", R.drawable.v126_emoj_zhong),
    EMOJI_BEAN_080("[浮云]", R.drawable.v126_emoj_fuyun),
    /**
     * Fourth delete entry, at ordinal 83.
     */
    EMOJI_BEAN_DEL4(EmojiBean.EMOJI_DELETE_NAME, R.drawable.ic_delete),

    EMOJI_BEAN_081("[飞机]", R.drawable.v126_emoj_feiji),
    EMOJI_BEAN_082("[月亮]", R.drawable.v126_emoj_yueliang),
    EMOJI_BEAN_083("[太阳]", R.drawable.v126_emoj_taiyang),
    EMOJI_BEAN_084("[微风]", R.drawable.v126_emoj_weifeng),
    EMOJI_BEAN_085("[下雨]", R.drawable.v126_emoj_xiayu),
    EMOJI_BEAN_086("[给力]", R.drawable.v126_emoj_geili),
    EMOJI_BEAN_087("[神马]", R.drawable.v126_emoj_shenma),
    EMOJI_BEAN_088("[围观]", R.drawable.v126_emoj_weiguan),
    EMOJI_BEAN_089("[话筒]", R.drawable.v126_emoj_huatong),
    EMOJI_BEAN_090("[奥特曼]", R.drawable.v126_emoj_aoteman),
    EMOJI_BEAN_091("[草泥马]", R.drawable.v126_emoj_shenshou),
    EMOJI_BEAN_092("[萌]", R.drawable.v126_emoj_meng),
    EMOJI_BEAN_093("[囧]", R.drawable.v126_emoj_jiong),
    EMOJI_BEAN_094("[织]", R.drawable.v126_emoj_zhi),
    EMOJI_BEAN_095("[礼物]", R.drawable.v126_emoj_liwu),
    EMOJI_BEAN_096("[喜]", R.drawable.v126_emoj_xi),
    EMOJI_BEAN_097("[围脖]", R.drawable.v126_emoj_weibo),
    EMOJI_BEAN_098("[音乐]", R.drawable.v126_emoj_yinyue),
    EMOJI_BEAN_099("[绿丝带]", R.drawable.v126_emoj_yinyue),
    EMOJI_BEAN_100("[蛋糕]", R.drawable.v126_emoj_dangao),

    /**
     * Fifth delete entry, at ordinal 104, after 081 to 100.
     */
    EMOJI_BEAN_DEL5(EmojiBean.EMOJI_DELETE_NAME, R.drawable.ic_delete),

    /**
     * The last run holds only eight real emoji, 101 to 108, at ordinals 105 to 112.
     */
    EMOJI_BEAN_101("[蜡烛]", R.drawable.v126_emoj_lazhu),
    EMOJI_BEAN_102("[干杯]", R.drawable.v126_emoj_ganbei),
    EMOJI_BEAN_103("[男孩儿]", R.drawable.v126_emoj_nanhaier),
    EMOJI_BEAN_104("[女孩儿]", R.drawable.v126_emoj_nvhaier),
    EMOJI_BEAN_105("[肥皂]", R.drawable.v126_emoj_feizao),
    EMOJI_BEAN_106("[照相机]", R.drawable.v126_emoj_zhaoxiangji),
    EMOJI_BEAN_107("[浪]", R.drawable.v126_emoj_lang),
    EMOJI_BEAN_108("[沙尘暴]", R.drawable.v126_emoj_shachenbao),
    /**
     * Twelve EMOJI_NONE_NAME placeholders at ordinals 113 to 124 pad the final run to twenty, so
     * DEL6 lands at ordinal 125, matching the 21k+20 position of the other delete entries.
     */
    EMOJI_BEAN_109(EmojiBean.EMOJI_NONE_NAME, R.drawable.bg_white_kong),
    EMOJI_BEAN_110(EmojiBean.EMOJI_NONE_NAME, R.drawable.bg_white_kong),
    EMOJI_BEAN_111(EmojiBean.EMOJI_NONE_NAME, R.drawable.bg_white_kong),
    EMOJI_BEAN_112(EmojiBean.EMOJI_NONE_NAME, R.drawable.bg_white_kong),
    EMOJI_BEAN_113(EmojiBean.EMOJI_NONE_NAME, R.drawable.bg_white_kong),
    EMOJI_BEAN_114(EmojiBean.EMOJI_NONE_NAME, R.drawable.bg_white_kong),
    EMOJI_BEAN_115(EmojiBean.EMOJI_NONE_NAME, R.drawable.bg_white_kong),
    EMOJI_BEAN_116(EmojiBean.EMOJI_NONE_NAME, R.drawable.bg_white_kong),
    EMOJI_BEAN_117(EmojiBean.EMOJI_NONE_NAME, R.drawable.bg_white_kong),
    EMOJI_BEAN_118(EmojiBean.EMOJI_NONE_NAME, R.drawable.bg_white_kong),
    EMOJI_BEAN_119(EmojiBean.EMOJI_NONE_NAME, R.drawable.bg_white_kong),
    EMOJI_BEAN_120(EmojiBean.EMOJI_NONE_NAME, R.drawable.bg_white_kong),
    /**
     * The semicolon ends the constant list, and DEL6 at ordinal 125 is the last value.
     */
    EMOJI_BEAN_DEL6(EmojiBean.EMOJI_DELETE_NAME, R.drawable.ic_delete);


    /**
     * Runs once per constant during class initialization; name and resource are the only state
     * each constant carries.
     */
    EmojiBean(String name, int res) {
        this.name = name;
        this.resource = res;
    }

    /**
     * These are compile-time constants, so the constant list above can use them even though enum
     * constants are created before ordinary static fields; with a non-constant initializer, that
     * list would read null here.
     */
    public static final String EMOJI_DELETE_NAME = "[DEL]";
    public static final String EMOJI_NONE_NAME = "[NONE]";

    /**
     * Left non-final because of the setters below.
     */
    private String name;
    private int resource;

    public String getName() {
        return name;
    }

    /**
     * Each enum constant is a single shared instance, so a setter call changes the value for every
     * user of that constant in the process.
     */
    public void setName(String name) {
        this.name = name;
    }

    public int getResource() {
        return resource;
    }

    /**
     * Java serializes an enum as its constant name only, so values set through these setters do
     * not travel with it; a deserialized constant has whatever fields it has in the receiving
     * process.
     */
    public void setResource(int res) {
        this.resource = res;
    }

}
