package com.welvivia.mytoken.model.media_platform;

/**
 * The account part of a creator's certification, collected on one form step and sent with the
 * next.
 */
public class MediaInfoModel {

    private String nickName;
    private String intro;
    private String avatar;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
