/*
 * Holds one user entry of a follow or fan list, along with whether that user is followed. Identity
 * rests on userId alone, so equals and hashCode ignore every other field, and two entries for the
 * same user compare equal even when their flag, nickname or avatar differ.
 */
package com.belvivia.earth.android.me.personalhomepage.bean;

import java.io.Serializable;
import java.util.Objects;

/**
 *
 * 您的/她(他)的 关注/粉丝
 */
public class FollowInfo implements Serializable {
     private String avatar;

     private String createTime;
     /**
      * 已关注 true 未关注 false
      */
     private boolean flag;
     private int memberLevel;

    /**
     * 用户名
     */
     private String nickname;
     private String userFollowId;
    /**
     * 关注用户的id
     */
     private String userId;

    public void setAvatar(String avatar ){
         this.avatar = avatar;
     }
     public String getAvatar(){
         return this.avatar;
     }
    public void setCreateTime(String createTime ){
         this.createTime = createTime;
     }
     public String getCreateTime(){
         return this.createTime;
     }
    public void setFlag(boolean flag ){
         this.flag = flag;
     }
     /**
      * Named getFlag rather than isFlag; MyFollowFragment reads the follow state through this
      * name.
      */
     public boolean getFlag(){
         return this.flag;
     }
    public void setMemberLevel(int memberLevel ){
         this.memberLevel = memberLevel;
     }
     public int getMemberLevel(){
         return this.memberLevel;
     }
    public void setNickname(String nickname ){
         this.nickname = nickname;
     }
     public String getNickname(){
         return this.nickname;
     }
    public void setUserFollowId(String userFollowId ){
         this.userFollowId = userFollowId;
     }
     public String getUserFollowId(){
         return this.userFollowId;
     }
    public void setUserId(String userId ){
         this.userId = userId;
     }
     public String getUserId(){
         return this.userId;
     }

    /**
     * Only userId is compared, so a fresh response object for a user matches the entry already
     * held in a collection even after its flag has changed.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FollowInfo that = (FollowInfo) o;
        // Two null userIds compare equal; a null userId on one side only gives false.
        return Objects.equals(userId, that.userId);
    }

    /**
     * Hashes the same single field that equals compares, so equal objects always produce the same
     * hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(userId);
    }

    /**
     * Prints every field, flag and memberLevel included, for logging.
     */
    @Override
    public String toString() {
        return "FollowInfo{" +
                "avatar='" + avatar + '\'' +
                ", createTime='" + createTime + '\'' +
                ", flag=" + flag +
                ", memberLevel=" + memberLevel +
                ", nickname='" + nickname + '\'' +
                ", userFollowId='" + userFollowId + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
