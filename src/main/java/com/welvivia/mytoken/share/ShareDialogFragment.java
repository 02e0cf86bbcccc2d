/*
 * Shows a bottom share sheet that lists share targets, asks for storage permission, and then hands
 * the request to a channel built by ShareFactory. Callers must set the share data and flags before
 * the dialog is created, because onCreateDialog and init read them once. init filters the
 * configured ShareModel list by installed packages and by the build's channel name, then
 * createShareView adds one tile per model, a local save or copy tile, and a customer service tile.
 * Tapping a tile stores the model in shareModelData and runs the permission check; once the
 * permission is held, the dialog closes and doShare sends shareData to the channel that matches
 * its type.
 */
package com.welvivia.mytoken.share;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.h5.H5WebInfoActivity;
import com.welvivia.mytoken.library.tool.PhoneUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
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

public class ShareDialogFragment extends DialogFragment implements EasyPermissions.PermissionCallbacks {
    private static final String TAG_SHARE_MODEL = "tagShareModel";
    /**
     * Tiles are sized to the screen width divided by 5.5, so on a 1080 px screen each tile is 196
     * px wide and part of a sixth tile shows past five full ones.
     */
    private static final float COUNT = 5.5f;
    private static final int RC_STORAGE_RW = 102;
    private static final String[] STORAGE_RW = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private LinearLayout layoutContent;
    private ImageView imageView;
    private ScrollView scrollView;
    private TextView tvCancel;
    private int itemWidth;
    private AlertDialog alertDialog;
    /**
     * Remembers the tapped model across the permission request, so the share can continue after a
     * later grant.
     */
    private ShareModel shareModelData = null;
    private ShareData shareData;
    //分享类型
    private ArrayList<ShareModel> shareModels;

    private boolean isMineShare;
    private boolean isShareImg;
    private String tvShareContent;

    /**
     * 设置要分享的 文本
     */
    public void setShareData(String des) {
        this.shareData = ShareData.shareText(des);
    }

    /**
     * 设置要分享的 图片
     *
     * @param bitmap 图片
     */
    public void setShareData(Bitmap bitmap) {
        this.shareData = ShareData.shareBitmap(bitmap);
    }

    /**
     * 设置要分享的 链接
     *
     * @param title   标题
     * @param des     描述
     * @param link    链接地址
     * @param imgLink 图片地址
     */
    public void setShareData(String title, String des, String link, String imgLink) {
        this.shareData = ShareData.shareHtml(title, des, link, imgLink);
    }

    /**
     * 优先分享Bitmap，若无Bitmap转为分享 Link
     */
    public void setShareData(Bitmap bitmap, String title, String des, String link, String imgLink) {
        if (bitmap != null) {
            this.shareData = ShareData.shareBitmap(bitmap);
        } else {
            this.shareData = ShareData.shareHtml(title, des, link, imgLink);
        }
    }

    /**
     * 我的页面分享
     */
    public void setMineShare(boolean isMineShare) {
        this.isMineShare = isMineShare;
    }

    /**
     * A null or empty content string hides both tip views in onCreateDialog.
     */
    public void setShareMine(boolean isMineShare, String tvShareContent) {
        this.isMineShare = isMineShare;
        this.tvShareContent = tvShareContent;
    }

    /**
     * 图片分享
     */
    public void setShareImg(boolean isShareImg) {
        this.isShareImg = isShareImg;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.fragment_share_dialog, null);
        dialog.setContentView(view);
        // The tip views are changed only when isMineShare is true, whatever tvShareContent holds.
        if (isMineShare) {
            if (tvShareContent != null && !tvShareContent.equals("")) {
                TextView tvMineTips1 = view.findViewById(R.id.tvMineTips1);
                tvMineTips1.setText(tvShareContent);
            } else {
                view.findViewById(R.id.tvMineTips).setVisibility(View.GONE);
                view.findViewById(R.id.tvMineTips1).setVisibility(View.GONE);
            }
        }
        layoutContent = view.findViewById(R.id.layoutContent);
        tvCancel = view.findViewById(R.id.tvCancel);
        imageView = view.findViewById(R.id.imgShare);
        scrollView = view.findViewById(R.id.scroll);
        // Runs after the view fields are assigned, because init and createShareView use them.
        init();
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, docking the window to the bottom and stretching it to full width so
        // it looks like a bottom sheet.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style applies before super.onCreateDialog builds the dialog.
        this.setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    private void init() {
        int width = PhoneUtils.getPhoneWidth(getContext());
        itemWidth = (int) (width / COUNT);
        shareModels = new ArrayList<>();
        tvCancel.setOnClickListener(v -> dismissAllowingStateLoss());
        // The preview area shows only for bitmap shares; text and link shares hide it.
        if (shareData == null || shareData.bitmap == null) {
            scrollView.setVisibility(View.GONE);
        } else {
            imageView.setImageBitmap(shareData.bitmap);
        }
        ArrayList<ShareModel> shareModel = ConfigData.getShareModelList();
        // With no configured models the method returns before createShareView, so neither the
        // local tile nor the customer service tile is added.
        if (shareModel == null || shareModel.size() == 0) {
            return;
        }
        //获取手机app信息
        PackageManager pm = getActivity().getPackageManager();
        List<PackageInfo> packInfoList = pm.getInstalledPackages(0);
        for (ShareModel model : shareModel) {
            String currentPackageName = model.getPackage();
            boolean enable = false;
            // If the installed package list is null or empty, every model is kept.
            if (packInfoList == null || packInfoList.size() == 0) {
                // 无法获取已安装应用时不做过滤
                enable = true;
            } else {
                for (PackageInfo pi : packInfoList) {
                    // A type 5 model matches the first installed package it sees, so it is kept
                    // whenever the list has any entry; other models are kept only if their package
                    // name is installed.
                    if (!TextUtils.equals(currentPackageName, pi.packageName) && model.type != 5) {
                        continue;
                    }
                    enable = true;
                    break;
                }
            }
            String channel = PhoneUtils.getChannelName(getActivity());
            // On the "play" channel, types 1 and 2, which ShareFactory maps to WechatChannel, are
            // always removed, even when installed.
            if (channel.equals("play") && (model.type == 1 || model.type == 2)) {
                enable = false;
            }
            if (enable) {
                shareModels.add(model);
            }
        }
        //创建分享视图
        createShareView();
    }

