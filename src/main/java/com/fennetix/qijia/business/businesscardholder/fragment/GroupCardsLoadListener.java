/*
 * Fills the main fragment with the cards of one group when the group-cards request returns. On
 * code 0, the cards array inside data replaces the fragment's list, which goes through
 * fillSortKeysAndSort, is indexed into section positions and is bound to a new CardListAdapter.
 * The title is set to the group name and count. Depending on the static sortMode, the list is then
 * re-sorted and re-indexed by company initial (1) or through sortCards and create time (2), with a
 * fresh adapter each time. A null parse falls back to loadCardsInBackground, a nonzero code shows
 * the server message, and any exception is only printed.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.adapter.CardListAdapter;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

import java.util.List;

import org.json.JSONObject;

class GroupCardsLoadListener
    implements HttpRequestAsyncTask.OnLoadingListener
{

    final CardInfoMainFragment fragment;
    /**
     * Index into fragment.groups whose name heads the title; it must still be valid when the
     * response arrives.
     */
    final int groupPosition;

    GroupCardsLoadListener(CardInfoMainFragment cardinfomainfragment, int i)
    {
        fragment = cardinfomainfragment;
        groupPosition = i;
       
    } 
    
	public void onComplete(Object result, String content) {
		handleResponse((HttpResponse) result,  content);
	}


    public void onPreExecute(){
        fragment.showProgressDialog();
    }

    /**
     * The first argument is ignored; the body is parsed again from the raw string content.
     */
    public void handleResponse(HttpResponse httpresponse, String content)
    {
        int i = 0;
        fragment.dismissProgressDialog();
        // Stopping the refresh before parsing means the pull-to-refresh ends even if parsing
        // throws.
        fragment.cardListView.stopRefresh();
        try {
            HttpResponse response = JSON.parseObject(content, com.fennetix.qijia.business.businesscardholder.bean.HttpResponse.class);
            if (response != null) {
                if (response.getRespCode() == 0) {
                    // data is itself a JSON string whose cards field is parsed into CardInfoNew
                    // objects. optString returns an empty string when cards is absent.
                    List list = JSON.parseArray((new JSONObject(response.getData())).optString("cards"), com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew.class);
                    // cards is cleared and refilled in place rather than replaced.
                    if (fragment.cards.size() != 0) {
                        fragment.cards.clear();
                    }
                    fragment.cards.addAll(list);
                    if (fragment.cards != null && fragment.cards.size() > 0) {
                        fragment.fillSortKeysAndSort(fragment.cards);
                    }
                    // Section letters are built from the list after it has been sorted.
                    fragment.pinyinSections = fragment.buildSectionLetters(fragment.cards);
                    if (fragment.cardIndexes != null && fragment.cardIndexes.size() > 0) {
                        fragment.cardIndexes.clear();
                    }
                    
                    // Each card's uppercase pinyin initial goes to findPositionByInitial. Repeated
                    // positions are skipped so each appears once, so results 0, 0, 2 give [0, 2].
                    for (int j = 0; j < fragment.cards.size(); j++){
                        int sectionStart = fragment.findPositionByInitial(Character.toUpperCase(fragment.cards.get(j).getName_pinyin().charAt(0)), fragment.cards);
                        if (!fragment.cardIndexes.contains(Integer.valueOf(sectionStart))) {
                        	fragment.cardIndexes.add(Integer.valueOf(sectionStart));
                        }
                    }
                    fragment.cardListView.setPositions(fragment.cardIndexes);
                    fragment.cardAdapter = new CardListAdapter(fragment.cards, fragment.mAct);
                    fragment.cardAdapter.setListener(fragment);
                    fragment.cardListView.setAdapter(fragment.cardAdapter);
                    String title = (new StringBuilder()).append(fragment.groups.get(groupPosition).getName()).append("(").append(fragment.cards.size()).append(")").toString();
                    fragment.titleCheckBox.setText(title);
                    // An empty group shows the empty-group layout; both paths hide the general
                    // empty layout.
                    if (fragment.cards.size() == 0) {
                    	fragment.emptyGroupLayout.setVisibility(View.VISIBLE);
                    	fragment.emptyLayout.setVisibility(View.GONE);
                    } else {
                    	fragment.emptyGroupLayout.setVisibility(View.GONE);
                    	fragment.emptyLayout.setVisibility(View.GONE);
                    }
                    
                    // sortMode is static, so every instance shares it. Any value other than 1 or 2
                    // keeps the adapter built above.
                    if(CardInfoMainFragment.sortMode == 1){
                    	fragment.sortByCompanyCapital();
                        if (fragment.cardIndexes != null && fragment.cardIndexes.size() > 0) {
                        	fragment.cardIndexes.clear();
                        }
                        // pinyinSections is refilled below with one company capital per new
                        // section, in list order. CardListScrollListener2 builds the side bar
                        // letters from it, so they follow the company grouping.
                        if (fragment.pinyinSections != null && fragment.pinyinSections.size() > 0) {
                        	fragment.pinyinSections.clear();
                        }
                        
                        for(int j=0; j < fragment.cards.size(); j++){
                        	// charAt(0) requires a non-empty company capital on every card.
                        	int sectionStart = fragment.findPositionByCompanyInitial(fragment.cards.get(j).getCompanyCapital().charAt(0), fragment.cards);                  
                        	if (!fragment.cardIndexes.contains(Integer.valueOf(sectionStart))) {
                        		fragment.cardIndexes.add(Integer.valueOf(sectionStart));
                        		fragment.pinyinSections.add(fragment.cards.get(j).getCompanyCapital());
                        	}
                       	}
                    	
                    	fragment.cardListView.setPositions(fragment.cardIndexes);
                    	fragment.cardAdapter = new CardListAdapter(fragment.cards, fragment.mAct);
                    	// The adapter gets mode 1 before setAdapter binds it to the list.
                    	fragment.cardAdapter.sortMode = 1;
                    	fragment.cardAdapter.setListener(fragment);
                    	fragment.cardListView.setAdapter(fragment.cardAdapter);
                    	
                    }else if(CardInfoMainFragment.sortMode == 2){
                    	fragment.sortCards();
                    	if (fragment.cardIndexes != null && fragment.cardIndexes.size() > 0) {
                    		fragment.cardIndexes.clear();
                        }
                    	
                    	for(int j=0; j< fragment.cards.size();j++){
                            // Section positions come from each card's create_time_str, with
                            // repeats skipped as in the pinyin pass.
                            int sectionStart = fragment.findPositionByCreateTime((fragment.cards.get(j).getCreate_time_str()), fragment.cards);
                            if (!fragment.cardIndexes.contains(Integer.valueOf(sectionStart))) {
                            	fragment.cardIndexes.add(Integer.valueOf(sectionStart));
                            }
                    	}
                    	
                    	fragment.cardListView.setPositions(fragment.cardIndexes);
                    	
                    	fragment.cardAdapter = new CardListAdapter(fragment.cards, fragment.mAct);
                    	fragment.cardAdapter.sortMode = 2;
                    	fragment.cardAdapter.setListener(fragment);
                    	fragment.cardListView.setAdapter(fragment.cardAdapter);
                    	// Sections are cleared last, so in this mode CardListScrollListener2 sees
                    	// an empty list and hides the side bar.
                    	fragment.pinyinSections.clear();	
                    }
               	} else {
                    fragment.showToastCry(response.getRespDesc());
                }
            } else {
            	// A null parse result reloads through loadCardsInBackground instead of showing a
            	// toast.
            	fragment.loadCardsInBackground();
            }
        } catch (Exception e) {
            // Any failure, including bad JSON inside data, is only printed and leaves the list as
            // far as it got.
            e.printStackTrace();
        }
    }
}
