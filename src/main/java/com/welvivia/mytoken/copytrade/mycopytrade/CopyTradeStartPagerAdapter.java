/*
 * Supplies the two pages of the copy-trade setup pager, each a CopyTradeStartFragment. The
 * constructor stores the shared inputs. getItem builds a fresh fragment for a position and passes
 * the mode flag plus every shared value in its arguments bundle. getCount and getPageTitle both
 * read the two-entry titles array, so the page count and titles stay in step.
 */
package com.welvivia.mytoken.copytrade.mycopytrade;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.LeadTradeDataBean;
import com.welvivia.mytoken.model.MyCopyTradeInfoBean;
import com.welvivia.mytoken.model.MyCopyTradeListBean;

public class CopyTradeStartPagerAdapter extends FragmentPagerAdapter {
    /**
     * Resolved once, at construction. Index 0 is the leverage title and index 1 the value title,
     * matching the page order in getItem.
     */
    private final String[] titles = {ResourceUtils.getResString(R.string.leverage_ratio_copy_tade), ResourceUtils.getResString(R.string.value_ratio_copy_tade)};
    private final String myPrivateCode;
    private final String apiKeyId;
    private final MyCopyTradeListBean.MyCopyTradeItem myCopyTradeItem;
    private final LeadTradeDataBean.Data leadTradeDataBean;
    private final MyCopyTradeInfoBean.Data myCopyTradeInfoBean;
    private final String balance;

    public CopyTradeStartPagerAdapter(FragmentManager fm,
                                      String myPrivateCode,
                                      String apiKeyId,
                                      MyCopyTradeListBean.MyCopyTradeItem myCopyTradeItem,
                                      LeadTradeDataBean.Data leadTradeDataBean,
                                      MyCopyTradeInfoBean.Data myCopyTradeInfoBean,
                                      String balance) {
        super(fm);
        this.myPrivateCode = myPrivateCode;
        this.apiKeyId = apiKeyId;
        this.myCopyTradeItem = myCopyTradeItem;
        this.leadTradeDataBean = leadTradeDataBean;
        this.myCopyTradeInfoBean = myCopyTradeInfoBean;
        this.balance = balance;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        Fragment fragment;
        // Position 0 is leverage mode and position 1 is value mode. Any other position throws,
        // which cannot happen while getCount returns 2.
        switch (position) {
            case 0:
                fragment = new CopyTradeStartFragment();
                bundle.putBoolean("isValueRatio", false);
                break;
            case 1:
                fragment = new CopyTradeStartFragment();
                bundle.putBoolean("isValueRatio", true);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + position);
        }
        // Both pages get identical shared values under the keys the fragment reads in
        // onAfterCreate. A null myCopyTradeInfoBean makes both pages start a new trade rather than
        // edit one.
        bundle.putString("myPrivateCode", myPrivateCode);
        bundle.putString("apiKeyId", apiKeyId);
        bundle.putParcelable("myCopyTradeItem", myCopyTradeItem);
        bundle.putParcelable("leadTradeDataBean", leadTradeDataBean);
        bundle.putParcelable("myCopyTradeInfoBean", myCopyTradeInfoBean);
        bundle.putString("balance", balance);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes the array directly, so a position outside 0..1 throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
