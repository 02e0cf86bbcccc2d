/*
 * Turns app data and screen captures into share images and share text, then hands them to the
 * system share flow. Most builders inflate a layout and fill its views from a model: news items,
 * grid trades, coins, invites or mining figures. Many also attach a 240x240 QR code from Qrutils
 * with a logo overlaid. Each builder then measures at a fixed width, lays out and draws onto a new
 * Bitmap that it returns to the caller. The doShare family instead captures an existing view, may
 * wrap it in the view_share frame, and saves it through createShareFile, which inserts into
 * MediaStore and recycles the bitmap before IntentUtils.share sends a file Uri. activityShot crops
 * a window capture, using the reflective and package-manager notch checks to pick the crop height;
 * every method is static and no call depends on another having run first.
 */
package com.welvivia.mytoken;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.tools.UuidHelper;
import com.welvivia.mytoken.base.ui.view.MultiImageView;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.IntentUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.SimpleUtils;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.CoinDetail;
import com.welvivia.mytoken.model.ConfigData;
import com.welvivia.mytoken.model.ExchangePointBean;
import com.welvivia.mytoken.model.Market;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.bean.InserviceListBean;
import com.welvivia.mytoken.model.contract.HistoryRecordDetail;
import com.welvivia.mytoken.model.news.News;
import com.welvivia.mytoken.model.newsflash.NewsFlash;
import com.welvivia.mytoken.news.newsflash.NewsCoinViewHelper;
import com.welvivia.mytoken.tools.Umeng;
import com.welvivia.mytoken.zxing.tools.Qrutils;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

import static com.welvivia.mytoken.library.tool.ResourceUtils.getColor;
import static com.welvivia.mytoken.library.tool.ResourceUtils.getDimen;
import static com.welvivia.mytoken.library.tool.ResourceUtils.getDrawable;
import static com.welvivia.mytoken.library.tool.ResourceUtils.getResString;

/**
 * A holder of static builders only; nothing here needs an instance, and every builder inflates a
 * fresh view per call, so views and bitmaps are never shared between calls.
 */
public class ShareTool {
    private OnBitmapUpdate onBitmapUpdate;
    public static final int VIVO_NOTCH = 0x00000020;//是否有刘海
    public static final int VIVO_FILLET = 0x00000008;//是否有圆角

    /**
     * Single-method callback through which a finished bitmap can be handed back; the method keeps
     * the spelling onSucess, so implementers must match that name exactly.
     */
    public interface OnBitmapUpdate {
        void onSucess(Bitmap bitmap);
    }

    /**
     * Builds a multi-line plain-text summary of a coin and shares it as text. The lines are: a
     * header with name and percent change, optional price lines, one line per hot market for a
     * CoinDetail, a blank line and a dashed rule, a detail link, two download strings and a share
     * date. Umeng.doShare() runs first, before any text is built.
     */
    public static void doShareCoin(Context context, Coin coin) {
        Umeng.doShare();
        //生成内容
        StringBuilder stringBuilder = new StringBuilder("");

        // The header names the contract when contract_name is non-empty and the symbol otherwise,
        // followed by the localized quote_percent label and coin.getPercent(). For example, an
        // empty contract_name with symbol BTC gives "BTC <label> <percent>".
        stringBuilder.append(addSapce(TextUtils.isEmpty(coin.contract_name) ? coin.symbol + " " + getResString(R.string.quote_percent)
                + " " + coin.getPercent() : coin.contract_name + " " + getResString(R.string.quote_percent)
                + " " + coin.getPercent()));
        stringBuilder.append("\n");
        // The own price line appears only when isCMC() is true; the equal-price line below is
        // tested on its own, so a coin can get both lines, one, or neither.
        if (coin.isCMC()) {
            stringBuilder.append(addSapce(coin.getPrice() + " " + coin.getMarketAlias()));
            stringBuilder.append("\n");
        }
        if (!TextUtils.isEmpty(coin.getEqualPrice())) {
            stringBuilder.append(addSapce(coin.getEqualPrice() + " " + coin.getMarketAlias()));
            stringBuilder.append("\n");
        }
        // Only a CoinDetail carries hotMarketList. Each market adds a line of its equal price and
        // market name, with "--" shown when the equal price is empty; a null or empty list adds no
        // lines.
        if (coin instanceof CoinDetail) {
            CoinDetail coinDetail = (CoinDetail) coin;
            if (coinDetail.hotMarketList != null && coinDetail.hotMarketList.size() > 0) {
                for (Market market : coinDetail.hotMarketList) {
                    stringBuilder.append(addSapce((TextUtils.isEmpty(market.getEqualPrice()) ? "--" : market.getEqualPrice()) + " " + market.getMarketName()));
                    stringBuilder.append("\n");
                }
            }
        }
        // A blank line plus a dashed rule separates the price block from the footer lines.
        stringBuilder.append("\n");
        stringBuilder.append("----------------");
        stringBuilder.append("\n");
        // Contracts link to the H5 host itself and plain coins to their own share link. The test
        // is the same contract_name check as the header, so the header name and the link always
        // agree on which kind of item this is.
        if (!TextUtils.isEmpty(coin.contract_name)) {
            stringBuilder.append(addSapce(getResString(R.string.view_detail) + ": " + ConfigData.getH5Host()));
        } else {
            stringBuilder.append(addSapce(getResString(R.string.view_detail) + ": " + coin.getShareLink()));
        }
        stringBuilder.append("\n");
        stringBuilder.append(addSapce(getResString(R.string.download_ios)));
        stringBuilder.append("\n");
        stringBuilder.append(addSapce(getResString(R.string.download_android)));
        stringBuilder.append("\n");
        // The date line is the last one and has no trailing newline; the whole text goes to
        // IntentUtils.share as plain text.
        stringBuilder.append(DateFormatUtils.getShareDate());
        IntentUtils.share(context,stringBuilder.toString());
    }

    /**
     * Returns its argument unchanged, so every wrapped segment appears exactly as built.
     */
    private static String addSapce(String str) {
        return str;
    }


    /**
     * Draws a freshly inflated view_layout_share onto the caller's bitmap and returns that same
     * bitmap object, not a new one. Canvas needs a mutable bitmap, so an immutable one makes the
     * Canvas constructor throw IllegalStateException. No model data is bound to the view here.
     */
    public static Bitmap updateNewsShare(Context context, Bitmap bitmap) {
        View vi = LayoutInflater.from(context).inflate(R.layout.view_layout_share, null);
        Canvas canvas = new Canvas(bitmap);
        vi.draw(canvas);
        return bitmap;
    }


    /**
     * Overload with no attached image; img_multi therefore ends up GONE and takes no space in the
     * card.
     */
    public static Bitmap getNewsShare(Context context, News news, boolean isMine) {
        return getNewsShare(context, news, isMine, null);
    }

