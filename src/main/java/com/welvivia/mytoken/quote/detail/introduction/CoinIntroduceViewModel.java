/*
 * Holds the four introduction sections of a coin, each with a visibility flag, as LiveData that a
 * screen can observe. doCoinInfoRequest sends a CoinInfoRequest and, on success, checks each
 * section for entries. A section with entries has its data posted and its flag set to true. An
 * empty or missing section gets only a false flag. Each LiveData is created lazily by its getter,
 * so callers must use the getters rather than the fields. Failures only show a toast and change no
 * flag.
 */
package com.welvivia.mytoken.quote.detail.introduction;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.introduce.CoinInfoBean;
import com.welvivia.mytoken.model.introduce.CoinInfoContent;
import com.welvivia.mytoken.model.introduce.InstitutionsBean;
import com.welvivia.mytoken.model.introduce.LineMapBean;
import com.welvivia.mytoken.model.introduce.TeamBean;

public class CoinIntroduceViewModel extends ViewModel {

    private MutableLiveData<CoinInfoContent> contentList;
    private MutableLiveData<LineMapBean> lineMapList;
    private MutableLiveData<InstitutionsBean> institutionsList;
    private MutableLiveData<TeamBean> teamList;
    private MutableLiveData<Boolean> isContentShow;
    private MutableLiveData<Boolean> isListMapShow;
    private MutableLiveData<Boolean> isTeamShow;
    private MutableLiveData<Boolean> isIntitutionsShow;

    /**
     * Creates the holder on first use and returns that same instance on every later call, so the
     * request callback and the observers share one LiveData.
     */
    public MutableLiveData<CoinInfoContent> getContent() {
        if (contentList == null) {
            contentList = new MutableLiveData<>();
        }
        return contentList;
    }

    public MutableLiveData<LineMapBean> getLineMap() {
        if (lineMapList == null) {
            lineMapList = new MutableLiveData<>();
        }
        return lineMapList;
    }

    public MutableLiveData<InstitutionsBean> getInstitutions() {
        if (institutionsList == null) {
            institutionsList = new MutableLiveData<>();
        }
        return institutionsList;
    }

    public MutableLiveData<TeamBean> getTeam() {
        if (teamList == null) {
            teamList = new MutableLiveData<>();
        }
        return teamList;
    }

    public MutableLiveData<Boolean> getContentShow() {
        if (isContentShow == null) {
            isContentShow = new MutableLiveData<>();
        }
        return isContentShow;
    }

    public MutableLiveData<Boolean> getListMapShow() {
        if (isListMapShow == null) {
            isListMapShow = new MutableLiveData<>();
        }
        return isListMapShow;
    }

    public MutableLiveData<Boolean> getTeamShow() {
        if (isTeamShow == null) {
            isTeamShow = new MutableLiveData<>();
        }
        return isTeamShow;
    }

    public MutableLiveData<Boolean> getIntitutionsShow() {
        if (isIntitutionsShow == null) {
            isIntitutionsShow = new MutableLiveData<>();
        }
        return isIntitutionsShow;
    }

    public void doCoinInfoRequest(String currencyId) {
        CoinInfoRequest request = new CoinInfoRequest(new DataCallback<Result<CoinInfoBean>>() {
            @Override
            public void onSuccess(Result<CoinInfoBean> result) {
                if (result.isSuccess(true)) {
                    // With no data, no flag is posted, so every section keeps whatever visibility
                    // it already had.
                    if (result.data == null) {
                        return;
                    }
                    CoinInfoContent content = result.data.content;
                    // A section counts as empty when the bean, its list or the list's size is null
                    // or zero. For example, content with an empty contentList posts only false,
                    // and getContent keeps its earlier value.
                    if (content == null || content.contentList == null || content.contentList.size() == 0){
                        getContentShow().postValue(false);
                    }else {
                        // postValue is used because it may be called from any thread, whereas
                        // setValue must run on the main thread.
                        getContent().postValue(content);
                        getContentShow().postValue(true);
                    }
                    LineMapBean lineMapBean = result.data.linemap;
                    if (lineMapBean == null || lineMapBean.list == null || lineMapBean.list.size() == 0){
                        getListMapShow().postValue(false);
                    }else {
                        getLineMap().postValue(lineMapBean);
                        getListMapShow().postValue(true);
                    }
                    TeamBean teamBean = result.data.team;
                    if (teamBean == null || teamBean.list == null || teamBean.list.size() == 0){
                        getTeamShow().postValue(false);
                    }else {
                        getTeam().postValue(teamBean);
                        getTeamShow().postValue(true);
                    }
                    InstitutionsBean institutionsBean = result.data.institutions;
                    // Institutions are shown when either list or ico has entries. For example, an
                    // empty list with one ico entry still posts the bean and true.
                    if (institutionsBean != null) {
                        if ((institutionsBean.list == null || institutionsBean.list.size() == 0) &&
                                (institutionsBean.ico == null || institutionsBean.ico.size() == 0)) {
                            getIntitutionsShow().postValue(false);
                        } else {
                            getInstitutions().postValue(institutionsBean);
                            getIntitutionsShow().postValue(true);
                        }
                    }else {
                        getIntitutionsShow().postValue(false);
                    }
                } else {
                    ToastUtils.makeToast(result.getErrorMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.makeToast(msg);
            }
        });
        // The currency id must be set before doRequest sends the parameters.
        request.setParam(currencyId);
        request.doRequest(null);
    }
}
