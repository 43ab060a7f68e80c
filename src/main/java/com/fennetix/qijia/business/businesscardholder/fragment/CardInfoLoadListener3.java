/*
 * Receives the card-info load result for MyCardInfoFragment. On code 0 it stores the returned card
 * on the fragment and then calls bindCardInfo, so binding always sees the new card.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.business.qijia.bean.CardInfoNewResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

class CardInfoLoadListener3 implements HttpRequestAsyncTask.OnLoadingListener{

	final MyCardInfoFragment fragment;
	
	CardInfoLoadListener3(MyCardInfoFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onComplete(Object result, String content) {
		
		onCardInfoLoaded((CardInfoNewResponse) result, content);
	}

	@Override
	public void onPreExecute() {
	}

	public void onCardInfoLoaded(CardInfoNewResponse response, String result)
	{
		if(response != null)
		{
			// A response with a non-zero code leaves the fragment's card unchanged and shows no
			// toast; only a null response shows the error toast.
			if(response.getRespCode() == 0)
			{
				fragment.mCardInfo = response.getData();
				fragment.bindCardInfo();
			}
		}
		else
		{
			fragment.showToastCry("\u83b7\u53d6\u540d\u7247\u4fe1\u606f\u5931\u8d25");
		}
	}
}
