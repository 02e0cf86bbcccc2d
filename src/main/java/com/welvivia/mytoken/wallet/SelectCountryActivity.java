/*
 * Shows a searchable list of countries and returns the one the user taps to the calling activity.
 * onCreate binds the views, fetches the country list once through CountryListRequest and keeps it
 * in countryBeans as the master list, while the adapter holds its own copy. Each edit of the
 * search box filters the master list by name prefix and replaces the adapter's rows through
 * setData. Tapping a row puts that country in the result intent and closes the screen.
 */
package com.welvivia.mytoken.wallet;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.SearchEditText;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.DividerItemDecoration;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.wallet.CountryBean;

import java.util.ArrayList;

public class SelectCountryActivity extends BaseToolbarActivity {

    SearchEditText etSearch;
    TextView tvSearch;
    LinearLayout layoutSearch;
    RecyclerView rvAsset;

    private SelectCountryAdapter adapter;
    private ArrayList<CountryBean> countryBeans;

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_search_asset);
        ButterKnife.bind(this);
        rvAsset.setLayoutManager(new LinearLayoutManager(this));
        rvAsset.addItemDecoration(new DividerItemDecoration(this));
        // The request is sent at once with a null argument. Rows appear only when the callback
        // reports success, and an error leaves the list without an adapter.
        new CountryListRequest(new DataCallback<Result<ArrayList<CountryBean>>>() {
            @Override
            public void onSuccess(Result<ArrayList<CountryBean>> result) {
                if (result.isSuccess()) {
                    countryBeans = result.data;
                    // The first successful response creates the adapter, which copies result.data
                    // into its own list. Later search filtering reads countryBeans, not the
                    // adapter's copy.
                    if (adapter == null) {
                        adapter = new SelectCountryAdapter(result.data);
                        rvAsset.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        }).doRequest(null);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The country list may not have been loaded yet
                if (adapter == null || countryBeans == null) {
                    return;
                }
                // Leading and trailing spaces are dropped, so a box holding only spaces counts as
                // empty and brings back the full list.
                String content = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(content.trim())) {
                    adapter.setData(countryBeans);
                } else {
                    ArrayList<CountryBean> searchList = new ArrayList<>();
                    for (int i = 0; i < countryBeans.size(); i++) {
                        // Matching is a case-sensitive prefix test on the name: "Ch" keeps "Chile"
                        // and "China" but not "chad" or "Czech". Countries with a null name never
                        // match.
                        if (countryBeans.get(i).getName() != null && countryBeans.get(i).getName().startsWith(content)) {
                            searchList.add(countryBeans.get(i));
                        }
                    }
                    // An empty searchList is still passed on, so the visible rows are cleared when
                    // nothing matches.
                    adapter.setData(searchList);
                }
            }
        });
    }

    @Override
    public void destroy() {

    }

    private class SelectCountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Holds the rows actually displayed. It is a separate list from the activity's master
         * list, so setData's clear and addAll never change the master list.
         */
        private ArrayList<CountryBean> countryBeans = new ArrayList<>();

        SelectCountryAdapter(ArrayList<CountryBean> coins) {
            countryBeans.addAll(coins);
        }

        /**
         * 设置搜索结果
         */
        void setData(ArrayList<CountryBean> content) {
            // A null list is ignored, and the rows already shown stay in place.
            if (content != null) {
                countryBeans.clear();
                countryBeans.addAll(content);
            } else {
                return;
            }
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BeanViewHolder(LayoutInflater.from(SelectCountryActivity.this).inflate
                    (R.layout.item_select_country, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BeanViewHolder tempHolder = (BeanViewHolder) holder;
            tempHolder.tvName.setText(countryBeans.get(position).getName());
            // The listener captures the position at bind time and reads the adapter's list when
            // the click happens.
            tempHolder.view.setOnClickListener(view -> {
                Intent intent = new Intent();
                intent.putExtra("tagCountry", countryBeans.get(position));
                // The result intent carries the tapped country under the key tagCountry with
                // result code 30583, and finish then returns to whatever started this screen.
                setResult(30583, intent);
                finish();
            });
        }

        @Override
        public int getItemCount() {
            return countryBeans.size();
        }

        class BeanViewHolder extends RecyclerView.ViewHolder {
            private TextView tvName;
            private View view;

            public BeanViewHolder(View itemView) {
                super(itemView);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                view = itemView;
            }
        }
    }


}
