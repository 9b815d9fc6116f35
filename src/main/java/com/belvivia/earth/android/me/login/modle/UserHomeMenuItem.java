/*
 * Models one entry of the personal-centre menu. A Menu constant supplies the label, a free-text
 * value is shown beside it, and two resource ids give the left and right icons.
 */
package com.belvivia.earth.android.me.login.modle;

/**
 * 个人中心主页面的选项条目
 */

public class UserHomeMenuItem {
    private Menu name;
    private String value;
    private int rightIconResource;
    private int leftIconResource;

    public UserHomeMenuItem() {
        super();
    }

    public UserHomeMenuItem(Menu name, String value, int rightIconResource, int leftIconResource) {
        this.name = name;
        this.value = value;
        this.rightIconResource = rightIconResource;
        this.leftIconResource = leftIconResource;
    }

    /**
     * Returns the Menu's Chinese label, not the enum constant's identifier. The no-arg constructor
     * leaves name null, so setName must be called first or this call throws.
     */
    public String getName() {
        return name.name;
    }

    public Menu getMenu(){
        return name;
    }

    public void setName(Menu name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getRightIconResource() {
        return rightIconResource;
    }

    public void setRightIconResource(int rightIconResource) {
        this.rightIconResource = rightIconResource;
    }

    public int getLeftIconResource() {
        return leftIconResource;
    }

    public void setLeftIconResource(int leftIconResource) {
        this.leftIconResource = leftIconResource;
    }

    /**
     * Each constant keeps its on-screen Chinese label in its name field, which getName reads
     * instead of Enum.name().
     */
    public enum Menu {
         GP("资源包"),
        ORDER("3D打印订单"),ADDRESS("收货地址"),DUSTBIN("回收站"),CONNECT_SERVICES("联系客服"),ABOUT("关于"),
        DELETE_ACCOUNT("注销账号"),UPDATE_LOG("更新日志"), USER_REPORT("用户协议"), USER_RULE("隐私政策"), PHONE_NO("手机号码"), EMAIL_ACCOUNT("邮箱账号"),
        LOIN_PASSWORD("登录密码"), ACCOUNT_SAFE("账号安全"), BIND_PHONE("绑定手机号"), REAL_NAME("实名认证"), WELFARE_CENTER("福利中心");
        String name;
        Menu(String name) {
            this.name = name;
        }
    }

}
