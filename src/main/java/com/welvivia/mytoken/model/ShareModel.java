/*
 * Describes one share target shown to the user: a social app chosen by a numeric type, or a local
 * action built by getLocalModel. The type drives both getPackage, which fills in and caches
 * packageId, and getIconResId, which picks the icon. Types 1 to 10 are apps, 101 is the save-image
 * action and 102 is the text action. All six fields cross a Parcel in a fixed order.
 */
package com.welvivia.mytoken.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;

public class ShareModel implements Parcelable {

    public String title;
    public String logo;
    public int type;
    public String packageId;
    public int localImgId;
    public boolean isLocal;

    /**
     * Builds a local action entry. isImage picks type 101 with the save-image title; otherwise it
     * picks type 102 with the save-text title. No package is set.
     */
    public static ShareModel getLocalModel(boolean isImage) {
        ShareModel model = new ShareModel();
        model.isLocal = true;
        model.title = ResourceUtils.getResString(isImage ? R.string.share_save_img : R.string.share_save_text);
        model.type = isImage ? 101 : 102;
        return model;
    }

    /**
     * A non-empty packageId wins. Otherwise types 1 to 10 map to fixed package names, and the
     * result is cached in packageId so later calls skip the switch. Types 1 and 2 share one
     * package, as do 3 and 4. Any other type, such as 101, leaves packageId as it was and returns
     * it.
     */
    public String getPackage() {
        if (!TextUtils.isEmpty(packageId)) {
            return packageId;
        } else {
            switch (type) {
                case 1:
                    packageId = "com.tencent.mm";
                    break;
                case 2:
                    packageId = "com.tencent.mm";
                    break;
                case 3:
                    packageId = "com.tencent.mobileqq";
                    break;
                case 4:
                    packageId = "com.tencent.mobileqq";
                    break;
                case 5:
                    packageId = "com.sina.weibo";
                    break;
                case 6:
                    packageId = "com.facebook.katana";
                    break;
                case 7:
                    packageId = "com.twitter.android";
                    break;
                case 8:
                    packageId = "com.kakao.talk";
                    break;
                case 9:
                    packageId = "jp.naver.line.android";
                    break;
                case 10:
                    packageId = "org.telegram.messenger";
                    break;
            }
            return packageId;
        }
    }

    /**
     * Each app type has its own icon, even where two types share a package. 102 shows the copy
     * icon, and 101 and any unknown type fall back to the save-image icon.
     */
    public int getIconResId() {
        switch (this.type) {
            case 1:
                return R.drawable.ic_share_wechat;
            case 2:
                return R.drawable.ic_share_wechat_timeline;
            case 3:
                return R.drawable.ic_share_qq;
            case 4:
                return R.drawable.ic_share_qq_zone;
            case 5:
                return R.drawable.ic_share_weibo;
            case 6:
                return R.drawable.ic_share_fb;
            case 7:
                return R.drawable.ic_share_twitter;
            case 8:
                return R.drawable.ic_share_kakao;
            case 9:
                return R.drawable.ic_share_line;
            case 10:
                return R.drawable.ic_share_telegram;
            case 102:
                return R.drawable.ic_share_copy;
            case 101:
                return R.drawable.ic_share_save_img;
            default:
                return R.drawable.ic_share_save_img;
        }
    }

    public ShareModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.logo);
        dest.writeInt(this.type);
        dest.writeString(this.packageId);
        dest.writeInt(this.localImgId);
        dest.writeByte(this.isLocal ? (byte) 1 : (byte) 0);
    }

    protected ShareModel(Parcel in) {
        this.title = in.readString();
        this.logo = in.readString();
        this.type = in.readInt();
        this.packageId = in.readString();
        this.localImgId = in.readInt();
        // Any non-zero byte reads back as true.
        this.isLocal = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ShareModel> CREATOR = new Parcelable.Creator<ShareModel>() {
        @Override
        public ShareModel createFromParcel(Parcel source) {
            return new ShareModel(source);
        }

        @Override
        public ShareModel[] newArray(int size) {
            return new ShareModel[size];
        }
    };
}
