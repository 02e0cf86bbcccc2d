/*
 * Shows a price-alert card for one of three payload kinds: a price reminder, an amplitude alert or
 * a LatestPriceBean. The toNoticeActivity overloads store the payload under a key for its kind and
 * start the screen. onCreate and onNewIntent read whichever key is present and hand the payload to
 * loadData. loadData inflates a card, fills it, wires its close and go-to-detail buttons and adds
 * it to fl. It then vibrates and plays an asset sound according to the reminder settings.
 * mediaPlayer is created lazily in loadData and released in onPause.
 */
package com.welvivia.mytoken.quote.detail.remind;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.remind.LatestPriceBean;
import com.welvivia.mytoken.proto.Price;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;
import com.welvivia.mytoken.quote.futures.info.FuturesDetailActivity1;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.NumberFormat;

public class RemindNoticeActivity extends AppCompatActivity {

    /**
     * Container that receives the alert card; ButterKnife.bind fills it in onCreate, so it must
     * not be touched before that call.
     */
    FrameLayout fl;

    /**
     * Created on the first sound playback in loadData and reused by later calls until onPause
     * releases it and sets it back to null.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Intent extra keys: each toNoticeActivity overload writes exactly one of them, and the key
     * tells onCreate and onNewIntent which payload kind to expect.
     */
    private static final String NOTICEPRICE = "notice_price";

    private static final String NOTICEAMP = "notice_amp";

