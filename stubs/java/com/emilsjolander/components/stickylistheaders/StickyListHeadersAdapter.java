// Stand-in for the sticky list headers library
// (com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter): a list adapter whose
// rows fall into sections; rows with the same header id share one header.
package com.emilsjolander.components.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyListHeadersAdapter extends ListAdapter {
    View getHeaderView(int position, View convertView, ViewGroup parent);

    long getHeaderId(int position);
}
