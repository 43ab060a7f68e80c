/*
 * Subclasses Gson's TypeToken to capture the generic type List<String> and holds a fragment
 * reference.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken extends TypeToken<List<String>>{
	final CardInfoSearchFragment fragment;

	StringListTypeToken(CardInfoSearchFragment fragment) {
		this.fragment = fragment;
	}
}
