/*
 * Handles the reply to the card-holder request for the batch-edit page. It parses the JSON, stores
 * the user's own card, redraws the header, then refills the fragment's shared cardList with each
 * card whose type is not "5". A non-empty list is sorted, turned into sidebar letters and shown
 * through a new SimpleAddMemberAdapter; an empty list closes the page. The fragment's
 * selectedCards, which survives reloads, decides whether the action buttons end up enabled.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.adapter.SimpleAddMemberAdapter;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.Utils;

import java.util.List;

import org.json.JSONObject;

class CardInfoLoadListener implements HttpRequestAsyncTask.OnLoadingListener{

    CardInfoLoadListener(CardInfoBatchEditFragmentNew fragmentNew,int what){
        this.fragment=fragmentNew;
        // The mode only decides whether onPreExecute shows a progress dialog: 0 loads quietly, any
        // other value shows it.
        this.mode=what;
    }
    
    final CardInfoBatchEditFragmentNew fragment;
    final int mode;
    
    @Override
    public void onComplete(Object result,String content) {
        loadCards((CardInfoResponse)result,content);
    }
    
    @Override
    public void onPreExecute() {
        if(mode!=0){
            fragment.showProgressDialog();
        }
    }
    
    public void loadCards(CardInfoResponse response,String content){
        // The dialog and the pull-to-refresh indicator are closed first, so they end on every
        // path, the error paths included.
        fragment.dismissProgressDialog();
        fragment.listView.stopRefresh();
        try {
            if (content != null) {
                JSONObject json = new JSONObject(content);
                if (json.optInt("respCode") == 0) {

                    JSONObject dataObj = json.optJSONObject("data");
                    // selfCard is set and the header redrawn before cardList is touched, so the
                    // header is current even if the list then turns out empty.
                    fragment.selfCard= JSON.parseObject(dataObj.optString("selfCard"), CardInfoNew.class);
                    fragment.updateHeader();
                        List<CardInfoNew> result = JSON.parseArray(dataObj.optString("cards"), CardInfoNew.class);
                    
                        // The old entries are removed first so that a reload replaces the list
                        // instead of appending to it.
                        if(fragment.cardList.size() != 0){
                            fragment.cardList.clear();
                        }
                        
                        if(result!=null&&result.size()>0){
                            for(int i=0;i<result.size();i++){
                                // Filtering example: cards of types "1", "5" and "2" leave two
                                // entries in cardList.
                                if(!"5".equals(result.get(i).getType())){
                                    fragment.cardList.add(result.get(i));
                                }
                            }
                        }
                        if(fragment.cardList.size() == 0){
                            // With nothing left to show, the page is popped and a card refresh is
                            // requested through Utils.
                            fragment.popToBack();
                            Utils.sendRefreshCardInfoCopy();
                        }else{
                            // Sorting must come before buildSideBarLetters and the adapter so sidebar
                            // letters match row order.
                            fragment.sortCards(fragment.cardList);
                            
                        
                            //重绘字母列表
                            fragment.sideBarLetters = fragment.buildSideBarLetters(fragment.cardList);
                            
                            fragment.adapter = new SimpleAddMemberAdapter(fragment.cardList,fragment.mAct);
                            fragment.listView.setAdapter(fragment.adapter);
                          if(fragment.sideBarLetters!=null&&fragment.sideBarLetters.size()>0){
                              // The letters are copied into an array in list order because the
                              // sidebar takes a String[]; the "我" entry is added later, by
                              // CardListScrollListener.
                              String letters[]=new String[fragment.sideBarLetters.size()];
                              for(int i=0;i<fragment.sideBarLetters.size();i++){
                                  letters[i]=fragment.sideBarLetters.get(i);
                              }
                              fragment.sideBar.setLetters(letters);
                              fragment.sideBar.invalidate();
                          }else{
                              fragment.sideBar.setVisibility(View.GONE);
                          }
                          // Selections made before the reload are not cleared here, so the buttons
                          // stay enabled while any remain.
                          if(fragment.selectedCards.size()>0){
                              fragment.setActionsEnabled();
                          }else{
                              fragment.setActionsDisabled();
                          }
                       }
                }else{
                    // A non-zero respCode shows the server's respDesc and still redraws the
                    // header.
                    fragment.showToastCry(json.optString("respDesc"));
                    fragment.updateHeader();
                }
            }else{
                fragment.showToastCry("加载名片失败!");
                fragment.updateHeader();
            }
        } catch (Exception e) {
            // Any exception from parsing or from the fragment calls is only printed; no toast is
            // shown for it.
            e.printStackTrace();
        }
    }
}
