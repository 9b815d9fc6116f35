/*
 * Lists organization types, each with a numeric code and a Chinese display label. Codes 0 to 7
 * follow declaration order, so each code matches its constant's ordinal.
 */
package com.belvivia.earth.android.me.login.modle;

/**
 * 组织类型
 */

 public enum OrganizationType {
    TEACHER_STUDENT(0, "高校师生"), PERSONAL_HOBBIES(1, "个人爱好者"), MUSEUM_CULTURAL_HERITAGE(2, "博物馆/文物保护"),
    ENTERPRISE_COMPANY(3, "企业/公司"), RESEARCH_INSTITUTE(4, "科研机构/研究院"), SURVEYING_INSTITUTE(5, "测绘院"),
    NGO(6, "非盈利机构"), OTHER(7, "其他");
    public int code;
    public String value;
    OrganizationType(int code, String value) {
        this.code = code;
        this.value = value;
    }

    public int getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
