/*
 * Supplies the four fragments of the application flow to a pager and picks the third page's
 * fragment by the isPerson flag given at construction.
 */
package com.welvivia.mytoken.creator.certification.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welvivia.mytoken.creator.certification.fragment.FinalStepFragment;
import com.welvivia.mytoken.creator.certification.fragment.FirstStepFragment;
import com.welvivia.mytoken.creator.certification.fragment.OrganizationStepFragment;
import com.welvivia.mytoken.creator.certification.fragment.PersonalStepFragment;
import com.welvivia.mytoken.creator.certification.fragment.SecondStepFragment;

public class CertificationPagerAdapter extends FragmentPagerAdapter {

    public boolean isPerson;

    public CertificationPagerAdapter(FragmentManager fm, boolean isPerson) {
        super(fm);
        this.isPerson = isPerson;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0, 1 and 3 always get the same fragment types, and the first step's fragment
        // also receives isPerson.
        switch (position) {
            case 0:
                return FirstStepFragment.getFragment(isPerson);
            case 1:
                return SecondStepFragment.getFragment();
            case 2:
                if(!isPerson){
                    return PersonalStepFragment.getFragment();
                }else {
                    return OrganizationStepFragment.getFragment();
                }
            case 3:
                return FinalStepFragment.getFragment();
            default:
                break;
        }
        // Reached only for positions outside 0 to 3, which also get the final step's fragment.
        return FinalStepFragment.getFragment();
    }

    @Override
    public int getCount() {
        // Fixed at four to match the four step indicators and the 1 to 4 range accepted by
        // setPagerCurrentItem.
        return 4;
    }
}
