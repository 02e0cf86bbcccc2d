/*
 * Fragment that only inflates fragment_new_function and does nothing in its creation or destroy
 * hooks.
 */
package com.welvivia.mytoken.creator.certification.navigation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;

public class NewFunctionFragment extends BaseFragment {
    public static NewFunctionFragment getFragment() {
        return new NewFunctionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // With no parent given, the root's layout parameters from the XML are not resolved against
        // a container here.
        return inflater.inflate(R.layout.fragment_new_function, null, false);
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {

    }

    @Override
    public void whenDestroy() {

    }
}
