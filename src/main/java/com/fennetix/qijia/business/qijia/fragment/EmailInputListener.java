/*
 * Receives the text typed into an email dialog and, once it passes the fragment's email check,
 * starts an Excel export sent to that address. Company mode (isPerson equal to 0) exports by lcid;
 * any other mode exports by entity and person name. Invalid text shows a toast, and cancelling
 * does nothing.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.utils.DialogHelper;

class EmailInputListener implements DialogHelper.DialogItemCallback {
    
    final GuanXiZuPuFragment fragment;
    
    EmailInputListener(GuanXiZuPuFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onConfirm(String text) {
        if(fragment.isValidEmail(text)){
            //判断是否验证邮箱格式
            if(fragment.isPerson == 0) {
                //导出公司关系图
                fragment.exportCompanyExcel(fragment.lcid, text);
            }else{
                //导出人物关系图
                fragment.exportPersonExcel(fragment.entName, fragment.personName, text);
            }
        }else{
            fragment.showToastCry("请输入一个有效的邮箱地址");
        }
    }
    
    @Override
    public void onCancel() {
        // Nothing to do
    }
}
