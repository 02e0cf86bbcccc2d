/*
 * Banner that shows the newest notice, taken as the last entry of a NoticeData list, hides itself
 * when the list is empty, and opens that notice's link on tap. checkNotice loads or re-reads the
 * data and wires the close button each time. onClick reads the same noticeData field, so taps
 * before any checkNotice call do nothing.
 */
package com.welvivia.mytoken.quote.notice;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.model.Notice;
import com.welvivia.mytoken.model.NoticeData;
import com.welvivia.mytoken.push.SchemaUtils;

public class NoticeView extends LinearLayout implements View.OnClickListener {
    TextView tvNotice;
    ImageView btnClose;

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NoticeView(Context context) {
        super(context);
        init();
    }

    private NoticeData noticeData;

    private void init() {
        inflate(getContext(), R.layout.layout_notice, this);
        // Binding must follow inflation, since the binder looks up the children inside the layout
        // just inflated.
        ButterKnife.bind(this);
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Uses the same emptiness test as checkNotice, so taps on an unloaded or empty banner are
        // ignored.
        if (noticeData == null || noticeData.noticeList == null || noticeData.noticeList.size() == 0) {
            return;
        }
        Notice notice = noticeData.noticeList.get(noticeData.noticeList.size() - 1);
        // Notices without a link are not clickable; the empty third argument is passed unchanged.
        if (TextUtils.isEmpty(notice.link)) return;
        SchemaUtils.processSchemaMsg(getContext(), notice.link, "");
    }


    /**
     * With isLocal true, the data is reloaded from NoticeData.getLocalData(); with false, only the
     * data already held is re-checked.
     */
    public void checkNotice(boolean isLocal) {
        if (isLocal) {
            noticeData = NoticeData.getLocalData();
        }
        if (noticeData == null || noticeData.noticeList == null || noticeData.noticeList.size() == 0) {
            setVisibility(GONE);
            return;
        }
        final Notice notice = noticeData.noticeList.get(noticeData.noticeList.size() - 1);
        tvNotice.setText(notice.content);
        btnClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // After deleting the shown notice, the check runs again without reloading, so the
                // banner reflects the list as delete left it.
                noticeData.delete(notice);
                checkNotice(false);
            }
        });
        setVisibility(VISIBLE);
    }
}
