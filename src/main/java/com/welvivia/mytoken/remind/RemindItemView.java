/*
 * A row that shows one coin's market data and lets the user edit a price alert: a lower and upper
 * price, a lower and upper percent change, and an on/off switch. The constructor inflates and
 * binds the layout, then wires focus and text listeners. Each text listener normalises its field
 * through checkInput, and the price fields also show a converted equivalent using priceScale. The
 * constructor ends by setting hasBeenInit, so setCoin and setRemindItem apply their data at once.
 * setRemindItem only accepts an item after setCoin has supplied a matching coin. getRemindItem and
 * hasValuesChanged read the fields back and compare them with the loaded item.
 */
package com.welvivia.mytoken.remind;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.library.tool.StringUtils;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.RemindItem;

public class RemindItemView extends LinearLayout implements View.OnFocusChangeListener {

    /**
     * This is static, so every row shares it, and each constructor rewrites it with the current
     * currency symbol.
     */
    private static String HR_RMB = " ≈";

    TextView tvMarketName;
    TextView tvPrice;
    TextView tvPriceEqual;
    TextView tvName;
    TextView tvAnchor;
    TextView tvPercent;
    Switch switchRemind;
    EditText etDownLimit;
    TextView tvAnchorTag;
    TextView tvDownLimitEqual;
    EditText etDownPercentLimit;
    LinearLayout layoutDown;
    EditText etUpLimit;
    TextView tvAnchorTagUp;
    TextView tvUpLimitEqual;
    EditText etUpPercentLimit;
    LinearLayout layoutUp;

    private String smallerTag = "< ";
    private String biggerTag = "> ";

    private Coin coin;
    private RemindItem remindItem;
    private boolean allClosed;
    private boolean hasBeenInit;
    /**
     * This multiplier turns a price typed in anchor units into the display currency for the
     * equivalent labels. It stays 1 until processScale sets it.
     */
    private double priceScale = 1d;
    /**
     * The maximum digits after the decimal point in the price fields; the percent fields allow
     * POINT_CHECK_PERCENT digits.
     */
    private static final int POINT_CHECK = 8;
    private static final int POINT_CHECK_PERCENT = 2;

