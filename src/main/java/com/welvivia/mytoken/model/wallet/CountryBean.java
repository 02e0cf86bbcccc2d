/*
 * Describes one country and can be passed between Android components as a Parcelable. Its display
 * name comes from a localized JSON string, trying Chinese first and falling back to English.
 * toString dumps every field.
 */
package com.welvivia.mytoken.model.wallet;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CountryBean implements Parcelable {
   public int id;
   public String shortName;
   public String alpha2Code;
   public String alpha3Code;
   public int numericCode;
   public String flag;
   public String i18nName;
   public String emojiFlag;

    /**
     * Reads the eight fields in the same order and type that writeToParcel writes them; the two
     * methods must stay in step or later fields are misread.
     */
    protected CountryBean(Parcel in) {
        id = in.readInt();
        shortName = in.readString();
        alpha2Code = in.readString();
        alpha3Code = in.readString();
        numericCode = in.readInt();
        flag = in.readString();
        i18nName = in.readString();
        emojiFlag = in.readString();
    }

    public static final Creator<CountryBean> CREATOR = new Creator<CountryBean>() {
        @Override
        public CountryBean createFromParcel(Parcel in) {
            return new CountryBean(in);
        }

        @Override
        public CountryBean[] newArray(int size) {
            return new CountryBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(shortName);
        dest.writeString(alpha2Code);
        dest.writeString(alpha3Code);
        dest.writeInt(numericCode);
        dest.writeString(flag);
        dest.writeString(i18nName);
        dest.writeString(emojiFlag);
    }
    /**
     * Returns null when i18nName is null, cannot be parsed, or has no "zh_cn" key.
     */
    public String  getName() {
        if (i18nName == null) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(i18nName);
            // When "zh_cn" exists but is empty, "en_us" is used instead, and that is null if
            // absent. For example, {"zh_cn":"","en_us":"Chile"} gives "Chile".
            if (jsonObject.has("zh_cn")) {
                String zh_cn = (String) jsonObject.opt("zh_cn");
                if (TextUtils.isEmpty(zh_cn)){
                    zh_cn = (String) jsonObject.opt("en_us");
                }
                return zh_cn;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public String toString() {
        return "CountryBean{" +
            "id=" + id +
            ", shortName='" + shortName + '\'' +
            ", alpha2Code='" + alpha2Code + '\'' +
            ", alpha3Code='" + alpha3Code + '\'' +
            ", numericCode=" + numericCode +
            ", flag='" + flag + '\'' +
            ", i18nName='" + i18nName + '\'' +
            ", emojiFlag='" + emojiFlag + '\'' +
            '}';
    }
}
