/*
 * Routes taps on the personal center's menu by row position: 1 shares the app, 2 opens help and
 * feedback, 3 opens the about page, 4 opens password change and 5 logs out. Position 0 and any
 * other row do nothing.
 */
package com.fennetix.qijia.business.mine.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.access.PageAccessManager;
import com.fennetix.qijia.business.setting.fragment.AboutUsFragment;
import com.fennetix.qijia.business.setting.fragment.ChangePwdFragment;
import com.fennetix.qijia.constants.Constants;
import com.fennetix.qijia.framework.base.SuperBaseFragment;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final PersonalCenterFragment1 fragment;

    MenuItemClickListener(PersonalCenterFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 1:{
                fragment.shareApp();
                break;
            }

            case 2:{
                fragment.openPage(HelpFeedBackFragment.class.getName(),null, SuperBaseFragment.Anim.default_anim);
                break;
            }
            case 3:
                fragment.openPage(AboutUsFragment.class.getName(), null, SuperBaseFragment.Anim.default_anim);
                break;
            case 4: {//修改密码
                // A visitor gets no password page; the tapped row is made unclickable instead, so
                // later taps on it do nothing. Without user info the page opens.
                if (FenneTixApplication.getUserInfo() != null && FenneTixApplication.getUserInfo().getState().equals(Constants.USER_STATE_VISITOR)) {
                    view.setClickable(false);
                } else {
                    // The page is opened for a result with request code 0.
                    fragment.openPageForResult(ChangePwdFragment.class.getName(), null, SuperBaseFragment.Anim.default_anim,0);
                }
                break;
            }
            case 5:
                // 退出
                if(PageAccessManager.getInstance().isUserBlocked(fragment.getApplication())){
                    fragment.logout();
                }else {
                    fragment.showLogoutDialog();
                }
                break;
            default:
                break;
        }
    }
}
