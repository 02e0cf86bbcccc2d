package com.welvivia.mytoken.push;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.welvivia.mytoken.cloud.HashCloudActivity;
import com.welvivia.mytoken.creator.certification.navigation.ContainerActivity;
import com.welvivia.mytoken.h5.H5WebInfoActivity;
import com.welvivia.mytoken.investment.InvestmentActivity;
import com.welvivia.mytoken.main.MainActivity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Deep-link router for banners, ads, messages, pushes and navigation entries.
 * <ul>
 * <li>http(s) links open in H5WebInfoActivity with the given title.</li>
 * <li>mytoken://toMain?pageTab=&amp;pageItem= opens a main tab and its sub-page, and
 * mytoken://main?type= a main page type (e.g. assetManage).</li>
 * <li>mytoken://hashpower?currency_id=&amp;symbol= opens the hash-power cloud for that coin.</li>
 * <li>mytoken://strategy_square opens the strategy square.</li>
 * <li>mytoken://browser?link= opens link in the system browser.</li>
 * <li>mytoken://&lt;page type&gt; (plate, defi, nft, ...) opens that single data page, titled with
 * the given title.</li>
 * <li>Any other scheme is offered to the app that handles it (e.g. a chat app).</li>
 * </ul>
 */
public class SchemaUtils {
    private static final String SCHEME_APP = "mytoken";

    private static final String HOST_TO_MAIN = "toMain";
    private static final String HOST_MAIN = "main";
    private static final String HOST_HASH_POWER = "hashpower";
    private static final String HOST_STRATEGY_SQUARE = "strategy_square";
    private static final String HOST_BROWSER = "browser";

    /**
     * The page types ContainerActivity hosts.
     */
    private static final Set<String> CONTAINER_PAGES = new HashSet<>(Arrays.asList(
            "flowMonitor", "defi", "nft", "plate", "futuresBurst", "buyAndSell", "bangdan", "tradingPlatform"));

    public static void processSchemaMsg(Context context, String link, String title) {
        if (context == null || TextUtils.isEmpty(link) || TextUtils.isEmpty(link.trim())) {
            return;
        }
        link = link.trim();
        Uri uri = Uri.parse(link);
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase(Locale.US);
        if ("http".equals(scheme) || "https".equals(scheme)) {
            H5WebInfoActivity.toURL(context, link, title);
        } else if (SCHEME_APP.equals(scheme)) {
            processAppSchema(context, uri, title);
        } else if (!TextUtils.isEmpty(scheme)) {
            openOutside(context, uri);
        }
    }

    private static void processAppSchema(Context context, Uri uri, String title) {
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return;
        }
        if (HOST_TO_MAIN.equalsIgnoreCase(host)) {
            MainActivity.toMain(context, uri.getQueryParameter("pageTab"), uri.getQueryParameter("pageItem"));
        } else if (HOST_MAIN.equals(host)) {
            MainActivity.toMain(context, uri.getQueryParameter("type"));
        } else if (HOST_HASH_POWER.equals(host)) {
            HashCloudActivity.toHashCloud(context, uri.getQueryParameter("symbol"), uri.getQueryParameter("currency_id"));
        } else if (HOST_STRATEGY_SQUARE.equals(host)) {
            InvestmentActivity.start(context);
        } else if (HOST_BROWSER.equals(host)) {
            String link = uri.getQueryParameter("link");
            if (!TextUtils.isEmpty(link)) {
                openOutside(context, Uri.parse(link));
            }
        } else if (CONTAINER_PAGES.contains(host)) {
            ContainerActivity.start(context, title, host);
        }
    }

    /**
     * Hands the link to whichever app handles it. Without such an app nothing happens.
     */
    private static void openOutside(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
