package com.welvivia.mytoken.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;

import static com.welvivia.mytoken.stubserver.DataSet.num;
import static com.welvivia.mytoken.stubserver.DataSet.str;

/**
 * Part of the stand-in for the app's backend: the candy (points) campaigns of the main screen
 * (activity.json). candy/signin signs the account in once a UTC day for the envelope's amount;
 * the daily rise/fall guess stakes candy on BTC against its 8:00 (UTC+8) price, once a day, and
 * moves the vote split; invitations count the accounts registered with the user's id; shares of
 * the invitation earn the role's reward once a day. Each account's candy is its "candy" field.
 */
public final class ActivityArea implements Area {
    private final State state;
    private final Store store;

    public ActivityArea(State state) {
        this.state = state;
        this.store = Store.of(state);
    }

    @Override
    public void addTo(Routes routes) {
        routes.add("candy/signin", this::signIn)
                .add("candy/getusersigninstatus", this::signInStatus)
                .add("activity/userpredictshow", this::predictShow)
                .add("activity/adduserpredictdata", this::addPrediction)
                .add("activity/redenvelopesrole", call -> Answer.ok(activity().get("invite_role")))
                .add("activity/sharerewardcandy", this::shareReward)
                .add("asset/getusercard", this::candyCard)
                .add("invitation/invitationfriend", this::invitation);
    }

    private static JsonObject activity() {
        return DataSet.readObject("activity");
    }

    static String today() {
        return LocalDate.now(ZoneOffset.UTC).toString();
    }

    static double candy(JsonObject user) {
        return num(user, "candy");
    }

    static void addCandy(JsonObject user, double amount) {
        synchronized (user) {
            user.addProperty("candy", candy(user) + amount);
        }
    }

    private JsonObject signIn(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) {
            return Answer.needLogin();
        }
        synchronized (user) {
            if (today().equals(str(user, "signed_in_on"))) {
                return Answer.refused("Already signed in today");
            }
            user.addProperty("signed_in_on", today());
        }
        JsonObject activity = activity();
        addCandy(user, num(activity.getAsJsonObject("red_envelopes"), "amount"));
        JsonObject data = activity.getAsJsonObject("sign_in").deepCopy();
        String entrance = str(user, "sign_in_entrance");
        if (entrance != null) data.addProperty("entrance_type", entrance);
        data.addProperty("is_need_mobile_auth", str(user, "mobile") == null || str(user, "mobile").isEmpty() ? "1" : "0");
        return Answer.ok(data);
    }

    private JsonObject signInStatus(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) {
            return Answer.needLogin();
        }
        JsonObject data = new JsonObject();
        data.addProperty("is_can_signin", today().equals(str(user, "signed_in_on")) ? "0" : "1");
        return Answer.ok(data);
    }

    /** The votes so far today, up and down, from the data set on first use. */
    private JsonObject votes() {
        return store.shared("predict_votes", () -> activity().getAsJsonObject("predict").deepCopy());
    }

    private JsonObject predictShow(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) {
            return Answer.needLogin();
        }
        JsonObject votes = votes();
        JsonObject btc = Coins.byId("1");
        double now = num(btc, "price_usd");
        double atEight = now / (1 + num(btc, "percent_change_utc8") / 100);
        JsonObject data = new JsonObject();
        JsonObject total = new JsonObject();
        synchronized (votes) {
            double up = num(votes, "up");
            double down = num(votes, "down");
            total.addProperty("amount", String.valueOf((long) num(votes, "pool")));
            JsonArray split = new JsonArray();
            split.add(vote("1", up * 100 / Math.max(1, up + down)));
            split.add(vote("2", down * 100 / Math.max(1, up + down)));
            data.add("predict_up_or_down_list", split);
        }
        data.add("total_candy_amount", total);
        JsonObject eight = new JsonObject();
        eight.addProperty("price_usd", Coins.plain(atEight));
        data.add("market_buss_price", eight);
        JsonObject current = new JsonObject();
        current.addProperty("price", Coins.plain(now));
        current.addProperty("logo", str(btc, "logo"));
        data.add("huobi_btc_usdt", current);
        data.addProperty("user_candy_currency_amount", (int) candy(user));
        data.addProperty("link", str(activity().getAsJsonObject("predict"), "rules_link"));
        return Answer.ok(data);
    }

    private static JsonObject vote(String direction, double percent) {
        JsonObject vote = new JsonObject();
        vote.addProperty("direction", direction);
        vote.addProperty("percent", Coins.plain(percent));
        return vote;
    }

    /** One guess a day: direction 1 (rise) or 2 (fall), staking the amount of the user's candy. */
    private JsonObject addPrediction(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) {
            return Answer.needLogin();
        }
        String direction = call.param("direction", "");
        double amount = call.intParam("amount", 0);
        if (!"1".equals(direction) && !"2".equals(direction)) {
            return Answer.refused("Choose rise or fall");
        }
        if (amount <= 0) {
            return Answer.refused("Invalid amount");
        }
        synchronized (user) {
            if (today().equals(str(user, "predicted_on"))) {
                return Answer.refused("You have already guessed today");
            }
            if (candy(user) < amount) {
                return Answer.refused("Not enough candy");
            }
            user.addProperty("predicted_on", today());
            user.addProperty("predicted_direction", direction);
            addCandy(user, -amount);
        }
        JsonObject votes = votes();
        synchronized (votes) {
            String side = "1".equals(direction) ? "up" : "down";
            votes.addProperty(side, num(votes, side) + 1);
            votes.addProperty("pool", num(votes, "pool") + amount);
        }
        return Answer.ok(new JsonObject());
    }

    /** Sharing the invitation earns the role's token reward, once a day. */
    private JsonObject shareReward(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) {
            return Answer.needLogin();
        }
        synchronized (user) {
            if (today().equals(str(user, "share_rewarded_on"))) {
                return Answer.ok(new JsonObject());
            }
            user.addProperty("share_rewarded_on", today());
        }
        for (JsonElement reward : activity().getAsJsonObject("invite_role").getAsJsonArray("token_reward")) {
            addCandy(user, num(reward.getAsJsonObject(), "amount"));
        }
        return Answer.ok(new JsonObject());
    }

    private JsonObject candyCard(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) {
            return Answer.needLogin();
        }
        JsonObject data = new JsonObject();
        data.addProperty("candy_amount", Coins.plain(candy(user)));
        data.addProperty("invite_amount", Coins.plain(invited(user) * num(activity().getAsJsonObject("invitation"), "reward_per_friend")));
        return Answer.ok(data);
    }

    /** How many accounts registered with this user's id as their inviter. */
    private int invited(JsonObject user) {
        String id = String.valueOf(user.get("user_id").getAsInt());
        int count = 0;
        synchronized (state) {
            for (JsonElement account : state.accounts()) {
                if (id.equals(str(account.getAsJsonObject(), "invited_by"))) count++;
            }
        }
        return count;
    }

    private JsonObject invitation(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) {
            return Answer.needLogin();
        }
        JsonObject data = activity().getAsJsonObject("invitation").deepCopy();
        int id = user.get("user_id").getAsInt();
        data.remove("reward_per_friend");
        data.addProperty("invitation_friend_cnt", String.valueOf(invited(user)));
        data.addProperty("invitation_friend_total_cnt", String.valueOf(invited(user)));
        data.addProperty("invitation_friend_link", str(data, "link") + "?invite=" + id);
        return Answer.ok(data);
    }
}
