/*
 * Shows each address as a row and adds one footer row after them, so the row count is the address
 * count plus one, or a single footer when the list is null. Rows are told apart only by position:
 * the footer sits at index size with view type 1, and addresses use type 0. getView inflates a new
 * view on every call.
 */
package com.welvivia.mytoken.coinasset.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvivia.mytoken.R;

import java.util.ArrayList;

public class WalletListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<String> addressList;
    private Context context;

    public WalletListAdapter(Context context, ArrayList<String> addressList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.addressList = addressList;
    }

    @Override
    public int getCount() {
        // Three addresses give four rows, and row 3 is the footer.
        return addressList != null ? addressList.size() + 1 : 1;
    }

    @Override
    public Object getItem(int position) {
        // WalletActivity reads addresses from its own list by position, not from here.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (addressList == null || position == addressList.size()) {
            return 1;
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (getItemViewType(position) != 0) {
            view = inflater.inflate(R.layout.view_wallet_foot, null);
        } else {
            view = inflater.inflate(R.layout.item_wallet, null);
            TextView tvName = view.findViewById(R.id.tv_address);
            tvName.setText(addressList.get(position));
        }
        return view;
    }
}