    private static final String NOTICELATESTPRICE = "notice_latest_price";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_dialog);
        // Binding has to follow setContentView so that fl can be found in the inflated layout.
        ButterKnife.bind(this);
        // && binds tighter than ||, so the screen is finished when there is no intent or when all
        // three extras are null at once.
        if (getIntent() == null || getIntent().getSerializableExtra(NOTICEPRICE) == null && getIntent().getSerializableExtra(NOTICEAMP) == null && getIntent().getSerializableExtra(NOTICELATESTPRICE) == null) {
            finish();
        }
        // When several keys are present, the price extra is chosen first, then amplitude, then
        // latest price.
        if (getIntent().hasExtra(NOTICEPRICE)) {
            loadData(getIntent().getSerializableExtra(NOTICEPRICE));
        } else if (getIntent().hasExtra(NOTICEAMP)) {
            loadData(getIntent().getSerializableExtra(NOTICEAMP));
        } else if (getIntent().hasExtra(NOTICELATESTPRICE)) {
            loadData(getIntent().getSerializableExtra(NOTICELATESTPRICE));
        }
    }

    /**
     * Starts the alert screen for a price reminder; FLAG_ACTIVITY_NEW_TASK lets the caller pass a
     * non-Activity context such as a service or the application context.
     */
    public static void toNoticeActivity(Context context, Price.PriceReminderMessage priceReminderMessage) {
        Intent intent = new Intent(context, RemindNoticeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(NOTICEPRICE, priceReminderMessage);
        context.startActivity(intent);
    }

    /**
     * Same launch path, with the amplitude alert stored under the amplitude key.
     */
    public static void toNoticeActivity(Context context, Price.AmplitudeMessage amplitudeMessage) {
        Intent intent = new Intent(context, RemindNoticeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(NOTICEAMP, amplitudeMessage);
        context.startActivity(intent);
    }

    /**
     * Same launch path, with the LatestPriceBean stored under the latest-price key.
     */
    public static void toNoticeActivity(Context context, LatestPriceBean latestPriceBean) {
        Intent intent = new Intent(context, RemindNoticeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(NOTICELATESTPRICE, latestPriceBean);
        context.startActivity(intent);
    }


    /**
     * Renders one payload of any of the three kinds. For any other object, the card is inflated
     * but never filled or added, yet the vibration and sound steps below still run.
     */
    private void loadData(Serializable priceReminderMessage) {
        // With a null parent and attachToRoot false, the card stays detached until fl.addView in
        // the matching branch; each call adds a new card on top of any earlier one.
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_notice, null, false);
        TextView tvMarketCom = inflate.findViewById(R.id.tv_market_com);
        TextView tvPrice = inflate.findViewById(R.id.tv_price);
        TextView tvDate = inflate.findViewById(R.id.tv_date);
        TextView cancel = inflate.findViewById(R.id.cancel);
        TextView tvGo = inflate.findViewById(R.id.tv_go);
        if (priceReminderMessage instanceof Price.PriceReminderMessage) {
            Price.PriceReminderMessage remindMessage = (Price.PriceReminderMessage) priceReminderMessage;
            // Currency type 1 labels the card with the trading pair and later opens coin detail;
            // any other value shows the contract type and opens futures detail.
            if (remindMessage.getCurrencyType() == 1) {
                tvMarketCom.setText("【" + remindMessage.getMarketName() + " " + remindMessage.getPair() + "】");
            } else {
                tvMarketCom.setText("【" + remindMessage.getMarketName() + " " + remindMessage.getContractType() + "】");
            }
            // Type 0 picks the up template and any other value the down template. Both receive the
            // user-set price and then the current price, each formatted by MoneyUtils and followed
            // by a space and the main price type, e.g. a formatted price then " USD".
            if (remindMessage.getType() == 0) {
                tvPrice.setText(String.format(ResourceUtils.getResString(R.string.latest_price_up), MoneyUtils.formatPrice(remindMessage.getUserSetPrice() + "") + " " + remindMessage.getMainPriceType()
                        , MoneyUtils.formatPrice(remindMessage.getCurrencyPrice() + "") + " " + remindMessage.getMainPriceType()));
            } else {
                tvPrice.setText(String.format(ResourceUtils.getResString(R.string.latest_price_down), MoneyUtils.formatPrice(remindMessage.getUserSetPrice() + "") + " " + remindMessage.getMainPriceType()
                        , MoneyUtils.formatPrice(remindMessage.getCurrencyPrice() + "") + " " + remindMessage.getMainPriceType()));
            }
            tvDate.setText(remindMessage.getCurrencyPriceTime());
            cancel.setOnClickListener(v -> {
                // finishAndRemoveTask exists from API 21 and also removes the activity's task;
                // older versions fall back to finish().
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAndRemoveTask();
                } else {
                    finish();
                }
            });
            // Opens the matching detail screen first, then closes this one the same way the close
            // button does.
            tvGo.setOnClickListener(v -> {
                if (remindMessage.getCurrencyType() == 1) {
                    CoinDetailActivity.toDetail(RemindNoticeActivity.this, remindMessage.getCurrencyInfoId() + "", false);
                } else {
                    // Futures detail takes the market id and the currency info id, both turned
                    // into strings by concatenation.
                    FuturesDetailActivity1.toFuturesInfo(this, "" + remindMessage.getMarketId(), "" + remindMessage.getCurrencyInfoId());
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAndRemoveTask();
                } else {
                    finish();
                }
            });
            fl.addView(inflate);
        } else if (priceReminderMessage instanceof Price.AmplitudeMessage) {
            Price.AmplitudeMessage ampMessage = (Price.AmplitudeMessage) priceReminderMessage;
            if (ampMessage.getCurrencyType() == 1) {
                tvMarketCom.setText("【" + ampMessage.getMarketName() + " " + ampMessage.getPair() + "】");
            } else {
                tvMarketCom.setText("【" + ampMessage.getMarketName() + " " + ampMessage.getContractType() + "】");
            }
            // Default-locale formatter with grouping and at most three fraction digits, so a
            // product of 12.3456 prints as 12.346 in an English locale.
            NumberFormat numberFormat = NumberFormat.getInstance();
            // The amplitude goes through its string form into BigDecimal, so multiplying by 100
            // adds no binary rounding. An amplitude of 0.05 becomes 5.00, NumberFormat prints it
            // as 5, and the text reads 5%.
            BigDecimal bg = new BigDecimal(String.valueOf(ampMessage.getAmplitude()));
            BigDecimal hundred = new BigDecimal("100");
            // Amplitude type 1 picks the up template and any other value the down template; the
            // arguments are the current price, then amplitudeNoun (both with the main price type),
            // then the percentage.
            if (ampMessage.getAmplitudeType() == 1) {
                tvPrice.setText(String.format(ResourceUtils.getResString(R.string.latest_amp_up), MoneyUtils.formatPrice(ampMessage.getCurrencyPrice() + "") + " " + ampMessage.getMainPriceType(),
                        MoneyUtils.formatPrice(ampMessage.getAmplitudeNoun() + "") + " " + ampMessage.getMainPriceType(), numberFormat.format(bg.multiply(hundred)) + "%"));
            } else {
                tvPrice.setText(String.format(ResourceUtils.getResString(R.string.latest_amp_down), MoneyUtils.formatPrice(ampMessage.getCurrencyPrice() + "") + " " + ampMessage.getMainPriceType(),
                        MoneyUtils.formatPrice(ampMessage.getAmplitudeNoun() + "") + " " + ampMessage.getMainPriceType(), numberFormat.format(bg.multiply(hundred)) + "%"));
            }
            tvDate.setText(ampMessage.getCurrencyPriceTime());
            // In this branch both buttons close with plain finish(), unlike the price-reminder
            // branch.
            cancel.setOnClickListener(v -> finish());
            tvGo.setOnClickListener(v -> {
                if (ampMessage.getCurrencyType() == 1) {
                    CoinDetailActivity.toDetail(RemindNoticeActivity.this, ampMessage.getCurrencyInfoId() + "", false);
                } else {
                    FuturesDetailActivity1.toFuturesInfo(this, "" + ampMessage.getMarketId(), "" + ampMessage.getCurrencyInfoId());
                }
                finish();
            });
            fl.addView(inflate);
        } else if (priceReminderMessage instanceof LatestPriceBean) {
            LatestPriceBean latestPriceBean = (LatestPriceBean) priceReminderMessage;
            // An amplitudeNoun of 0 makes the bean render like a price reminder; any other value
            // renders it like an amplitude alert, with that branch's templates and button
            // behavior.
            if (latestPriceBean.getAmplitudeNoun() == 0) {
                if (latestPriceBean.getCurrencyType() == 1) {
                    tvMarketCom.setText("【" + latestPriceBean.getMarketName() + " " + latestPriceBean.getPair() + "】");
                } else {
                    tvMarketCom.setText("【" + latestPriceBean.getMarketName() + " " + latestPriceBean.getContractType() + "】");
                }
                if (latestPriceBean.getType() == 0) {
                    tvPrice.setText(String.format(ResourceUtils.getResString(R.string.latest_price_up), MoneyUtils.formatPrice(latestPriceBean.getUserSetPrice() + "") + " " + latestPriceBean.getMainPriceType()
                            , MoneyUtils.formatPrice(latestPriceBean.getCurrencyPrice() + "") + " " + latestPriceBean.getMainPriceType()));
                } else {
                    tvPrice.setText(String.format(ResourceUtils.getResString(R.string.latest_price_down), MoneyUtils.formatPrice(latestPriceBean.getUserSetPrice() + "") + " " + latestPriceBean.getMainPriceType()
                            , MoneyUtils.formatPrice(latestPriceBean.getCurrencyPrice() + "") + " " + latestPriceBean.getMainPriceType()));
                }
                tvDate.setText(latestPriceBean.getCurrencyPriceTime());
                cancel.setOnClickListener(v -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        finishAndRemoveTask();
                    } else {
                        finish();
                    }
                });
                tvGo.setOnClickListener(v -> {
                    if (latestPriceBean.getCurrencyType() == 1) {
                        CoinDetailActivity.toDetail(RemindNoticeActivity.this, latestPriceBean.getCurrencyInfoId() + "", false);
                    } else {
                        FuturesDetailActivity1.toFuturesInfo(this, "" + latestPriceBean.getMarketId(), "" + latestPriceBean.getCurrencyInfoId());
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        finishAndRemoveTask();
                    } else {
                        finish();
                    }
                });
                fl.addView(inflate);
            } else {
                if (latestPriceBean.getCurrencyType() == 1) {
                    tvMarketCom.setText("【" + latestPriceBean.getMarketName() + " " + latestPriceBean.getPair() + "】");
                } else {
                    tvMarketCom.setText("【" + latestPriceBean.getMarketName() + " " + latestPriceBean.getContractType() + "】");
                }
                NumberFormat numberFormat = NumberFormat.getInstance();
                BigDecimal bg = new BigDecimal(String.valueOf(latestPriceBean.getAmplitude()));
                BigDecimal hundred = new BigDecimal("100");
                if (latestPriceBean.getAmplitudeType() == 1) {
                    tvPrice.setText(String.format(ResourceUtils.getResString(R.string.latest_amp_up), MoneyUtils.formatPrice(latestPriceBean.getCurrencyPrice() + "") + " " + latestPriceBean.getMainPriceType(),
                            MoneyUtils.formatPrice(latestPriceBean.getAmplitudeNoun() + "") + " " + latestPriceBean.getMainPriceType(), numberFormat.format(bg.multiply(hundred)) + "%"));
                } else {
                    tvPrice.setText(String.format(ResourceUtils.getResString(R.string.latest_amp_down), MoneyUtils.formatPrice(latestPriceBean.getCurrencyPrice() + "") + " " + latestPriceBean.getMainPriceType(),
                            MoneyUtils.formatPrice(latestPriceBean.getAmplitudeNoun() + "") + " " + latestPriceBean.getMainPriceType(), numberFormat.format(bg.multiply(hundred)) + "%"));
                }
                tvDate.setText(latestPriceBean.getCurrencyPriceTime());
                cancel.setOnClickListener(v -> finish());
                tvGo.setOnClickListener(v -> {
                    if (latestPriceBean.getCurrencyType() == 1) {
                        CoinDetailActivity.toDetail(RemindNoticeActivity.this, latestPriceBean.getCurrencyInfoId() + "", false);
                    } else {
                        FuturesDetailActivity1.toFuturesInfo(this, "" + latestPriceBean.getMarketId(), "" + latestPriceBean.getCurrencyInfoId());
                    }
                    finish();
                });
                fl.addView(inflate);
            }
        }
        // Each setting turns its effect on only when it equals the string 1; any other value
        // leaves the effect off.
        String reminderShake = SettingHelper.getReminderShake();
        String reminderVoice = SettingHelper.getReminderVoice();
        String reminderRepeateVoice = SettingHelper.getReminderRepeateVoice();
        // Vibration is independent of the sound settings and lasts 1000 ms.
        if (reminderShake.equals("1")) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(1000);
        }
        // Repeat voice takes precedence over single voice: when both are 1, only the looping
        // playback starts.
        if (reminderRepeateVoice.equals("1")) {
            AssetFileDescriptor assets = null;
            try {
                // Plays the bundled asset mytoken.mp3. An IOException here, such as from a missing
                // asset, is printed and playback is skipped.
                assets = getAssets().openFd("mytoken.mp3");
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                }
                // reset returns a reused player to the idle state, which setDataSource requires.
                mediaPlayer.reset();
                // Looping keeps the sound repeating until onPause releases the player.
                mediaPlayer.setLooping(true);
                mediaPlayer.setDataSource(assets.getFileDescriptor(), assets.getStartOffset(), assets.getLength());
                mediaPlayer.prepare();
                //开始播放
                mediaPlayer.start();
                // With looping on, playback does not reach completion, and this listener does
                // nothing anyway.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                // An IllegalStateException from the player ends loadData early; the finally block
                // still runs.
                return;
            } finally {
                // Runs on success and on either exception, so the asset descriptor is closed
                // whether or not playback started.
                closeAsset(assets);
            }
        } else if (reminderVoice.equals("1")) {
            AssetFileDescriptor assets = null;
            try {
                assets = getAssets().openFd("mytoken.mp3");
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                }
                mediaPlayer.reset();
                // Same setup as the repeat branch but without setLooping(true), for a one-off
                // alert sound.
                mediaPlayer.setDataSource(assets.getFileDescriptor(), assets.getStartOffset(), assets.getLength());
                mediaPlayer.prepare();
                //开始播放
                mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(mp -> {
                });
            } catch (IOException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                return;
            } finally {
                closeAsset(assets);
            }
        }

    }

    /**
     * A new intent delivered to a running instance is checked for the amplitude extra first, then
     * the price extra, then the latest-price extra.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each branch checks the intent for null, so a null intent loads nothing.
        if (intent != null && intent.hasExtra(NOTICEAMP)) {
            loadData(intent.getSerializableExtra(NOTICEAMP));
        } else if (intent != null && intent.hasExtra(NOTICEPRICE)) {
            loadData(intent.getSerializableExtra(NOTICEPRICE));
        } else if (intent != null && intent.hasExtra(NOTICELATESTPRICE)) {
            loadData(intent.getSerializableExtra(NOTICELATESTPRICE));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here stops looping or single playback once the screen is paused; nulling the
        // field makes the next loadData build a fresh player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Accepts null, which is what it receives when openFd threw; a failure while closing is only
     * printed.
     */
    private static void closeAsset(AssetFileDescriptor assets) {
        if (assets != null) {
            try {
                assets.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
