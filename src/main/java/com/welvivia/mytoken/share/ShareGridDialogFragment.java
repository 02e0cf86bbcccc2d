/*
 * Shows a bottom dialog with a horizontal row of share channels. The caller first sets the share
 * data (text, bitmap or HTML link) and the flags. onCreateDialog then inflates the layout and
 * calls init, which keeps only configured channels whose app is installed and that the build
 * channel allows. createShareView appends a local option and adds one tappable item per channel. A
 * tap records the chosen model and checks write-storage permission. Once it is granted, the dialog
 * closes and doShare passes the data to the channel object that ShareFactory builds. A permanent
 * denial offers the app settings screen.
 */
package com.welvivia.mytoken.share;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.library.tool.PhoneUtils;
import com.welvivia.mytoken.main.MainActivity;
import com.welvivia.mytoken.model.ConfigData;
import com.welvivia.mytoken.model.ShareModel;
import com.welvivia.mytoken.quote.market.DetachableClickListener;
import com.welvivia.mytoken.tools.DebouncingOnClickListener;
import com.welvivia.mytoken.tools.Umeng;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ShareGridDialogFragment extends DialogFragment implements EasyPermissions.PermissionCallbacks {
    /**
     * Items are sized so about five and a half fit across the screen, for example 1080 / 5.5 = 196
     * px each.
     */
    private final static float COUNT = 5.5f;
    private static final String TAG_SHARE_MODEL = "tagShareModel";

    private LinearLayout layoutContent;
    private TextView tvCancel;
    private ScrollView scrollView;
    private ImageView imageView;

    private AlertDialog alertDialog;

    private ArrayList<ShareModel> shareModels;
    private ShareData shareData;

    private int itemWidth;

    /**
     * Holds the tapped channel across a permission request, so StorageRWPermission can still share
     * it when EasyPermissions calls it again after a grant.
     */
    private ShareModel shareModelData = null;

    private boolean isMineShare;  // 我的分享
    private boolean isShareImg;  // 本地分享是否为图片

    public void setShareData(String des) {
        this.shareData = ShareData.shareText(des);
    }

    public void setShareData(Bitmap bitmap) {
        this.shareData = ShareData.shareBitmap(bitmap);
    }

    public void setShareData(String title, String des, String link, String imgLink) {
        this.shareData = ShareData.shareHtml(title, des, link, imgLink);
    }

    /**
     * A non-null bitmap wins and the HTML fields are ignored; HTML is shared only when bitmap is
     * null.
     */
    public void setShareData(Bitmap bitmap, String title, String des, String link, String imgLink) {
        if (bitmap != null) {
            this.shareData = ShareData.shareBitmap(bitmap);
        } else {
            this.shareData = ShareData.shareHtml(title, des, link, imgLink);
        }
    }

    public void setMineShare(boolean isMineShare) {
        this.isMineShare = isMineShare;
    }

    public void setShareImg(boolean shareImg) {
        isShareImg = shareImg;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.fragment_grid_share_dialog, null);
        // isMineShare must be set before the dialog is created, since it is read only here to hide
        // the two tip views.
        if (isMineShare) {
            view.findViewById(R.id.tvMineTips).setVisibility(View.GONE);
            view.findViewById(R.id.tvMineTips1).setVisibility(View.GONE);
        }
        layoutContent = (LinearLayout) view.findViewById(R.id.layoutContent);
        tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        imageView = (ImageView) view.findViewById(R.id.imgShare);
        scrollView = (ScrollView) view.findViewById(R.id.scroll);
        // The views are looked up before init runs, because init and createShareView use them.
        dialog.setContentView(view);
        init();

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Runs on every start and docks the window to the bottom at full screen width.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only has an effect before the dialog is built, which is why it is called in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    private void init() {
        itemWidth = (int) (PhoneUtils.getPhoneWidth(getContext()) / COUNT);
        shareModels = new ArrayList<>();

        tvCancel.setOnClickListener(v -> dismiss());

        // The preview image is shown only when the share data carries a bitmap; otherwise its
        // scroll container is hidden.
        if (shareData != null && shareData.bitmap != null) {
            imageView.setImageBitmap(shareData.bitmap);
        } else {
            scrollView.setVisibility(View.GONE);
        }

        ArrayList<ShareModel> list = ConfigData.getShareModelList();
        // With no configured channels, createShareView is never reached, so not even the local
        // option is added.
        if (list == null || list.size() == 0) {
            return;
        }
        List<PackageInfo> packages = getActivity().getPackageManager().getInstalledPackages(0);
        for (ShareModel shareModel : list) {
            String shareChannelPackage = shareModel.getPackage();
            boolean hasShowShare = true;
            // When the installed-package list is null or empty, no install check is made and the
            // model is kept unless the play-channel rule below removes it.
            if (packages != null && packages.size() != 0) {
                boolean hasInstalled = false;
                for (PackageInfo packageInfo : packages) {
                    // type 5 is shown without an installed package
                    if (!TextUtils.equals(shareChannelPackage, packageInfo.packageName) &&
                            shareModel.type != 5) {
                        continue;
                    } else {
                        hasInstalled = true;
                        break;
                    }
                }
                if (!hasInstalled) {
                    hasShowShare = false;
                }
            }
            // types 1 and 2 are hidden on the "play" channel
            if (PhoneUtils.getChannelName(getActivity()).equals("play")
                    && (shareModel.type == 1 ||
                    shareModel.type == 2)) {
                hasShowShare = false;
            }
            if (hasShowShare) {
                shareModels.add(shareModel);
            }
        }
        createShareView();
    }

    private void createShareView() {
        if (shareModels == null) {
            return;
        }
        // The local option is always appended last, after filtering; isShareImg selects which
        // local model is used.
        shareModels.add(ShareModel.getLocalModel(isShareImg));

        // All items share one params object: itemWidth wide and as tall as the row.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);

        for (ShareModel shareModel : shareModels) {
            View view = View.inflate(getContext(), R.layout.view_share_item, null);
            ImageView imgLogo = (ImageView) view.findViewById(R.id.imgLogo);
            TextView tvName = (TextView) view.findViewById(R.id.tvName);

            imgLogo.setImageResource(shareModel.getIconResId());
            tvName.setText(shareModel.title);
            // Each item's listener captures its own loop model and stores it before the permission
            // check.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    shareModelData = shareModel;
                    StorageRWPermission();
                }
            });
            layoutContent.addView(view, lp);
        }
    }

    private static final String[] STORAGE_RW = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int RC_STORAGE_RW = 102;

    /**
     * Whether storage write permission is granted
     */
    private boolean hasStorageRWPermissions() {
        return EasyPermissions.hasPermissions(getActivity(), STORAGE_RW);
    }

    /**
     * Called directly on a tap, and again by EasyPermissions when request 102 is granted. When
     * permission is granted, the dialog is dismissed before sharing starts.
     */
    @AfterPermissionGranted(RC_STORAGE_RW)
    private void StorageRWPermission() {
        if (hasStorageRWPermissions()) {
            dismiss();
            doShare(shareModelData);
        } else {
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.storage_permission),
                    RC_STORAGE_RW, STORAGE_RW);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void doShare(ShareModel shareModel) {
        // With no share data nothing is shared, even though the dialog has already been dismissed.
        if (shareData == null) {
            return;
        }
        Umeng.doShare();
        final CustomChannel customChannel = ShareFactory.newChannel(getActivity(), shareModel);
        // 1: text, 2: bitmap, 3: html
        switch (shareData.type) {
            case 1:
                customChannel.shareText(shareData.des);
                break;
            case 2:
                customChannel.shareBitmap(shareData.bitmap);
                break;
            case 3:
                // Without an image link, the HTML is shared at once with no bitmap. Otherwise the
                // image is loaded first and the share happens in the callback; a load failure or
                // an IllegalStateException while sharing falls back to sharing without the image.
                if (TextUtils.isEmpty(shareData.imgLink)) {
                    customChannel.shareHtml(shareData.title, shareData.des, shareData.link, null);
                } else {
                    ImageUtils.getInstance().loadImage(shareData.imgLink, new ImageUtils.LoadCallBack() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            try {
                                customChannel.shareHtml(shareData.title, shareData.des, shareData.link, bitmap);
                            } catch (IllegalStateException e) {
                                customChannel.shareHtml(shareData.title, shareData.des, shareData.link, null);
                            }
                        }

                        @Override
                        public void onFail() {
                            customChannel.shareHtml(shareData.title, shareData.des, shareData.link, null);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial leads to the settings dialog; an ordinary denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            showPermissionDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When the host is MainActivity, the result is not passed on to EasyPermissions, so
        // neither these callbacks nor the annotated method run from here.
        if (getActivity() instanceof MainActivity) {
            return;
        }
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void showPermissionDialog() {
        // The positive button opens this app's details page in system settings;
        // FLAG_ACTIVITY_NO_HISTORY keeps that screen out of the back stack once the user leaves
        // it.
        showTipsMsg(getResources().getString(R.string.setting_permissions), DetachableClickListener.wrap((dialog, which) -> {
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        }), DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }));
    }

    public void showTipsMsg(String msg, DetachableClickListener okListener, DetachableClickListener cancelListener) {
        // The alert cannot be cancelled, so the user has to press one of the two buttons.
        alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle(getResources().getString(R.string.tips))
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.confirm), okListener)
                .setNegativeButton(getResources().getString(R.string.cancel), cancelListener)
                .create();
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
        okListener.clearOnDetach(alertDialog);
        cancelListener.clearOnDetach(alertDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
