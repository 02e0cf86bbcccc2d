/*
 * Serves the wallet routes that addTo binds to handlers. Most handlers first resolve the caller's
 * account and answer needLogin when there is none, then read or change that user's wallet object,
 * which wallet() fills from the data set's new_wallet entries the first time it lacks balances.
 * Withdraw and convert check a balance and move it inside one synchronized block on the user
 * object, so other calls on the same account cannot act between the check and the move. Amounts
 * are stored as strings that plain() rounds to 8 decimals. USD totals multiply each coin's trade
 * plus frozen amount by its data-set price, then convert to BTC or CNY through usd("BTC") and
 * cnyPerUsd(). Setting or changing the fund password and withdrawing go through secondFactor. It
 * accepts either a time-based code matched against the previous, current or next 30-second step,
 * or a code that Store.useCode checks for the account's mobile after sendSms has asked Store for
 * one.
 */
package com.welvivia.mytoken.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static com.welvivia.mytoken.stubserver.DataSet.num;
import static com.welvivia.mytoken.stubserver.DataSet.str;

/**
 * Part of the stand-in for the app's backend: the custodial wallet of an account (userwallet/*,
 * wallet.json): its security centre (phone, Google authenticator, fund password, KYC, exchange
 * UID), balances, deposit addresses, withdrawals and their records, and quick convert between two
 * coins at the data set's prices. Each account's wallet is its "wallet" object (users.json may
 * give one; else wallet.json's new_wallet): balances by coin {trade, frozen}, deposits,
 * withdrawals, convert orders. Withdrawals and fund-password changes need the SMS code sent by
 * userwallet/sendSms (validType sms) or the authenticator's current code (validType google,
 * RFC 6238 over the bound secret, see {@link #googleCode}).
 */
public final class WalletArea implements Area {
    private static final String BASE32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final State state;
    private final Store store;

    public WalletArea(State state) {
        this.state = state;
        this.store = Store.of(state);
    }

    @Override
    public void addTo(Routes routes) {
        routes.add("userwallet/securityCentre", this::securityCentre)
                .add("userwallet/bindExchangeUid", this::bindExchangeUid)
                .add("userwallet/googleBindSecret", this::googleSecret)
                .add("userwallet/googleConfirm", this::googleConfirm)
                .add("userwallet/sendSms", this::sendSms)
                .add("userwallet/pwdPut", this::setFundPassword)
                .add("userwallet/pwdUp", this::changeFundPassword)
                .add("userwallet/kycPut", this::kyc)
                .add("userwallet/countryList", call -> Answer.ok(config().get("countries")))
                .add("userwallet/asset", this::asset)
                .add("userwallet/depositSymbolList", this::symbols)
                .add("userwallet/depositAddress", this::depositAddress)
                .add("userwallet/withdrawFee", this::withdrawFee)
                .add("userwallet/withdraw", this::withdraw)
                .add("userwallet/depositList", call -> records(call, "deposits"))
                .add("userwallet/withdrawList", call -> records(call, "withdrawals"))
                .add("bot/user/query/totalAssets", this::totalAssets)
                .add("bot/user/query/botAssets", this::botAssets)
                .add("common/getbannerlist", this::banners)
                .add("quickexchange/agreement", call -> Answer.ok(config().get("convert_agreement")))
                .add("quickExchange/getCurrencyList", call -> Answer.ok(config().get("convert_coins")))
                .add("quickExchange/getPriceList", this::prices)
                .add("bot/quickExchange/feeRate", this::feeRate)
                .add("bot/quickExchange/createOrder", this::convert)
                .add("bot/quickExchange/history", this::convertHistory)
                .add("bot/quickExchange/details", this::convertDetails);
    }

    static JsonObject config() {
        return DataSet.readObject("wallet");
    }

    /** The account of the call, or null when it has none (device users have no wallet). */
    private JsonObject account(Call call) {
        JsonObject user = state.user(call);
        return State.isAccount(user) ? user : null;
    }

    /** The user's wallet, made from wallet.json's new_wallet on first use. */
    static JsonObject wallet(JsonObject user) {
        synchronized (user) {
            JsonObject wallet = Store.object(user, "wallet");
            if (!wallet.has("balances")) {
                for (Map.Entry<String, JsonElement> e : config().getAsJsonObject("new_wallet").entrySet()) {
                    if (!wallet.has(e.getKey())) wallet.add(e.getKey(), e.getValue());
                }
            }
            return wallet;
        }
    }