    private void createShareView() {
        if (shareModels == null) {
            return;
        }
        // The local model goes after all filtered models, so its tile follows them, and isShareImg
        // chooses which local variant is built.
        shareModels.add(ShareModel.getLocalModel(isShareImg));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        for (final ShareModel shareModel : shareModels) {
            View view = View.inflate(getContext(), R.layout.view_share_item, null);
            ImageView imageLogo = view.findViewById(R.id.imgLogo);
            TextView tvName = view.findViewById(R.id.tvName);
            imageLogo.setImageResource(shareModel.getIconResId());
            tvName.setText(shareModel.title);
            // A debounced listener limits rapid repeat taps; each tap replaces shareModelData
            // before the permission check reads it.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    shareModelData = shareModel;
                    StorageRWPermission();
                }
            });
            layoutContent.addView(view, params);
        }
        //联系客服
        View view = View.inflate(getContext(), R.layout.view_share_item, null);
        ImageView imageLogo = view.findViewById(R.id.imgLogo);
        TextView tvName = view.findViewById(R.id.tvName);
        imageLogo.setImageResource(R.drawable.icon_service_center);
        tvName.setText(ResourceUtils.getResString(R.string.customer_service));
        // The customer service tile is always added last and opens the configured service address
        // in the in-app web page instead of sharing.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                H5WebInfoActivity.toURL(requireContext(), ConfigData.getServiceAddress(), ResourceUtils.getResString(R.string.customer_service));
            }
        });
        layoutContent.addView(view, params);
    }

    /**
     * 判断客户端是否已经获得存储权限
     */
    private boolean hasStorageRWPermissions() {
        return EasyPermissions.hasPermissions(requireActivity(), STORAGE_RW);
    }

    /**
     * EasyPermissions calls this method again when RC_STORAGE_RW is granted, so it then finds the
     * permission and shares the stored shareModelData.
     */
    @AfterPermissionGranted(RC_STORAGE_RW)
    private void StorageRWPermission() {
        if (hasStorageRWPermissions()) {
            // The sheet closes before sharing starts, so channel dialogs and other apps do not
            // open behind it.
            dismissAllowingStateLoss();
            doShare(shareModelData);
        } else {
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.storage_permission), RC_STORAGE_RW, STORAGE_RW);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void doShare(ShareModel model) {
        // Without share data the tap does nothing except close the sheet.
        if (shareData == null) {
            return;
        }
        // The share event is recorded before the channel is built and before any share call.
        Umeng.doShare();
        CustomChannel customChannel = ShareFactory.newChannel(getActivity(), model);
        switch (shareData.type) {
            case ShareData.TYPE_TEXT:
                customChannel.shareText(shareData.des);
                break;
            case ShareData.TYPE_BITMAP:
                customChannel.shareBitmap(shareData.bitmap);
                break;
            case ShareData.TYPE_HTML:
                // An empty image link means no icon is fetched, and the channel decides what to
                // use, as QQChannel does with the launcher icon.
                if (TextUtils.isEmpty(shareData.imgLink)) {
                    customChannel.shareHtml(shareData.title, shareData.des, shareData.link, null);
                } else {
                    // The icon loads asynchronously, so the channel's shareHtml runs from the
                    // callback after doShare has already returned.
                    ImageUtils.getInstance().loadImage(shareData.imgLink, new ImageUtils.LoadCallBack() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            // If sharing with the loaded bitmap throws IllegalStateException, the
                            // same link is shared again with no icon.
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
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A share is retried only through the annotated method; here only permanent denial is
        // handled, by offering the app settings screen.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            showPermissionDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When hosted by MainActivity, results are not passed to EasyPermissions here, so the
        // grant and deny callbacks and the annotated retry are not triggered from this fragment.
        if (getActivity() instanceof MainActivity) {
            return;
        }
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void showPermissionDialog() {
        showTipsMsg(getResources().getString(R.string.setting_permissions),
                DetachableClickListener.wrap((dialog, which) -> {
                            // Opens this app's own details page in system settings, and NO_HISTORY
                            // keeps that screen out of the back stack.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                ),
                DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }));
    }

    public void showTipsMsg(String msg, DetachableClickListener confirmListener, DetachableClickListener cancelListener) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(getActivity())
                .setTitle(getResources().getString(R.string.tips))
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.confirm), confirmListener)
                .setNegativeButton(getResources().getString(R.string.cancel), cancelListener);
        alertDialog = builder.create();
        // The check runs on a dialog that was just created, which is not yet showing, so show is
        // reached on each call.
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
        // Both wrapped listeners are tied to this dialog so DetachableClickListener can clear them
        // when the dialog's window detaches.
        confirmListener.clearOnDetach(alertDialog);
        cancelListener.clearOnDetach(alertDialog);
    }
}
