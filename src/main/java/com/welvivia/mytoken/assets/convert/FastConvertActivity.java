/*
 * Converts an amount of one coin into another at a rate pushed over a socket. onAfterCreate
 * observes a rate LiveData in the view model, wires the controls, and after a short delay loads
 * the coin list and the fee rate. The coin list picks the default sold (left) and received (right)
 * coins, then loads reference prices and the sold coin's balance, and subscribes to rate pushes
 * for their trading pair. Socket pushes, swaps, refreshes and finished conversions all post to
 * that LiveData; its observer redraws the rate line and recomputes the fee and received amount,
 * and the input TextWatcher does the same on each edit after checking limits and balance.
 * leftData, rightData, TradPair, rateString, priceDispaly and rateNumber are shared by all these
 * callbacks, so nothing can be computed until the coin list has arrived.
 */
package com.welvivia.mytoken.assets.convert;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.protobuf.InvalidProtocolBufferException;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.assets.convert.dialog.ChooseCoinDialog;
import com.welvivia.mytoken.assets.convert.dialog.ConvertConfirmDialog;
import com.welvivia.mytoken.assets.convert.dialog.ServicePriceDialog;
import com.welvivia.mytoken.assets.convert.request.ChooseCoinRequest;
import com.welvivia.mytoken.assets.convert.request.ConsultRequest;
import com.welvivia.mytoken.assets.convert.request.FeeRateRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.socket.EventCallBack;
import com.welvivia.mytoken.base.socket.SocketRequest;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.h5.H5WebInfoActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.ChooseCoin;
import com.welvivia.mytoken.model.ConsultPrice;
import com.welvivia.mytoken.model.FeeRateBean;
import com.welvivia.mytoken.model.RateBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.wallet.UserBalanceBean;
import com.welvivia.mytoken.model.wallet.WalletAssetBean;
import com.welvivia.mytoken.proto.ExchangeRate;
import com.welvivia.mytoken.proto.Tcp;
import com.welvivia.mytoken.wallet.WalletAssetRequest;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Implements the coin chooser's callback CallBack(boolean, ChooseCoin) and the confirm dialog's
 * CallBack(String) and SucCallBack, so that both dialogs report back into this activity's shared
 * state.
 */
