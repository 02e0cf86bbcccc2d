/*
 * ButterKnife binder for CoinIntroduceActivity: bind finds the required tv_content view in the
 * source, casts it to AppCompatTextView and assigns tvContent, and unbind sets that field back to
 * null.
 */
package com.welvivia.mytoken.quote.detail.introduce;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class CoinIntroduceActivity$$ViewBinder<T extends CoinIntroduceActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvContent = (android.support.v7.widget.AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
    }

    @Override
    public void unbind(T target) {
        target.tvContent = null;
    }
}
