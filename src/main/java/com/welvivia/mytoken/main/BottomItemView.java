/*
 * Draws one bottom-bar tab: a local icon or a remote logo, a label, and a dot marker. setSelect
 * switches the label color and the image between selected and normal states. When an image URL is
 * set, the remote bitmap is shown in color while selected and grayed while not, replacing the
 * local icon. The view also carries the fragment tied to the tab and a flag telling whether that
 * fragment has already been added.
 */
package com.welvivia.mytoken.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.BitmapUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;

public class BottomItemView extends FrameLayout {
    private int colorNormal, colorSelected;
    private int iconNormal, iconSelected;
    private ImageView imageView;
    private ImageView imgLogo, imgDot;
    private FrameLayout layoutLogo;
    private TextView tvName;
    private String imgUrl;
    private BottomItem name;
    private String title;
    private boolean isSelect = false;
    private Drawable grayDrawable;
    /**
     * Starts false and only turns true through noticeFragmentAdded; nothing here resets it.
     */
    public boolean isFragmentAdded;
    private BaseFragment baseFragment;

    public BottomItemView(Context context, BottomItem name, int iconNormal, int iconSelected) {
        super(context);
        this.colorNormal = ResourceUtils.getColor(context, R.color.text_gray3);
        this.colorSelected = ResourceUtils.getColor(context, R.color.text_blue);
        this.iconNormal = iconNormal;
        this.iconSelected = iconSelected;
        this.name = name;
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        // The layout is inflated without a parent and then added with centered wrap-content
        // params; init must run after this, since its lookups find the inflated children.
        addView(LayoutInflater.from(context).inflate(R.layout.view_bottom_item, null), params);
        isFragmentAdded = false;
        init();
    }

    public void noticeFragmentAdded() {
        isFragmentAdded = true;
    }

    /**
     * The URL is kept even when no load starts, so a later setSelect can still use it.
     */
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        if (imageView != null) {
            ImageUtils.getInstance().loadImage(imgUrl, new ImageUtils.LoadCallBack() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (imgLogo == null) return;
                    imageView.setVisibility(View.GONE);
                    layoutLogo.setVisibility(View.VISIBLE);
                    // Reads the current selection when the bitmap arrives, not when the load
                    // began.
                    if (isSelect) {
                        imgLogo.setImageDrawable(new BitmapDrawable(bitmap));
                    } else {
                        imgLogo.setImageDrawable(new BitmapDrawable(BitmapUtils.getGrayBitmap(bitmap)));
                    }
                }

                @Override
                public void onFail() {

                }
            });
        }
    }

    public void setBaseFragment(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    public BaseFragment getBaseFragment() {
        return baseFragment;
    }

    private void init() {
        imageView = (ImageView) findViewById(R.id.img);
        tvName = (TextView) findViewById(R.id.tv);
        tvName.setText(name.getName());
        imageView.setImageResource(iconNormal);

        this.layoutLogo = (FrameLayout) findViewById(R.id.layout_logo);
        this.imgLogo = (ImageView) findViewById(R.id.img_logo);
        this.imgDot = (ImageView) findViewById(R.id.imgDot);
    }

    public void showDot() {
        imgDot.setVisibility(View.VISIBLE);
    }

    public void hideDot() {
        imgDot.setVisibility(View.GONE);
    }

    /**
     * A null or empty title leaves the label taken from the BottomItem.
     */
    public void setTitle(String title) {
        this.title = title;
        if (tvName != null && !TextUtils.isEmpty(title)) {
            tvName.setText(title);
        }
    }

    public BottomItem getName() {
        return name;
    }

    public void setSelect(final boolean isSelect) {
        // Repeating the current state returns at once, so no image is reloaded.
        if (this.isSelect == isSelect) return;
        this.isSelect = isSelect;
        if (isSelect) {
            tvName.setTextColor(colorSelected);
        } else {
            tvName.setTextColor(colorNormal);
        }
        // A non-empty imgUrl wins over the local icons: the remote logo is reloaded on each
        // change, e.g. deselecting loads it again and shows it gray.
        if (!TextUtils.isEmpty(imgUrl)) {
            imageView.setVisibility(View.GONE);
            layoutLogo.setVisibility(View.VISIBLE);
            ImageUtils.getInstance().loadImage(imgUrl, new ImageUtils.LoadCallBack() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (imgLogo == null) return;
                    // This is the final parameter captured at call time, not the field.
                    if (isSelect) {
                        imgLogo.setImageDrawable(new BitmapDrawable(bitmap));
                    } else {
                        imgLogo.setImageDrawable(new BitmapDrawable(BitmapUtils.getGrayBitmap(bitmap)));
                    }
                }

                @Override
                public void onFail() {

                }
            });
        } else {
            // Without a URL the local icon pair is used and the logo frame is hidden.
            imageView.setVisibility(View.VISIBLE);
            layoutLogo.setVisibility(View.GONE);
            if (isSelect) {
                imageView.setImageResource(iconSelected);
            } else {
                imageView.setImageResource(iconNormal);
            }
        }
    }
}
