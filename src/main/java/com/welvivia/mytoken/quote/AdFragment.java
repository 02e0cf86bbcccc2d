/*
 * Shows one advertising banner as a rounded, cross-faded image that opens the banner link when
 * tapped. newInstance stores the AdBanner in the fragment arguments under the key adBanner.
 * onCreateView inflates the layout and binds iv_ad. onAfterCreate reads the banner back, loads its
 * image with Glide and sets the click handler, and onDestroyView releases the bound view.
 */
package com.welvivia.mytoken.quote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.banner.AdBanner;
import com.welvivia.mytoken.push.SchemaUtils;

public class AdFragment extends BaseFragment {
    ImageView iv_ad;

    @Override
    public void whenDestroy() {

    }

    public static AdFragment newInstance(AdBanner adBanner) {
        AdFragment adFragment = new AdFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("adBanner", adBanner);
        adFragment.setArguments(bundle);
        return adFragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater) {
        // Inflated without a parent, so no container layout params are applied to the root.
        View view = layoutInflater.inflate(R.layout.fragment_ad, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle bundle) {
        // The key must match the one written in newInstance.
        AdBanner adBanner = bundle.getParcelable("adBanner");
        Glide.with(requireContext()).load(adBanner.imageUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(new RequestOptions().transform(new RoundedCorners(ResourceUtils.getDimen(R.dimen.dp16)))).into(iv_ad);

        iv_ad.setOnClickListener(v -> {
            // The link goes through the application-wide schema handler with an empty extra
            // argument.
            SchemaUtils.processSchemaMsg(AppApplication.getInstance(), adBanner.link, "");
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the view is gone so the fragment no longer holds the old ImageView.
        ButterKnife.unbind(this);
    }
}