public class FastConvertActivity extends BaseToolbarActivity implements ChooseCoinDialog.OnCheckCoin,
        ConvertConfirmDialog.OnErrorMessage {
    /**
     * Custom toolbar view inflated in createToolbar; it holds the title, back and menu controls.
     */
    private View view;
    private Handler mHandler = new Handler();
    /**
     * Whether the extra reference-price rows in llMiddle are expanded. ivOpen flips it on each
     * click.
     */
    private boolean isShow = false;
    /**
     * Full coin list from loadCoinData. It is handed to both chooser dialogs and is null until the
     * first successful load.
     */
    private ArrayList<ChooseCoin> chooseCoins;
    /**
     * Coin being sold (input side). rightData is the coin received. Both start null and are set
     * from the list's default flags, from the chooser, or by a swap.
     */
    private ChooseCoin leftData;
    private ChooseCoin rightData;
    /**
     * Temporary holder used only to swap leftData and rightData.
     */
    private ChooseCoin changeCoinData;
    /**
     * Fee as a fraction of the converted amount: 0.002 until loadFeeRateData replaces it with the
     * taker fee. Example: a converted amount of 100 gives a fee of 0.2 and a received amount of
     * 99.8.
     */
    private Double rateString = 0.002;
    /**
     * True while an amount warning is set; the confirm button does nothing while it holds.
     */
    private boolean isWarm = false;
    /**
     * Trade balance of the sold coin, from loadAssetData. The watcher compares the entered amount
     * against it.
     */
    private double assetNumber;
    /**
     * sell2 value of the latest push. Used as the divisor when the pushed pair is the reverse of
     * the current direction, and to turn received-coin limits into sold-coin units.
     */
    private double priceDispaly;
    /**
     * buy2 value of the latest push, multiplied by the input when the pushed symbol is the sold
     * coin.
     */
    private double rateNumber;
    /**
     * maxAmount and minAmount are recomputed on each edit. If neither coin has usable nonzero
     * limits they keep their earlier values, which start at 0.
     */
    private double maxAmount;
    private double minAmount;
    private FastConvertViewModel convertViewModel;
    private boolean isAnimFinish;
    /**
     * Pair string chosen by getExchangePair. It keys the socket subscription and is passed to the
     * confirm dialog and to the record screen; it is null when no pair matches.
     */
    private String TradPair;

    /**
     * Help pages opened from the bottom menu's fee-introduction and tutorial items.
     */
    private String rateUrl = "https://help.example/hc/zh-cn/articles/360060032013";
    private String convertUrl = "https://help.example/hc/zh-cn/articles/360058199334";

    /**
     * Assigned by FastConvertActivity$$ViewBinder, which is why these fields have package access
     * instead of being private.
     */
    ImageView ivServicePrice;
    Button tvFastConfirm;
    LinearLayout llCoinInput;
    EditText etInputNumber;
    EditText etReceiveNumber;
    TextView tvInputName;
    TextView tvOutputName;
    TextView tvServicePrice;
    ImageView ivSwitch;
    LinearLayout llServicePrice;
    ImageView ivOpen;
    LinearLayout llMiddle;
    RelativeLayout rlWarn;
    TextView tvWarn;
    RelativeLayout rlConsult;
    ImageView ivInputIcon;
    ImageView ivOutputIcon;
    LinearLayout llCoinOutput;
    TextView tvAssetNumber;
    TextView tvRate;
    SwipeRefreshLayout layoutRefresh;
    TextView tvTip;
    TextView tvPoint;
    /**
     * Kept in a field so that onDestroy can remove the same instance it added.
     */
    private TextWatcher textWatcher;

    /**
     * The layout must be set before ButterKnife.bind, because the binder's lookups search the
     * inflated views.
     */
    @Override
    public void onCreate() {
        setContentView(R.layout.activity_fastconvert);
        ButterKnife.bind(this);
    }

    /**
     * Reads the bound views, so it relies on onCreate having bound them. It also chooses the tip
     * background from the night-mode setting.
     */
    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        if (SettingHelper.isNightMode()) {
            tvTip.setBackgroundResource(R.drawable.bg_convert_time_update_night);
        } else {
            tvTip.setBackgroundResource(R.drawable.bg_convert_time_update);
        }
        // The rate LiveData is the one channel through which pushes, swaps, refreshes and finished
        // conversions trigger a redraw of the rate and the amounts.
        convertViewModel = ViewModelProviders.of(this).get(FastConvertViewModel.class);
        convertViewModel.getRateData().observe(this, rateBean -> {
            if (rateBean == null) {
                return;
            }
            // Without both coins, there is no way to tell which way the pushed rate points.
            if (leftData == null || rightData == null) {
                return;
            }
            // The rate numbers are stored before the symbol checks. So even a bean whose symbols
            // do not match still updates the values the TextWatcher uses later.
            priceDispaly = rateBean.priceDisplay;
            rateNumber = rateBean.rateNumber;
            // A bean with no symbol yet, such as the empty one a refresh or swap may create, stops
            // here. The rate line then keeps its old text until a push arrives.
            if (TextUtils.isEmpty(rateBean.symbol) || TextUtils.isEmpty(leftData.symbol) || TextUtils.isEmpty(rateBean.anchor) || TextUtils.isEmpty(rightData.symbol)) {
                return;
            }
            // Pushed symbol and anchor are lower case. If symbol is the sold coin and anchor the
            // received one, the line shows rateNumber per sold coin. Otherwise the pair is
            // reversed and shows one anchor unit as 1 / priceDispaly of the symbol; for example,
            // priceDispaly 4 gives 0.25000000.
            if (rateBean.symbol.equals(leftData.symbol.toLowerCase()) && rateBean.anchor.equals(rightData.symbol.toLowerCase())) {
                if (!TextUtils.isEmpty(String.valueOf(rateNumber))) {
                    tvRate.setText("1" + rateBean.symbol.toUpperCase() + " = " + String.format(Locale.getDefault(), "%.8f", rateNumber) + rateBean.anchor.toUpperCase());
                }
            } else {
                if (!TextUtils.isEmpty(String.valueOf(priceDispaly))) {
                    double priceDisplayNumber = 1 / priceDispaly;
                    tvRate.setText("1" + rateBean.anchor.toUpperCase() + " = " + String.format(Locale.getDefault(), "%.8f", priceDisplayNumber) + rateBean.symbol.toUpperCase());
                }
            }
            // Amounts are recomputed only when both an amount and an output coin are present.
            // Otherwise only the rate line changes.
            String outputCoin = tvOutputName.getText().toString().trim();
            String inputString = etInputNumber.getText().toString().trim();
            if (TextUtils.isEmpty(inputString)) {
                return;
            }
            if (TextUtils.isEmpty(outputCoin)) {
                return;
            }
            double inputNum = Double.parseDouble(inputString);
            // Forward direction multiplies the input by rateNumber; the reversed one divides it by
            // priceDispaly. The fee is rateString times that result, and the received field shows
            // the remainder. Example: input 10 at rateNumber 3 with fee 0.002 gives 30, fee 0.06
            // and received 29.94000000.
            if (rateBean.symbol.equals(leftData.symbol.toLowerCase()) && rateBean.anchor.equals(rightData.symbol.toLowerCase())) {
                double price = inputNum * rateNumber;
                double servicePrice = rateString * price;
                if (!TextUtils.isEmpty(outputCoin)) {
                    tvServicePrice.setText(String.format(Locale.getDefault(), "%.8f", servicePrice) + outputCoin);
                }
                etReceiveNumber.setText(String.format(Locale.getDefault(), "%.8f", price - servicePrice));
            } else {
                double price = inputNum / priceDispaly;
                double servicePrice = rateString * price;
                if (!TextUtils.isEmpty(outputCoin)) {
                    tvServicePrice.setText(String.format(Locale.getDefault(), "%.8f", servicePrice) + outputCoin);
                }
                etReceiveNumber.setText(String.format(Locale.getDefault(), "%.8f", price - servicePrice));
            }
        });
        // Both calls only build the toolbar and register listeners; the listeners read the shared
        // coin state when they fire.
        createToolbar();
        initData();
        // Pull to refresh clears the amounts, sets state on the current rate bean and reposts it
        // so the observer runs again, then reloads coins and fee. Both loaders stop the spinner in
        // success and error alike.
        layoutRefresh.setOnRefreshListener(() -> {
            etInputNumber.setText(null);
            etReceiveNumber.setText(null);
            tvServicePrice.setText("0.00");
            RateBean rateBean = convertViewModel.getRateData().getValue();
            if (rateBean == null) {
                rateBean = new RateBean();
            }
            rateBean.state = true;
            convertViewModel.getRateData().postValue(rateBean);
            loadCoinData();
            loadFeeRateData();
        });
        // The first load is posted 200 ms later with the spinner showing. Whichever of the two
        // requests returns first hides the spinner.
        layoutRefresh.postDelayed(() -> {
            layoutRefresh.setRefreshing(true);
            loadCoinData();
            loadFeeRateData();
        }, 200);
    }

    /**
     * Unsubscribes the old pair before getExchangePair overwrites TradPair, then subscribes to the
     * new pair. Without the first step the old subscription would keep feeding eventCallBack. Both
     * coins must already be set.
     */
    private void initSocketRate() {
        if (!TextUtils.isEmpty(TradPair)) {
            SocketRequest.removeExchangeRate("1370", TradPair.toLowerCase(), "android", eventCallBack);
        }
        getExchangePair();
        if (!TextUtils.isEmpty(TradPair)) {
            SocketRequest.requestExchangeRate("1370", TradPair.toLowerCase(), "android", eventCallBack);
        }
    }

    private void loadData(String otherSymbol, String lastCurrencyId) {
        // Asks for reference prices keyed by the received coin's symbol and the sold coin's
        // currency id. The first result goes into rlConsult and up to two more into the
        // collapsible llMiddle.
        ConsultRequest exchangePriceRequest = new ConsultRequest(new DataCallback<Result<ArrayList<ConsultPrice>>>() {
            @Override
            public void onSuccess(Result<ArrayList<ConsultPrice>> result) {
                if (!result.isSuccess()) {
                    if (!TextUtils.isEmpty(result.getErrorMsg())) {
                        ToastUtils.makeToast(result.getErrorMsg());
                    }
                    return;
                }
                if (result.data == null) {
                    return;
                }
                ArrayList<ConsultPrice> exchangePrice = result.data;
                // Both containers are emptied first, so repeated loads replace the rows instead of
                // stacking them. An empty result just leaves both containers cleared.
                rlConsult.removeAllViews();
                llMiddle.removeAllViews();
                // Example: five results show three, one on top and two in llMiddle. Null entries
                // produce no view and leave their slot empty.
                int size = Math.min(exchangePrice.size(), 3);
                for (int i = 0; i < size; i++) {
                    ConsultPrice consultPrice = exchangePrice.get(i);
                    View view = addConsultView(consultPrice);
                    if (i == 0) {
                        if (view != null) {
                            rlConsult.addView(view);
                        }
                    } else {
                        if (view != null) {
                            llMiddle.addView(view);
                        }
                    }
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.makeToast(message);
                }
            }
        });
        exchangePriceRequest.setParams(otherSymbol, lastCurrencyId);
        exchangePriceRequest.doRequest(null);
    }

    private void loadCoinData() {
        // Loads the coins the user can pick. On success the list is kept for the choosers, the
        // defaults are applied, and the loads that depend on both coins follow.
        ChooseCoinRequest chooseCoinRequest = new ChooseCoinRequest(new DataCallback<Result<ArrayList<ChooseCoin>>>() {
            @Override
            public void onSuccess(Result<ArrayList<ChooseCoin>> result) {
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
                if (!result.isSuccess()) {
                    if (!TextUtils.isEmpty(result.getErrorMsg())) {
                        ToastUtils.makeToast(result.getErrorMsg());
                    }
                    return;
                }
                if (result.data == null) {
                    return;
                }
                ArrayList<ChooseCoin> data = result.data;
                chooseCoins = data;
                // A coin flagged sale_is_default becomes the sold side and one flagged
                // buy_is_default the received side. If several coins carry a flag the last one
                // wins, and one coin can take both sides.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).sale_is_default.equals("1")) {
                        leftData = data.get(i);
                        String inputIcon = data.get(i).icon;
                        String inputName = data.get(i).symbol;
                        ImageUtils.getInstance().displayImage(ivInputIcon, inputIcon, 1);
                        tvInputName.setText(inputName);
                    }
                    if (data.get(i).buy_is_default.equals("1")) {
                        rightData = data.get(i);
                        String outputIcon = data.get(i).icon;
                        String outputName = data.get(i).symbol;
                        ImageUtils.getInstance().displayImage(ivOutputIcon, outputIcon, 1);
                        tvOutputName.setText(outputName);
                    }
                }
                // These three calls read leftData and rightData, so they rely on the list carrying
                // both default flags.
                loadData(rightData.symbol, leftData.currency_id);
                loadAssetData(leftData.symbol);
                initSocketRate();
            }

            @Override
            public void onError(int errorCode, String message) {
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.makeToast(message);
                }
            }
        });
        chooseCoinRequest.doRequest(null);
    }

    private void loadFeeRateData() {
        // Fetches the user's fee rate. A non-empty taker fee replaces rateString for every later
        // calculation and for the fee dialog; a missing one keeps the previous value.
        FeeRateRequest feeRateRequest = new FeeRateRequest(new DataCallback<Result<FeeRateBean>>() {
            @Override
            public void onSuccess(Result<FeeRateBean> result) {
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
                if (!result.isSuccess()) {
                    if (!TextUtils.isEmpty(result.getErrorMsg())) {
                        ToastUtils.makeToast(result.getErrorMsg());
                    }
                    return;
                }
                FeeRateBean rateBean = result.data;
                if (rateBean == null) {
                    return;
                }
                String taker_fee = rateBean.getTakerFee();
                if (!TextUtils.isEmpty(taker_fee)) {
                    rateString = Double.valueOf(taker_fee);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.makeToast(message);
                }
            }
        });
        // Without a logged-in user, the request is sent without a user id.
        if (User.getLoginUser() != null && !TextUtils.isEmpty(String.valueOf(User.getLoginUser().userId))) {
            feeRateRequest.setParams(String.valueOf(User.getLoginUser().userId));
        }
        feeRateRequest.doRequest(null);
    }

    //加载余额
    public void loadAssetData(String coinName) {
        // Loads wallet balances and keeps the trade balance whose currency equals coinName. That
        // value becomes assetNumber and is shown in tvAssetNumber.
        WalletAssetRequest walletAssetRequest = new WalletAssetRequest(new DataCallback<Result<WalletAssetBean>>() {
            @Override
            public void onSuccess(Result<WalletAssetBean> result) {
                if (!result.isSuccess()) {
                    if (!TextUtils.isEmpty(result.getErrorMsg())) {
                        ToastUtils.makeToast(result.getErrorMsg());
                    }
                    return;
                }
                if (result.data == null) {
                    return;
                }
                ArrayList<UserBalanceBean> userBalanceBeans = result.data.hisUserBalanceCurrencyList;
                if (userBalanceBeans == null) {
                    return;
                }
                // Reset before scanning, so that switching coins never leaves the previous coin's
                // balance in place.
                assetNumber = 0;
                tvAssetNumber.setText("0");
                for (int i = 0; i < userBalanceBeans.size(); i++) {
                    // The currency must equal coinName. The last match in the list sets the
                    // balance. With no match, the balance stays zero.
                    if (userBalanceBeans.get(i).currency.equals(coinName) && !TextUtils.isEmpty(userBalanceBeans.get(i).trade)) {
                        assetNumber = Double.parseDouble(userBalanceBeans.get(i).trade);
                        tvAssetNumber.setText(String.valueOf(userBalanceBeans.get(i).trade));
                    }
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.makeToast(message);
                }
            }
        });
        walletAssetRequest.setParams(coinName);
        walletAssetRequest.doRequest(null);
    }

    private void initData() {
        // Swaps leftData and rightData through changeCoinData. It then reposts the current rate so
        // the observer redraws in the new direction, updates labels and icons, clears both
        // amounts, and reloads prices and the new sold coin's balance. The socket pair is not
        // changed, because the same two coins still form it.
        ivSwitch.setOnClickListener(v -> {
            final String inputCoin = tvInputName.getText().toString().trim();
            final String outputCoin = tvOutputName.getText().toString().trim();
            if (TextUtils.isEmpty(inputCoin) || TextUtils.isEmpty(outputCoin)) {
                ToastUtils.makeToast(ResourceUtils.getResString(R.string.into_outo_must_not_empty));
                return;
            }
            changeCoinData = leftData;
            leftData = rightData;
            rightData = changeCoinData;
            RateBean changeRateBean = convertViewModel.getRateData().getValue();
            if (changeRateBean == null) {
                changeRateBean = new RateBean();
            }
            if (rightData == null || leftData == null) {
                return;
            }
            if (TextUtils.isEmpty(rightData.symbol)
                    || TextUtils.isEmpty(rightData.icon)
                    || TextUtils.isEmpty(leftData.currency_id)
                    || TextUtils.isEmpty(leftData.icon)
                    || TextUtils.isEmpty(leftData.symbol)) {
                return;
            }
            convertViewModel.getRateData().postValue(changeRateBean);
            tvOutputName.setText(rightData.symbol);
            ImageUtils.getInstance().displayImage(ivOutputIcon, rightData.icon, 1);
            tvInputName.setText(leftData.symbol);
            ImageUtils.getInstance().displayImage(ivInputIcon, leftData.icon, 1);
            etInputNumber.setText(null);
            etReceiveNumber.setText(null);
            loadData(rightData.symbol, leftData.currency_id);
            loadAssetData(leftData.symbol);
        });
        // Opens the chooser for the sold side, with this coin, the other side's coin and the whole
        // list; the pick returns through CallBack(boolean, ChooseCoin). An IllegalStateException
        // from showing the dialog after state is saved is caught and only logged.
        llCoinInput.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isLeft", true);
            bundle.putParcelable("coinData", leftData);
            bundle.putParcelable("otherData", rightData);
            bundle.putParcelableArrayList("list", chooseCoins);
            try {
                ChooseCoinDialog coinDialog = new ChooseCoinDialog();
                coinDialog.setOnCheckCoin(this);
                coinDialog.setArguments(bundle);
                coinDialog.show(getSupportFragmentManager(), "");
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        });
        // Same as the sold-side chooser, except that isLeft is false and the two coins trade
        // places in the arguments.
        llCoinOutput.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isLeft", false);
            bundle.putParcelable("coinData", rightData);
            bundle.putParcelable("otherData", leftData);
            bundle.putParcelableArrayList("list", chooseCoins);
            try {
                ChooseCoinDialog coinDialog = new ChooseCoinDialog();
                coinDialog.setOnCheckCoin(this);
                coinDialog.setArguments(bundle);
                coinDialog.show(getSupportFragmentManager(), "");
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        });
        // Opens the fee dialog with the fee text as shown and rateString times 100 with a percent
        // sign. Nothing opens while the fee text is empty.
        ivServicePrice.setOnClickListener(v -> {
            String servicePrice = tvServicePrice.getText().toString();
            if (!TextUtils.isEmpty(servicePrice)) {
                Bundle bundle = new Bundle();
                bundle.putString("servicePrice", servicePrice);
                bundle.putString("rateString", rateString * 100 + "%");
                try {
                    ServicePriceDialog servicePriceDialog = new ServicePriceDialog();
                    servicePriceDialog.setArguments(bundle);
                    servicePriceDialog.show(getSupportFragmentManager(), "");
                } catch (IllegalStateException e) {
                }
            }
        });
        // Expands or collapses the extra reference rows and swaps the arrow icon to match.
        ivOpen.setOnClickListener(v -> {
            if (!isShow) {
                llMiddle.setVisibility(View.VISIBLE);
                ivOpen.setImageResource(R.drawable.icon_close);
                isShow = true;
            } else {
                llMiddle.setVisibility(View.GONE);
                ivOpen.setImageResource(R.drawable.icon_open);
                isShow = false;
            }
        });
        // Blocked while a warning is set. It needs both amounts and both coin names and an input
        // above zero. It then recomputes TradPair from the current coins and passes the amounts,
        // names, fee rate and pair to the confirm dialog, which answers through CallBack(String)
        // or SucCallBack.
        tvFastConfirm.setOnClickListener(v -> {
            if (isWarm) {
                return;
            }
            String inputNum = etInputNumber.getText().toString().trim();
            String outputNum = etReceiveNumber.getText().toString().trim();
            String inputName = tvInputName.getText().toString();
            String outputName = tvOutputName.getText().toString();
            if (TextUtils.isEmpty(inputNum) || TextUtils.isEmpty(outputNum) || TextUtils.isEmpty(inputName) || TextUtils.isEmpty(outputName)) {
                ToastUtils.makeToast(ResourceUtils.getResString(R.string.into_outo_must_not_empty));
                return;
            }
            double inputNumberDouble = Double.parseDouble(inputNum);
            if (inputNumberDouble <= 0) {
                ToastUtils.makeToast(ResourceUtils.getResString(R.string.into_than_zero));
                return;
            }
            if (leftData == null || rightData == null) {
                return;
            }
            getExchangePair();
            Bundle bundle = new Bundle();
            bundle.putString("inputNumber", inputNum);
            bundle.putString("outputNumber", outputNum);
            bundle.putString("inputName", inputName);
            bundle.putString("outputName", outputName);
            bundle.putDouble("rateString", rateString);
            bundle.putString("TradPair", TradPair);
            try {
                ConvertConfirmDialog confirmDialog = new ConvertConfirmDialog();
                confirmDialog.setArguments(bundle);
                confirmDialog.setOnErrorMessage(this);
                confirmDialog.show(getSupportFragmentManager(), "");
            } catch (IllegalStateException e) {
            }
        });
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit of the input amount: it checks the amount against the
                // limits and the balance, then computes fee and received amount in the same way as
                // the rate observer. With no output coin it only shows a toast.
                String outputCoin = tvOutputName.getText().toString().trim();
                if (TextUtils.isEmpty(outputCoin)) {
                    ToastUtils.makeToast(ResourceUtils.getResString(R.string.roll_out_coin_message));
                    return;
                }
                String inputString = etInputNumber.getText().toString().trim();
                // An empty field or a lone "." clears the received amount, shows a zero fee in the
                // output coin and drops the warning.
                if (TextUtils.isEmpty(inputString) || inputString.equals(".")) {
                    warnDialogHide(true);
                    etReceiveNumber.setText(null);
                    if (!TextUtils.isEmpty(outputCoin)) {
                        tvServicePrice.setText("0.00" + outputCoin);
                    }
                    return;
                }
                if (leftData == null) {
                    return;
                }
                if (rightData == null) {
                    return;
                }
                // All four limit strings must be present, or nothing is checked or computed.
                if (TextUtils.isEmpty(leftData.min_amount)
                        || TextUtils.isEmpty(leftData.max_amount)
                        || TextUtils.isEmpty(rightData.min_amount)
                        || TextUtils.isEmpty(rightData.max_amount)) {
                    return;
                }
                // The sold coin's limits are used when either of them is nonzero. Otherwise the
                // received coin's limits, which must both be nonzero, are turned into sold units
                // by dividing by priceDispaly. Example: limits 10 and 1000 with priceDispaly 5
                // give 2 and 200.
                if (Double.parseDouble(leftData.min_amount) != 0 || Double.parseDouble(leftData.max_amount) != 0) {
                    minAmount = Double.parseDouble(leftData.min_amount);
                    maxAmount = Double.parseDouble(leftData.max_amount);
                } else if (Double.parseDouble(rightData.min_amount) != 0 && Double.parseDouble(rightData.max_amount) != 0) {
                    minAmount = Double.parseDouble(rightData.min_amount) / priceDispaly;
                    maxAmount = Double.parseDouble(rightData.max_amount) / priceDispaly;
                }
                // The checks run in order: below minimum, then above maximum, then above balance.
                // Only the first match is reported, so an amount that is both too low and over the
                // balance shows the minimum message.
                if (Double.parseDouble(inputString) < minAmount) {
                    warnDialogShow(leftData.symbol + ResourceUtils.getResString(R.string.min_sell_out_num) + String.format(Locale.getDefault(), "%.6f", minAmount));
                } else if (Double.parseDouble(inputString) > maxAmount) {
                    // Above the maximum, the field is rewritten to maxAmount minus 0.1 with one
                    // decimal, for example 200 becomes 199.9, and the cursor moves to the end.
                    // That setText runs this watcher again with the new value, and this pass
                    // returns without computing anything.
                    etInputNumber.setText(String.format(Locale.CHINA, "%.1f", maxAmount - 0.1));
                    etInputNumber.setSelection(etInputNumber.getText().length());
                    boolean clampedWarm = isWarm;
                    warnDialogShow(leftData.symbol + ResourceUtils.getResString(R.string.max_sell_out_num) + String.format(Locale.getDefault(), "%.6f", maxAmount));
                    isWarm = clampedWarm;
                    return;
                } else if (Double.parseDouble(inputString) > assetNumber) {
                    warnDialogShow(ResourceUtils.getResString(R.string.balance_not_enough));
                } else {
                    warnDialogHide(true);
                }
                // Amounts are computed only once a rate bean carries a symbol. Before the first
                // push the received field keeps its earlier text even though the warning state has
                // been updated.
                RateBean rateBean = convertViewModel.getRateData().getValue();
                double inputNum = Double.parseDouble(inputString);
                if (rateBean == null || TextUtils.isEmpty(rateBean.symbol) || TextUtils.isEmpty(leftData.symbol) || TextUtils.isEmpty(leftData.symbol.toLowerCase())) {
                    return;
                }
                // Same direction test and formula as in the rate observer. Both paths use
                // whichever rate numbers the latest bean stored.
                if (rateBean.symbol.equals(leftData.symbol.toLowerCase()) && rateBean.anchor.equals(rightData.symbol.toLowerCase())) {
                    double price = inputNum * rateNumber;
                    double servicePrice = rateString * price;
                    if (!TextUtils.isEmpty(outputCoin)) {
                        tvServicePrice.setText(String.format(Locale.getDefault(), "%.8f", servicePrice) + outputCoin);
                    }
                    etReceiveNumber.setText(String.format(Locale.CHINA, "%.8f", price - servicePrice));
                } else {
                    double price = inputNum / priceDispaly;
                    double servicePrice = rateString * price;
                    if (!TextUtils.isEmpty(outputCoin)) {
                        tvServicePrice.setText(String.format(Locale.getDefault(), "%.8f", servicePrice) + outputCoin);
                    }
                    etReceiveNumber.setText(String.format(Locale.getDefault(), "%.8f", price - servicePrice));
                }
            }
        };
        // Attached only after the other listeners exist; onDestroy removes this same watcher.
        etInputNumber.addTextChangedListener(textWatcher);
    }

    //获取交易对
    private void getExchangePair() {
        // Clears TradPair, then looks for pair strings that contain the other coin's symbol, first
        // in the sold coin's list and then in the received coin's. A match from the received coin
        // overrides one from the sold coin, and within a list the last match wins. Example: a
        // sold-coin entry "ABC_XYZ" with received symbol "XYZ" is kept unless the received coin's
        // list has an entry containing "ABC".
        TradPair = null;
        if (leftData.pair != null && leftData.pair.size() > 0) {
            for (int i = 0; i < leftData.pair.size(); i++) {
                if (leftData.pair.get(i).contains(rightData.symbol)) {
                    TradPair = leftData.pair.get(i);
                }
            }
        }
        if (rightData.pair != null && rightData.pair.size() > 0) {
            for (int i = 0; i < rightData.pair.size(); i++) {
                if (rightData.pair.get(i).contains(leftData.symbol)) {
                    TradPair = rightData.pair.get(i);
                }
            }
        }
    }

    private void createToolbar() {
        // Inflated whether or not there is an action bar, because the title and the two click
        // listeners below are set on this view either way.
        view = LayoutInflater.from(this).inflate(R.layout.item_toolbar_convert, null);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ResourceUtils.getDimen(R.dimen.action_bar_height));
            getSupportActionBar().setCustomView(view, params);
        }
        TextView tvToolbarTitle = view.findViewById(R.id.tv_toolbar_title);
        tvToolbarTitle.setText(ResourceUtils.getResString(R.string.fast_convert));
        view.findViewById(R.id.iv_back).setOnClickListener(View -> onBackPressed());
        view.findViewById(R.id.iv_menu).setOnClickListener(View -> initBottomDialog());
    }

    //底部弹出
    private void initBottomDialog() {
        // Shows the bottom menu, then finds its items through the dialog's delegate, skipping any
        // that are missing. Each item closes the menu after acting. The record item passes the
        // current TradPair, which is null until a pair has been found.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.bottomDialog);
        bottomSheetDialog.setContentView(R.layout.bottom_menu_convert_dialog);
        bottomSheetDialog.show();
        if (bottomSheetDialog.getDelegate() != null) {
            TextView tvCancel = bottomSheetDialog.getDelegate().findViewById(R.id.tv_cancel);
            if (tvCancel != null) {
                tvCancel.setOnClickListener(View -> bottomSheetDialog.dismiss());
            }
            TextView tvRecord = bottomSheetDialog.getDelegate().findViewById(R.id.tv_record);
            if (tvRecord != null) {
                tvRecord.setOnClickListener(View -> {
                    Intent intent = new Intent(FastConvertActivity.this, TransactionRecordActivity.class);
                    intent.putExtra("symbol", TradPair);
                    startActivity(intent);
                    bottomSheetDialog.dismiss();
                });
            }
            TextView tvIntroduce = bottomSheetDialog.getDelegate().findViewById(R.id.tv_service_indrotuce);
            if (tvIntroduce != null) {
                tvIntroduce.setOnClickListener(View -> {
                    H5WebInfoActivity.toURL(FastConvertActivity.this, rateUrl, ResourceUtils.getResString(R.string.rate_introduce));
                    bottomSheetDialog.dismiss();
                });
            }
            TextView tvCouser = bottomSheetDialog.getDelegate().findViewById(R.id.tv_course);
            if (tvCouser != null) {
                tvCouser.setOnClickListener(View -> {
                    H5WebInfoActivity.toURL(FastConvertActivity.this, convertUrl, ResourceUtils.getResString(R.string.fast_convert_course));
                    bottomSheetDialog.dismiss();
                });
            }
        }
    }

    /**
     * Sets isWarm even when text is empty. In that case the confirm button is blocked while no new
     * message appears.
     */
    private void warnDialogShow(String text) {
        isWarm = true;
        if (!TextUtils.isEmpty(text)) {
            tvPoint.setVisibility(View.VISIBLE);
            tvPoint.setText(text);
        }
    }

    /**
     * Always hides the message; state false would leave isWarm as it was. Every call in this class
     * passes true.
     */
    private void warnDialogHide(boolean state) {
        if (state) {
            isWarm = false;
        }
        tvPoint.setVisibility(View.GONE);
    }

    /**
     * Builds one reference-price row. Empty fields keep the layout's defaults, and a price that
     * fails to parse is logged and leaves tvRatio unchanged. A parsed price is shown with eight
     * decimals, so "0.5" becomes 0.50000000. A null entry returns null, which loadData skips.
     */
    public View addConsultView(ConsultPrice consultPrice) {
        if (consultPrice == null) {
            return null;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.item_consult_price, null, false);
        ImageView ivCoin = view.findViewById(R.id.iv_coin);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvPairName = view.findViewById(R.id.tv_pair_name);
        TextView tvRatio = view.findViewById(R.id.tv_ratio);
        if (!TextUtils.isEmpty(consultPrice.market_logo)) {
            ImageUtils.getInstance().displayImage(ivCoin, consultPrice.market_logo, 1);
        }
        if (!TextUtils.isEmpty(consultPrice.market_name)) {
            tvTitle.setText(consultPrice.market_name);
        }
        if (!TextUtils.isEmpty(consultPrice.pair)) {
            tvPairName.setText(consultPrice.pair);
        }
        if (!TextUtils.isEmpty(consultPrice.price)) {
            try {
                double price = Double.parseDouble(consultPrice.price);
                tvRatio.setText(String.format(Locale.CHINA, "%.8f", price));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return view;
    }

    /**
     * Applies a coin picked in the chooser. The picked side's label and icon change first. The
     * rest runs only when the other side is set and both currency ids are present; otherwise only
     * the label and icon change.
     */
    @Override
    public void CallBack(boolean isLeft, ChooseCoin coinBundle) {
        if (coinBundle == null) {
            return;
        }
        if (isLeft) {
            if (!TextUtils.isEmpty(coinBundle.symbol)) {
                tvInputName.setText(coinBundle.symbol);
            }
            if (!TextUtils.isEmpty(coinBundle.icon)) {
                ImageUtils.getInstance().displayImage(ivInputIcon, coinBundle.icon, 1);
            }
            if (rightData != null && !TextUtils.isEmpty(coinBundle.currency_id) && !TextUtils.isEmpty(rightData.currency_id)) {
                //判断是否相互选择了对方币种
                if (coinBundle.currency_id.equals(rightData.currency_id)) {
                    rightData = leftData;
                    leftData = coinBundle;
                    RateBean rateBean = convertViewModel.getRateData().getValue();
                    if (rateBean == null) {
                        rateBean = new RateBean();
                    }
                    convertViewModel.getRateData().postValue(rateBean);
                    if (!TextUtils.isEmpty(rightData.symbol)) {
                        tvOutputName.setText(rightData.symbol);
                    }
                    if (!TextUtils.isEmpty(rightData.icon)) {
                        ImageUtils.getInstance().displayImage(ivOutputIcon, rightData.icon, 1);
                    }
                    loadData(rightData.symbol, leftData.currency_id);
                    loadAssetData(leftData.symbol);
                } else if (leftData == coinBundle) {
                    return;
                } else {
                    // A different coin replaces the sold side, reloads prices and balance, and
                    // moves the subscription from the old pair to the new one, in the same steps
                    // as initSocketRate.
                    leftData = coinBundle;
                    loadData(rightData.symbol, leftData.currency_id);
                    loadAssetData(leftData.symbol);
                    //重置socket
                    if (!TextUtils.isEmpty(TradPair)) {
                        SocketRequest.removeExchangeRate("1370", TradPair.toLowerCase(), "android", eventCallBack);
                    }
                    getExchangePair();
                    if (!TextUtils.isEmpty(TradPair)) {
                        SocketRequest.requestExchangeRate("1370", TradPair.toLowerCase(), "android", eventCallBack);
                    }
                }
            }
        } else {
            // Mirror of the sold side for the received coin. The balance is still reloaded for
            // leftData, which changes only in the swap case.
            if (!TextUtils.isEmpty(coinBundle.symbol)) {
                tvOutputName.setText(coinBundle.symbol);
            }
            if (!TextUtils.isEmpty(coinBundle.icon)) {
                ImageUtils.getInstance().displayImage(ivOutputIcon, coinBundle.icon, 1);
            }
            if (leftData != null && !TextUtils.isEmpty(coinBundle.currency_id) && !TextUtils.isEmpty(leftData.currency_id)) {
                if (coinBundle.currency_id.equals(leftData.currency_id)) {
                    leftData = rightData;
                    rightData = coinBundle;
                    RateBean rateBean = convertViewModel.getRateData().getValue();
                    if (rateBean == null) {
                        rateBean = new RateBean();
                    }
                    convertViewModel.getRateData().postValue(rateBean);
                    if (!TextUtils.isEmpty(leftData.symbol)) {
                        tvInputName.setText(leftData.symbol);
                    }
                    if (!TextUtils.isEmpty(leftData.icon)) {
                        ImageUtils.getInstance().displayImage(ivInputIcon, leftData.icon, 1);
                    }
                    loadData(rightData.symbol, leftData.currency_id);
                    loadAssetData(leftData.symbol);
                } else {
                    if (rightData == coinBundle) {
                        return;
                    }
                    rightData = coinBundle;
                    loadData(coinBundle.symbol, leftData.currency_id);
                    loadAssetData(leftData.symbol);
                    if (!TextUtils.isEmpty(TradPair)) {
                        SocketRequest.removeExchangeRate("1370", TradPair.toLowerCase(), "android", eventCallBack);
                    }
                    getExchangePair();
                    if (!TextUtils.isEmpty(TradPair)) {
                        SocketRequest.requestExchangeRate("1370", TradPair.toLowerCase(), "android", eventCallBack);
                    }
                }
            }
        }
    }

    /**
     * Handles socket rate pushes. onSuc decodes the protobuf body and ignores data whose symbol or
     * anchor is not a substring of the lower-cased TradPair. It stores sell2 as priceDisplay and
     * buy2 as rateNumber. postValue delivers to the observer on the main thread, whatever thread
     * calls it.
     */
    private EventCallBack eventCallBack = new EventCallBack() {
        @Override
        public boolean isBindPush() {
            return true;
        }

        @Override
        public void onError(boolean isOnTime, Tcp.WSResponse response) {
        }

        @Override
        public void onSuc(Tcp.WSResponse response) {
            try {
                ExchangeRate.ExchangeRateResponseMessage exchangeRateResponseMessage = ExchangeRate.ExchangeRateResponseMessage.parseFrom(response.getBody());
                if (exchangeRateResponseMessage.getExchangeRateData() == null) {
                    return;
                }
                ExchangeRate.ExchangeRateData exchangeRateData = exchangeRateResponseMessage.getExchangeRateData();
                String symbol = exchangeRateData.getSymbol();
                String anchor = exchangeRateData.getAnchor();
                if (TextUtils.isEmpty(TradPair) || TextUtils.isEmpty(symbol) || TextUtils.isEmpty(anchor)) {
                    return;
                }
                if (!TradPair.toLowerCase().contains(symbol) || !TradPair.toLowerCase().contains(anchor)) {
                    return;
                }
                // Fills in the existing bean and reposts it, so fields such as state that were set
                // by a refresh carry over.
                RateBean changeRateBean = convertViewModel.getRateData().getValue();
                if (changeRateBean == null) {
                    changeRateBean = new RateBean();
                }
                changeRateBean.priceDisplay = exchangeRateData.getSell2();
                changeRateBean.rateNumber = exchangeRateData.getBuy2();
                changeRateBean.anchor = anchor;
                changeRateBean.symbol = symbol;
                convertViewModel.getRateData().postValue(changeRateBean);
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Removes the watcher and unsubscribes the current pair, so pushes stop reaching this screen's
     * callback.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        etInputNumber.removeTextChangedListener(textWatcher);
        if (!TextUtils.isEmpty(TradPair)) {
            SocketRequest.removeExchangeRate("1370", TradPair.toLowerCase(), "android", eventCallBack);
        }
    }

    /**
     * Error text from the confirm dialog, shown as a toast.
     */
    @Override
    public void CallBack(String message) {
        ToastUtils.makeToast(message);
    }

    /**
     * After a finished conversion, clears the amounts and reposts the rate with state set so the
     * view redraws. It reloads only the sold coin's balance; prices, fee and pair stay as they
     * were.
     */
    @Override
    public void SucCallBack() {
        etInputNumber.setText(null);
        etReceiveNumber.setText(null);
        tvServicePrice.setText("0.00");
        RateBean rateBean = convertViewModel.getRateData().getValue();
        if (rateBean == null) {
            rateBean = new RateBean();
        }
        rateBean.state = true;
        convertViewModel.getRateData().postValue(rateBean);
        if (leftData != null) {
            if (!TextUtils.isEmpty(leftData.symbol)) {
                loadAssetData(leftData.symbol);
            }
        }
    }

    @Override
    public void destroy() {

    }
}
