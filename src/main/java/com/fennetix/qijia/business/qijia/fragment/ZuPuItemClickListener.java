/*
 * Reacts to a tap on a row of the relation table in GuanXiZuPuFragment. The tapped row first sets
 * the saved lcid, entity name and person name, chosen by mode and eppFlag. The row's numeric type
 * then picks the action. Types up to 5 either open the company detail popup at once (company mode)
 * or fetch entity relation data (person mode). Type 9 shows a no-relation message, and all other
 * types fetch person relation data, with the request values passed through the fragment's shared
 * urlParams map.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.ZuPuTableResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

/**
 * 点击Item后显示详情
 */
class ZuPuItemClickListener implements AdapterView.OnItemClickListener {
    
    final GuanXiZuPuFragment fragment;
    
    ZuPuItemClickListener(GuanXiZuPuFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the table header added by ZuPuTableLoadListener, so it is ignored, and
        // list position n maps to tableRows index n - 1; tapping position 3 reads
        // tableRows.get(2).
        if (position < 1) {
            return;
        }
        ZuPuTableResponse.ZuPuTableResponseBody entity = fragment.tableRows.get(position - 1);
        // getType must be an integer string or the parse throws.
        int type = Integer.valueOf(entity.getType());
        String eppFlag = entity.getEppFlag();
        fragment.savedLcid = entity.getLcid();
        // In company mode (isPerson 0), eppFlag "0" makes relationObj the entity name and leaves
        // savedPersonName unchanged. Any other flag takes the entity name from getEntName and the
        // person from relationObj. In person mode relationObj is the entity and queryObj the
        // person.
        if(fragment.isPerson == 0){
            if("0".equals(eppFlag)) {
                fragment.savedEntName = entity.getRelationObj();
            }else{
                fragment.savedEntName = entity.getEntName();
                fragment.savedPersonName = entity.getRelationObj();
            }
        }else{
            fragment.savedEntName = entity.getRelationObj();
            fragment.savedPersonName = entity.getQueryObj();
        }
        if (type <= 5) {
            if(fragment.isPerson == 0){
                fragment.setModeVisibility(type);
                fragment.stockholderText.setCompoundDrawablesWithIntrinsicBounds(fragment.getResources().getDrawable(R.drawable.xiangqing_zupu_lanqi), null, null, null);
                try {
                    fragment.stockholderText.setText(URLDecoder.decode(TextUtils.isEmpty(entity.getConpropDesc())?"":entity.getConpropDesc(), "utf-8"));
                    fragment.stockNameText.setText(URLDecoder.decode(entity.getRelationObj() , "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                fragment.registeredCapitalText.setText(entity.getAcconam());
                fragment.capitalRatioText.setText(entity.getConprop());
                fragment.personView.setVisibility(View.GONE);
                fragment.companyView.setVisibility(View.VISIBLE);

                // As in PersonRelationInfoListener, the literal "null" and an empty lcid both hide
                // the detail link and show the close button.
                if ("null".equals(entity.getLcid()) || TextUtils.isEmpty(entity.getLcid())) {
                    // 如果不存在lcid则隐藏查看
                    fragment.companyDetailLayout.setVisibility(View.GONE);
                    fragment.closeButton.setVisibility(View.VISIBLE);
                } else {
                    fragment.companyDetailLayout.setVisibility(View.VISIBLE);
                    fragment.closeButton.setVisibility(View.GONE);
                }
                fragment.detailPopup.showAsDropDown(fragment.dividerView);
            }else {
                // A new map replaces urlParams, so values from an earlier tap are dropped. Every
                // value falls back to an empty string, and the names come from the saved fields
                // set above.
                fragment.urlParams = new HashMap<String, String>();
                fragment.urlParams.put("conpropDesc", TextUtils.isEmpty(entity.getConpropDesc())?"":entity.getConpropDesc());
                fragment.urlParams.put("relationObj", TextUtils.isEmpty(entity.getRelationObj())?"":entity.getRelationObj());
                fragment.urlParams.put("acconam", TextUtils.isEmpty(entity.getAcconam())?"":entity.getAcconam());
                fragment.urlParams.put("conprop", TextUtils.isEmpty(entity.getConprop())?"":entity.getConprop());
                fragment.urlParams.put("position",TextUtils.isEmpty(entity.getPosition())?"":entity.getPosition());
                fragment.urlParams.put("entname", TextUtils.isEmpty(fragment.savedEntName)?"":fragment.savedEntName);
                fragment.urlParams.put("personname", TextUtils.isEmpty(fragment.savedPersonName)?"":fragment.savedPersonName);
                fragment.urlParams.put("type", TextUtils.isEmpty(entity.getType())?"":entity.getType());
                fragment.loadEntRelation(fragment.urlParams);
            }
        } else if (type == 9) {
            // This branch reads conpropDesc and personname from the urlParams left by an earlier
            // tap, not from this row, and decodes the fragment's personName. If decoding fails,
            // the name text is set to null.
            String decodedName;
            try {
                fragment.stockholderText.setText(URLDecoder.decode(fragment.urlParams.get("conpropDesc"), "utf-8"));
                decodedName = URLDecoder.decode(fragment.personName, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                decodedName = null;
            }
            fragment.stockNameText.setText(decodedName);
            fragment.stockholderText.setCompoundDrawablesWithIntrinsicBounds(fragment.getResources().getDrawable(R.drawable.xiangqing_zupu_ziqi), null, null, null);

            // A missing personname key falls back to an empty string so that the span length below
            // is defined. The prefix is six characters, so a four-character name is colored over
            // [6, 10).
            String personname = fragment.urlParams.get("personname");
            if (personname == null) {
                personname = "";
            }
            SpannableStringBuilder builder = new SpannableStringBuilder("未查询到与“" + personname + "”相关的企业关系图谱，再看看其他人吧！");
            builder.setSpan(new ForegroundColorSpan(Color.rgb(68, 154, 255)), 6, 6 + personname.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            fragment.payMoneyText.setText(builder);

            fragment.trialTimeText.setVisibility(View.GONE);
            fragment.toLookButton.setBackground(fragment.getResources().getDrawable(R.drawable.btn_border_bg_white));
            fragment.toLookButton.setText("关闭");
            fragment.personView.setVisibility(View.VISIBLE);
            fragment.companyView.setVisibility(View.GONE);
            fragment.detailPopup.showAsDropDown(fragment.dividerView);
        } else {
            // 查看人的详细信息
            fragment.urlParams = new HashMap<String, String>();
            // The person lookup also gets a fresh map. With eppFlag "0" only entname is set, from
            // relationObj, and no personname key is added. Otherwise relationObj is sent as
            // personname, alongside getEntName as entname.
            fragment.urlParams.put("type", TextUtils.isEmpty(entity.getType())?"":entity.getType());
            fragment.urlParams.put("conpropDesc", TextUtils.isEmpty(entity.getConpropDesc())?"":entity.getConpropDesc());
            fragment.urlParams.put("conprop", TextUtils.isEmpty(entity.getConprop())?"":entity.getConprop());
            if("0".equals(eppFlag)) {
                fragment.urlParams.put("entname", TextUtils.isEmpty(entity.getRelationObj())?"":entity.getRelationObj());
            }else{
                fragment.urlParams.put("personname", TextUtils.isEmpty(entity.getRelationObj())?"":entity.getRelationObj());
                fragment.urlParams.put("entname", TextUtils.isEmpty(entity.getEntName())?"":entity.getEntName());
            }
            fragment.urlParams.put("acconam", TextUtils.isEmpty(entity.getAcconam())?"":entity.getAcconam());
            fragment.urlParams.put("position", TextUtils.isEmpty(entity.getPosition())?"":entity.getPosition());
            fragment.loadPersonRelation(fragment.urlParams);
        }
    }
}