    /** The {trade, frozen} balance of one coin, made zero on first use. */
    static JsonObject balance(JsonObject wallet, String coin) {
        JsonObject balances = wallet.getAsJsonObject("balances");
        String key = coin.toUpperCase(Locale.ROOT);
        JsonObject balance = balances.getAsJsonObject(key);
        if (balance == null) {
            balance = new JsonObject();
            balance.addProperty("trade", "0");
            balance.addProperty("frozen", "0");
            balances.add(key, balance);
        }
        return balance;
    }

    /**
     * A test's own deposit into the wallet of the account with this email or mobile: balances start
     * at zero and grow only through this.
     */
    public static void credit(State state, String account, String coin, double amount) {
        JsonObject user = state.account(account.contains("@") ? "email" : "mobile", account);
        synchronized (user) {
            addTrade(wallet(user), coin, amount);
        }
    }

    static void addTrade(JsonObject wallet, String coin, double amount) {
        JsonObject balance = balance(wallet, coin);
        balance.addProperty("trade", plain(num(balance, "trade") + amount));
    }

    static String plain(double value) {
        return new BigDecimal(value).setScale(8, RoundingMode.HALF_DOWN)
                .stripTrailingZeros().toPlainString();
    }

    /** The USD price of a coin by symbol (coins.json), 0 when the data set has no such coin. */
    static double usd(String symbol) {
        JsonObject coin = DataSet.find(Coins.all(), "symbol", symbol.toUpperCase(Locale.ROOT));
        return coin == null ? 0 : num(coin, "price_usd");
    }

    static double cnyPerUsd() {
        return num(Coins.legalCurrency("CNY"), "rate");
    }

    private static double walletUsd(JsonObject wallet) {
        double total = 0;
        for (Map.Entry<String, JsonElement> e : wallet.getAsJsonObject("balances").entrySet()) {
            JsonObject b = e.getValue().getAsJsonObject();
            total += (num(b, "trade") + num(b, "frozen")) * usd(e.getKey());
        }
        return total;
    }

    private JsonObject securityCentre(Call call) {
        JsonObject user = account(call);
        if (user == null) return Answer.needLogin();
        JsonObject wallet = wallet(user);
        JsonObject data = new JsonObject();
        synchronized (user) {
            data.addProperty("id", user.get("user_id").getAsInt());
            data.addProperty("userId", user.get("user_id").getAsLong());
            data.addProperty("pwd", wallet.has("fund_pwd") ? "1" : "");
            data.addProperty("mobile", str(user, "mobile") == null ? "" : str(user, "mobile"));
            data.addProperty("premobile", str(user, "premobile") == null ? "" : str(user, "premobile"));
            data.addProperty("google", wallet.has("google_secret") ? "1" : "");
            data.addProperty("bixId", str(wallet, "bix_id") == null ? "" : str(wallet, "bix_id"));
            JsonObject kyc = wallet.getAsJsonObject("kyc");
            data.addProperty("kycName", kyc == null ? "" : str(kyc, "name"));
            data.addProperty("kycCode", kyc == null ? "" : mask(str(kyc, "code")));
            data.addProperty("kycCountry", kyc == null ? "" : str(kyc, "country"));
            data.addProperty("kycType", kyc == null ? 0 : kyc.get("type").getAsInt());
        }
        return Answer.ok(data);
    }

    private static String mask(String code) {
        if (code == null || code.length() <= 4) return code;
        return code.substring(0, 2) + "****" + code.substring(code.length() - 2);
    }

    private static boolean hasMobile(JsonObject user) {
        String mobile = str(user, "mobile");
        return mobile != null && !mobile.isEmpty();
    }

    /** Opens the exchange account behind the wallet; it needs a bound phone. */
    private JsonObject bindExchangeUid(Call call) {
        JsonObject user = account(call);
        if (user == null) return Answer.needLogin();
        if (!hasMobile(user)) return Answer.refused("Bind a phone number first");
        JsonObject wallet = wallet(user);
        synchronized (user) {
            if (!wallet.has("bix_id")) wallet.addProperty("bix_id", "BX" + user.get("user_id").getAsInt());
        }
        return Answer.ok(null);
    }

