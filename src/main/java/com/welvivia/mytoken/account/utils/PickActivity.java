package com.welvivia.mytoken.account.utils;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.model.Country;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Country calling code picker. Countries are named in the current language and sorted by name; the
 * field on top filters by name or code. A tap returns RESULT_OK with the choice as Country JSON in
 * the "country" extra, e.g. {"code":86}.
 */
public class PickActivity extends BaseToolbarActivity {
    public static final String EXTRA_COUNTRY = "country";

    /**
     * ISO 3166 region code and calling code pairs.
     */
    private static final String CODES = "AD376,AE971,AF93,AG1,AL355,AM374,AO244,AR54,AT43,AU61,AW297,AZ994,"
            + "BA387,BB1,BD880,BE32,BF226,BG359,BH973,BI257,BJ229,BM1,BN673,BO591,BR55,BS1,BT975,BW267,"
            + "BY375,BZ501,CA1,CD243,CF236,CG242,CH41,CI225,CL56,CM237,CN86,CO57,CR506,CU53,CV238,CY357,"
            + "CZ420,DE49,DJ253,DK45,DM1,DO1,DZ213,EC593,EE372,EG20,ER291,ES34,ET251,FI358,FJ679,FR33,"
            + "GA241,GB44,GD1,GE995,GH233,GI350,GM220,GN224,GQ240,GR30,GT502,GW245,GY592,HK852,HN504,"
            + "HR385,HT509,HU36,ID62,IE353,IL972,IN91,IQ964,IR98,IS354,IT39,JM1,JO962,JP81,KE254,KG996,"
            + "KH855,KM269,KN1,KP850,KR82,KW965,KY1,KZ7,LA856,LB961,LC1,LI423,LK94,LR231,LS266,LT370,"
            + "LU352,LV371,LY218,MA212,MC377,MD373,ME382,MG261,MK389,ML223,MM95,MN976,MO853,MR222,MT356,"
            + "MU230,MV960,MW265,MX52,MY60,MZ258,NA264,NE227,NG234,NI505,NL31,NO47,NP977,NZ64,OM968,"
            + "PA507,PE51,PG675,PH63,PK92,PL48,PR1,PS970,PT351,PY595,QA974,RO40,RS381,RU7,RW250,SA966,"
            + "SB677,SC248,SD249,SE46,SG65,SI386,SK421,SL232,SM378,SN221,SO252,SR597,SS211,ST239,SV503,"
            + "SY963,SZ268,TD235,TG228,TH66,TJ992,TL670,TM993,TN216,TO676,TR90,TT1,TW886,TZ255,UA380,"
            + "UG256,US1,UY598,UZ998,VC1,VE58,VN84,VU678,WS685,YE967,ZA27,ZM260,ZW263";

    private final List<Item> all = new ArrayList<>();
    private ArrayAdapter<Item> adapter;

    private static class Item {
        final String name;
        final int code;

        Item(String name, int code) {
            this.name = name;
            this.code = code;
        }

        @Override
        public String toString() {
            return name + "  +" + code;
        }
    }

    @Override
    public void onCreate() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText etSearch = new EditText(this);
        etSearch.setSingleLine(true);
        etSearch.setHint(new Locale("", "CN").getDisplayCountry() + " / 86");
        root.addView(etSearch, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ListView listView = new ListView(this);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        loadCountries();
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>(all));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> pick(adapter.getItem(position)));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
    }

    private void loadCountries() {
        for (String pair : CODES.split(",")) {
            String region = pair.substring(0, 2);
            int code = Integer.parseInt(pair.substring(2));
            all.add(new Item(new Locale("", region).getDisplayCountry(), code));
        }
        final Collator collator = Collator.getInstance();
        Collections.sort(all, (a, b) -> collator.compare(a.name, b.name));
    }

    /**
     * Keeps the countries whose name contains the text, or whose code starts with it once a
     * leading "+" is dropped.
     */
    private void filter(String text) {
        String query = text.trim().toLowerCase(Locale.getDefault());
        if (query.startsWith("+")) {
            query = query.substring(1);
        }
        List<Item> shown = new ArrayList<>();
        for (Item item : all) {
            if (query.isEmpty() || item.name.toLowerCase(Locale.getDefault()).contains(query)
                    || String.valueOf(item.code).startsWith(query)) {
                shown.add(item);
            }
        }
        adapter.clear();
        adapter.addAll(shown);
    }

    private void pick(Item item) {
        Country country = new Country();
        country.code = item.code;
        Intent data = new Intent();
        data.putExtra(EXTRA_COUNTRY, new Gson().toJson(country));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void destroy() {
    }
}
