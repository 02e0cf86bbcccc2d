/*
 * Holds one search result category: its type keyword, display name, an optional result count and a
 * view it can draw itself into. Once a TextView is attached with setTextView, setCount redraws the
 * label and setSelected restyles it. With no view attached, setCount only stores the value and
 * setSelected does nothing. The is* checks compare keyword against the TYPE_ constants. Only id,
 * keyword and name cross a Parcel, so count and the view are lost on the way.
 */
package com.welvivia.mytoken.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.library.tool.ResourceUtils;

public class SearchCategory implements Parcelable {
    /**
     * Type keywords that a category's keyword may match; only four of them have an is* check here.
     */
    public static final String TYPE_QUOTE = "ticker";
    public static final String TYPE_EXCHANGE = "exchange";
    public static final String TYPE_FUTURES = "future";
    public static final String TYPE_SECTOR = "sector";
    public static final String TYPE_APP_FUNCTION = "app_function";
    public static final String TYPE_FAMOUS = "famous";
    public static final String TYPE_PROJECT = "project";
    public static final String TYPE_OTHER = "other";
    public String keyword;
    public String name;
    public String count;
    public int id;
    /**
     * Kept only for redrawing. Being transient keeps it out of Java serialization and Gson, and it
     * is not parcelled either.
     */
    private transient TextView textView;

    public void setCount(String count) {
        this.count = count;
        // The label is rebuilt at once when a view is attached, so the shown count follows this
        // value.
        if (textView != null) {
            textView.setText(getSpannableName());
        }
    }

    /**
     * Appends the count in parentheses when it is non-empty, so name "A" with count "12" gives
     * "A(12)". With a null or empty count the name stands alone. name must be non-null, because
     * the length call on it throws otherwise.
     */
    public SpannableString getSpannableName() {
        String text = name;
        text.length();
        if (!TextUtils.isEmpty(count)) {
            text += ("(" + count + ")");
        }
        if (TextUtils.equals(name, text)) {
            return new SpannableString(text);
        } else {
            return new SpannableString(text);
        }

    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    /**
     * Selection shows as fake-bold text in the select color, and deselection clears the bold and
     * uses the normal color.
     */
    public void setSelected(boolean selected) {
        if (textView == null) {
            return;
        }
        if (selected) {
            textView.getPaint().setFakeBoldText(true);
            textView.setTextColor(ResourceUtils.getColor(R.color.search_select_color));
        } else {
            textView.getPaint().setFakeBoldText(false);
            if (SettingHelper.isNightMode()) {
                textView.setTextColor(ResourceUtils.getColor(R.color.search_normal_color));

            } else {
                textView.setTextColor(ResourceUtils.getColor(R.color.search_normal_color));

            }
        }
    }

    public boolean isQuote() {
        return TYPE_QUOTE.equals(keyword);
    }

    public boolean isExchange() {
        return TYPE_EXCHANGE.equals(keyword);
    }

    public boolean isProject() {
        return TYPE_PROJECT.equals(keyword);
    }

    public boolean isOther() {
        return TYPE_OTHER.equals(keyword);
    }

    public SearchCategory() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor: id, then keyword,
        // then name.
        dest.writeInt(this.id);
        dest.writeString(this.keyword);
        dest.writeString(this.name);
    }

    protected SearchCategory(Parcel in) {
        this.id = in.readInt();
        this.keyword = in.readString();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<SearchCategory> CREATOR = new Parcelable.Creator<SearchCategory>() {
        @Override
        public SearchCategory createFromParcel(Parcel source) {
            return new SearchCategory(source);
        }

        @Override
        public SearchCategory[] newArray(int size) {
            return new SearchCategory[size];
        }
    };
}