    public RemindItemView(Context context) {
        super(context);
        HR_RMB = " ≈" + SettingInstance.getCurrencySymble();
        inflate(context, R.layout.view_remind_setting_tiem, this);
        ButterKnife.bind(this);

        // Only the two price fields get the focus listener, which prefills the current price into
        // an empty field.
        etUpLimit.setOnFocusChangeListener(this);
        etDownLimit.setOnFocusChangeListener(this);
        etDownLimit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(etDownLimit.getText().toString().trim()))
                    return;
                // checkInput may call setText, which runs this watcher again. The nested run finds
                // the text already normalised and changes nothing, so the recursion stops. The
                // text read below is the normalised one: typing "2" becomes "< 2", parses as 2,
                // and with priceScale 6.5 the label shows the converted 13.
                checkInput(etDownLimit);
                String string = etDownLimit.getText().toString().trim().replace(smallerTag, "");
                double input = 0;
                try {
                    // Text that does not parse leaves input at 0, which clears the equivalent
                    // label below.
                    input = Double.parseDouble(string);
                } catch (NumberFormatException ignored) {
                }
                double result = input * priceScale;
                if (result == 0) {
                    tvDownLimitEqual.setText("");
                    return;
                }
                tvDownLimitEqual.setText(HR_RMB + coin.getDecimalFormat().format(result));
            }
        });
        etUpLimit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(etUpLimit.getText().toString().trim()))
                    return;
                // Mirrors the lower-limit watcher, using the "> " tag.
                checkInput(etUpLimit);
                String string = etUpLimit.getText().toString().trim().replace(biggerTag, "");
                double input = 0;
                try {
                    input = Double.parseDouble(string);
                } catch (NumberFormatException ignored) {
                }
                double result = input * priceScale;
                if (result == 0) {
                    tvUpLimitEqual.setText("");
                    return;
                }
                tvUpLimitEqual.setText(HR_RMB + coin.getDecimalFormat().format(result));
            }
        });
        etDownPercentLimit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(etDownPercentLimit.getText().toString().trim()))
                    return;
                // Percent fields are only normalised and have no converted label.
                checkInput(etDownPercentLimit);
            }
        });
        etUpPercentLimit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(etUpPercentLimit.getText().toString().trim()))
                    return;
                checkInput(etUpPercentLimit);
            }
        });
        initData();
    }

    public void setAllClosed(boolean allClosed) {
        this.allClosed = allClosed;
        // Forcing every row closed turns the switch off and disables it; reopening restores the
        // loaded item's state.
        checkSwitch();

    }

    private void checkSwitch() {
        // Before initialisation the switch is left alone.
        if (!hasBeenInit)
            return;
        if (allClosed) {
            switchRemind.setChecked(false);
            switchRemind.setEnabled(false);
        } else {
            if (remindItem != null) {
                switchRemind.setChecked(remindItem.enabled());
            }
            switchRemind.setEnabled(true);
        }
    }

    private void initData() {
        // The flag is set before the checks, so later setters apply their data directly. At this
        // point in the constructor coin and remindItem are still unset.
        hasBeenInit = true;
        if (coin != null)
            setUpPreData();
        if (remindItem != null)
            setUpRemindData();
    }

    /**
     * Returns false, and keeps nothing, when there is no coin yet or when the item's market or com
     * id differs from the coin's. Otherwise the item's price replaces coin.price, which the focus
     * prefill then uses.
     */
    public boolean setRemindItem(RemindItem remindItem) {
        if (remindItem == null || coin == null)
            return false;
        if (!coin.market_id.equals(remindItem.marketId) || !coin.com_id.equals(remindItem.comId))
            return false;
        this.remindItem = remindItem;
        coin.price = remindItem.price;
        if (hasBeenInit)
            setUpRemindData();
        return true;
    }

    private double getInputValue(String tag, EditText editText) {
        // Strips the direction tag. An empty field counts as 0, while unparseable text throws
        // NumberFormatException to the caller.
        String string = editText.getText().toString().trim().replace(tag, "");
        if (TextUtils.isEmpty(string))
            return 0D;
        return Double.parseDouble(string);
    }

    /**
     * Returns null when nothing differs from the loaded item, or when no item is loaded and every
     * field is 0. The fields are read in the order lower price, upper price, lower percent, upper
     * percent. If one fails to parse, the values read before it are kept and the rest stay 0.
     */
    public RemindItem getRemindItem() {
        double gt_price = 0, gt_change = 0, lt_price = 0, lt_change = 0;
        try {
            lt_price = getInputValue(smallerTag, etDownLimit);
            gt_price = getInputValue(biggerTag, etUpLimit);
            lt_change = getInputValue(smallerTag, etDownPercentLimit);
            gt_change = getInputValue(biggerTag, etUpPercentLimit);
        } catch (NumberFormatException e) {
            Log.e("getRemindItem", "取值错误");
        }
        if (!hasValuesChanged(lt_price, gt_price, lt_change, gt_change))
            return null;
        RemindItem remindItem = new RemindItem();

        remindItem.gt_change = gt_change;
        remindItem.lt_change = lt_change;
        remindItem.gt_price = gt_price;
        remindItem.lt_price = lt_price;
        remindItem.setEnabled(switchRemind.isChecked());
        remindItem.comId = coin.com_id;
        remindItem.marketId = coin.market_id;
        return remindItem;
    }


    /**
     * Reads the fields the same way as getRemindItem and applies the same rules as the overload
     * below.
     */
    public boolean hasValuesChanged() {
        double gt_price = 0d, gt_change = 0d, lt_price = 0d, lt_change = 0d;
        try {
            lt_price = getInputValue(smallerTag, etDownLimit);
            gt_price = getInputValue(biggerTag, etUpLimit);
            lt_change = getInputValue(smallerTag, etDownPercentLimit);
            gt_change = getInputValue(biggerTag, etUpPercentLimit);
        } catch (NumberFormatException e) {
            Log.e("getRemindItem", "取值错误");
        }
        if (remindItem == null) {
            return (lt_price != 0 || gt_price != 0 || lt_change != 0 || gt_change != 0);
        }
        if (remindItem.enabled() != switchRemind.isChecked())
            return true;
        return remindItem.gt_price != gt_price || remindItem.lt_price != lt_price
                || remindItem.gt_change != gt_change
                || remindItem.lt_change != lt_change;
    }

    /**
     * With no loaded item, any non-zero value counts as a change. Otherwise a switch that differs
     * from the item's enabled state, or any value differing by exact double comparison, counts as
     * a change.
     */
    public boolean hasValuesChanged(double lt_price, double gt_price, double lt_change, double gt_change) {

        if (remindItem == null) {
            return (lt_price != 0 || gt_price != 0 || lt_change != 0 || gt_change != 0);
        }
        if (remindItem.enabled() != switchRemind.isChecked())
            return true;
        return remindItem.gt_price != gt_price || remindItem.lt_price != lt_price
                || remindItem.gt_change != gt_change
                || remindItem.lt_change != lt_change;
    }


    private void setUpRemindData() {
        if (remindItem == null)
            return;
        // Each setText below fires its watcher, which adds the direction tag and updates the
        // equivalent label.
        checkSwitch();
        etUpLimit.setText(StringUtils.getStringOutE(remindItem.getGtPrice()));
        etDownLimit.setText(StringUtils.getStringOutE(remindItem.getLtPrice()));
        etDownPercentLimit.setText(StringUtils.getStringOutE(remindItem.getLtPercent()));
        etUpPercentLimit.setText(StringUtils.getStringOutE(remindItem.getGtPercent()));
    }

    /**
     * Rewrites the field so it carries its direction tag and an allowed number of decimals. Trace
     * for a lower price field holding "12.123456789": the nine decimals are cut to eight, giving
     * "12.12345678". The text has no "< " prefix, so any '<' and spaces are removed and the tag
     * added, giving "< 12.12345678". A bare "0" or a leading "." becomes "0." before tagging.
     */
    public void checkInput(EditText editText) {
        String result = editText.getText().toString();
        boolean inputError = false;
        if (result.equals("0") || result.startsWith(".")) {
            result = "0.";
            inputError = true;
        }
        int i = result.indexOf(".");
        String dot = "";
        // With no dot, dot stays empty and neither decimal limit applies.
        if (i > 0) {
            dot = result.substring(i + 1, result.length());
        }
        if ((editText.equals(etDownLimit) || editText.equals(etUpLimit))
                && dot.length() > POINT_CHECK) {
            result = result.substring(0, i + 1 + POINT_CHECK);
            inputError = true;
        }
        if ((editText.equals(etUpPercentLimit) || editText.equals(etDownPercentLimit))
                && dot.length() > POINT_CHECK_PERCENT) {
            result = result.substring(0, i + 1 + POINT_CHECK_PERCENT);
            inputError = true;
        }
        if ((editText.equals(etDownPercentLimit) || editText.equals(etDownLimit))
                && !result.startsWith(smallerTag)) {
            result = result.replace("<", "").replace(" ", "");
            result = smallerTag + result;
            inputError = true;
        }
        if ((editText.equals(etUpLimit) || editText.equals(etUpPercentLimit))
                && !(result.startsWith(biggerTag))) {
            result = result.replace(">", "").replace(" ", "");
            result = biggerTag + result;
            inputError = true;
        }
        // If only the tag is left, the field is cleared, so deleting the number also removes the
        // tag.
        if (result.equals(smallerTag) || result.equals(biggerTag)) {
            result = "";
            inputError = true;
        }
        // The text is written back only when something changed, which is what stops the watcher
        // recursion. The cursor then moves to the end.
        if (inputError) {
            editText.setText(result);
            editText.setSelection(result.length());
        }
    }

    public void setCoin(Coin coin) {
        if (coin == null)
            return;
        this.coin = coin;
        // Before initialisation the coin is only stored.
        if (hasBeenInit)
            setUpPreData();
    }

    private void processScale() {
        if (coin == null)
            return;
        // For CMC coins the price is already in display currency, so the scale is 1.
        if (coin.isCMC()){
            priceScale=1;
            return;
        }
        // A zero price or zero display price keeps the previous scale and avoids dividing by zero.
        // For example, a display price of 65 and a price of 10 give 6.5.
        if (coin.price_display_cny == 0 || coin.price == 0)
            return;
        priceScale = coin.price_display_cny / coin.price;
    }

    private void setUpPreData() {
        tvMarketName.setText(coin.getMarketDetailTitle());
        tvName.setText(coin.symbol);
        tvPrice.setText(coin.getPrice());
        // CMC coins show no equivalent price and no "/anchor" suffix.
        if (coin.isCMC())
            tvPriceEqual.setText("");
        else
            tvPriceEqual.setText(coin.getExtraEqual());
        if (!coin.isCMC())
            tvAnchor.setText("/" + coin.anchor);
        else
            tvAnchor.setText("");
        tvPercent.setText(coin.getPercentWithRange());
        tvPercent.setTextColor(coin.getColor());
        tvAnchorTag.setText(coin.anchor);
        tvAnchorTagUp.setText(coin.anchor);
        // The scale is computed last, from the coin that was just shown.
        processScale();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // No prefill happens without a coin or while its price is 0.
        if (coin == null||coin.price==0)
            return;
        if (!(v instanceof EditText))
            return;
        if (!hasFocus)
            return;
        EditText editText = (EditText) v;
        // Only an empty field gains focus with the prefill; existing input is kept.
        if (!TextUtils.isEmpty(editText.getText().toString().trim()))
            return;
        // This setText runs the field's watcher, which adds the direction tag. The cursor is then
        // moved to the end of the final text after 200 ms.
        editText.setText(StringUtils.getStringOutE(String.valueOf(coin.price)));
        postDelayed(() -> editText.setSelection(editText.getText().toString().trim().length()), 200);
    }

}
