/*
 * Shows the final certification step as a static layout. getFragment returns a new instance that
 * carries no arguments.
 */
package com.welvivia.mytoken.creator.certification.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;

public class FinalStepFragment extends Fragment {

    public static FinalStepFragment getFragment() {
        return new FinalStepFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_final_step, container, false);
    }
}
