/*
 * Loads the device contacts as cards for ImportFromContactsFragment. The background step returns a
 * status code, and onPostExecute writes the fragment's card list, section letters, adapter and
 * side bar, then picks a toast from the code.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.business.businesscardholder.adapter.CardInfoAdapter;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.contact.ContactSyncHelper;
import com.fennetix.qijia.framework.async.AsyncTask;

import java.util.List;

class ContactsLoadTask extends AsyncTask<Void, Void, Integer> {
	
	final ImportFromContactsFragment importFragment;
	
	/**
	 * Set only when the background step finds at least one card; otherwise it stays null.
	 */
	private List<CardInfoNew> loadedCards;
	
	ContactsLoadTask(ImportFromContactsFragment fragment){
		
		this.importFragment = fragment;
	}
	
	@Override
	protected void onPreExecute() {
		
		super.onPreExecute();
		importFragment.showProgressDialog("\u6b63\u5728\u52a0\u8f7d\u901a\u8baf\u5f55\u4fe1\u606f...");
	}
	
	// 1 = contacts loaded, 0 = no contacts, 2 = reading failed
	@Override
	protected Integer doInBackground(Void... arg0) {
		
		// The status starts at 0, so a null or empty result from loadCards ends as the no-contacts
		// case.
		Integer code = 0;
		try{
			
			List<CardInfoNew> cards = ContactSyncHelper.loadCards(importFragment.mAct);
			// With cards found, loadedCards is set before the status becomes 1, which is the only
			// status onPostExecute copies from.
			if(cards != null && cards.size() > 0){
				
				loadedCards = cards;
				code = 1;
			}
		}
		catch(Exception ex){
			
			ex.printStackTrace();
			// Any exception while reading contacts gives status 2, and loadedCards keeps whatever
			// it held before.
			code = 2;
		}
		
		return code;
	}
	
	protected void onPostExecute(Integer code) {
		
		super.onPostExecute(code);
		importFragment.contactsList.stopRefresh();
		importFragment.dismissProgressDialog();
		
		if(code == 1){
			
			// On status 1 the new cards replace the old list contents rather than being added to
			// them.
			if(importFragment.cards != null && importFragment.cards.size() > 0){
				importFragment.cards.clear();
			}
			
			// This writes the fragment's list on the UI thread; the list must not be
			// non-null-checked away, since addAll runs even when the check above skipped the
			// clear.
			importFragment.cards.addAll(loadedCards);
		}
		
		// Sorting, section letters and a new adapter are built for every status, so on status 0 or
		// 2 the list shown is the old contents, sorted again.
		importFragment.sortCards(importFragment.cards);
		importFragment.sectionLetters = importFragment.buildSectionLetters(importFragment.cards);
		importFragment.adapter = new CardInfoAdapter(importFragment.cards, importFragment.mAct);
		importFragment.contactsList.setAdapter(importFragment.adapter);
		
		// The side bar letters are replaced only when at least one section letter exists; an empty
		// list keeps the side bar's previous letters.
		if(importFragment.sectionLetters != null && importFragment.sectionLetters.size() > 0){
			
			String[] array = new String[importFragment.sectionLetters.size()];
			for(int i = 0; i < importFragment.sectionLetters.size(); ++i){
				array[i] = importFragment.sectionLetters.get(i);
			}
			importFragment.sideBar.setLetters(array);
		}
		
		// Status 1 shows no toast; statuses 2 and 0 each show their own error toast.
		if(code == 2){
			importFragment.showToastCry("\u52a0\u8f7d\u901a\u8baf\u5f55\u4fe1\u606f\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7cfb\u7edf\u6743\u9650\u8bbe\u7f6e!");
		}else if(code == 0){
			importFragment.showToastCry("\u901a\u8baf\u5f55\u4e3a\u7a7a!");
		}
	}
}
