/*
 * Holds one lazily created LiveData for each part of a coin's introduction and fills them all from
 * a single network call. requestCoinIntroduction sends a CoinIntroductionRequest for a currency
 * id. On success the whole CoinIntroduction goes to beanData, and each sub-part is posted to its
 * own LiveData only when it is present, so observers of one section are not given another
 * section's missing data. postValue is used, so the callback can post from any thread and
 * observers receive the values on the main thread. A failed response or an error posts nothing,
 * and earlier values stay in place.
 */
package com.welvivia.mytoken.quote.detail.introduce.vm;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.introduction.CoinIntroBean;
import com.welvivia.mytoken.model.introduction.CoinIntroduction;
import com.welvivia.mytoken.model.introduction.DynamicBean;
import com.welvivia.mytoken.model.introduction.InvestBean;
import com.welvivia.mytoken.model.introduction.LinkContent;
import com.welvivia.mytoken.model.introduction.MainPoint;
import com.welvivia.mytoken.model.introduction.ResearchReport;
import com.welvivia.mytoken.model.introduction.TeamBean;
import com.welvivia.mytoken.quote.detail.introduce.request.CoinIntroductionRequest;

import java.util.ArrayList;

public class CoinIntroductionViewModel extends ViewModel {
    /**
     * 币种介绍数据
     */
    private MutableLiveData<CoinIntroduction> beanData;

    /**
     * Each getter creates its LiveData on first use and returns that same instance afterwards, so
     * views can observe it before any request has run.
     */
    public MutableLiveData<CoinIntroduction> getBeanData() {
        if (beanData == null) {
            beanData = new MutableLiveData<>();
        }
        return beanData;
    }

    /**
     * 币种介绍模块数据
     */
    private MutableLiveData<CoinIntroBean> introData;

    public MutableLiveData<CoinIntroBean> getIntroData() {
        if (introData == null) {
            introData = new MutableLiveData<>();
        }
        return introData;
    }

    /**
     * 币圈动态数据
     */
    private MutableLiveData<ArrayList<DynamicBean>> dynamicData;

    public MutableLiveData<ArrayList<DynamicBean>> getDynamicData() {
        if (dynamicData == null) {
            dynamicData = new MutableLiveData<>();
        }
        return dynamicData;
    }

    /**
     * 核心团队
     */
    private MutableLiveData<TeamBean> teamData;

    public MutableLiveData<TeamBean> getTeamData() {
        if (teamData == null) {
            teamData = new MutableLiveData<>();
        }
        return teamData;
    }

    /**
     * 投资方
     */
    private MutableLiveData<InvestBean> investData;

    public MutableLiveData<InvestBean> getInvestData() {
        if (investData == null) {
            investData = new MutableLiveData<>();
        }
        return investData;
    }

    /**
     * 一句话亮点
     */
    private MutableLiveData<MainPoint> mainPointData;

    public MutableLiveData<MainPoint> getMainPointData() {
        if (mainPointData == null) {
            mainPointData = new MutableLiveData<>();
        }
        return mainPointData;
    }
    /**
     * 链接内容
     */
    private MutableLiveData<ArrayList<LinkContent>> linkContent;

    public MutableLiveData<ArrayList<LinkContent>> getLinkContent() {
        if (linkContent == null) {
            linkContent = new MutableLiveData<>();
        }
        return linkContent;
    }

    /**
     * 研报数据
     */
    private MutableLiveData<ResearchReport> researchReport;

    public MutableLiveData<ResearchReport> getResearchReport() {
        if (researchReport == null) {
            researchReport = new MutableLiveData<>();
        }
        return researchReport;
    }


    public void requestCoinIntroduction(String currencyId) {
        CoinIntroductionRequest request = new CoinIntroductionRequest(new DataCallback<Result<CoinIntroduction>>() {
            @Override
            public void onSuccess(Result<CoinIntroduction> coinIntroductionResult) {
                // Only a non-null, successful result that carries data goes further; anything else
                // is dropped without posting.
                if (coinIntroductionResult != null && coinIntroductionResult.isSuccess() && coinIntroductionResult.data != null) {
                    getBeanData().postValue(coinIntroductionResult.data);
                    if (coinIntroductionResult.data.intro != null){
                        getIntroData().postValue(coinIntroductionResult.data.intro);
                    }

                    // Link content comes only from the first entry of intro.links, and it is
                    // posted only when that entry and its list are non-null and non-empty; for
                    // example, links holding one entry with an empty linkcontent posts nothing.
                    if (coinIntroductionResult.data.intro != null&&coinIntroductionResult.data.intro.links != null&&coinIntroductionResult.data.intro.links.size() != 0&&
                            coinIntroductionResult.data.intro.links.get(0) != null && coinIntroductionResult.data.intro.links.get(0).linkcontent!= null&&
                            coinIntroductionResult.data.intro.links.get(0).linkcontent.size() != 0) {
                        getLinkContent().postValue(coinIntroductionResult.data.intro.links.get(0).linkcontent);
                    }
                    // Dynamic items are posted only when the list has at least one element,
                    // whereas team, invest, main point and research report only need to be
                    // non-null.
                    if (coinIntroductionResult.data.dynamic != null && coinIntroductionResult.data.dynamic.size() != 0) {
                        getDynamicData().postValue(coinIntroductionResult.data.dynamic);
                    }
                    if (coinIntroductionResult.data.team != null) {
                        getTeamData().postValue(coinIntroductionResult.data.team);
                    }
                    if (coinIntroductionResult.data.invest != null) {
                        getInvestData().postValue(coinIntroductionResult.data.invest);
                    }
                    if (coinIntroductionResult.data.mainPoint != null) {
                        getMainPointData().postValue(coinIntroductionResult.data.mainPoint);
                    }
                    if (coinIntroductionResult.data.researchReport != null) {
                        getResearchReport().postValue(coinIntroductionResult.data.researchReport);
                    }
                }
            }

            // Errors post nothing, so every LiveData keeps whatever value it last held.
            @Override
            public void onError(int code, String msg) {

            }
        });
        // The currency id is put into the request parameters before doRequest, so it is part of
        // the request that is sent.
        request.setParam(currencyId);
        request.doRequest(null);
    }

}