    private JsonObject googleSecret(Call call) {
        JsonObject user = account(call);
        if (user == null) return Answer.needLogin();
        JsonObject wallet = wallet(user);
        if (wallet.has("google_secret")) return Answer.refused("Google authenticator already bound");
        StringBuilder secret = new StringBuilder();
        for (int i = 0; i < 16; i++) secret.append(BASE32.charAt(RANDOM.nextInt(32)));
        synchronized (user) {
            wallet.addProperty("google_pending", secret.toString());
        }
        String name = str(user, "email") != null && !str(user, "email").isEmpty() ? str(user, "email") : str(user, "mobile");
        JsonObject bind = new JsonObject();
        bind.addProperty("secret", secret.toString());
        bind.addProperty("uri", "otpauth://totp/Wallet:" + name + "?secret=" + secret + "&issuer=Wallet");
        // model.GoogleBind: the secret is the first of a list under data
        JsonArray list = new JsonArray();
        list.add(bind);
        JsonObject data = new JsonObject();
        data.add("data", list);
        return Answer.ok(data);
    }

    private JsonObject googleConfirm(Call call) {
        JsonObject user = account(call);
        if (user == null) return Answer.needLogin();
        JsonObject wallet = wallet(user);
        String pending = str(wallet, "google_pending");
        if (pending == null) return Answer.refused("Get a secret first");
        if (!totpMatches(pending, call.param("gCode"))) return Answer.refused("Google code is wrong");
        synchronized (user) {
            wallet.remove("google_pending");
            wallet.addProperty("google_secret", pending);
        }
        return Answer.ok(null);
    }

