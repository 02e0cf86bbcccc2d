package com.welvivia.mytoken.db;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.model.Coin;

import java.util.ArrayList;

/**
 * Keeps a local copy of the coins in the user's own group, saved as JSON in the preferences so
 * that it outlives the process. Coins are told apart by Coin.equals, which compares their keys.
 */
public class MyCoinHelper {

    private static final String MY_COIN_LIST = "MyCoinList";
    private static MyCoinHelper myCoinHelper;
    private ArrayList<Coin> coinList;

    public static MyCoinHelper getInstance() {
        if (myCoinHelper == null) {
            myCoinHelper = new MyCoinHelper();
        }
        return myCoinHelper;
    }

    /**
     * Starts from the saved list; a missing or empty one gives an empty list.
     */
    private MyCoinHelper() {
        String json = PreferenceUtils.getPrefString(MY_COIN_LIST, "");
        if (!TextUtils.isEmpty(json)) {
            coinList = new Gson().fromJson(json, new TypeToken<ArrayList<Coin>>() {
            }.getType());
        }
        if (coinList == null) {
            coinList = new ArrayList<>();
        }
    }

    /**
     * Adds the coin unless a coin with the same key is already kept.
     */
    public void addCoin(Coin coin) {
        if (coin == null || coinList.contains(coin)) {
            return;
        }
        coinList.add(coin);
        save();
    }

    public void removeCoin(Coin coin) {
        if (coinList.remove(coin)) {
            save();
        }
    }

    /**
     * Replaces the kept coins with the group as just loaded from the server.
     */
    public void upDateCoinList(ArrayList<Coin> coins) {
        coinList = new ArrayList<>();
        if (coins != null) {
            coinList.addAll(coins);
        }
        save();
    }

    private void save() {
        PreferenceUtils.setPrefString(MY_COIN_LIST, new Gson().toJson(coinList));
    }
}
