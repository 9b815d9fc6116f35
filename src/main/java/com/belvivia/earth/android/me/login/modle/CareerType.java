/*
 * Defines the top-level career categories. Each pairs a numeric code with a Chinese display label.
 */
package com.belvivia.earth.android.me.login.modle;

/**
 * 职业的一级分类
 */

 public enum CareerType {
    TEACHER(0, "老师"), STUDENT(1, "学生"), FREELANCE(2, "自由职业者"),
    TECHNICAL_ENGINEER(3, "技术工程师"), SURVEYING_ENGINEER(4, "测绘工程师"), DATA_PROCESS_ENGINEER(5, "数据处理工程师"),
    _3D_MODELER(6, "3D建模师"), PROJECT_MANAGER(7, "项目经理"), ADMINISTRATOR(8, "管理人员"), MARKETING_AND_SALES(9, "市场及销售"),
    OPERATIONS_STUFF(10, "运营"), OTHER(11, "其他");
     /**
      * Codes run from 0 to 11 in declaration order, so each code equals its constant's ordinal.
      */
     public int code;
     public String value;
    CareerType(int code, String value) {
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
