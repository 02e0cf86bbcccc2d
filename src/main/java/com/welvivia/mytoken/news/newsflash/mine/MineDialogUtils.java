/*
 * Builds and shows two borderless, centred, cancelable dialogs, one reporting a successful result
 * with a message from a MineResultInfo and one for the empty case. Each call inflates its own
 * layout, wires the close image to cancel that dialog and shows it at once, so every call creates
 * a fresh dialog and nothing is kept between calls.
 */
package com.welvivia.mytoken.news.newsflash.mine;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.model.MineResultInfo;

public class MineDialogUtils {
    public static void showMineSuc(Context context, MineResultInfo info) {
        Dialog dialog = new Dialog(context, R.style.Dialog_No_Border);
        // The centre gravity is written into the window's existing layout attributes before any
        // content is attached.
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.setCancelable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_mine_suc, null);
        ImageView ivClose = view.findViewById(R.id.imgClose);
        TextView tvMsg = view.findViewById(R.id.tvSucMsg);
        // With a null info, the message view keeps whatever text the dialog_mine_suc layout
        // defines.
        if (info != null) {
            tvMsg.setText(info.getSucMsg());
        }
        dialog.setContentView(view);
        ivClose.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    public static void showMineEmpty(Context context) {
        Dialog dialog = new Dialog(context, R.style.Dialog_No_Border);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.setCancelable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_mine_empty, null);
        ImageView ivClose = view.findViewById(R.id.imgClose);
        TextView tvMsg = view.findViewById(R.id.tvSucMsg);
        dialog.setContentView(view);
        ivClose.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }
}
