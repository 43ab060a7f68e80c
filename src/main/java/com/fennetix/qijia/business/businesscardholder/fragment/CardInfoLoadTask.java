/*
 * Loads every card through the fragment's database helper off the main thread, then, back on the
 * main thread, puts them into CardInfoMainFragment.cards and rebuilds the alphabetical index and
 * the list adapter. The two steps hand over data only through loadedCards. loadCards fills it and
 * applyLoadedCards consumes it and clears it.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.framework.async.AsyncTask;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;

class CardInfoLoadTask extends AsyncTask {
    final CardInfoMainFragment fragment;
    /**
     * Set only by the background step and read, then cleared, by the UI step; it stays null when
     * loading failed or found nothing.
     */
    private ArrayList loadedCards;

    CardInfoLoadTask(CardInfoMainFragment cardinfomainfragment) {
        super();
        fragment = cardinfomainfragment;
    }

    @Override
    protected Object doInBackground(Object aobj[]) {
        // execute() with no arguments hands a raw Object[], which is no Void[]; loadCards reads none.
        return loadCards(null);
    }

    @Override
    protected void onPostExecute(Object loaded) {
        applyLoadedCards((Boolean) loaded);
    }

    protected Boolean loadCards(Void avoid[]) {
        try {
            ArrayList cardinfos = (ArrayList) fragment.dbHelper.loadAll();
            // A null result and a DbException both give false and leave loadedCards untouched.
            if (cardinfos == null)
                return Boolean.valueOf(false);
            // The cards list is replaced on the UI thread in applyLoadedCards.
            loadedCards = cardinfos;
            return Boolean.valueOf(true);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return Boolean.valueOf(false);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected void applyLoadedCards(Boolean result) {
        super.onPostExecute(result);
        // The Boolean result is not checked. After a failed load the current cards are kept, but
        // header, index and adapter are still rebuilt from them.
        if (loadedCards != null) {
            fragment.cards.clear();
            fragment.cards.addAll(loadedCards);
            loadedCards = null;
        }
        fragment.refreshHeader();
        if (fragment.cardIndexes != null && fragment.cardIndexes.size() > 0)
            fragment.cardIndexes.clear();
        // This builds the same first-occurrence-per-initial index as a network load, so section
        // positions match either way.
        for (int i = 0; i < fragment.cards.size(); i++) {
            int position = fragment.findPositionByInitial(Character.toUpperCase(fragment.cards.get(i).getName_pinyin().charAt(0)), fragment.cards);
            if (!fragment.cardIndexes.contains(position))
                fragment.cardIndexes.add(Integer.valueOf(position));
        }

        fragment.cardListView.setPositions(fragment.cardIndexes);
        fragment.cardAdapter = new com.fennetix.qijia.business.businesscardholder.adapter.CardListAdapter(fragment.cards, fragment.mAct);
        fragment.cardAdapter.setListener(fragment);
        fragment.cardListView.setAdapter(fragment.cardAdapter);
    }
}