    /** The authenticator's 6-digit code of this base32 secret at the given time (RFC 6238, 30 s, SHA-1). */
    public static String googleCode(String secret, long timeMillis) {
        byte[] key = base32(secret);
        long step = timeMillis / 1000 / 30;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key, "HmacSHA1"));
            byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array());
            int offset = hash[hash.length - 1] & 0xf;
            int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16)
                    | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
            return String.format(Locale.ROOT, "%06d", binary % 1000000);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] base32(String secret) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int buffer = 0;
        int bits = 0;
        for (char c : secret.toUpperCase(Locale.ROOT).toCharArray()) {
            buffer = (buffer << 5) | BASE32.indexOf(c);
            bits += 5;
            if (bits >= 8) {
                out.write((buffer >> (bits - 8)) & 0xff);
                bits -= 8;
            }
        }
        return out.toByteArray();
    }

    /** The code of this step or of the one before or after (clocks drift). */
    static boolean totpMatches(String secret, String code) {
        if (code == null) return false;
        long now = System.currentTimeMillis();
        for (long drift = -30000; drift <= 30000; drift += 30000) {
            if (googleCode(secret, now + drift).equals(code.trim())) return true;
        }
        return false;
    }

    /** The wallet's SMS code goes to the account's phone. */
    private JsonObject sendSms(Call call) {
        JsonObject user = account(call);
        if (user == null) return Answer.needLogin();
        if (!hasMobile(user)) return BotAnswer.refused("Bind a phone number first");
        store.sendCode(str(user, "mobile"));
        return BotAnswer.ok(null);
    }

    /** Checks the second factor the call names: validType google (authenticator) or sms. */
    private String secondFactor(JsonObject user, Call call) {
        String code = call.param("gCode");
        if ("google".equals(call.param("validType"))) {
            String secret = str(wallet(user), "google_secret");
            if (secret == null) return "Google authenticator is not bound";
            return totpMatches(secret, code) ? null : "Google code is wrong";
        }
        if (!hasMobile(user)) return "Bind a phone number first";
        return store.useCode(str(user, "mobile"), code) ? null : "Verification code is wrong";
    }

    /** Sets the fund password the first time: the login password and the second factor confirm it. */
    private JsonObject setFundPassword(Call call) {
        JsonObject user = account(call);
        if (user == null) return Answer.needLogin();
        JsonObject wallet = wallet(user);
        if (wallet.has("fund_pwd")) return Answer.refused("Fund password already set");
        if (!UserArea.passwordMatches(user, call.param("loginpwd", ""))) return Answer.refused("Login password is wrong");
        return saveFundPassword(user, wallet, call);
    }

    /** Changes the fund password: the old one and the second factor confirm it. */
    private JsonObject changeFundPassword(Call call) {
        JsonObject user = account(call);
        if (user == null) return Answer.needLogin();
        JsonObject wallet = wallet(user);
        if (!wallet.has("fund_pwd")) return Answer.refused("Set a fund password first");
        if (!str(wallet, "fund_pwd").equalsIgnoreCase(call.param("oldpwd", ""))) return Answer.refused("Old fund password is wrong");
        return saveFundPassword(user, wallet, call);
    }

    /** Keeps the call's pwd (the MD5 the app sent) when repwd repeats it and the second factor passes. */
    private JsonObject saveFundPassword(JsonObject user, JsonObject wallet, Call call) {
        String pwd = call.param("pwd", "");
        if (pwd.isEmpty() || !pwd.equals(call.param("repwd"))) return Answer.refused("The passwords do not match");
        String refused = secondFactor(user, call);
        if (refused != null) return Answer.refused(refused);
        synchronized (user) {
            wallet.addProperty("fund_pwd", pwd.toLowerCase(Locale.ROOT));
        }
        return Answer.ok(null);
    }

    private JsonObject kyc(Call call) {
        JsonObject user = account(call);
        if (user == null) return Answer.needLogin();
        JsonObject wallet = wallet(user);
        if (wallet.has("kyc")) return Answer.refused("Identity already verified");
        String name = call.param("kycName", "").trim();
        String code = call.param("kycCode", "").trim();
        String country = call.param("kycCountry", "").trim();
        if (name.isEmpty() || code.length() < 6 || country.isEmpty()) return Answer.refused("Fill in your name, ID number and country");
        JsonObject kyc = new JsonObject();
        kyc.addProperty("name", name);
        kyc.addProperty("code", code);
        kyc.addProperty("country", country);
        kyc.addProperty("type", call.intParam("kycType", 1));
        synchronized (user) {
            wallet.add("kyc", kyc);
        }
        return Answer.ok(null);
    }

    /** Balances, of one coin when the call names a symbol, with totals in CNY and USD. */
    private JsonObject asset(Call call) {
        JsonObject user = account(call);
        if (user == null) return Answer.needLogin();
        JsonObject wallet = wallet(user);
        String symbol = call.param("symbol", "");
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        synchronized (user) {
            if (!symbol.isEmpty()) balance(wallet, symbol);
            for (Map.Entry<String, JsonElement> e : wallet.getAsJsonObject("balances").entrySet()) {
                if (!symbol.isEmpty() && !e.getKey().equalsIgnoreCase(symbol)) continue;
                JsonObject row = e.getValue().getAsJsonObject().deepCopy();
                row.addProperty("currency", e.getKey());
                list.add(row);
            }
            double usd = walletUsd(wallet);
            data.addProperty("type", "wallet");
            data.addProperty("totalAssert", plain(usd / usd("BTC")));
            data.addProperty("total_usd", Coins.plain(usd));
            data.addProperty("total_cny", Coins.plain(usd * cnyPerUsd()));
        }
        JsonObject limits = config().getAsJsonObject("withdraw_limit");
        data.addProperty("availableWithdrawLimit", str(limits, "available"));
        data.addProperty("totalWithdrawLimit", str(limits, "total"));
        data.add("hisUserBalanceCurrencyList", list);
        return Answer.ok(data);
    }

    /** The wallet coin of a symbol; USDT comes on its chains too (eUSDT, tUSDT), as the app names them. */
    private static JsonObject coinConfig(String symbol) {
        if (symbol == null) return null;
        for (JsonElement coin : config().getAsJsonArray("coins")) {
            if (symbol.equalsIgnoreCase(str(coin.getAsJsonObject(), "coin"))) return coin.getAsJsonObject();
        }
        return null;
    }

    /** The balance a coin draws on: a chain's USDT is the one USDT balance. */
    private static String balanceSymbol(JsonObject coin) {
        return coin.has("balance_of") ? str(coin, "balance_of") : str(coin, "coin");
    }

    /** The coins the wallet takes, filtered by the typed symbol, paged. */
    private JsonObject symbols(Call call) {
        if (account(call) == null) return Answer.needLogin();
        String keyword = call.param("symbol", "").toUpperCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        for (JsonElement coin : config().getAsJsonArray("coins")) {
            if (str(coin.getAsJsonObject(), "coin").toUpperCase(Locale.ROOT).contains(keyword)) list.add(coin);
        }
        return Answer.ok(wrap(DataSet.page(list, call.intParam("page", 1), call.intParam("size", 20))));
    }

    /** The wallet answers put their lists one level down, under data. */
    private static JsonObject wrap(JsonArray list) {
        JsonObject data = new JsonObject();
        data.add("data", list);
        return data;
    }

    /** The account's own deposit address of a coin (a memo too where the coin needs one). */
    private JsonObject depositAddress(Call call) {
        JsonObject user = account(call);
        if (user == null) return Answer.needLogin();
        JsonObject coin = coinConfig(call.param("symbol"));
        if (coin == null || coin.get("coinsDepositStatus").getAsInt() != 1) return Answer.refused("Deposits of this coin are closed");
        String symbol = str(coin, "coin");
        JsonObject address = new JsonObject();
        address.addProperty("addressStr", str(coin, "address_prefix")
                + State.md5(symbol + ":" + user.get("user_id").getAsInt()).substring(0, 32));
        address.addProperty("memo", coin.has("needs_memo") ? String.valueOf(user.get("user_id").getAsInt()) : "");
        JsonArray list = new JsonArray();
        list.add(address);
        return Answer.ok(wrap(list));
    }

    private JsonObject withdrawFee(Call call) {
        if (account(call) == null) return Answer.needLogin();
        JsonObject coin = coinConfig(call.param("symbol"));
        if (coin == null) return Answer.notFound("Coin");
        JsonObject fee = new JsonObject();
        fee.addProperty("defaultFee", num(coin, "withdrawFeeMin"));
        JsonArray list = new JsonArray();
        list.add(fee);
        return Answer.ok(wrap(list));
    }

    private JsonObject withdraw(Call call) {
        JsonObject user = account(call);
        if (user == null) return Answer.needLogin();
        JsonObject wallet = wallet(user);
        JsonObject coin = coinConfig(call.param("symbol"));
        if (coin == null || coin.get("coinsWithdrawStatus").getAsInt() != 1) return Answer.refused("Withdrawals of this coin are closed");
        if (!wallet.has("fund_pwd")) return Answer.refused("Set a fund password first");
        if (!str(wallet, "fund_pwd").equalsIgnoreCase(call.param("pwd", ""))) return Answer.refused("Fund password is wrong");
        String address = call.param("addressTo", "").trim();
        if (address.length() < 10) return Answer.refused("Invalid address");
        double amount;
        try {
            amount = Double.parseDouble(call.param("amount", ""));
        } catch (NumberFormatException e) {
            return Answer.refused("Invalid amount");
        }
        if (amount < num(coin, "withdrawOneMinNew")) return Answer.refused("Below the minimum withdrawal");
        String refused = secondFactor(user, call);
        if (refused != null) return Answer.refused(refused);
        String symbol = str(coin, "coin");
        synchronized (user) {
            JsonObject balance = balance(wallet, balanceSymbol(coin));
            if (num(balance, "trade") < amount) return Answer.refused("Insufficient balance");
            addTrade(wallet, balanceSymbol(coin), -amount);
            JsonObject record = new JsonObject();
            long now = System.currentTimeMillis();
            record.addProperty("coin_id", coin.get("id").getAsInt());
            record.addProperty("addressTo", address);
            record.addProperty("symbol", symbol);
            record.addProperty("orderId", store.nextId());
            record.addProperty("confirmDesc", "0/12");
            record.addProperty("amount", plain(amount - num(coin, "withdrawFeeMin")));
            record.addProperty("fee", plain(num(coin, "withdrawFeeMin")));
            record.addProperty("createdAt", now);
            record.addProperty("updatedAt", now);
            record.addProperty("txid", "");
            record.addProperty("status", "0");
            Store.list(wallet, "withdrawals").add(record);
        }
        return Answer.ok(null);
    }

    /** Deposit or withdrawal records, newest first, of one coin when named, paged. */
    private JsonObject records(Call call, String kind) {
        JsonObject user = account(call);
        if (user == null) return Answer.needLogin();
        JsonObject wallet = wallet(user);
        String symbol = call.param("symbol", "");
        List<JsonObject> rows = new ArrayList<>();
        synchronized (user) {
            for (JsonElement e : Store.list(wallet, kind)) {
                JsonObject row = e.getAsJsonObject();
                if (symbol.isEmpty() || symbol.equalsIgnoreCase(str(row, "symbol"))) rows.add(row);
            }
        }
        rows.sort((a, b) -> Long.compare(b.get("createdAt").getAsLong(), a.get("createdAt").getAsLong()));
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        return Answer.ok(wrap(DataSet.page(list, call.intParam("page", 1), call.intParam("size", 20))));
    }

    /** Margin held by the user's grid bots, in USD: U-margined (type 4) or coin-margined (type 9). */
    private static double botUsd(JsonObject user, boolean coinMargined) {
        double total = 0;
        for (JsonElement e : Store.list(user, "grids")) {
            JsonObject grid = e.getAsJsonObject();
            if (grid.get("coin_contract").getAsBoolean() != coinMargined || grid.get("status").getAsInt() != GridArea.RUNNING) continue;
            total += num(grid, "margin") * (coinMargined ? usd(str(grid, "base")) : 1);
        }
        return total;
    }

    private JsonObject totalAssets(Call call) {
        JsonObject user = account(call);
        if (user == null) return Answer.needLogin();
        double usd;
        synchronized (user) {
            usd = walletUsd(wallet(user)) + botUsd(user, false) + botUsd(user, true);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total_cny", Coins.round2(usd * cnyPerUsd()));
        data.addProperty("total_btc", usd / usd("BTC"));
        return BotAnswer.ok(data);
    }

    private JsonObject botAssets(Call call) {
        JsonObject user = account(call);
        if (user == null) return Answer.needLogin();
        JsonArray list = new JsonArray();
        synchronized (user) {
            list.add(botRow(4, botUsd(user, false)));
            list.add(botRow(9, botUsd(user, true)));
        }
        JsonObject data = new JsonObject();
        data.add("assets_list", list);
        return BotAnswer.ok(data);
    }

    private static JsonObject botRow(int type, double usd) {
        JsonObject row = new JsonObject();
        row.addProperty("type", type);
        row.addProperty("total_cny", Coins.round2(usd * cnyPerUsd()));
        row.addProperty("total_btc", usd / usd("BTC"));
        return row;
    }

    private JsonObject banners(Call call) {
        JsonObject data = new JsonObject();
        JsonElement banners = DataSet.readObject("ads").get("banners");
        data.add("banner", banners == null ? new JsonArray() : banners);
        return Answer.ok(data);
    }

    /** What one coin costs in the anchor on each exchange of the data set. */
    private JsonObject prices(Call call) {
        JsonObject coin = Coins.byId(call.param("currency_id"));
        String anchor = call.param("anchor", "USDT").toUpperCase(Locale.ROOT);
        if (coin == null || usd(anchor) == 0) return Answer.notFound("Coin");
        JsonObject currency = Coins.legalCurrency(call);
        JsonArray list = new JsonArray();
        for (JsonElement e : DataSet.readArray("exchanges")) {
            JsonObject exchange = e.getAsJsonObject();
            double quoted = AssetsArea.exchangeUsd(coin, str(exchange, "market_id")) / usd(anchor);
            JsonObject row = new JsonObject();
            row.addProperty("id", str(exchange, "market_id") + "_" + str(coin, "currency_id"));
            row.addProperty("icon", str(coin, "logo"));
            row.addProperty("currency_id", str(coin, "currency_id"));
            row.addProperty("market_id", str(exchange, "market_id"));
            row.addProperty("symbol", str(coin, "symbol"));
            row.addProperty("pair", str(coin, "symbol") + "/" + anchor);
            row.addProperty("price", plain(quoted));
            row.addProperty("market_logo", str(exchange, "logo"));
            row.addProperty("market_name", str(exchange, "alias"));
            row.addProperty("legal_currency_price_display", str(currency, "symbol")
                    + Coins.money(quoted * usd(anchor) * num(currency, "rate")));
            list.add(row);
        }
        return Answer.ok(list);
    }

    private JsonObject feeRate(Call call) {
        if (account(call) == null) return Answer.needLogin();
        JsonObject fee = config().getAsJsonObject("convert_fee").deepCopy();
        fee.addProperty("account_type", call.param("account_type", "0"));
        return BotAnswer.ok(fee);
    }

    /**
     * Converts at the data set's price less the taker fee: SELL_LIMIT sells {@code amount} of the
     * pair's first coin for the second, BUY_LIMIT buys {@code amount} of the first with the second.
     */
    private JsonObject convert(Call call) {
        JsonObject user = account(call);
        if (user == null) return Answer.needLogin();
        String[] pair = call.param("symbol", "").toUpperCase(Locale.ROOT).split("_");
        String type = call.param("type", "");
        double amount;
        try {
            amount = Double.parseDouble(call.param("amount", ""));
        } catch (NumberFormatException e) {
            return BotAnswer.refused("Invalid amount");
        }
        if (pair.length != 2 || usd(pair[0]) == 0 || usd(pair[1]) == 0) return BotAnswer.refused("Unknown pair");
        if (amount <= 0) return BotAnswer.refused("Invalid amount");
        if (!"SELL_LIMIT".equals(type) && !"BUY_LIMIT".equals(type)) return BotAnswer.refused("Unknown order type");
        double price = usd(pair[0]) / usd(pair[1]);
        double fee = num(config().getAsJsonObject("convert_fee"), "taker_fee");
        boolean sell = "SELL_LIMIT".equals(type);
        String paid = sell ? pair[0] : pair[1];
        String got = sell ? pair[1] : pair[0];
        double pays = sell ? amount : amount * price * (1 + fee);
        double gets = sell ? amount * price * (1 - fee) : amount;
        JsonObject wallet = wallet(user);
        JsonObject order = new JsonObject();
        synchronized (user) {
            if (num(balance(wallet, paid), "trade") < pays) return BotAnswer.refused("Insufficient balance");
            addTrade(wallet, paid, -pays);
            addTrade(wallet, got, gets);
            long now = System.currentTimeMillis();
            int id = store.nextId();
            order.addProperty("orderId", String.valueOf(id));
            order.addProperty("bilianOrderId", "BL" + id);
            order.addProperty("accountId", str(wallet, "bix_id"));
            order.addProperty("uid", String.valueOf(user.get("user_id").getAsInt()));
            order.addProperty("symbol", pair[0].toLowerCase(Locale.ROOT) + "_" + pair[1].toLowerCase(Locale.ROOT));
            order.addProperty("type", type);
            order.addProperty("state", "FILLED");
            order.addProperty("amount", plain(amount));
            order.addProperty("price", plain(price));
            order.addProperty("deal_price", plain(price));
            order.addProperty("rate", plain(price));
            order.addProperty("takerFee", plain(fee));
            order.addProperty("takerAmount", plain(sell ? gets : pays));
            order.addProperty("fieldAmount", plain(sell ? amount : gets));
            order.addProperty("fieldCashAmount", plain(sell ? gets : pays));
            order.addProperty("fieldFees", plain(amount * price * fee));
            order.addProperty("createdAt", String.valueOf(now));
            order.addProperty("updatedAt", String.valueOf(now));
            Store.list(wallet, "converts").add(order);
        }
        JsonObject data = new JsonObject();
        data.addProperty("orderId", str(order, "orderId"));
        data.addProperty("bilianOrderId", str(order, "bilianOrderId"));
        return BotAnswer.ok(data);
    }

    private JsonObject convertHistory(Call call) {
        JsonObject user = account(call);
        if (user == null) return Answer.needLogin();
        String symbol = call.param("symbol", "");
        List<JsonObject> rows = new ArrayList<>();
        synchronized (user) {
            for (JsonElement e : Store.list(wallet(user), "converts")) {
                JsonObject order = e.getAsJsonObject();
                if (symbol.isEmpty() || symbol.equalsIgnoreCase(str(order, "symbol"))) rows.add(0, order);
            }
        }
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        // pageIndex counts from 0 (the app asks for 0 on refresh, then 1, 2...)
        return BotAnswer.ok(DataSet.page(list, call.intParam("pageIndex", 0) + 1, call.intParam("pageSize", 20)));
    }

    private JsonObject convertDetails(Call call) {
        JsonObject user = account(call);
        if (user == null) return Answer.needLogin();
        synchronized (user) {
            for (JsonElement e : Store.list(wallet(user), "converts")) {
                JsonObject order = e.getAsJsonObject();
                if (call.param("orderId", "").equals(str(order, "orderId"))
                        || call.param("bilianOrderId", "").equals(str(order, "bilianOrderId"))) {
                    return BotAnswer.ok(order);
                }
            }
        }
        return Answer.notFound("Order");
    }
}
