/*
 * Opens the note editor from the edit fragment with the current note. It registers the fragment as
 * the editor's result callback so the edited text can come back.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.os.Bundle;
import android.view.View;

import com.fennetix.qijia.framework.base.SuperBaseFragment;

class NoteEditClickListener implements View.OnClickListener {
    final CardInfoEditFragment fragment;

    NoteEditClickListener(CardInfoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The text in nameText is first copied into the card's notes, so the editor opens with
        // what is on screen.
        fragment.cardInfo.setNotes(fragment.nameText.getText().toString());
        Bundle bundle = new Bundle();
        bundle.putString("note", fragment.cardInfo.getNotes());
        EidtNoteFragment eidtNoteFragment = (EidtNoteFragment) fragment.openPage(EidtNoteFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim);
        eidtNoteFragment.setResultCallback(fragment);
    }
}
