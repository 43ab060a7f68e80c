/*
 * Handles the reply to the group-cards request for the batch-edit page. It reparses the raw
 * content, reads "cards" from the data string, and rebuilds the fragment's shared cardList,
 * sidebar letters and adapter the same way CardInfoLoadListener does. Unlike that listener, it
 * never touches selfCard or the header.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.adapter.SimpleAddMemberAdapter;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.Utils;

import java.util.List;

import org.json.JSONObject;

/**
 * Loads the member cards of one group and rebuilds the batch-edit list from those whose type is
 * not "5".
 */
class GroupCardLoadListener implements HttpRequestAsyncTask.OnLoadingListener{
    GroupCardLoadListener(CardInfoBatchEditFragmentNew fragmentNew,int mode){
        this.fragment=fragmentNew;
        // mode 1 shows a progress dialog; any other value loads quietly.
        this.mode=mode;
    }
    final int mode;
    final CardInfoBatchEditFragmentNew fragment;
    
    @Override
    public void onComplete(Object result,String content) {
        loadCards((HttpResponse)result,content);
    }
    
    @Override
    public void onPreExecute() {
        // Only mode 1 shows the dialog here, whereas CardInfoLoadListener shows it for any
        // non-zero mode.
        if(mode==1){
            fragment.showProgressDialog();
        }
    }
    
    public void loadCards(HttpResponse resp,String content){
        // The dialog and the refresh indicator are closed before parsing, so they end on every
        // path.
        fragment.dismissProgressDialog();
        fragment.listView.stopRefresh();
        
        try{
            // The reply is read from the raw content string; a null parse result leads to the
            // failure toast.
            HttpResponse response = JSON.parseObject(content, HttpResponse.class);
            if(response!=null){
                if(response.getRespCode() == 0){
                    // data is itself a JSON string, so it is parsed again to reach the "cards"
                    // array.
                    JSONObject json = new JSONObject(response.getData());
                    String cardList = json.optString("cards");
                    List<CardInfoNew>cardlists = JSON.parseArray(cardList,CardInfoNew.class);
                    // Clearing before refilling makes a reload replace the list rather than add to
                    // it.
                    if(fragment.cardList.size()!=0){
                        fragment.cardList.clear();
                    }
                    
                    for(int i=0;i<cardlists.size();i++){
                        // Cards of type "5" are left out, as in CardInfoLoadListener.
                        if(!"5".equals(cardlists.get(i).getType())){
                            fragment.cardList.add(cardlists.get(i));
                        }
                    }
                    if(fragment.cardList.size() == 0){
                        // An empty result closes the page and requests a card refresh through
                        // Utils.
                        fragment.popToBack();
                        Utils.sendRefreshCardInfoCopy();
                    }else{
                        // Sorting comes before building the letters and the adapter, so the
                        // letters follow the row order.
                        fragment.sortCards(fragment.cardList);
                        fragment.sideBarLetters = fragment.buildSideBarLetters(fragment.cardList);
                        fragment.adapter = new SimpleAddMemberAdapter(fragment.cardList,fragment.mAct);
                        fragment.listView.setAdapter(fragment.adapter);
                        if(fragment.sideBarLetters!=null&&fragment.sideBarLetters.size()>0){
                            // The letters are copied into an array because setLetters takes a
                            // String[]; no "我" entry is added here.
                            String letters[]=new String[fragment.sideBarLetters.size()];
                            for(int i=0;i<fragment.sideBarLetters.size();i++){
                                letters[i]=fragment.sideBarLetters.get(i);
                            }
                            fragment.sideBar.setLetters(letters);
                            fragment.sideBar.invalidate();
                        }else{
                            fragment.sideBar.setVisibility(View.GONE);
                        }
                        // Earlier selections are kept across the reload, so the buttons reflect
                        // whatever is still selected.
                        if(fragment.selectedCards.size()>0){
                            fragment.setActionsEnabled();
                        }else{
                            fragment.setActionsDisabled();
                        }
                    }
                }else{
                    // A non-zero respCode shows respDesc; the header is not redrawn on this path.
                    fragment.showToastCry(response.getRespDesc());
                }
            }else{
                fragment.showToastCry("获取分组名片信息失败");
            }
        }catch(Exception e){
            // Exceptions are only printed, with no toast shown.
            e.printStackTrace();
        }
    }
}
