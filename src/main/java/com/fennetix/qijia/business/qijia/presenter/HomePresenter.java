package com.fennetix.qijia.business.qijia.presenter;

/**
 * The home page's presenter (QijiaMainFragment holds one).
 */
public class HomePresenter {
}
