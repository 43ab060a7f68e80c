package com.fennetix.qijia.business.businesscardholder.fragment;

/**
 * 确认后用邮件应用给该邮箱写邮件; 没有能处理 mailto: 的应用时提示.
 */
class EmailConfirmListener2 extends ConfirmSendEmailListener {

    /**
     * Only narrows the fragment type; all behaviour comes from ConfirmSendEmailListener.
     */
    EmailConfirmListener2(MyCardInfoFragment fragment, String email) {
        super(fragment, email);
    }
}
