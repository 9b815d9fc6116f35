/*
 * Maps integer codes 0 to 13 to enum constants, each also holding a text label; getResOriginType
 * turns a code back into its constant.
 */
package com.belvivia.earth.android.me.welfare.data;

public enum ResOriginType {
    //0
    OTHER(0, "其它"),
    //1
    GENERAL_MEMBER(1, "基础版会员"),
    //2
    PROFESSIONAL_MEMBER(2, "专业版会员"),
    //3
    LUXURY_MEMBER(3, "豪华版会员"),
    //4
    BUILD_MODEL_RESOURCE_PACK(4, "建模资源包"),
    //5
    REGISTER_BENEFITS(5, "注册福利"),
    //6
    JOINING_GROUP_BENEFITS(6, "关注公众号"),
    //7
    FOLLOW_OFFICIAL_ACCOUNTS(7, "入群福利"),
    //8
    COMPLETE_PERSONAL_INFO(8, "完善个人信息"),
    //9
    COMPLETE_INDUSTRY_INFO(9, "完善行业信息"),
    //10
    COMPLETE_ACCOUNT_SAFE_INFO(10, "完善账号安全"),
    //11
    PUSH_MODEL(11, "建模发布"),
    //12
    INVITE_BENEFITS(12, "邀请福利"),
    //13
    DAILY_ACTIVITIES(13, "日常活动");


    /**
     * Enum constants are single shared instances, so changing value or name through the setters
     * changes them for every caller, including getResOriginType's lookup.
     */
    public int value;
    public String name;

    ResOriginType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Returns the label given in the constructor, not the constant identifier that the built-in
     * name() returns.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Compares value against each constant's current code in turn and returns the first match, so
     * 7 yields FOLLOW_OFFICIAL_ACCOUNTS and 5 yields REGISTER_BENEFITS; with distinct codes the
     * order of checks does not matter.
     */
    public static ResOriginType getResOriginType(int value){

        if (value == OTHER.value) {
            return OTHER;
        }
        if (value == GENERAL_MEMBER.value){
            return GENERAL_MEMBER;
        }
        if (value == PROFESSIONAL_MEMBER.value){
            return PROFESSIONAL_MEMBER;
        }
        if (value == LUXURY_MEMBER.value){
            return LUXURY_MEMBER;
        }
        if (value == BUILD_MODEL_RESOURCE_PACK.value){
            return BUILD_MODEL_RESOURCE_PACK;
        }
        if (value == REGISTER_BENEFITS.value){
            return REGISTER_BENEFITS;
        }
        if (value == FOLLOW_OFFICIAL_ACCOUNTS.value){
            return FOLLOW_OFFICIAL_ACCOUNTS;
        }
        if (value == JOINING_GROUP_BENEFITS.value){
            return JOINING_GROUP_BENEFITS;
        }
        if (value == COMPLETE_PERSONAL_INFO.value){
            return COMPLETE_PERSONAL_INFO;
        }
        if (value == COMPLETE_INDUSTRY_INFO.value){
            return COMPLETE_INDUSTRY_INFO;
        }
        if (value == COMPLETE_ACCOUNT_SAFE_INFO.value){
            return COMPLETE_ACCOUNT_SAFE_INFO;
        }
        if (value == PUSH_MODEL.value){
            return PUSH_MODEL;

        }
        if (value == INVITE_BENEFITS.value){
            return INVITE_BENEFITS;
        }
        if (value == DAILY_ACTIVITIES.value){
            return  DAILY_ACTIVITIES;

        }
        // Any code without a constant, such as -1 or 14, ends here, so callers must handle null.
        return null;
    }

}
