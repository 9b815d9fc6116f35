/*
 * Carries the four counters shown on a personal home page: collected items, fans, followed users
 * and published items. Each is a plain int that stays 0 until its setter runs.
 */
package com.belvivia.earth.android.me.personalhomepage.bean;

import java.io.Serializable;

/**
 * 个人主页我的页面的各种数据
 */
public class PersonalHomePageStatistics implements Serializable {
     private int collectTotal;
     private int fansTotal;
     private int followTotal;
     private int publishTotal;
    public void setCollectTotal(int collectTotal ){
         this.collectTotal = collectTotal;
     }
     public int getCollectTotal(){
         return this.collectTotal;
     }
    public void setFansTotal(int fansTotal ){
         this.fansTotal = fansTotal;
     }
     public int getFansTotal(){
         return this.fansTotal;
     }
    public void setFollowTotal(int followTotal ){
         this.followTotal = followTotal;
     }
     public int getFollowTotal(){
         return this.followTotal;
     }
    public void setPublishTotal(int publishTotal ){
         this.publishTotal = publishTotal;
     }
     public int getPublishTotal(){
         return this.publishTotal;
     }

    /**
     * Lists all four counters on one line; with no equals or hashCode override, two instances
     * compare by reference only.
     */
    @Override
    public String toString() {
        return "PersonalHomePageStatistics{" +
                "collectTotal=" + collectTotal +
                ", fansTotal=" + fansTotal +
                ", followTotal=" + followTotal +
                ", publishTotal=" + publishTotal +
                '}';
    }
}