    /**
     * Builds the news share card. It picks the mine or default layout, binds date, source, title,
     * content, coin chips and the up/down vote bar, and attaches an invitation QR code and an
     * optional image. It then renders at news_flash_width into an RGB_565 bitmap. news.point must
     * be non-null, since its up and down counts size the bar; a null point throws when those
     * counts are read.
     */
    public static Bitmap getNewsShare(Context context, News news, boolean isMine, Bitmap bitmap) {
        View layoutView;
        if (isMine) {
            layoutView = LayoutInflater.from(context).inflate(R.layout.view_layout_share_mine, null);
        } else {
            layoutView = LayoutInflater.from(context).inflate(R.layout.view_layout_share, null);
        }

        // The device id goes into the QR URL as the udid parameter in both login branches.
        String uuid = UuidHelper.getUuid(context);

        TextView tvDate = layoutView.findViewById(R.id.tvDate);
        TextView tvSource = layoutView.findViewById(R.id.tvSource);
        TextView tvTitle = layoutView.findViewById(R.id.tvTitle);
        TextView tvContent = layoutView.findViewById(R.id.tvContent);
        ImageView img_multi = layoutView.findViewById(R.id.img_multi);
        ImageView ivCode = layoutView.findViewById(R.id.qrCode);
        Bitmap qrBitmap;
        User user = User.getLoginUser();
        // Only a user logged in by email gets userid embedded in the QR URL. Otherwise the URL
        // carries platform, the news id as newsflash, the lowercased localized language string and
        // udid.
        if (user != null && user.isLoginByEmail()) {
            qrBitmap = Qrutils.generateBitmap("http://share.example/activity/invitation?platform=android&newsflash=" + news.id + "&userid=" + user.userId + "&language=" + getResString(R.string.language).toLowerCase() + "&udid=" + uuid, 240, 240);
        } else {
            qrBitmap = Qrutils.generateBitmap("http://share.example/activity/invitation?platform=android&newsflash=" + news.id + "&language=" + getResString(R.string.language).toLowerCase() + "&udid=" + uuid, 240, 240);
        }
        // The QR bitmap is overlaid with Qrutils.getLogo() before it is shown in the qrCode view.
        ivCode.setImageBitmap(Qrutils.addLogo(qrBitmap, Qrutils.getLogo()));

        // tvTop is looked up only for the default layout; the mine layout is never queried for it.
        // The locale checks run in order and the first true one wins, so a locale that matches
        // none leaves tvTop with its inflated drawables.
        if (!isMine) {
            TextView tvTop = layoutView.findViewById(R.id.tvTop);
            if (SettingHelper.isZhCn()) {
                Drawable drawable = getDrawable(R.drawable.news_flash_zh);
                tvTop.setCompoundDrawables(null, null, drawable, null);
            } else if (SettingHelper.isHKorTW()) {
                Drawable drawable = getDrawable(R.drawable.news_flash_hk_or_tw);
                tvTop.setCompoundDrawables(null, null, drawable, null);
            } else if (SettingHelper.isKo()) {
                Drawable drawable = getDrawable(R.drawable.news_flash_ko);
                tvTop.setCompoundDrawables(null, null, drawable, null);
            } else if (SettingHelper.isJa()) {
                Drawable drawable = getDrawable(R.drawable.news_flash_ja);
                tvTop.setCompoundDrawables(null, null, drawable, null);
            } else if (SettingHelper.isEn()) {
                Drawable drawable = getDrawable(R.drawable.news_flash_en);
                tvTop.setCompoundDrawables(null, null, drawable, null);
            } else if (SettingHelper.isVi()) {
                Drawable drawable = getDrawable(R.drawable.news_flash_vi);
                tvTop.setCompoundDrawables(null, null, drawable, null);
            }
        }

        TextView tvEmpty = layoutView.findViewById(R.id.tvEmpty);
        TextView tvFull = layoutView.findViewById(R.id.tvFull);
        View viewFull = layoutView.findViewById(R.id.viewFull);
        View viewEmpty = layoutView.findViewById(R.id.viewEmpty);


        LinearLayout layoutCoins = layoutView.findViewById(R.id.layoutCoins);
        // Coin chips come from news.coinList; how a null or empty list is shown is decided by
        // NewsCoinViewHelper.
        NewsCoinViewHelper.updateCoinViews(layoutCoins, news.coinList);

        int colorRed = getColor(R.color.red);
        // Up and down swap colors on User.isRedUp(). Red-up users see red for the up side and
        // green for the down side, and others the reverse; the arrow icons follow the same swap,
        // so color and icon always match.
        int colorFull = getColor(User.isRedUp() ? R.color.red : R.color.green);
        int colorEmpty = getColor(User.isRedUp() ? R.color.green : R.color.red);
        Drawable drawableFull = getDrawable(User.isRedUp() ? R.drawable.ic_up_red : R.drawable.ic_up_green);
        Drawable drawableEmpty = getDrawable(User.isRedUp() ? R.drawable.ic_down_green : R.drawable.ic_down_red);

        viewFull.setBackgroundColor(colorFull);
        viewEmpty.setBackgroundColor(colorEmpty);
        tvFull.setCompoundDrawables(drawableFull, null, null, null);
        tvEmpty.setCompoundDrawables(drawableEmpty, null, null, null);
        tvFull.setText(news.getFullCount());
        tvEmpty.setText(news.getEmptyCount());
        tvFull.setTextColor(colorFull);
        tvEmpty.setTextColor(colorEmpty);

        // A supplied bitmap is shown in img_multi. Without one the view is GONE, so it adds no
        // height to the measured card and the bitmap is shorter.
        if (bitmap != null) {
            img_multi.setVisibility(View.VISIBLE);
            img_multi.setImageBitmap(bitmap);
        } else {
            img_multi.setVisibility(View.GONE);
        }

        SimpleDateFormat smdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");//注意月份是MM
        // publishedAt is in seconds; multiplying by 1000L makes the product a long, so large
        // second counts do not wrap as int arithmetic would. For example, 90 seconds becomes 90000
        // ms. The pattern is formatted in the device's default locale and time zone.
        String simpleDate = smdf.format(new Date(news.publishedAt * 1000L));
        tvDate.setText(simpleDate);
        // Ads replace the source line with the ad label in gold. Other items show the source
        // label, a full-width colon and sourceName, in the layout's default text color.
        if (news.isAd()) {
            tvSource.setText(getResString(R.string.ad));
            tvSource.setTextColor(getColor(R.color.gold));
        } else {
            tvSource.setText(getResString(R.string.source) + "：" + news.sourceName);
        }

        // An empty or null title hides tvTitle, so no blank title row remains in the card.
        if (TextUtils.isEmpty(news.title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(news.title);
        }
        tvContent.setText(news.content);
        //create a bitmap screen capture
        int width = getDimen(R.dimen.news_flash_width);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The first measure runs before the bar widths are set; the second pass further down
        // measures again after they change, and its result is what sizes the bitmap.
        layoutView.measure(params.width, params.height);

        // The vote bar spans the card width minus news_flash_margin on each side. For example,
        // width 720 and margin 30 give 660.
        int maxBarWidth = width - getDimen(R.dimen.news_flash_margin) * 2;


        LinearLayout.LayoutParams paramsFull = (LinearLayout.LayoutParams) viewFull.getLayoutParams();
        LinearLayout.LayoutParams paramsEmpty = (LinearLayout.LayoutParams) viewEmpty.getLayoutParams();
        int full = news.point.up;
        int empty = news.point.down;
        // Four mutually exclusive cases size the two bar segments. When both counts are zero the
        // bar splits evenly, so 660 gives 330 each, and an odd width loses one pixel to integer
        // division.
        if (full == 0 && empty == 0) {
            paramsEmpty.width = maxBarWidth / 2;
            viewEmpty.setLayoutParams(paramsEmpty);
            paramsFull.width = maxBarWidth / 2;
            viewFull.setLayoutParams(paramsFull);
        }

        // Only down votes: the down segment takes the whole bar and the up segment collapses to
        // zero width.
        if (full == 0 && empty > 0) {
            paramsEmpty.width = maxBarWidth;
            viewEmpty.setLayoutParams(paramsEmpty);
            paramsFull.width = 0;
            viewFull.setLayoutParams(paramsFull);
        }
        // Only up votes: the mirror case, with the up segment taking the whole bar.
        if (full > 0 && empty == 0) {
            paramsEmpty.width = 0;
            viewEmpty.setLayoutParams(paramsEmpty);
            paramsFull.width = maxBarWidth;
            viewFull.setLayoutParams(paramsFull);
        }

        // When both counts are positive, the up segment gets its share in float math truncated to
        // int, and the down segment takes the rest, so the two always sum to maxBarWidth. For
        // example, full 3, empty 1 and maxBarWidth 660 give 1.0f*3*660/4 = 495, then 660-495 =
        // 165. If either count is negative, no case matches and both segments keep their inflated
        // widths.
        if (full > 0 && empty > 0) {
            int fullWidth = (int) (1.0f * full * maxBarWidth / (empty + full));
            paramsFull.width = fullWidth;
            viewFull.setLayoutParams(paramsFull);

            int emptyWidth = maxBarWidth - fullWidth;
            paramsEmpty.width = emptyWidth;
            viewEmpty.setLayoutParams(paramsEmpty);
        }

        // postInvalidate only queues a redraw on the UI thread. The card is drawn directly onto a
        // canvas below, so the new widths reach the bitmap through the second measure and layout,
        // not through this call.
        viewFull.postInvalidate();
        viewEmpty.postInvalidate();


        // The second measure picks up the new bar widths. Layout then fixes the size, with the
        // bottom set one pixel past the measured height, so the bitmap is the measured height plus
        // one row.
        layoutView.measure(params.width, params.height);
        layoutView.layout(0, 0, layoutView.getMeasuredWidth(), layoutView.getMeasuredHeight() + 1);
        // RGB_565 has no alpha channel, so any transparent part of the layout is drawn as opaque
        // in the result.
        Bitmap result = Bitmap.createBitmap(layoutView.getWidth(), layoutView.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);
        layoutView.draw(canvas);
        return result;
    }


    /**
     * Builds a grid-trading share card from either a running entry (inserviceListBean) or a
     * finished record (historyRecordDetail). The running entry wins when it is non-null; when it
     * is null, historyRecordDetail must be non-null or the first getter call throws
     * NullPointerException. The card shows the profit rate, a description, the pair name, the
     * annual rate and the run time, plus a QR code carrying only udid.
     */
    public static Bitmap getGridShare(Context context, InserviceListBean inserviceListBean, HistoryRecordDetail historyRecordDetail) {
        View layoutView;

        layoutView = LayoutInflater.from(context).inflate(R.layout.layout_share_contract_grid, null);


        String uuid = UuidHelper.getUuid(context);

        TextView tvAnchor = layoutView.findViewById(R.id.tv_anchor);
        TextView tvTwo = layoutView.findViewById(R.id.tv_profit);
        TextView tvTwoText = layoutView.findViewById(R.id.tv_profit_name);
        TextView tvChange = layoutView.findViewById(R.id.tv_change);
        TextView tvDes = layoutView.findViewById(R.id.tv_des);
        TextView tvName = layoutView.findViewById(R.id.tv_symbol);
        TextView tvYearRate = layoutView.findViewById(R.id.tv_profit_year);
        TextView tvTime = layoutView.findViewById(R.id.tv_time);
        ImageView ivCode = layoutView.findViewById(R.id.qrBitmap);


        if (inserviceListBean != null) {
            // The rate is a fraction shown as a percent. It is multiplied by 100 and passed to
            // formatUpTo2Decimals, with "+" added only for positive values, so zero and negatives
            // get no sign prefix from this code.
            if (inserviceListBean.getRate() > 0) {
                tvTwo.setText("+" + MoneyUtils.formatUpTo2Decimals(inserviceListBean.getRate() * 100) + "%");
            } else {
                tvTwo.setText(MoneyUtils.formatUpTo2Decimals(inserviceListBean.getRate() * 100) + "%");
            }
            tvTwoText.setText(getResString(R.string.profit_percent_trend));

            // Tapping tv_change switches between rate mode and total-profit mode, based on
            // tvAnchor's visibility. Rate mode shows rate*100 joined as a plain double string,
            // without the two-decimal formatting used above. Total mode shows the part of the pair
            // after "-", which needs a "-" in the pair or split()[1] throws. It also parses
            // grid_profit as a double, which throws on null or non-numeric text.
            tvChange.setOnClickListener(v -> {
                if (tvAnchor.getVisibility() == View.VISIBLE) {
                    tvAnchor.setVisibility(View.GONE);
                    tvTwo.setText(inserviceListBean.getRate() * 100.0 + "%");
                    tvTwoText.setText(getResString(R.string.profit_percent_trend));
                } else {
                    tvAnchor.setVisibility(View.VISIBLE);
                    tvAnchor.setText(inserviceListBean.getPair().split("-")[1].toString());
                    tvTwo.setText(MoneyUtils.formatPercent(Double.parseDouble(inserviceListBean.getGrid_profit())));
                    tvTwoText.setText(getResString(R.string.total_ern));
                }
            });

            // The description depends only on the sign: a positive rate picks grid_share_des2, and
            // zero or negative picks grid_share_des1.
            if (inserviceListBean.getRate() > 0) {
                tvDes.setText(getResString(R.string.grid_share_des2));
            } else {
                tvDes.setText(getResString(R.string.grid_share_des1));
            }
            // Strips the leading "4" and every "_" from the pair, e.g. "4ETH_BTC" becomes "ETHBTC".
            tvName.setText(inserviceListBean.getPair().replaceFirst("^4", "").replace("_", ""));
            // rate_year is also a fraction scaled by 100 and formatted to two decimals; run_time
            // is turned into text by DateFormatUtils.millisToStr.
            tvYearRate.setText(MoneyUtils.formatUpTo2Decimals(inserviceListBean.getRate_year() * 100) + "%");
            tvTime.setText(DateFormatUtils.millisToStr(inserviceListBean.getRun_time()));
        } else {
            // A finished record fills the same views, with profit_rate driving the sign prefix,
            // the description choice and rate mode.
            if (historyRecordDetail.getProfit_rate() > 0) {
                tvTwo.setText("+" + MoneyUtils.formatUpTo2Decimals(historyRecordDetail.getProfit_rate() * 100) + "%");
            } else {
                tvTwo.setText(MoneyUtils.formatUpTo2Decimals(historyRecordDetail.getProfit_rate() * 100) + "%");
            }
            tvTwoText.setText(getResString(R.string.profit_percent_trend));

            tvChange.setOnClickListener(v -> {
                if (tvAnchor.getVisibility() == View.VISIBLE) {
                    tvAnchor.setVisibility(View.GONE);
                    tvTwo.setText(historyRecordDetail.getProfit_rate() * 100.0 + "%");
                    tvTwoText.setText(getResString(R.string.profit_percent_trend));
                } else {
                    tvAnchor.setVisibility(View.VISIBLE);
                    tvAnchor.setText(historyRecordDetail.getPair().split("-")[1].toString());
                    // In total-profit mode this branch parses getProfit(), so a null or
                    // non-numeric profit throws when the view is tapped.
                    tvTwo.setText(MoneyUtils.formatPercent(Double.parseDouble(historyRecordDetail.getProfit())));
                    tvTwoText.setText(getResString(R.string.total_ern));
                }
            });

            if (historyRecordDetail.getProfit_rate() > 0) {
                tvDes.setText(getResString(R.string.grid_share_des2));
            } else {
                tvDes.setText(getResString(R.string.grid_share_des1));
            }
            tvName.setText(historyRecordDetail.getPair().replaceFirst("^4", "").replace("_", ""));
            // Unlike the running branch, rate_year arrives as text and is parsed first.
            // Non-numeric text throws NumberFormatException and null throws NullPointerException,
            // both before the card is drawn.
            tvYearRate.setText(MoneyUtils.formatUpTo2Decimals(Double.parseDouble(historyRecordDetail.getRate_year()) * 100) + "%");
            tvTime.setText(DateFormatUtils.millisToStr(historyRecordDetail.getRun_time()));

        }


        // The grid card's QR URL carries only udid, whether or not a user is logged in.
        Bitmap qrBitmap = Qrutils.generateBitmap("http://share.example/activity/invitation?udid=" + uuid, 240, 240);

        ivCode.setImageBitmap(Qrutils.addLogo(qrBitmap, Qrutils.getLogo()));


        int width = getDimen(R.dimen.news_flash_width);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutView.measure(params.width, params.height);

        int maxBarWidth = width - getDimen(R.dimen.news_flash_margin) * 2;

        layoutView.measure(params.width, params.height);
        // Layout sets the bottom one pixel past the measured height, which gives the bitmap one
        // extra pixel row, as with the news cards.
        layoutView.layout(0, 0, layoutView.getMeasuredWidth(), layoutView.getMeasuredHeight() + 1);
        Bitmap result = Bitmap.createBitmap(layoutView.getWidth(), layoutView.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);
        layoutView.draw(canvas);
        return result;
    }


    /**
     * Variant for a NewsFlash. It always uses the default layout and attaches no QR code, no coin
     * chips and no extra image. Otherwise it binds the same date, source, title, content and vote
     * bar as the News version. newsFlash.point must be non-null.
     */
    public static Bitmap getNewsShare(Context context, NewsFlash newsFlash) {
        View layoutView;
        layoutView = LayoutInflater.from(context).inflate(R.layout.view_layout_share, null);
        TextView tvDate = layoutView.findViewById(R.id.tvDate);
        TextView tvSource = layoutView.findViewById(R.id.tvSource);
        TextView tvTitle = layoutView.findViewById(R.id.tvTitle);
        TextView tvContent = layoutView.findViewById(R.id.tvContent);
        MultiImageView img_multi = layoutView.findViewById(R.id.img_multi);
        TextView tvTop = layoutView.findViewById(R.id.tvTop);

        // Same ordered locale chain as the News card: the first matching locale sets tvTop's
        // right-hand drawable, and no match keeps the inflated drawables.
        if (SettingHelper.isZhCn()) {
            Drawable drawable = getDrawable(R.drawable.news_flash_zh);
            tvTop.setCompoundDrawables(null, null, drawable, null);
        } else if (SettingHelper.isHKorTW()) {
            Drawable drawable = getDrawable(R.drawable.news_flash_hk_or_tw);
            tvTop.setCompoundDrawables(null, null, drawable, null);
        } else if (SettingHelper.isKo()) {
            Drawable drawable = getDrawable(R.drawable.news_flash_ko);
            tvTop.setCompoundDrawables(null, null, drawable, null);
        } else if (SettingHelper.isJa()) {
            Drawable drawable = getDrawable(R.drawable.news_flash_ja);
            tvTop.setCompoundDrawables(null, null, drawable, null);
        } else if (SettingHelper.isEn()) {
            Drawable drawable = getDrawable(R.drawable.news_flash_en);
            tvTop.setCompoundDrawables(null, null, drawable, null);
        } else if (SettingHelper.isVi()) {
            Drawable drawable = getDrawable(R.drawable.news_flash_vi);
            tvTop.setCompoundDrawables(null, null, drawable, null);
        }

        TextView tvEmpty = layoutView.findViewById(R.id.tvEmpty);
        TextView tvFull = layoutView.findViewById(R.id.tvFull);
        View viewFull = layoutView.findViewById(R.id.viewFull);
        View viewEmpty = layoutView.findViewById(R.id.viewEmpty);


        int colorRed = getColor(R.color.red);
        // Up and down colors and icons swap on User.isRedUp(), as in the News card.
        int colorFull = getColor(User.isRedUp() ? R.color.red : R.color.green);
        int colorEmpty = getColor(User.isRedUp() ? R.color.green : R.color.red);
        Drawable drawableFull = getDrawable(User.isRedUp() ? R.drawable.ic_up_red : R.drawable.ic_up_green);
        Drawable drawableEmpty = getDrawable(User.isRedUp() ? R.drawable.ic_down_green : R.drawable.ic_down_red);

        viewFull.setBackgroundColor(colorFull);
        viewEmpty.setBackgroundColor(colorEmpty);
        tvFull.setCompoundDrawables(drawableFull, null, null, null);
        tvEmpty.setCompoundDrawables(drawableEmpty, null, null, null);
        tvFull.setText(newsFlash.getFullCount());
        tvEmpty.setText(newsFlash.getEmptyCount());
        tvFull.setTextColor(colorFull);
        tvEmpty.setTextColor(colorEmpty);


        SimpleDateFormat smdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");//注意月份是MM
        // Seconds are scaled to milliseconds with long arithmetic, then formatted in the default
        // locale and time zone.
        String simpleDate = smdf.format(new Date(newsFlash.publishedAt * 1000L));
        tvDate.setText(simpleDate);
        if (newsFlash.isAd()) {
            tvSource.setText(getResString(R.string.ad));
            tvSource.setTextColor(getColor(R.color.gold));
        } else {
            tvSource.setText(getResString(R.string.source) + "：" + newsFlash.sourceName);
        }

        if (TextUtils.isEmpty(newsFlash.title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(newsFlash.title);
        }
        tvContent.setText(newsFlash.content);
        //create a bitmap screen capture
        int width = getDimen(R.dimen.news_flash_width);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutView.measure(params.width, params.height);

        // The bar width is the card width minus both side margins; it is computed after the first
        // measure but depends only on resource dimensions.
        int maxBarWidth = width - getDimen(R.dimen.news_flash_margin) * 2;


        LinearLayout.LayoutParams paramsFull = (LinearLayout.LayoutParams) viewFull.getLayoutParams();
        LinearLayout.LayoutParams paramsEmpty = (LinearLayout.LayoutParams) viewEmpty.getLayoutParams();
        int full = newsFlash.point.up;
        int empty = newsFlash.point.down;
        if (full == 0 && empty == 0) {
            paramsEmpty.width = maxBarWidth / 2;
            viewEmpty.setLayoutParams(paramsEmpty);
            paramsFull.width = maxBarWidth / 2;
            viewFull.setLayoutParams(paramsFull);
        }

        if (full == 0 && empty > 0) {
            paramsEmpty.width = maxBarWidth;
            viewEmpty.setLayoutParams(paramsEmpty);
            paramsFull.width = 0;
            viewFull.setLayoutParams(paramsFull);
        }
        if (full > 0 && empty == 0) {
            paramsEmpty.width = 0;
            viewEmpty.setLayoutParams(paramsEmpty);
            paramsFull.width = maxBarWidth;
            viewFull.setLayoutParams(paramsFull);
        }

        // Proportional split with the remainder going to the down segment. For example, full 1,
        // empty 2 and maxBarWidth 660 give 220 and 440.
        if (full > 0 && empty > 0) {
            int fullWidth = (int) (1.0f * full * maxBarWidth / (empty + full));
            paramsFull.width = fullWidth;
            viewFull.setLayoutParams(paramsFull);

            int emptyWidth = maxBarWidth - fullWidth;
            paramsEmpty.width = emptyWidth;
            viewEmpty.setLayoutParams(paramsEmpty);
        }

        viewFull.postInvalidate();
        viewEmpty.postInvalidate();


        // Re-measure so the new segment widths take effect, then lay out one pixel taller than
        // measured before drawing.
        layoutView.measure(params.width, params.height);
        layoutView.layout(0, 0, layoutView.getMeasuredWidth(), layoutView.getMeasuredHeight() + 1);

        Bitmap result = Bitmap.createBitmap(layoutView.getWidth(), layoutView.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);
        layoutView.draw(canvas);
        return result;
    }


    /**
     * Captures the scroll view starting at top using SimpleUtils.shotScrollView, not this class's
     * shotScrollView, then frames and shares the capture.
     */
    public static void doShare(Context context, ScrollView scrollView, int top) {
        Bitmap bitmap = SimpleUtils.shotScrollView(scrollView, top);
        doShare(bitmap, context);
    }

    /**
     * The list view is captured through SimpleUtils.getCacheBitmapFromView, then framed in
     * view_share and shared as an image.
     */
    public static void doShare(Context context, ListView listView) {
        Bitmap bitmap = SimpleUtils.getCacheBitmapFromView(listView);
        doShare(bitmap, context);
    }

    /**
     * Any view is captured the same way and shared with the view_share frame around it.
     */
    public static void doShare(Context context, View view) {
        Bitmap bitmap = SimpleUtils.getCacheBitmapFromView(view);
        doShare(bitmap, context);
    }

    /**
     * With needWaterMark true, the capture is framed in view_share through the private doShare.
     * With false, the raw capture is saved and shared as is. On the false path createShareFile
     * recycles the captured bitmap, so the caller must not reuse it.
     */
    public static void doShare(Context context, View view, boolean needWaterMark) {
        Bitmap waterBitmap = SimpleUtils.getCacheBitmapFromView(view);
        if (needWaterMark) {
            doShare(waterBitmap, context);
        } else {
            IntentUtils.share(context, Uri.parse("file:///" + ShareTool.createShareFile(context, waterBitmap)));
        }
    }

    /**
     * Renders path as text in tv_chicken of view_share_text, saves that image, and shares it
     * together with notes as the share text. Layout uses the measured height exactly, without the
     * extra pixel row the card builders add.
     */
    private static void doShareTextView(String notes, String path, Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_share_text, null);
        TextView chickenTextView = view.findViewById(R.id.tv_chicken);
        chickenTextView.setText(path);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        view.measure(layoutParams.width, layoutParams.height);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        IntentUtils.share(context, notes, Uri.parse("file:///" +createShareFile(context, bitmap)));

    }

    /**
     * Frames a capture in view_share at news_flash_width and shares the saved image. For any
     * locale other than zh-CN, the ll_app block is hidden. The incoming bitmap is only shown in
     * img_share; the rendered frame is the bitmap that createShareFile recycles.
     */
    private static void doShare(Bitmap bitmap, Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_share, null);
        int width = getDimen(R.dimen.news_flash_width);
        ImageView img = view.findViewById(R.id.img_share);
        img.setImageBitmap(bitmap);
        if (!SettingHelper.isZhCn()) {
            view.findViewById(R.id.ll_app).setVisibility(View.GONE);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.measure(layoutParams.width, layoutParams.height);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap imageBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(imageBitmap);
        view.draw(canvas);
        IntentUtils.share(context, Uri.parse("file:///" + createShareFile(context, imageBitmap)));
    }

    /**
     * Same framing as the private doShare, but it returns the bitmap instead of saving and sharing
     * it, so the caller owns the result and nothing is recycled. autoHide also sets layout_head
     * and layout_footer to GONE, so they take no space in the output.
     */
    public static Bitmap getShareFormat(Bitmap bitmap, Context context, boolean autoHide) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_share, null);
        int width = getDimen(R.dimen.news_flash_width);
        ImageView img = view.findViewById(R.id.img_share);
        img.setImageBitmap(bitmap);
        if (!SettingHelper.isZhCn()) {
            view.findViewById(R.id.ll_app).setVisibility(View.GONE);
        }
        if (autoHide) {
            view.findViewById(R.id.layout_head).setVisibility(View.GONE);
            view.findViewById(R.id.layout_footer).setVisibility(View.GONE);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.measure(layoutParams.width, layoutParams.height);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap imageBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(imageBitmap);
        view.draw(canvas);
        return imageBitmap;
    }


