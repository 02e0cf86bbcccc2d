/*
 * Hosts a tabbed pager of three chain pages and a period spinner. The period chosen in the spinner
 * is posted into a ChainViewModel scoped to this fragment. The header text is updated to match the
 * choice. All setup happens in lazyInit after ButterKnife has bound the views in onCreateView.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.ui.fragment.LazyFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.tools.Utils;

public class ChainFragment extends LazyFragment {
    ChainViewModel chainViewModel;
    SlidingTabLayout tl1;

    AppCompatSpinner spinner;
    AppCompatTextView tvPinExch;

    ViewPager vp;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // The layout is inflated with a null root, so its top-level layout parameters are not
        // resolved against a parent.
        View view = inflater.inflate(R.layout.framgent_chain, null);

        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        getActivity();
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Marks the fragment visible to the user right after creation.
        setUserVisibleHint(true);
    }

    @Override
    public void lazyInit() {
        // The ViewModel is scoped to this fragment, so other code shares the period only by asking
        // ViewModelProviders for this same fragment's instance.
        chainViewModel = ViewModelProviders.of(this).get(ChainViewModel.class);
        ChainAdapter adapter = new ChainAdapter(getChildFragmentManager());
        vp.setAdapter(adapter);
        // A limit of 2 with three pages keeps every page alive, whichever tab is showing.
        vp.setOffscreenPageLimit(2);
        tl1.setViewPager(vp);
        final String[] items = {"24h", "7d", "30d"};
        // The initial text uses getPeriod(1), the value that spinner position 0 ("24h") maps to
        // below, so the text matches the first selection.
        tvPinExch.setText(String.format(ResourceUtils.getResString(R.string.chain_period2), Utils.getPeriod(1)));
        int resourceId;
        if (SettingHelper.isNightMode()) {
            resourceId = R.layout.spinner_select_dark;
        } else {
            resourceId = R.layout.spinner_select;
        }
        // The adapter is built with the application context, and night mode is read once to choose
        // the layout for the closed spinner.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(AppApplication.getInstance(), resourceId, items) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // A fresh row is inflated on every call and convertView is ignored. Night-mode
                // colours are applied per row; day rows keep the layout's defaults.
                View view = LayoutInflater.from(AppApplication.getInstance()).inflate(R.layout.item_spinner, parent, false);
                TextView textView = view.findViewById(R.id.text2);
                if (SettingHelper.isNightMode()) {
                    textView.setBackgroundColor(ResourceUtils.getColor(R.color.line_color_night));
                    textView.setTextColor(ResourceUtils.getColor(R.color.color_tab_text_color_night_unselected));
                }
                textView.setText(items[position]);
                return view;
            }
        };
        spinner.setAdapter(spinnerAdapter);
        spinner.setSelection(0, true);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // postValue hands the value over asynchronously, so observers get it on the main
                // thread after this call returns.
                chainViewModel.getPeriod().postValue(items[position]);
                // The listener can outlive the views: after onDestroyView, unbind sets tvPinExch
                // to null, so this check stops a crash.
                if (tvPinExch == null) {
                    return;
                }
                // Positions map 0 "24h" to getPeriod(1), 1 "7d" to getPeriod(7), and any other
                // position, 2 "30d", to getPeriod(30).
                if (position == 0) {
                    tvPinExch.setText(String.format(ResourceUtils.getResString(R.string.chain_period2), Utils.getPeriod(1)));
                } else if (position == 1) {
                    tvPinExch.setText(String.format(ResourceUtils.getResString(R.string.chain_period2), Utils.getPeriod(7)));
                } else {
                    tvPinExch.setText(String.format(ResourceUtils.getResString(R.string.chain_period2), Utils.getPeriod(30)));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinner.setDropDownVerticalOffset(ResourceUtils.getDimen(R.dimen.target_pop_offset));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields through the generated binder; lazyInit must not touch them after
        // this point.
        ButterKnife.unbind(this);
    }
}
