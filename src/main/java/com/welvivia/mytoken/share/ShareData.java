/*
 * Holds one share request as a bag of public fields, with type telling the channels which fields
 * to read. The static factories set the type and only the fields that type uses, so a text request
 * carries just des and a bitmap request carries just bitmap. toString renders the fields as a
 * JSON-like string for logging.
 */
package com.welvivia.mytoken.share;

import android.graphics.Bitmap;

public class ShareData {
    public String title;
    public String link;
    public String imgLink;
    public String des;
    public Bitmap bitmap;
    public static final int TYPE_TEXT=1;
    public static final int TYPE_BITMAP=2;
    public static final int TYPE_HTML=3;
    /**
     * Selects the channel method in ShareDialogFragment.doShare: 1 uses des, 2 uses bitmap, and 3
     * uses title, des, link and imgLink.
     */
    public int type;//1.text  2.bitmap 3.html

    @Override
    public String toString() {
        // Fields are inserted as-is without escaping, so a null title prints as "title":"null" and
        // the bitmap prints through its own toString.
        return "{" +
                "\"type\":" + type +
                ",\"title\":\"" + title + '\"' +
                ",\"link\":\"" + link + '\"' +
                ",\"imgLink\":\"" + imgLink + '\"' +
                ",\"des\":\"" + des + '\"' +
                ",\"bitmap\":" + bitmap +
                '}';
    }

    public static ShareData shareText(String des){
        ShareData shareData=new ShareData();
        shareData.des=des;
        shareData.type=ShareData.TYPE_TEXT;
        return shareData;
    }

    public static ShareData shareBitmap(Bitmap bitmap){
        ShareData shareData=new ShareData();
        shareData.bitmap=bitmap;
        shareData.type=ShareData.TYPE_BITMAP;
        return shareData;
    }

    /**
     * imgLink is a URL string here; the icon Bitmap is loaded from it later in
     * ShareDialogFragment.doShare.
     */
    public static ShareData shareHtml(String title,String des,String link,String imgLink){
        ShareData shareData=new ShareData();
        shareData.type=ShareData.TYPE_HTML;
        shareData.title=title;
        shareData.des=des;
        shareData.link=link;
        shareData.imgLink=imgLink;
        return shareData;
    }

}
