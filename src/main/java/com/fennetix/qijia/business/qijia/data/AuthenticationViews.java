/*
 * Inflates a container layout and appends num inflated item views to it. A num of zero or less
 * gives an empty container.
 */
package com.fennetix.qijia.business.qijia.data;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.fennetix.qijia.R;

public class AuthenticationViews {

    public static View createAuthenticationLayout(Context mContext, int num) {
        // The cast assumes that the root of the layout is a LinearLayout. Inflating with a null
        // parent drops the layout parameters set on the root in XML.
        LinearLayout authentication = (LinearLayout) View.inflate(mContext, R.layout.authentication_layout, null);
        for (int i = 0; i < num; i++) {
            View item = View.inflate(mContext, R.layout.item_authentication_list, null);
            authentication.addView(item);
        }
        return authentication;
    }
}
