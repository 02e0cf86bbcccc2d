/*
 * Holds the fixed help-center catalog in three static tables built once, when the class loads,
 * from string resources: category cards with icons, a title-to-icon map, and a map from section
 * title to its article entries with server ids. Because titles are read at load time, the map keys
 * are in the language of that moment and a title in another language finds nothing. The getters
 * hand out the stored objects themselves, and queryFuzzy searches every article name in the
 * section map.
 */
package com.welvivia.mytoken.newbie;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class NewbieUtils {
    /**
     * Category cards in display order, each pairing a title with an icon drawable; the anonymous
     * subclass's instance initializer fills it.
     */
    private  static ArrayList<NewbieBean> dataList = new ArrayList<NewbieBean>() {
        {
            add(new NewbieBean(ResourceUtils.getResString(R.string.newbie_title_common_problem), R.drawable.icon_service_1));
            add(new NewbieBean(ResourceUtils.getResString(R.string.newbie_title_encryption_foundation), R.drawable.icon_service_2));
            add(new NewbieBean(ResourceUtils.getResString(R.string.newbie_title_transaction), R.drawable.icon_service_3));
            add(new NewbieBean(ResourceUtils.getResString(R.string.newbie_title_industry_hot_spots), R.drawable.icon_service_4));
            add(new NewbieBean(ResourceUtils.getResString(R.string.newbie_title_wallet), R.drawable.icon_service_5));
            add(new NewbieBean(ResourceUtils.getResString(R.string.newbie_title_other), R.drawable.icon_service_6));
        }
    };
    /**
     * The same title-to-icon pairs as the cards, keyed for lookup by title; two equal titles would
     * keep only the last icon put.
     */
    private  static HashMap<String,Integer>typeMap=new HashMap<String,Integer>(){
        {
            put(ResourceUtils.getResString(R.string.newbie_title_common_problem),R.drawable.icon_service_1);
            put(ResourceUtils.getResString(R.string.newbie_title_encryption_foundation),R.drawable.icon_service_2);
            put(ResourceUtils.getResString(R.string.newbie_title_transaction),R.drawable.icon_service_3);
            put(ResourceUtils.getResString(R.string.newbie_title_industry_hot_spots),R.drawable.icon_service_4);
            put(ResourceUtils.getResString(R.string.newbie_title_wallet),R.drawable.icon_service_5);
            put(ResourceUtils.getResString(R.string.newbie_title_other),R.drawable.icon_service_6);

        }
    };
    /**
     * Maps each section title to its articles; each number is the article id passed on to the
     * video page. The getting-started section appears here but not among the cards.
     */
    private static HashMap<String,ArrayList<NewbieBean>>dataMap=new HashMap<String,ArrayList<NewbieBean>>(){
        {
            put(ResourceUtils.getResString(R.string.newbie_title_getting_started),new ArrayList<NewbieBean>(){
                {
                    add(new NewbieBean(388594,ResourceUtils.getResString(R.string.mytoken_basic_function)));
                    add(new NewbieBean(388655,ResourceUtils.getResString(R.string.mytoken_long_intro)));
                    add(new NewbieBean(388658,ResourceUtils.getResString(R.string.mytoken_qoute_intro)));
                    add(new NewbieBean(388659,ResourceUtils.getResString(R.string.mytoken_book_intro)));
                    add(new NewbieBean(388660,ResourceUtils.getResString(R.string.mytoken_contract_intro)));
                    add(new NewbieBean(388661,ResourceUtils.getResString(R.string.mytoken_price_inro)));
                    add(new NewbieBean(388662,ResourceUtils.getResString(R.string.mytoken_what_ontro)));
                }
            });
            put(ResourceUtils.getResString(R.string.newbie_title_common_problem),new ArrayList<NewbieBean>(){
                {
                    add(new NewbieBean(388641,ResourceUtils.getResString(R.string.mytoken_pinc_intro)));
                }
            });
            put(ResourceUtils.getResString(R.string.newbie_title_encryption_foundation),new ArrayList<NewbieBean>(){
                {
                    add(new NewbieBean(388564,ResourceUtils.getResString(R.string.mytoken_coin_intro)));
                    add(new NewbieBean(388567,ResourceUtils.getResString(R.string.mytoken_block_chain_intro)));
                }
            });
            put(ResourceUtils.getResString(R.string.newbie_title_transaction),new ArrayList<NewbieBean>(){
                {
                    add(new NewbieBean(388576,ResourceUtils.getResString(R.string.mytoken_exchange_intro)));
                    add(new NewbieBean(388579,ResourceUtils.getResString(R.string.mytoken_coin_contract_intro)));
                    add(new NewbieBean(388645,ResourceUtils.getResString(R.string.mytoken_btc_contract_intro)));
                    add(new NewbieBean(388646,ResourceUtils.getResString(R.string.mytoken_dex_intro)));
                }
            });
            put(ResourceUtils.getResString(R.string.newbie_title_industry_hot_spots),new ArrayList<NewbieBean>(){
                {
                    add(new NewbieBean(388580,ResourceUtils.getResString(R.string.mytoken_web_intro)));
                    add(new NewbieBean(388581,ResourceUtils.getResString(R.string.mytoken_nft_intro)));
                }
            });
            put(ResourceUtils.getResString(R.string.newbie_title_wallet),new ArrayList<NewbieBean>(){
                {
                    add(new NewbieBean(388591,ResourceUtils.getResString(R.string.mytoken_base_wallet)));
                    add(new NewbieBean(388592,ResourceUtils.getResString(R.string.mytoken_key_inro)));
                    add(new NewbieBean(388647,ResourceUtils.getResString(R.string.mytoken_address_intro)));
                }
            });
            put(ResourceUtils.getResString(R.string.newbie_title_other),new ArrayList<NewbieBean>(){
                {
                    add(new NewbieBean(388643,ResourceUtils.getResString(R.string.mytoken_btc_intro)));
                    add(new NewbieBean(388644,ResourceUtils.getResString(R.string.mytoken_btc_network_intro)));
                    // -1 is not an article id; NewbieAdapter treats it as the account cancellation
                    // entry, and it can also turn up in search results.
                    add(new NewbieBean(-1,ResourceUtils.getResString(R.string.mytoken_cancellation)));
                }
            });
        }
    };
    /**
     * Returns the shared list itself, so a caller's changes are seen by every later caller.
     */
    public  static  ArrayList<NewbieBean>getDataList(){
        return dataList;
    }
    /**
     * Returns null for a title that is not a key; otherwise the stored list, not a copy.
     */
    public static ArrayList<NewbieBean>getDataMap(String key){
        return dataMap.get(key);
    }
    public static HashMap<String,Integer>getTypeMap(){
        return typeMap;
    }

    //按名称模糊查询
    public static ArrayList<NewbieBean>queryFuzzy(String key){
        ArrayList<NewbieBean> arrayList=new ArrayList<>();
        // HashMap key order is unspecified, so matches come grouped by section in no fixed order.
        Set<String>set=dataMap.keySet();
        for (String s : set) {
             if (dataMap.get(s)!=null){
                 for (NewbieBean newbieBean : dataMap.get(s)) {
                     // contains is case-sensitive, and an empty key matches every name: with
                     // sections of 7, 1, 2, 4, 2, 3 and 3 entries, it would return all 22.
                     if (newbieBean.name.contains(key)){
                         arrayList.add(newbieBean);
                     }
                 }
             }
        }
        return  arrayList;
    }
}
