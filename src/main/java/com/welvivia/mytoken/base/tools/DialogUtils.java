/*
 * Builds and shows themed MaterialDialog dialogs, each starting from getThemeBuilder so colours
 * follow the app's resources and night-mode setting. The showNormalDialog overloads resolve string
 * resources and all end in the seven-argument String version. Button clicks reach callers through
 * the three-method OnAction interface, and DialogAction offers empty bodies for it.
 */
package com.welvivia.mytoken.base.tools;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.StackingBehavior;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.library.tool.ResourceUtils;

/**
 * 创建Dialog
 */

public class DialogUtils {

    //获取默认风格的dialog
    public static MaterialDialog.Builder getThemeBuilder(Context context) {
        // Only the content colour depends on night mode, read once when the builder is made.
        // Adaptive stacking lets the buttons stack vertically when their text does not fit side by
        // side.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .titleColorRes(R.color.text_title)
                .contentColor(ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.text_title_manually_dark : R.color.text_title_manually))
                .backgroundColorRes(R.color.bg)
                .positiveColorRes(R.color.text_title)
                .neutralColorRes(R.color.text_title)
                .negativeColorRes(R.color.text_title)
                .widgetColorRes(R.color.text_title)
                .dividerColorRes(R.color.line_color)
                .stackingBehavior(StackingBehavior.ADAPTIVE)
                .buttonRippleColorRes(R.color.text_sub_title);
        return builder;
    }

    /**
     * A single confirm button with no callback attached; the returned dialog is already showing.
     */
    public static MaterialDialog showToastDialog(Context context, String content) {
        MaterialDialog.Builder builder = getThemeBuilder(context);
        builder.content(content);
        builder.positiveText(R.string.confirm);
        return builder.show();
    }

    public static MaterialDialog showToastDialogWithOnAction(Context context, String content, final OnAction onAction) {
        MaterialDialog.Builder builder = getThemeBuilder(context);
        builder.content(content);
        builder.positiveText(R.string.confirm);
        // onAction is called through this lambda when confirm is pressed, so it must not be null.
        builder.onPositive((dialog, which) -> onAction.onPositive());
        return builder.show();
    }


    /**
     * Cancel is set as the neutral button, not the negative one. The false argument is the
     * library's allow-empty-input flag, so confirming with an empty field is not allowed.
     */
    public static MaterialDialog showInputDialog(Context context, String title, String inputHint, String prefill, int positiveRes, int inputType, MaterialDialog.InputCallback inputCallback) {
        MaterialDialog.Builder builder = getThemeBuilder(context);
        builder.title(title);
        builder.inputType(inputType);
        builder.input(inputHint, prefill, false, inputCallback);
        builder.neutralText(R.string.cancel);
        builder.positiveText(positiveRes);
        return builder.show();
    }

    /**
     * 显示数字输入的Dialog
     *
     * @param context
     * @param title         标题
     * @param inputHint     输入框提示
     * @param prefill       预填
     * @param positiveRes   positive 按钮文字
     * @param inputCallback
     * @return
     */
    public static MaterialDialog showNumberInputDialog(Context context, String title, String inputHint, String prefill, int positiveRes, MaterialDialog.InputCallback inputCallback) {
        // Same as showTextInputDialog except for the number-only input type.
        return showInputDialog(context, title, inputHint, prefill, positiveRes, InputType.TYPE_CLASS_NUMBER, inputCallback);
    }

    /**
     * 显示文本输入Dialog
     *
     * @param context
     * @param title         标题
     * @param inputHint     输入框提示
     * @param prefill       预填
     * @param positiveRes   positive 按钮文字
     * @param inputCallback
     * @return
     */
    public static MaterialDialog showTextInputDialog(Context context, String title, String inputHint, String prefill, int positiveRes, MaterialDialog.InputCallback inputCallback) {
        return showInputDialog(context, title, inputHint, prefill, positiveRes, InputType.TYPE_CLASS_TEXT, inputCallback);
    }


    /**
     * 列表式dialog
     *
     * @param context      context
     * @param title        radioDialog  标题
     * @param items        选项
     * @param listCallback 选择listener
     * @return
     */
    public static MaterialDialog showListDialog(Context context, String title, String[] items, MaterialDialog.ListCallback listCallback) {
        // A null context returns null before any builder is made; a missing title, empty item list
        // or null callback just leaves that part unset.
        if (null == context) {
            return null;
        }
        MaterialDialog.Builder builder = getThemeBuilder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.title(title);
        }
        if (null != items && items.length > 0) {
            builder.items(items);
        }
        if (null != listCallback) {
            builder.itemsCallback(listCallback);
        }
        return null == context ? null : builder.show();
    }

    /**
     * 自定义内容dialog
     *
     * @param context   context
     * @param title     radioDialog  标题
     * @param adapter   自定义列表
     * @return
     */
    public static MaterialDialog showNormalDialog(Context context, String title, RecyclerView.Adapter adapter) {
        MaterialDialog.Builder builder = getThemeBuilder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.title(title);
        }
        if (null != adapter) {
            // Rows are laid out vertically by a new LinearLayoutManager; with a null adapter the
            // dialog has only its title.
            builder.adapter(adapter, new LinearLayoutManager(context));
        }
        return null == context ? null : builder.show();
    }


    /**
     * @param context
     * @param title         标题
     * @param content       内容
     * @param positiveText  确认按钮文字
     * @param negativeText  取消按钮文字
     * @param onAction      按钮回调
     * @return
     */
    public static MaterialDialog showNormalDialog(Context context, String title, String content, String positiveText, String negativeText, final OnAction onAction) {
        // Null is passed as the neutral text, so no neutral button is added.
        return showNormalDialog(context, title, content, positiveText, negativeText, null, onAction);
    }

    /**
     * @param context
     * @param titleRes       标题
     * @param content        内容
     * @param positiveRes    确认按钮文字
     * @param negativeRes    取消按钮文字
     * @param onAction       按钮回调
     * @return
     */
    public static MaterialDialog showNormalDialog(Context context, int titleRes, String content, int positiveRes, int negativeRes, final OnAction onAction) {
        // Each resource id is resolved to text before delegating, and no neutral button is added.
        return showNormalDialog(context, ResourceUtils.getResString(titleRes), content, ResourceUtils.getResString(positiveRes), ResourceUtils.getResString(negativeRes), null, onAction);
    }

    /**
     * @param context
     * @param titleRes       标题
     * @param content        内容
     * @param positiveRes    确认按钮文字
     * @param negativeRes    取消按钮文字
     * @param neutralRes     第三按钮文字
     * @param onAction       按钮回调
     * @return
     */
    public static MaterialDialog showNormalDialog(Context context, int titleRes, String content, int positiveRes, int negativeRes, int neutralRes, final OnAction onAction) {
        return showNormalDialog(context, ResourceUtils.getResString(titleRes), content, ResourceUtils.getResString(positiveRes),
                ResourceUtils.getResString(negativeRes), ResourceUtils.getResString(neutralRes), onAction);
    }

    /**
     * @param context
     * @param title         标题
     * @param content       内容
     * @param positiveText  确认按钮文字
     * @param negativeText  取消按钮文字
     * @param neutralText   neutral 按钮文字
     * @param onAction      按钮回调
     * @return
     */
    public static MaterialDialog showNormalDialog(Context context, String title, String content, String positiveText, String negativeText, String neutralText, final OnAction onAction) {
        MaterialDialog.Builder builder = getThemeBuilder(context);
        // Each text part is added only when non-empty, so an empty button text leaves that button
        // out.
        if (!TextUtils.isEmpty(title))
            builder.title(title);
        if (!TextUtils.isEmpty(content))
            builder.content(content);
        if (!TextUtils.isEmpty(positiveText))
            builder.positiveText(positiveText);
        if (!TextUtils.isEmpty(negativeText))
            builder.negativeText(negativeText);
        if (!TextUtils.isEmpty(neutralText))
            builder.neutralText(neutralText);
        // All three click callbacks are wired to onAction at once, so an implementation must
        // provide all three methods even if some buttons are absent.
        if (null != onAction) {
            builder.onPositive((dialog, which) -> onAction.onPositive());
            builder.onNegative((dialog, which) -> onAction.onNegative());
            builder.onNeutral((dialog, which) -> onAction.onNeutral());
        }
        return builder.show();
    }

    /**
     * Extend this and override only the buttons you handle; the rest do nothing.
     */
    public static class DialogAction implements OnAction {
        @Override
        public void onPositive() {

        }

        @Override
        public void onNegative() {

        }

        @Override
        public void onNeutral() {

        }
    }

    /**
     * showNormalDialog calls the method matching the clicked button, while
     * showToastDialogWithOnAction uses only onPositive.
     */
    public interface OnAction {
        void onPositive();

        void onNegative();

        void onNeutral();
    }

}
