/*
 * Connects AttentionFragment's package-private view fields to the views in its inflated layout,
 * and later clears those fields again. bind runs one find-then-cast pair per field and assigns
 * each result straight into the target. unbind sets the same thirty-three fields back to null.
 * ButterKnife.bind(this, view) in the fragment resolves to bind here, and ButterKnife.unbind(this)
 * in its onDestroyView resolves to unbind. After unbind, the fragment's request callbacks find a
 * null field and return early.
 */
package com.welvivia.mytoken.quote.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.welvivia.mytoken.R;

/**
 * Generic over T extends AttentionFragment, so a subclass is bound with the same assignments. It
 * must stay in the fragment's package because the target fields have no access modifier.
 */
public class AttentionFragment$$ViewBinder<T extends AttentionFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup is required, and the views are read from source, which is the root view inflated
   * by the fragment. If the layout lacks an id, findRequiredView throws with the quoted field
   * description. A renamed id therefore fails at bind time instead of leaving a null field behind.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused as scratch for each lookup; only the cast result is kept in the target.
    View view;
    // Each pair finds the view by id, then casts it to the field's declared type. A widget of
    // another class under that id makes castView fail with the same description rather than with a
    // bare cast error.
    view = finder.findRequiredView(source, R.id.tv_online, "field 'tvOnline'");
    target.tvOnline = finder.<TextView>castView(view, R.id.tv_online, "field 'tvOnline'");
    view = finder.findRequiredView(source, R.id.tv_top10, "field 'tvTop10'");
    target.tvTop10 = finder.<TextView>castView(view, R.id.tv_top10, "field 'tvTop10'");
    view = finder.findRequiredView(source, R.id.tv_twitter_fans, "field 'tvTwitterFans'");
    target.tvTwitterFans = finder.<TextView>castView(view, R.id.tv_twitter_fans, "field 'tvTwitterFans'");
    view = finder.findRequiredView(source, R.id.tv_reddit_fans, "field 'tvRedditFans'");
    target.tvRedditFans = finder.<TextView>castView(view, R.id.tv_reddit_fans, "field 'tvRedditFans'");
    view = finder.findRequiredView(source, R.id.tv_fb_fans, "field 'tvFbFans'");
    target.tvFbFans = finder.<TextView>castView(view, R.id.tv_fb_fans, "field 'tvFbFans'");
    view = finder.findRequiredView(source, R.id.tv_weibo_fans, "field 'tvWeiboFans'");
    target.tvWeiboFans = finder.<TextView>castView(view, R.id.tv_weibo_fans, "field 'tvWeiboFans'");
    view = finder.findRequiredView(source, R.id.tv_git_fans, "field 'tvGitFans'");
    target.tvGitFans = finder.<TextView>castView(view, R.id.tv_git_fans, "field 'tvGitFans'");
    view = finder.findRequiredView(source, R.id.tv_contributor, "field 'tvContributor'");
    target.tvContributor = finder.<TextView>castView(view, R.id.tv_contributor, "field 'tvContributor'");
    view = finder.findRequiredView(source, R.id.tv_star_nums, "field 'tvStarNums'");
    target.tvStarNums = finder.<TextView>castView(view, R.id.tv_star_nums, "field 'tvStarNums'");
    view = finder.findRequiredView(source, R.id.tv_git_commit_nums, "field 'tvGitCommitNums'");
    target.tvGitCommitNums = finder.<TextView>castView(view, R.id.tv_git_commit_nums, "field 'tvGitCommitNums'");
    view = finder.findRequiredView(source, R.id.tv_fork_nums, "field 'tvForkNums'");
    target.tvForkNums = finder.<TextView>castView(view, R.id.tv_fork_nums, "field 'tvForkNums'");
    view = finder.findRequiredView(source, R.id.tv_update_time, "field 'tvUpdateTime'");
    target.tvUpdateTime = finder.<TextView>castView(view, R.id.tv_update_time, "field 'tvUpdateTime'");
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth'");
    target.tvMonth = finder.<TextView>castView(view, R.id.tv_month, "field 'tvMonth'");
    // The three charts are bound in this pass. initChart in the fragment configures them with no
    // null checks, so these ids must resolve.
    view = finder.findRequiredView(source, R.id.lc_project, "field 'lcProject'");
    target.lcProject = finder.<LineChart>castView(view, R.id.lc_project, "field 'lcProject'");
    view = finder.findRequiredView(source, R.id.tv_week, "field 'tvWeek'");
    target.tvWeek = finder.<TextView>castView(view, R.id.tv_week, "field 'tvWeek'");
    view = finder.findRequiredView(source, R.id.bc_holder, "field 'bcHolder'");
    target.bcHolder = finder.<BarChart>castView(view, R.id.bc_holder, "field 'bcHolder'");
    // rb1 to rb4 are stored individually, but the fragment reacts to them only through rg's
    // checked-change listener, which switches on these same ids.
    view = finder.findRequiredView(source, R.id.rb1, "field 'rb1'");
    target.rb1 = finder.<RadioButton>castView(view, R.id.rb1, "field 'rb1'");
    view = finder.findRequiredView(source, R.id.rb2, "field 'rb2'");
    target.rb2 = finder.<RadioButton>castView(view, R.id.rb2, "field 'rb2'");
    view = finder.findRequiredView(source, R.id.rb3, "field 'rb3'");
    target.rb3 = finder.<RadioButton>castView(view, R.id.rb3, "field 'rb3'");
    view = finder.findRequiredView(source, R.id.rb4, "field 'rb4'");
    target.rb4 = finder.<RadioButton>castView(view, R.id.rb4, "field 'rb4'");
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.<RadioGroup>castView(view, R.id.rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.lc_social, "field 'lcSocial'");
    target.lcSocial = finder.<LineChart>castView(view, R.id.lc_social, "field 'lcSocial'");
    // The LinearLayout fields are panels the fragment shows or hides with setVisibility: the
    // project chart, the three selection readouts and the holder section.
    view = finder.findRequiredView(source, R.id.ll_project, "field 'llProject'");
    target.llProject = finder.<LinearLayout>castView(view, R.id.ll_project, "field 'llProject'");
    view = finder.findRequiredView(source, R.id.tv_date1, "field 'tvDate1'");
    target.tvDate1 = finder.<TextView>castView(view, R.id.tv_date1, "field 'tvDate1'");
    view = finder.findRequiredView(source, R.id.tv_commit_nums, "field 'tvCommitNums'");
    target.tvCommitNums = finder.<TextView>castView(view, R.id.tv_commit_nums, "field 'tvCommitNums'");
    view = finder.findRequiredView(source, R.id.ll_commit, "field 'llCommit'");
    target.llCommit = finder.<LinearLayout>castView(view, R.id.ll_commit, "field 'llCommit'");
    view = finder.findRequiredView(source, R.id.tv_date2, "field 'tvDate2'");
    target.tvDate2 = finder.<TextView>castView(view, R.id.tv_date2, "field 'tvDate2'");
    view = finder.findRequiredView(source, R.id.tv_address_nums, "field 'tvAddressNums'");
    target.tvAddressNums = finder.<TextView>castView(view, R.id.tv_address_nums, "field 'tvAddressNums'");
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress'");
    target.llAddress = finder.<LinearLayout>castView(view, R.id.ll_address, "field 'llAddress'");
    view = finder.findRequiredView(source, R.id.tv_date3, "field 'tvDate3'");
    target.tvDate3 = finder.<TextView>castView(view, R.id.tv_date3, "field 'tvDate3'");
    view = finder.findRequiredView(source, R.id.tv_social_nums, "field 'tvSocialNums'");
    target.tvSocialNums = finder.<TextView>castView(view, R.id.tv_social_nums, "field 'tvSocialNums'");
    view = finder.findRequiredView(source, R.id.ll_social, "field 'llSocial'");
    target.llSocial = finder.<LinearLayout>castView(view, R.id.ll_social, "field 'llSocial'");
    view = finder.findRequiredView(source, R.id.ll_holder, "field 'llHolder'");
    target.llHolder = finder.<LinearLayout>castView(view, R.id.ll_holder, "field 'llHolder'");
  }

  /**
   * Nulls every field that bind set, in the same order. Only the references are dropped; nothing
   * is removed from the view tree. The fragment's network callbacks test tvTwitterFans, tvOnline
   * or llHolder for null after this has run.
   */
  @Override
  public void unbind(T target) {
    target.tvOnline = null;
    target.tvTop10 = null;
    target.tvTwitterFans = null;
    target.tvRedditFans = null;
    target.tvFbFans = null;
    target.tvWeiboFans = null;
    target.tvGitFans = null;
    target.tvContributor = null;
    target.tvStarNums = null;
    target.tvGitCommitNums = null;
    target.tvForkNums = null;
    target.tvUpdateTime = null;
    target.tvMonth = null;
    target.lcProject = null;
    target.tvWeek = null;
    target.bcHolder = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.rg = null;
    target.lcSocial = null;
    target.llProject = null;
    target.tvDate1 = null;
    target.tvCommitNums = null;
    target.llCommit = null;
    target.tvDate2 = null;
    target.tvAddressNums = null;
    target.llAddress = null;
    target.tvDate3 = null;
    target.tvSocialNums = null;
    target.llSocial = null;
    target.llHolder = null;
  }
}
