package com.welvivia.mytoken.db;

import com.welvivia.mytoken.model.AdModel;

import java.util.List;

/**
 * Access to the stored ads of the AdModel table.
 */
public interface AdModelDao {
    /**
     * Inserts the ads, replacing any stored ad with the same id.
     */
    void insert(List<AdModel> adModels);

    void delete(List<AdModel> adModels);

    void updateList(List<AdModel> adModels);

    void updateSingle(AdModel adModel);

    /**
     * Ads running at the given time that have not been shown as often as allowed.
     */
    List<AdModel> getIntimeAdList(long time);

    List<AdModel> getAllAdList();
}
