package com.welvivia.mytoken.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

import static com.welvivia.mytoken.stubserver.DataSet.str;

/**
 * Part of the stand-in for the app's backend: what the app asks for while it starts (splash and
 * main screen): app config (config.json, with this server's socket addresses and the request's
 * legal currency and app version), socket config and rates (from CNY, the unit of socket ticks),
 * splash ads and ad places (ads.json by
 * ad_type), the profile menu (menu.json), asset switches, K-line periods, the home notice
 * (notices.json) and the red-envelope campaign (activity.json, by whether the user has an account).
 */
public final class StartArea implements Area {
    /** The path the K-line period list is served under (the app's KlinePeriodRequest). */
    public static final String KLINE_PERIODS = "config/klineperiod";

    /** Name of the running red-envelope campaign in the server's {@link Store}. */
    public static final String CAMPAIGN = "red_envelopes";
    /** Name of the home notice in the server's {@link Store}. */
    public static final String NOTICES = "notices";
    /** Name of the latest app release in the server's {@link Store}. */
    public static final String RELEASE = "new_version";

    private final State state;

    public StartArea(State state) {
        this.state = state;
    }

    @Override
    public void addTo(Routes routes) {
        routes.add("config/appconfig", this::appConfig)
                .add("config/appwsconfig", this::wsConfig)
                .add("config/appadconfig", this::splashAds)
                .add("ad/adshow", this::adPlaces)
                .add("config/appconfigurablemenu", this::menu)
                .add("asset/getassetconfig", call -> Answer.ok(DataSet.readObject("asset_config")))
                .add(KLINE_PERIODS, call -> Answer.ok(DataSet.readArray("kline_periods")))
                .add("messagecenter/info", this::notice)
                .add("activity/redenvelopes", this::redEnvelopes);
    }

    /** First two letters of the language param ("en", "zh", "ja"...), "en" when absent. */
    static String language(Call call) {
        String language = call.language().toLowerCase(Locale.ROOT);
        return language.length() >= 2 ? language.substring(0, 2) : "en";
    }

    /** The entries of a per-language object ({"en": ..., "zh": ...}) for the call, English when missing. */
    static JsonElement localized(JsonObject texts, Call call) {
        JsonElement value = texts.get(language(call));
        return value != null ? value : texts.get("en");
    }

    private JsonObject appConfig(Call call) {
        JsonObject config = DataSet.readObject("config");
        config.addProperty("host", state.apiRoot);
        config.addProperty("h5_host", state.apiRoot + "h5/");
        config.addProperty("ws_host", state.wssHost);
        JsonObject currency = Coins.legalCurrency(call).deepCopy();
        currency.remove("rate");
        currency.remove("sub");
        config.add("legal_currency", currency);
        JsonArray periods = DataSet.readArray("kline_periods");
        config.add("kline_period", periods);
        JsonArray defaults = new JsonArray();
        for (JsonElement period : periods) {
            if (period.getAsJsonObject().get("is_default").getAsInt() == 1) defaults.add(period);
        }
        config.add("default_kline_period", defaults);
        JsonObject floatAd = config.getAsJsonObject("tab_suspension_window");
        floatAd.addProperty("img_url", state.hostedUrl(str(floatAd, "img_url")));
        JsonObject version = release(state).deepCopy();
        version.addProperty("url", state.hostedUrl(str(version, "url")));
        if (compareVersions(str(version, "version"), call.param("v", "0")) <= 0) {
            config.remove("new_version");
        } else {
            config.add("new_version", version);
        }
        return Answer.ok(config);
    }

    /** The running red-envelope campaign (the data set's until changed, e.g. switched off). */
    public static JsonObject campaign(State state) {
        return Store.of(state).shared(CAMPAIGN,
                () -> DataSet.readObject("activity").getAsJsonObject("red_envelopes"));
    }

    /** The latest app release (config.json's new_version until another is published). */
    public static JsonObject release(State state) {
        return Store.of(state).shared(RELEASE, () -> DataSet.readObject("config").getAsJsonObject("new_version"));
    }

    /** Compares dotted versions numerically ("3.10.0" is after "3.9.2"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private JsonObject wsConfig(Call call) {
        JsonObject currency = Coins.legalCurrency(call);
        JsonObject sub = Coins.legalCurrency(call.param("legal_currency_sub", "USD"));
        JsonObject data = new JsonObject();
        data.addProperty("legal_currency", str(currency, "currency"));
        data.addProperty("legal_currency_rate", Coins.rateFromCny(currency));
        data.addProperty("legal_currency_sub_rate", Coins.rateFromCny(sub));
        data.addProperty("ws_link", state.wsLink);
        return Answer.ok(data);
    }

    private JsonObject splashAds(Call call) {
        JsonArray ads = DataSet.readObject("ads").getAsJsonArray("splash");
        for (JsonElement ad : ads) {
            JsonObject item = ad.getAsJsonObject();
            item.addProperty("image_url", state.hostedUrl(str(item, "image_url")));
        }
        return Answer.ok(ads);
    }

    private JsonObject adPlaces(Call call) {
        String place = call.param("ad_type", "");
        JsonArray places = new JsonArray();
        JsonElement ads = DataSet.readObject("ads").getAsJsonObject("places").get(place);
        // the place asked for, with its ads (none where the data set has none for it)
        JsonObject item = new JsonObject();
        item.addProperty("id", place);
        item.add("list", ads != null ? ads : new JsonArray());
        places.add(item);
        JsonObject data = new JsonObject();
        data.add("adv_places", places);
        return Answer.ok(data);
    }

    private JsonObject menu(Call call) {
        JsonObject data = new JsonObject();
        data.add("list", localized(DataSet.readObject("menu"), call));
        data.addProperty("vivo_is_shield_currency_assets", false);
        return Answer.ok(data);
    }

    private JsonObject notice(Call call) {
        JsonElement notice = localized(notices(state), call);
        return Answer.ok(notice);
    }

    /** The home notice now posted, per language (the data set's until another is posted). */
    public static JsonObject notices(State state) {
        return Store.of(state).shared(NOTICES, () -> DataSet.readObject("notices"));
    }

    /**
     * The red-envelope campaign as it now stands ({@link #CAMPAIGN}: from the data set, switched
     * off with "enabled" 0). Device users are offered the new-user envelope (user_status false),
     * accounts the sign-in.
     */
    private JsonObject redEnvelopes(Call call) {
        JsonObject data = campaign(state).deepCopy();
        data.addProperty("user_status", State.isAccount(state.user(call)));
        return Answer.ok(data);
    }
}
