/*
 * Handles the operation button of a row in the fragment's card detail list, looking up the row's
 * edit item by position and acting on its type.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.business.businesscardholder.adapter.CardDetailAdapter2;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoEditItem;
import com.fennetix.qijia.business.businesscardholder.bean.TypeEnum;
import com.fennetix.qijia.utils.PhoneValidator;

class CardItemClickListener3 implements CardDetailAdapter2.OperationListener{

	final MyCardInfoFragment fragment;
	
	CardItemClickListener3(MyCardInfoFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onOperation(int position) {
		
		CardInfoEditItem item = fragment.mAdapter.getEditItems().get(position);
		String type = item.getType();
		String value = item.getValue();
		// The two type checks are independent ifs, and a type that is neither Address nor Website
		// has no effect.
		if (type.equals(TypeEnum.Address.getName())) {
			fragment.showMap(value);
		}
		if (type.equals(TypeEnum.Website.getName())) {
			// The value must pass PhoneValidator.isUrl before openWebSite is called; otherwise an
			// error toast is shown and nothing opens.
			if (PhoneValidator.isUrl(value)) {
				fragment.openWebSite(value);
			} else {
				fragment.showToastCry("网址格式不正确，请检查后再使用");
			}
			
		}
	}
}
