package com.belvivia.earth.android.work.moudle;

import com.belvivia.earth.android.R;

/**
 * Category of a model. getId() is the server's label; ALL stands for no label and is told apart
 * by its name "全部".
 */
public enum ModelTag {
    ALL("全部", 0, R.drawable.v126_label_none),
    HISTORY("历史", 1, R.drawable.v126_label_yes),
    COIN("钱币", 2, R.drawable.v126_label_yes),
    ANTIQUES("文物", 3, R.drawable.v126_label_yes),
    STONE("奇石", 4, R.drawable.v126_label_yes),
    LIVING_GOODS("生活用品", 5, R.drawable.v126_label_yes),
    FOOD("美食", 6, R.drawable.v126_label_yes),
    SHOES("鞋子", 7, R.drawable.v126_label_yes),
    FIGURE("手办", 8, R.drawable.v126_label_yes),
    ART("艺术品", 9, R.drawable.v126_label_yes),
    PORCELAIN("瓷器", 10, R.drawable.v126_label_yes),
    OTHER("其他", 11, R.drawable.v126_label_yes),
    ARCHITECTURE_OLD("古建筑", 12, R.drawable.v126_label_yes),
    ARCHITECTURE_MODERN("现代建筑", 13, R.drawable.v126_label_yes),
    GARDEN("园林", 14, R.drawable.v126_label_yes),
    GEOLOGY("地质", 15, R.drawable.v126_label_yes),
    VILLAGE("村落", 16, R.drawable.v126_label_yes),
    SCHOOL("校园", 17, R.drawable.v126_label_yes);

    private final String name;
    private final Integer id;
    private final int resourceId;

    ModelTag(String name, Integer id, int resourceId) {
        this.name = name;
        this.id = id;
        this.resourceId = resourceId;
    }

    public String getName() {
        return name;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Drawable shown beside the name.
     */
    public int getResourceId() {
        return resourceId;
    }

    /**
     * Callers use the result without a null check, so an unknown id gives OTHER.
     */
    public static ModelTag getById(int id) {
        for (ModelTag modelTag : values()) {
            if (modelTag.id == id) {
                return modelTag;
            }
        }
        return OTHER;
    }
}