    public static Bitmap getShareBurstFormat(Bitmap bitmap, Context context, String tips,
                                             int type) {
        // Overload that leaves isShare false, so only type 99 switches the image to FIT_CENTER.
        return getShareBurstFormat(bitmap, context, tips, type, false);
    }

    public static Bitmap getShareBurstFormat(Bitmap bitmap, Context context, String tips,
                                             int type, boolean isShare) {
        // Frames bitmap in layout_share_burst with a title, the render time and a QR code,
        // rendered at news_flash_width. type selects both presentation and QR URL. 99 sets
        // FIT_CENTER, -99 hides the head layout, 0 adds burst=1 and 1 adds longshort=1. Any value
        // other than 0 or 1 uses a URL carrying only udid. isShare also forces FIT_CENTER.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_share_burst,
                null);
        String uuid = UuidHelper.getUuid(context);
        int width = getDimen(R.dimen.news_flash_width);

        ImageView img = view.findViewById(R.id.img_share);
        TextView title = view.findViewById(R.id.tv_title);
        TextView time = view.findViewById(R.id.tv_timestamp);
        ImageView getRQCode = view.findViewById(R.id.qrBitmap);
        FrameLayout headLayout = view.findViewById(R.id.layout_head);
        LinearLayout llTime = view.findViewById(R.id.ll_time);
        // In night mode the time strip gets the night card background; otherwise it keeps the
        // layout's own color.
        if (SettingHelper.isNightMode()) {
            llTime.setBackgroundColor(getColor(R.color.bg_card_night));
        }
        Bitmap qrBitmap;
        User user = User.getLoginUser();
        if (type == 99) {
            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        if (type == -99) {
            headLayout.setVisibility(View.GONE);
        }

        if (type == 0) {
            // For types 0 and 1, a user logged in by email adds userid. The language parameter is
            // the localized language string lowercased, and udid follows in every branch.
            if (user != null && user.isLoginByEmail()) {
                qrBitmap = Qrutils.generateBitmap("http://share.example/activity/invitation?platform=android&burst=1&userid=" + user.userId + "&language=" + getResString(R.string.language).toLowerCase() + "&udid=" + uuid, 240, 240);
            } else {
                qrBitmap = Qrutils.generateBitmap("http://share.example/activity/invitation?platform=android&burst=1&language=" + getResString(R.string.language).toLowerCase() + "&udid=" + uuid, 240, 240);
            }
        } else if (type == 1) {//多空对峙
            if (user != null && user.isLoginByEmail()) {
                qrBitmap = Qrutils.generateBitmap("http://share.example/activity/invitation?platform=android&longshort=1&userid=" + user.userId + "&language=" + getResString(R.string.language).toLowerCase() + "&udid=" + uuid, 240, 240);
            } else {
                qrBitmap = Qrutils.generateBitmap("http://share.example/activity/invitation?platform=android&longshort=1&language=" + getResString(R.string.language).toLowerCase() + "&udid=" + uuid, 240, 240);
            }
        } else {
            qrBitmap = Qrutils.generateBitmap("http://share.example/activity/invitation?udid=" + uuid, 240, 240);
        }

        if (isShare) {
            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        getRQCode.setImageBitmap(Qrutils.addLogo(qrBitmap, Qrutils.getLogo()));

        // The timestamp is the moment of rendering, not a time taken from the data shown.
        time.setText(DateFormatUtils.getDate(System.currentTimeMillis()));
        // An empty or null tips keeps the title text the layout was inflated with.
        if (!TextUtils.isEmpty(tips)) {
            title.setText(tips);
        }
        img.setImageBitmap(bitmap);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.measure(layoutParams.width, layoutParams.height);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap imageBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(imageBitmap);
        view.draw(canvas);
        return imageBitmap;
    }

    public static Bitmap getShareCoinFormat(Bitmap bitmap, Context context, String coinCode
             ,int type) {

        // Frames a coin chart capture with a render-time timestamp and a QR code. The query key
        // depends on type: 0 uses currency, 1 uses contract and anything else uses exchange. Each
        // key is followed by coinCode inserted verbatim into the URL.
        View view = LayoutInflater.from(context).inflate(R.layout.view_share_layout_coin, null);
        String uuid = UuidHelper.getUuid(context);

        int width = getDimen(R.dimen.news_flash_width);
        ImageView img = view.findViewById(R.id.iv_source);
        TextView tvTimestamp = view.findViewById(R.id.tv_timestamp);
        tvTimestamp.setText(DateFormatUtils.getDate(System.currentTimeMillis()));
        img.setImageBitmap(bitmap);
        Bitmap qrBitmap;
        ImageView ivCode = view.findViewById(R.id.qrCode);
        User user = User.getLoginUser();

        if (type ==0 ){    //币种
            // Users logged in by email add userid and udid to the URL; in the other branches the
            // parameters differ per type as written.
            if (user != null && user.isLoginByEmail()) {
                qrBitmap = Qrutils.generateBitmap("http://share.example/activity/invitation?platform=android&currency="+coinCode+"&userid=" + user.userId + "&language=" + getResString(R.string.language).toLowerCase() + "&udid=" + uuid, 240, 240);
            } else {
                qrBitmap = Qrutils.generateBitmap("http://share.example/activity/invitation?platform=android&currency="+coinCode+"&language=" + getResString(R.string.language).toLowerCase(), 240, 240);
            }
        } else if (type == 1) {//合约
            if (user != null && user.isLoginByEmail()) {
                qrBitmap = Qrutils.generateBitmap("http://share.example/activity/invitation?platform=android&contract="+coinCode+"&userid=" + user.userId + "&language=" + getResString(R.string.language).toLowerCase() + "&udid=" + uuid, 240, 240);
            } else {
                qrBitmap = Qrutils.generateBitmap("http://share.example/activity/invitation?platform=android&contract="+coinCode+"&language=" + getResString(R.string.language).toLowerCase(), 240, 240);
            }
        } else {
            if (user != null && user.isLoginByEmail()) {
                qrBitmap = Qrutils.generateBitmap("http://share.example/activity/invitation?platform=android&exchange="+coinCode+"&userid=" + user.userId + "&language=" + getResString(R.string.language).toLowerCase() + "&udid=" + uuid, 240, 240);
            } else {
                qrBitmap = Qrutils.generateBitmap("http://share.example/activity/invitation?platform=android&exchange="+coinCode+"&language=" + getResString(R.string.language).toLowerCase() + "&udid=" + uuid, 240, 240);
            }
        }

        ivCode.setImageBitmap(Qrutils.addLogo(qrBitmap, Qrutils.getLogo()));


        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.measure(layoutParams.width, layoutParams.height);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap imageBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(imageBitmap);
        view.draw(canvas);
        return imageBitmap;
    }

    /**
     * Binds three preformatted strings to the copy-trade card and renders it at dp360 width,
     * unlike the news_flash_width used by the other cards. The QR URL carries userid only for
     * users logged in by email, and udid in both branches.
     */
    public static Bitmap getShareCopyTradeFormat(Context context, String days, String profit, String profitRate) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_share_copy_trade, null);
        TextView tvDays = view.findViewById(R.id.tv_days);
        TextView tvProfit = view.findViewById(R.id.tv_profit);
        TextView tvRate = view.findViewById(R.id.tv_profit_rate);
        tvDays.setText(days);
        tvProfit.setText(profit);
        tvRate.setText(profitRate);
        String uuid = UuidHelper.getUuid(context);
        int width = getDimen(R.dimen.dp360);
        ImageView ivCode = view.findViewById(R.id.qrCode);
        User user = User.getLoginUser();
        Bitmap qrBitmap;
        if (user != null && user.isLoginByEmail()) {
            qrBitmap = Qrutils.generateBitmap("http://share.example/activity/invitation?platform=android&userid=" + user.userId + "&language=" + getResString(R.string.language).toLowerCase() + "&udid=" + uuid, 240, 240);
        } else {
            qrBitmap = Qrutils.generateBitmap("http://share.example/activity/invitation?platform=android&language=" + getResString(R.string.language).toLowerCase() + "&udid=" + uuid, 240, 240);
        }
        ivCode.setImageBitmap(Qrutils.addLogo(qrBitmap, Qrutils.getLogo()));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.measure(layoutParams.width, layoutParams.height);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // ARGB_4444 keeps an alpha channel, unlike the RGB_565 cards, at four bits per channel.
        Bitmap imageBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(imageBitmap);
        view.draw(canvas);
        return imageBitmap;
    }


    /**
     * Saves the bitmap to the system image store and returns its file path from the DATA column,
     * or an empty string when insertImage returns no URL. The bitmap is recycled right after the
     * insert whatever the outcome, so callers must not draw or reuse it afterwards.
     */
    public static String createShareFile(Context context, Bitmap imageBitmap) {
        String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), imageBitmap, null, null);
        if (!imageBitmap.isRecycled()) {
            imageBitmap.recycle();
        }
        if (TextUtils.isEmpty(url)) return "";
        return getRealPathFromURI(context, Uri.parse(url));
    }

    /**
     * Looks up the DATA column for the inserted content Uri and returns it from the first row; a
     * null cursor gives an empty string. The finally block closes the cursor on every path,
     * including when getColumnIndexOrThrow throws.
     */
    private static String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor == null) return "";
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * activity 快照
     *
     * @param top,例如获取状态栏和标题栏,top为状态栏高度和标题栏高度之和
     */
    public static Bitmap activityShot(Activity activity, int top) {
        /* 获取windows中最顶层的view */
        View view = activity.getWindow().getDecorView();
        // Enabling and building the drawing cache lets getDrawingCache return a bitmap of the
        // whole decor view; both steps are undone before returning.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = null;

        //获取状态栏高度
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        // The crop starts below the caller's offset plus the visible frame top plus five more
        // pixels. For example, top 120 with a frame top of 60 gives 185.
        top = top + rect.top + 5;//获取系统状态栏高度

        //获取手机屏幕尺寸
        WindowManager manager = activity.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        // Width and height come from the default display metrics, so the crop region assumes the
        // cache is at least as large as the display.
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;

        //全面屏幕的适配
        if (getInt("ro.miui.notch", activity) == 1 || hasNotchAtHuawei(activity)
                || hasNotchAtOPPO(activity) || hasNotchAtVivo(activity)) {
            // On screens flagged by any of the four notch checks, the crop height adds back the
            // frame top. For example, height 2000, top 185 and frame top 60 give 1875. If that
            // region runs past the cached bitmap, createBitmap throws IllegalArgumentException and
            // the shorter height, 1815, is used instead.
            try {
                bitmap = Bitmap.createBitmap(view.getDrawingCache(), 0, top, width, height - top + rect.top);
            } catch (IllegalArgumentException e) {
                bitmap = Bitmap.createBitmap(view.getDrawingCache(), 0, top, width, height - top);
            }
        } else {
            // Other screens crop height minus top rows, for example 2000 - 185 = 1815 rows
            // starting at row 185.
            bitmap = Bitmap.createBitmap(view.getDrawingCache(), 0, top, width, height - top);
        }
        // The cache is released only after the crop has been taken from it, since the crop reads
        // from the cache bitmap.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }


    /**
     * Draws the scroll view into a bitmap as wide as the view and as tall as all its children
     * combined. Each child's background is set to bg_card first, and that change stays on the live
     * views after the call. A scroll view with no children, or with zero-height children, gives
     * height 0, which createBitmap rejects with IllegalArgumentException.
     */
    public static Bitmap shotScrollView(ScrollView scrollView) {
        int h = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundColor(getColor(R.color.bg_card));
        }
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }


    //判断是否为小米
    public static boolean isXiaomi() {
        // Exact, case-sensitive match of Build.MANUFACTURER against one fixed vendor string.
        return Build.MANUFACTURER.equals("Xiaomi");
    }

    /**
     * Reads an integer system property by reflection on android.os.SystemProperties, with 0 as the
     * default. It tries only when isXiaomi() is true; elsewhere, and on any exception, it returns
     * 0, and the exception is printed.
     */
    public static int getInt(String key, Activity activity) {
        int ret = 0;
        if (isXiaomi()) {
            try {
                @SuppressLint("PrivateApi")
                Class<?> spClz = activity.getClassLoader().loadClass("android.os.SystemProperties");
                Method method = spClz.getMethod("getInt", String.class, int.class);
                // The Class object is passed as the receiver; for a static method Method.invoke
                // ignores the receiver.
                ret = (Integer) method.invoke(spClz, new String(key),
                        new Integer(0));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /* **
     * 判断华为是否有刘海屏
     *
     * @param context 上下文
     * @return true---华为刘海屏;false---不是华为刘海屏
     */
    public static boolean hasNotchAtHuawei(Context context) {
        // Calls a vendor utility class's static hasNotchInScreen by reflection. Any Throwable,
        // including the class being absent on other devices, is swallowed and the result is false.
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class<?> hwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = hwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(hwNotchSizeUtil);
        } catch (Throwable e) {
        }
        return ret;
    }


    /**
     * 判断vivo是否有刘海屏
     *
     * @param context 上下文
     * @return true---- vivo刘海屏;false---不是vivo刘海屏
     */
    public static boolean hasNotchAtVivo(Context context) {
        // Queries isFeatureSupport with VIVO_NOTCH on a vendor feature class by reflection;
        // failure of any kind is swallowed and gives false.
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class<?> ftFeature = classLoader.loadClass("android.util.FtFeature");
            Method method = ftFeature.getMethod("isFeatureSupport", int.class);
            ret = (boolean) method.invoke(ftFeature, VIVO_NOTCH);
        } catch (Throwable e) {
        }
        return ret;
    }

    /**
     * 判断OPPO是否有刘海屏
     *
     * @param context 上下文
     * @return true---- OPPO刘海屏;false---不是OPPO刘海屏
     */
    public static boolean hasNotchAtOPPO(Context context) {
        // Checks a vendor system feature through the package manager, without reflection; devices
        // without that feature return false.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    public static Bitmap getEthShare(Context context, Bitmap bitmap) {
        // Frames the given bitmap in view_eth_share_layout with a QR code of a fixed URL, and
        // renders it at news_flash_width with one extra pixel row.
        View view = LayoutInflater.from(context).inflate(R.layout.view_eth_share_layout, null);
        ImageView ivEth = view.findViewById(R.id.iv_eth_share);
        ImageView ivCode = view.findViewById(R.id.qrCode);
        String ethTicketUrl = "https://www.app.example/mobile/app";
        Bitmap qrBitmap;
        if (!TextUtils.isEmpty(ethTicketUrl)) {
            qrBitmap = Qrutils.generateBitmap(ethTicketUrl, 240, 240);
            ivCode.setImageBitmap(Qrutils.addLogo(qrBitmap, Qrutils.getLogo()));

        }
        ivEth.setImageBitmap(bitmap);
        int width = getDimen(R.dimen.news_flash_width);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.measure(layoutParams.width, layoutParams.height);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight() + 1);
        Bitmap imageBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(imageBitmap);
        view.draw(canvas);
        return imageBitmap;

    }

    public static Bitmap getShareInviteFriend(Context context, Bitmap headBitmap, String nickName, String uid,
                                              String url) {
        // Builds an invite card from an avatar, a nickname, a formatted user id and a QR code of
        // url. Each field is set only when its input is present, so null or empty inputs leave the
        // layout's inflated content in place.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_share_invite_img,
                null);
        //头像
        AppCompatImageView ivHeader = view.findViewById(R.id.iv_header);
        //昵称
        AppCompatTextView tvName = view.findViewById(R.id.tv_name);
        //ID
        AppCompatTextView tvId = view.findViewById(R.id.tv_id);
        //二维码
        AppCompatImageView ivCode = view.findViewById(R.id.iv_code);
        if (headBitmap != null) {
            ivHeader.setImageBitmap(headBitmap);
        }
        //用户昵称
        if (!TextUtils.isEmpty(nickName)) {
            tvName.setText(nickName);
        }
        //用户ID
        if (!TextUtils.isEmpty(uid)) {
            // uid is substituted into the share_user_id format string through
            // ResourceUtils.getResString.
            tvId.setText(ResourceUtils.getResString(R.string.share_user_id, uid));
        }
        //url
        if (!TextUtils.isEmpty(url)) {
            ivCode.setImageBitmap(Qrutils.addLogo(Qrutils.generateBitmap(url,
                    240, 240), Qrutils.getLogo()));
        }

        int width = getDimen(R.dimen.news_flash_width);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.measure(params.width, params.height);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight() + 1);
        Bitmap result = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);
        view.draw(canvas);
        return result;
    }

    public static Bitmap getCoinGridShare(Context context, String apr, String realizedSpread
            , String exrr, String coinPair) {
        View layoutView;
        // Builds a grid card from string values. realizedSpread and exrr are fractions parsed as
        // double and scaled by 100, and apr is parsed as a long millisecond duration for the run
        // time. Any null or non-numeric value throws before the card is drawn.
        layoutView = LayoutInflater.from(context).inflate(R.layout.layout_share_contract, null);
        FrameLayout headLayout = layoutView.findViewById(R.id.layout_head);
        // tvAnchor is bound to tv_profit and tvTwo to tv_anchor; of these, only tvAnchor and
        // tvTwoText receive text here.
        TextView tvAnchor = layoutView.findViewById(R.id.tv_profit);
        TextView tvTwo = layoutView.findViewById(R.id.tv_anchor);
        TextView tvTwoText = layoutView.findViewById(R.id.tv_profit_name);
        ImageView ivView = layoutView.findViewById(R.id.iv);
        TextView tvChange = layoutView.findViewById(R.id.tv_change);
        TextView tvDes = layoutView.findViewById(R.id.tv_des);
        TextView tvName = layoutView.findViewById(R.id.tv_symbol);
        TextView tvYearRate = layoutView.findViewById(R.id.tv_profit_year);
        TextView tvTime = layoutView.findViewById(R.id.tv_time);
        LinearLayout llBottom = layoutView.findViewById(R.id.layout_footer);
        ImageView ivCode = layoutView.findViewById(R.id.qrBitmap);
        tvTwoText.setText(getResString(R.string.profit_percent_trend));
        tvAnchor.setText(MoneyUtils.formatPercent(Double.parseDouble(realizedSpread) * 100) + "%");
        // substring(1) drops the first character, then underscores are removed and the result is
        // trimmed. For example, "4ETH_BTC" becomes "ETHBTC". An empty coinPair throws
        // StringIndexOutOfBoundsException.
        tvName.setText(coinPair.substring(1).replace("_","").trim());
        tvYearRate.setText(MoneyUtils.formatPercent(Double.parseDouble(exrr) * 100) + "%");
        tvTime.setText(DateFormatUtils.millisToStr(Long.parseLong(apr)));
        // A positive realized spread picks grid_share_des2; zero or negative picks
        // grid_share_des1.
        if (Double.parseDouble(realizedSpread) > 0) {
            tvDes.setText(getResString(R.string.grid_share_des2));
        } else {
            tvDes.setText(getResString(R.string.grid_share_des1));
        }
        Bitmap qrBitmap;
        // The QR code points to a fixed registration URL with no device or user parameters.
        qrBitmap = Qrutils.generateBitmap("https://share.example/activity/register", 240, 240);
        ivCode.setImageBitmap(Qrutils.addLogo(qrBitmap, Qrutils.getLogo()));

        int width = ResourceUtils.getDimen(R.dimen.news_flash_width);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutView.measure(params.width, params.height);
        layoutView.layout(0, 0, layoutView.getMeasuredWidth(), layoutView.getMeasuredHeight() + 1);
        Bitmap result = Bitmap.createBitmap(layoutView.getWidth(), layoutView.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);
        layoutView.draw(canvas);
        return result;
    }

    public static Bitmap getHashCloudShare(Context context, String appValue, String subValue
            , String yesIcome, String time, String rate,String unit) {
        // Fills the mining card with values formatted by MoneyUtils.getHashNumber, adding unit,
        // USDT or percent labels. It renders at the fixed hash_cloud width and height rather than
        // at a measured size.
        View view = LayoutInflater.from(context).inflate(R.layout.item_hash_share, null);
        RelativeLayout rlContent = view.findViewById(R.id.rl_content);
        TextView tvValue = view.findViewById(R.id.tv_value);
        TextView tvsubValue = view.findViewById(R.id.tv_sub_value);
        TextView tvYesIcome = view.findViewById(R.id.tv_yes_income);
        TextView tvTime = view.findViewById(R.id.tv_time);
        TextView tvRate = view.findViewById(R.id.tv_rate);

        ImageView ivCode = view.findViewById(R.id.img_code);
        Bitmap qrBitmap;
        qrBitmap = Qrutils.generateBitmap("https://share.example/activity/register", 240, 240);
        ivCode.setImageBitmap(Qrutils.addLogo(qrBitmap, Qrutils.getLogo()));
        // subValue is shown with a USDT suffix, appValue with a leading ≈ and the unit, and the
        // previous day's figure with a leading "+" and the unit.
        tvValue.setText(MoneyUtils.getHashNumber(subValue)+" USDT");
        tvsubValue.setText("≈"+MoneyUtils.getHashNumber(appValue)+unit);
        tvYesIcome.setText("+"+MoneyUtils.getHashNumber(yesIcome)+unit);
        // time is shown as given, followed directly by the localized days label.
        tvTime.setText(time+getResString(R.string.days));
        tvRate.setText(MoneyUtils.getHashNumber(rate)+" %");
        // Only rlContent is measured and laid out, with the fixed hash_cloud dimensions. The
        // bitmap takes those same dimensions, and the inflated root view is what gets drawn into
        // it.
        rlContent.measure(ResourceUtils.getDimen(R.dimen.hash_cloud_width),ResourceUtils.getDimen(R.dimen.hash_cloud_height));
        rlContent.layout(0, 0, ResourceUtils.getDimen(R.dimen.hash_cloud_width), ResourceUtils.getDimen(R.dimen.hash_cloud_height) + 1);
        Bitmap result = Bitmap.createBitmap(ResourceUtils.getDimen(R.dimen.hash_cloud_width), ResourceUtils.getDimen(R.dimen.hash_cloud_height), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);
        view.draw(canvas);
        return result;

    }

    /**
     * 邀请好友
     */
    public static Bitmap getInviteFriendShare(Context context, Bitmap headBitmap, String nickName,
                                              String uid, String url,
                                              StringBuilder amount) {
        // Builds the invite-reward card from an avatar, a user info line, a reward line and a QR
        // code of url, rendered at news_flash_width with one extra pixel row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_invite_layout,
                null);
        //头像
        AppCompatImageView ivHeader = view.findViewById(R.id.iv_header);
        //个人信息
        TextView tvInfo = view.findViewById(R.id.tv_user_info);
        //奖励
        TextView tvReword = view.findViewById(R.id.tv_invite_reword);
        //二维码
        ImageView ivCode = view.findViewById(R.id.img_code);

        if (headBitmap != null) {
            ivHeader.setImageBitmap(headBitmap);
        }
        //用户昵称
        if (!TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(uid)) {
            // The info line needs both nickName and uid; if either is empty, the line keeps its
            // inflated text.
            tvInfo.setText(ResourceUtils.getResString(R.string.invite_user_info,nickName,uid));
        }

        // A non-null amount is passed into the invite_reward format string, so its current
        // contents are what appear in the card.
        if (amount != null) {
            tvReword.setText(ResourceUtils.getResString(R.string.invite_reward,amount));
        }
        //url
        if (!TextUtils.isEmpty(url)) {
            ivCode.setImageBitmap(Qrutils.addLogo(Qrutils.generateBitmap(url,
                    240, 240), Qrutils.getLogo()));
        }
        int width = getDimen(R.dimen.news_flash_width);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.measure(params.width, params.height);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight() + 1);
        Bitmap result = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);
        view.draw(canvas);
        return result;

    }

    /**
     * The same card as getNewsShare with a News, fed from an ExchangePointBean. It reads id,
     * currencys, published_at, source_name and points in place of the News fields.
     * newsFlash.points must be non-null, since its counts size the vote bar.
     */
    public static Bitmap getExchangePointShare(Context context, ExchangePointBean newsFlash, boolean isMine, Bitmap bitmap) {
        View layoutView;
        if (isMine) {
            layoutView = LayoutInflater.from(context).inflate(R.layout.view_layout_share_mine, null);
        } else {
            layoutView = LayoutInflater.from(context).inflate(R.layout.view_layout_share, null);
        }

        String uuid = UuidHelper.getUuid(context);

        TextView tvDate = layoutView.findViewById(R.id.tvDate);
        TextView tvSource = layoutView.findViewById(R.id.tvSource);
        TextView tvTitle = layoutView.findViewById(R.id.tvTitle);
        TextView tvContent = layoutView.findViewById(R.id.tvContent);
        ImageView img_multi = layoutView.findViewById(R.id.img_multi);
        ImageView ivCode = layoutView.findViewById(R.id.qrCode);
        Bitmap qrBitmap;
        User user = User.getLoginUser();
        // Only a user logged in by email adds userid to the QR URL; both branches carry the item
        // id, the language and udid.
        if (user != null && user.isLoginByEmail()) {
            qrBitmap = Qrutils.generateBitmap("http://share.example/activity/invitation?platform=android&newsflash=" + newsFlash.id + "&userid=" + user.userId + "&language=" + getResString(R.string.language).toLowerCase() + "&udid=" + uuid, 240, 240);
        } else {
            qrBitmap = Qrutils.generateBitmap("http://share.example/activity/invitation?platform=android&newsflash=" + newsFlash.id + "&language=" + getResString(R.string.language).toLowerCase() + "&udid=" + uuid, 240, 240);
        }
        ivCode.setImageBitmap(Qrutils.addLogo(qrBitmap, Qrutils.getLogo()));

        if (!isMine) {
            TextView tvTop = layoutView.findViewById(R.id.tvTop);
            if (SettingHelper.isZhCn()) {
                Drawable drawable = getDrawable(R.drawable.news_flash_zh);
                tvTop.setCompoundDrawables(null, null, drawable, null);
            } else if (SettingHelper.isHKorTW()) {
                Drawable drawable = getDrawable(R.drawable.news_flash_hk_or_tw);
                tvTop.setCompoundDrawables(null, null, drawable, null);
            } else if (SettingHelper.isKo()) {
                Drawable drawable = getDrawable(R.drawable.news_flash_ko);
                tvTop.setCompoundDrawables(null, null, drawable, null);
            } else if (SettingHelper.isJa()) {
                Drawable drawable = getDrawable(R.drawable.news_flash_ja);
                tvTop.setCompoundDrawables(null, null, drawable, null);
            } else if (SettingHelper.isEn()) {
                Drawable drawable = getDrawable(R.drawable.news_flash_en);
                tvTop.setCompoundDrawables(null, null, drawable, null);
            } else if (SettingHelper.isVi()) {
                Drawable drawable = getDrawable(R.drawable.news_flash_vi);
                tvTop.setCompoundDrawables(null, null, drawable, null);
            }
        }

        TextView tvEmpty = layoutView.findViewById(R.id.tvEmpty);
        TextView tvFull = layoutView.findViewById(R.id.tvFull);
        View viewFull = layoutView.findViewById(R.id.viewFull);
        View viewEmpty = layoutView.findViewById(R.id.viewEmpty);


        LinearLayout layoutCoins = layoutView.findViewById(R.id.layoutCoins);
        // Coin chips come from currencys and are drawn by NewsCoinViewHelper.
        NewsCoinViewHelper.updateCoinViews(layoutCoins, newsFlash.currencys);

        int colorRed = getColor(R.color.red);
        int colorFull = getColor(User.isRedUp() ? R.color.red : R.color.green);
        int colorEmpty = getColor(User.isRedUp() ? R.color.green : R.color.red);
        Drawable drawableFull = getDrawable(User.isRedUp() ? R.drawable.ic_up_red : R.drawable.ic_up_green);
        Drawable drawableEmpty = getDrawable(User.isRedUp() ? R.drawable.ic_down_green : R.drawable.ic_down_red);

        viewFull.setBackgroundColor(colorFull);
        viewEmpty.setBackgroundColor(colorEmpty);
        tvFull.setCompoundDrawables(drawableFull, null, null, null);
        tvEmpty.setCompoundDrawables(drawableEmpty, null, null, null);
        tvFull.setText(newsFlash.getFullCount());
        tvEmpty.setText(newsFlash.getEmptyCount());
        tvFull.setTextColor(colorFull);
        tvEmpty.setTextColor(colorEmpty);

        if (bitmap != null) {
            img_multi.setVisibility(View.VISIBLE);
            img_multi.setImageBitmap(bitmap);
        } else {
            img_multi.setVisibility(View.GONE);
        }

        SimpleDateFormat smdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");//注意月份是MM
        // published_at is in seconds and is scaled to milliseconds in long arithmetic before
        // formatting.
        String simpleDate = smdf.format(new Date(newsFlash.published_at * 1000L));
        tvDate.setText(simpleDate);
        if (newsFlash.isAd()) {
            tvSource.setText(getResString(R.string.ad));
            tvSource.setTextColor(getColor(R.color.gold));
        } else {
            tvSource.setText(getResString(R.string.source) + "：" + newsFlash.source_name);
        }

        if (TextUtils.isEmpty(newsFlash.title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(newsFlash.title);
        }
        tvContent.setText(newsFlash.content);

        //create a bitmap screen capture
        int width = getDimen(R.dimen.news_flash_width);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutView.measure(params.width, params.height);

        int maxBarWidth = width - getDimen(R.dimen.news_flash_margin) * 2;


        LinearLayout.LayoutParams paramsFull = (LinearLayout.LayoutParams) viewFull.getLayoutParams();
        LinearLayout.LayoutParams paramsEmpty = (LinearLayout.LayoutParams) viewEmpty.getLayoutParams();
        // Same four-way split as the news cards. For example, up 0 and down 5 give the down
        // segment the full bar and the up segment zero width.
        int full = newsFlash.points.up;
        int empty = newsFlash.points.down;
        if (full == 0 && empty == 0) {
            paramsEmpty.width = maxBarWidth / 2;
            viewEmpty.setLayoutParams(paramsEmpty);
            paramsFull.width = maxBarWidth / 2;
            viewFull.setLayoutParams(paramsFull);
        }

        if (full == 0 && empty > 0) {
            paramsEmpty.width = maxBarWidth;
            viewEmpty.setLayoutParams(paramsEmpty);
            paramsFull.width = 0;
            viewFull.setLayoutParams(paramsFull);
        }
        if (full > 0 && empty == 0) {
            paramsEmpty.width = 0;
            viewEmpty.setLayoutParams(paramsEmpty);
            paramsFull.width = maxBarWidth;
            viewFull.setLayoutParams(paramsFull);
        }

        if (full > 0 && empty > 0) {
            int fullWidth = (int) (1.0f * full * maxBarWidth / (empty + full));
            paramsFull.width = fullWidth;
            viewFull.setLayoutParams(paramsFull);

            int emptyWidth = maxBarWidth - fullWidth;
            paramsEmpty.width = emptyWidth;
            viewEmpty.setLayoutParams(paramsEmpty);
        }

        viewFull.postInvalidate();
        viewEmpty.postInvalidate();


        // The second measure applies the new bar widths, and layout adds one pixel row before
        // drawing.
        layoutView.measure(params.width, params.height);
        layoutView.layout(0, 0, layoutView.getMeasuredWidth(), layoutView.getMeasuredHeight() + 1);
        Bitmap result = Bitmap.createBitmap(layoutView.getWidth(), layoutView.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);
        layoutView.draw(canvas);
        return result;
    }

    /**
     * Renders a 1024x1024 QR code of codeUrl, with the logo overlaid, into
     * layout_generate_qr_code. The view is sized by WRAP_CONTENT in both directions and laid out
     * at exactly its measured height. An empty or null codeUrl leaves iv_qr_code as inflated.
     */
    public static Bitmap generateQRCode(String codeUrl, Context context){
        View layoutView;
        layoutView = LayoutInflater.from(context).inflate(R.layout.layout_generate_qr_code, null);
        AppCompatImageView ivQrCode = layoutView.findViewById(R.id.iv_qr_code);
        //二维码
        if (!TextUtils.isEmpty(codeUrl)) {
            Bitmap qrBitmap;
            qrBitmap = Qrutils.generateBitmap(codeUrl, 1024, 1024);
            ivQrCode.setImageBitmap(Qrutils.addLogo(qrBitmap, Qrutils.getLogo()));
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutView.measure(params.width, params.height);
        layoutView.layout(0, 0, layoutView.getMeasuredWidth(), layoutView.getMeasuredHeight());
        Bitmap result = Bitmap.createBitmap(layoutView.getWidth(), layoutView.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);
        layoutView.draw(canvas);
        return result;
    }

}
