/*
 * Runs one second after FirstGuideFragment.gotoMainPage opens the main page. It asks the
 * fragment's jump listener to remove the login, guide, registration and first-guide pages by class
 * name.
 */
package com.fennetix.qijia.business.regist.fragment;

import com.fennetix.qijia.business.login.fragment.LoginFragment;
import com.fennetix.qijia.business.main.fragment.GuideFragment;

import java.util.ArrayList;

class JumpStackRunnable implements Runnable {
    final FirstGuideFragment fragment;

    JumpStackRunnable(FirstGuideFragment firstGuideFragment) {
        fragment = firstGuideFragment;
    }

    @Override
    public void run() {
        // pages left behind on the way to the main page
        ArrayList<String> pageClassNames = new ArrayList<String>();
        pageClassNames.add(LoginFragment.class.getName());
        pageClassNames.add(GuideFragment.class.getName());
        pageClassNames.add(RegistFragment.class.getName());
        pageClassNames.add(FirstGuideFragment.class.getName());
        // FirstGuideFragment is in the list, so the page that scheduled this runnable is removed
        // too. The fragment reference is used only to reach the jump listener.
        fragment.getIJumpListerner().removeFragments(pageClassNames);
    }
}
