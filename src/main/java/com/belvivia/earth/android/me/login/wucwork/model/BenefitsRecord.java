package com.belvivia.earth.android.me.login.wucwork.model;

/**
 * One record of GP the user was granted.
 */
public class BenefitsRecord {
    /**
     * A ResOriginType value: which task or membership earned the GP.
     */
    private int benefitsType;

    public int getBenefitsType() {
        return benefitsType;
    }
}
