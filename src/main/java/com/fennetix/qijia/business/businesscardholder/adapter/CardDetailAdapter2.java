/*
 * Turns one business card (CardInfoNew) into a flat list of labeled rows for a ListView, and
 * routes each row's taps back to listeners the caller supplies. setCardInfo collects the card's
 * notes, its first company's fields and its contact lists into typeValueMap, a LinkedHashMap from
 * type name to values. buildEditItems then expands that map into editItems, one CardInfoEditItem
 * per value, which getCount and getView read. setCardInfo must run before refresh or any getView,
 * since it creates both collections. The click listener classes in this package read and write the
 * adapter's package-private fields, notably cardInfo and companyLcid, which the two click paths
 * share.
 */
package com.fennetix.qijia.business.businesscardholder.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoEditItem;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.bean.TypeEnum;
import com.fennetix.qijia.business.businesscardholder.callback.OnCardLoadListener;
import com.fennetix.qijia.utils.DensityUtil;
import com.fennetix.qijia.utils.ImageLoader2;
import com.fennetix.qijia.utils.SharedPrefsUtil;
import com.fennetix.qijia.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class CardDetailAdapter2 extends BaseAdapter{

    Context context;
    CardInfoNew cardInfo;
    /**
     * Overwritten on every getView call, so these hold the views of the most recently built row
     * rather than of any particular position; getValueText reads valueText from here.
     */
    TextView typeText;
    TextView valueText;
    ImageButton operationButton;
    
    /**
     * Lcid of the card's first company, written by the click listeners when a Company row's value
     * or button is tapped. It starts empty and keeps its last value, so later taps on other rows
     * reuse it.
     */
    String companyLcid = "";
    OperationListener operationListener;
    private ItemSelectListener itemSelectListener;

    private ArrayList<CardInfoEditItem> editItems;
    /**
     * Insertion-ordered, so the order in which setCardInfo first puts each key is the order in
     * which the rows appear; values are raw ArrayLists holding strings.
     */
    private LinkedHashMap<String, ArrayList> typeValueMap; 
    private View placeholderView;
    /**
     * Both click listeners pass the lcid to onCompanySelected; while this is null, those taps only
     * update companyLcid.
     */
    OnCardLoadListener connectListener;

    public CardDetailAdapter2(Context context) {
        this.context = context;
        
    }
    
    public void setConnectListener(OnCardLoadListener connectListener) {
        this.connectListener = connectListener;
    }
    public OnCardLoadListener getConnectListener() {
        return connectListener;
    }



    /**
     * Returns the live map, not a copy, so changes made through it show up after the next refresh.
     */
    public HashMap<String, ArrayList>  getTypeValueMap() {
        return typeValueMap;
    }

    /**
     * Replaces the map that buildEditItems reads; call refresh afterwards to rebuild the rows from
     * it.
     */
    public void setTypeValueMap(LinkedHashMap<String, ArrayList> typeValueMap) {
        this.typeValueMap = typeValueMap;
    }
    
    public ArrayList<CardInfoEditItem> getEditItems() {
        return editItems;
    }

    
    
    public void setItemSelectListener(ItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    /**
     * 操作按钮事件
     *
     */
    public static interface OperationListener{
       /**
        * OperationClickListener2 passes the tapped row's position here, for every row type except
        * Company.
        */
       void onOperation(int operationType);
    }
    /**
     * 条目选择回调
     */
    public static interface ItemSelectListener{
        void onItemSelected(int index);
     }
    public void setOperationListener(OperationListener operationListener){
        this.operationListener = operationListener;
    }
    
    public CardInfoNew getCardInfo() {
        return cardInfo;
    }
    
    /**
     * cardId is not read. The rows are rebuilt from whatever typeValueMap currently holds, and
     * then the list is told to redraw. This needs an earlier setCardInfo, which creates editItems
     * and typeValueMap.
     */
    public void refresh(String cardId){
        buildEditItems();
        this.notifyDataSetChanged();
    }
    
    private void initTypeKeys(){
        typeValueMap.put(TypeEnum.Name.getName(), null);
        typeValueMap.put(TypeEnum.Company.getName(), null);
        typeValueMap.put(TypeEnum.Mobile.getName(), null);
        typeValueMap.put(TypeEnum.TelPhone.getName(), null);
        typeValueMap.put(TypeEnum.Email.getName(), null);
        typeValueMap.put(TypeEnum.Position.getName(), null);
        typeValueMap.put(TypeEnum.Address.getName(), null);
        typeValueMap.put(TypeEnum.Website.getName(), null);
        typeValueMap.put(TypeEnum.PostCode.getName(), null);
        typeValueMap.put(TypeEnum.Weixin.getName(), null);
        typeValueMap.put(TypeEnum.QQ.getName(), null);
        typeValueMap.put(TypeEnum.Dept.getName(), null);
    }
    
    /**
     * Both collections are created on first use and cleared on every call, so rows from a previous
     * card never carry over. Because the map starts empty, the first put of each key fixes the row
     * order: Mark, Company, Website, Dept, Address, PostCode, Mobile, Email, Weixin, QQ, TelPhone.
     */
    public void setCardInfo(CardInfoNew cardInfo) {
        this.cardInfo =  cardInfo;
        if(editItems == null)
            editItems = new ArrayList<CardInfoEditItem>();
        if(typeValueMap == null)
            typeValueMap = new LinkedHashMap<String, ArrayList>();
        
       typeValueMap.clear();
       editItems.clear();
        
        String notes = cardInfo.getNotes();
        // Strips a JSON-array-style wrapper only when both markers are present: ["call back"]
        // becomes call back. With only one marker, the string is kept as it is.
        if(!StringUtils.isEmpty(notes) && notes.contains("[\"") && notes.contains("\"]") ){
            notes = notes.replace("[\"","");
            notes = notes.replace("\"]","");
        }
        
        // Only non-empty notes produce a Mark row.
        if(!TextUtils.isEmpty(notes)){
            if(typeValueMap.containsKey(TypeEnum.Mark.getName())){
                typeValueMap.get(TypeEnum.Mark.getName()).add(notes);
            }else{
                ArrayList<String> values = new ArrayList<String>();
                values.add(notes);
                typeValueMap.put(TypeEnum.Mark.getName(), values);
            }
        }
        
        ArrayList<CardCompanyInfo> entList = cardInfo.getEntList();
        CardCompanyInfo entInfo = null;
        // Guarantees the card has at least one company entry. A null list is replaced by a new
        // one-element list and stored back on the card; an empty list gets a blank entry appended
        // in place. getView and the click listeners read entList.get(0) relying on this, and only
        // that first entry feeds the rows.
        if(entList  == null){
            entList = new ArrayList<>();
            entInfo = new CardCompanyInfo();
            entList.add(entInfo);
            cardInfo.setEntList(entList);
        }else if(entList.size() == 0){
            entInfo = new CardCompanyInfo();
            entList.add(entInfo);
        }else{
            entInfo = entList.get(0);
        }
        // Each company field adds a row only when it is non-empty, so a blank placeholder entry
        // contributes no rows.
        String companyName = entInfo.getCompanyName();
        if(!TextUtils.isEmpty(companyName)){
            if(typeValueMap.containsKey(TypeEnum.Company.getName())){
                typeValueMap.get(TypeEnum.Company.getName()).add(companyName);
            }else{
                ArrayList<String> values = new ArrayList<String>();
                values.add(companyName);
                
                typeValueMap.put(TypeEnum.Company.getName(), values);
            }
        }
        
        String website = entInfo.getWebsite();
        if(!TextUtils.isEmpty(website)){
            if(typeValueMap.containsKey(TypeEnum.Website.getName())){
                typeValueMap.get(TypeEnum.Website.getName()).add(website);
            }else{
                ArrayList<String> values = new ArrayList<String>();
                values.add(website);
                typeValueMap.put(TypeEnum.Website.getName(), values);
            }
        }
        
        String dept = entInfo.getDept();
        if(!TextUtils.isEmpty(dept)){
            if(typeValueMap.containsKey(TypeEnum.Dept.getName())){
                typeValueMap.get(TypeEnum.Dept.getName()).add(dept);
            }else{
                ArrayList<String> values = new ArrayList<String>();
                values.add(dept);
                typeValueMap.put(TypeEnum.Dept.getName(), values);
            }
        }
        
        String address = entInfo.getAddress();
        if(!TextUtils.isEmpty(address)){
            if(typeValueMap.containsKey(TypeEnum.Address.getName())){
                typeValueMap.get(TypeEnum.Address.getName()).add(address);
            }else{
                ArrayList<String> values = new ArrayList<String>();
                values.add(address);
                typeValueMap.put(TypeEnum.Address.getName(), values);
            }
        }
        
        String postcode = entInfo.getZip_code();
        if(!TextUtils.isEmpty(postcode)){
            if(typeValueMap.containsKey(TypeEnum.PostCode.getName())){
                typeValueMap.get(TypeEnum.PostCode.getName()).add(postcode);
            }else{
                ArrayList<String> values = new ArrayList<String>();
                values.add(postcode);
                typeValueMap.put(TypeEnum.PostCode.getName(), values);
            }
        }
        
        // When the key is absent, the card's own list object is stored in the map, not a copy, so
        // later additions made through typeValueMap also change the card. A null list adds no key;
        // an empty list adds a key with no rows.
        ArrayList<String> mobileList = cardInfo.getMobileList();
        if(mobileList != null){
            if(typeValueMap.containsKey(TypeEnum.Mobile.getName())){
                ArrayList<String> mobiles = typeValueMap.get(TypeEnum.Mobile.getName());
                if(mobiles == null){
                     mobiles = new ArrayList<String>();
                     typeValueMap.put(TypeEnum.Mobile.getName(), mobiles);
                }
                 mobiles.addAll(mobileList);
             }else{
                 typeValueMap.put(TypeEnum.Mobile.getName(), mobileList);
             }
        }
         
       // Same pattern as the mobiles: the card's list is stored directly under its type name.
       ArrayList<String> emailList = cardInfo.getEmailList();
       if(emailList != null){
           if(typeValueMap.containsKey(TypeEnum.Email.getName())){
               typeValueMap.get(TypeEnum.Email.getName()).addAll(emailList);
           }else{
               typeValueMap.put(TypeEnum.Email.getName(), emailList);
           }
       }
       
       ArrayList<String> weixinList = cardInfo.getWeiXinList();
       if(weixinList != null){
           if(typeValueMap.containsKey(TypeEnum.Weixin.getName())){
               typeValueMap.get(TypeEnum.Weixin.getName()).addAll(weixinList);
           }else{
               typeValueMap.put(TypeEnum.Weixin.getName(), weixinList);
           }
       }
       
       ArrayList<String> qqList = cardInfo.getQQList();
       if(qqList != null){
           if(typeValueMap.containsKey(TypeEnum.QQ.getName())){
               typeValueMap.get(TypeEnum.QQ.getName()).addAll(qqList);
           }else{
               typeValueMap.put(TypeEnum.QQ.getName(), qqList);
           }
       }
       
       ArrayList<String> telePhoneList = cardInfo.getTelephoneList();
       if(telePhoneList != null){
           if(typeValueMap.containsKey(TypeEnum.TelPhone.getName())){
               typeValueMap.get(TypeEnum.TelPhone.getName()).addAll(telePhoneList);
           }else{
               typeValueMap.put(TypeEnum.TelPhone.getName(), telePhoneList);
           }
       }
        // Rows are ready as soon as this returns, but notifyDataSetChanged is not called here, so
        // an attached list needs refresh or its own notification to redraw.
        buildEditItems();
        
    }
    
    /**
     * Flattens typeValueMap into editItems, one row per value, in map order. Name is special-cased
     * to a single row taken from its first value, with deleting and editing turned off.
     */
    private void buildEditItems() {
        editItems.clear();
        
        for(String key:typeValueMap.keySet()){
            ArrayList<String> values = typeValueMap.get(key);
            if(key.equals(TypeEnum.Name.getName())){
                String value = values.get(0);
                CardInfoEditItem cardInfoEditItem = new CardInfoEditItem();
                cardInfoEditItem.setType(TypeEnum.Name.getName());
                cardInfoEditItem.setValue(value);
                cardInfoEditItem.setCanDel(false);
                cardInfoEditItem.setCanEdit(false);
                cardInfoEditItem.setCanDel(false);
                cardInfoEditItem.setCanEdit(false);
                editItems.add(cardInfoEditItem);
                continue;
            }
            
        // Only the first row of a group shows the type tab, and end is set on every row except the
        // group's last. Example with three values: row 0 gets tab and end, row 1 gets end, row 2
        // gets neither; a single value gets only the tab. An empty list adds no rows.
        for (int i = 0; i < values.size(); i++) {
            String  value = values.get(i);
            CardInfoEditItem cardInfoEditItem = new CardInfoEditItem();
            cardInfoEditItem.setType(key);
            cardInfoEditItem.setValue(value);
            if(i == 0){
                cardInfoEditItem.setShowTab(true);
                if(values.size() > 1)
                cardInfoEditItem.setEnd(true);
            }else{
                cardInfoEditItem.setShowTab(false);
                if(i != (values.size() - 1))
                cardInfoEditItem.setEnd(true);
            }
            editItems.add(cardInfoEditItem);
        }
        
        }
    }
    
    @Override
    public int getCount() {
        // Returns zero until setCardInfo has created the row list.
        return editItems == null ? 0 : editItems.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object or id is exposed here; row data is reachable through getEditItems
        // instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
         // A fresh view is inflated on every call and convertView is never reused, so the circle
         // added for Company rows never lands on a recycled view that already holds one.
         convertView = ViewGroup.inflate(context, R.layout.item_card_detail_info, null);
         typeText = (TextView) convertView.findViewById(R.id.et_card_info_type);
         RelativeLayout rlCircle = (RelativeLayout) convertView.findViewById(R.id.rl_circle);
         valueText = (TextView) convertView.findViewById(R.id.et_card_info_value);
         operationButton = (ImageButton) convertView.findViewById(R.id.ib_card_info_operation);
          
 
         final CardInfoEditItem cardInfoEditItem = editItems.get(position);
         
         // Styling is chosen by comparing the row's type name with each TypeEnum name. A type
         // without a branch, such as Name, keeps the layout defaults and gets no type label.
         if(cardInfoEditItem.getType().equals(TypeEnum.PostCode.getName())){
        	 typeText.setVisibility(View.VISIBLE);
              typeText.setText(cardInfoEditItem.getType());
              valueText.setText(cardInfoEditItem.getValue());
         }else if(cardInfoEditItem.getType().equals(TypeEnum.Mobile.getName())){
        	 valueText.setTextColor(Color.parseColor("#333333"));
        	 typeText.setText(cardInfoEditItem.getType());
              valueText.setText(cardInfoEditItem.getValue());
         }else if(cardInfoEditItem.getType().equals(TypeEnum.Company.getName())){
                // Adds a circle image, sized from 50 and 60 dp and centered, into rl_circle behind
                // the Company row.
                ImageView imageView = new ImageView(context);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtil.dip2px(context, 50), DensityUtil.dip2px(context, 60));
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                imageView.setLayoutParams(params);
                imageView.setImageResource(R.drawable.circle_bg);
                rlCircle.addView(imageView);
        	 operationButton.setImageResource(R.drawable.weiguanlian_mpj_wo);
        	 valueText.setTextColor(Color.parseColor("#333333"));
        	 typeText.setText(cardInfoEditItem.getType());
             // In the branches shown, the operation button is made visible only for Company,
             // TelPhone, Email, Address and Website rows.
             operationButton.setVisibility(View.VISIBLE);
             String myCompany = cardInfoEditItem.getValue();
             // Writes the displayed company name to shared preferences under MyCompany each time
             // this row is drawn.
             SharedPrefsUtil.putString("MyCompany", myCompany);
             valueText.setText(myCompany);
             
             ArrayList<CardCompanyInfo> entList = cardInfo.getEntList();
             // If the first company has an lcid, the value text takes color_detail_text and the
             // button shows the company logo, with logo_mpj_wox as the fallback. Otherwise the
             // button keeps the weiguanlian_mpj_wo image set above.
             if(entList != null  && entList.size() > 0){
                 CardCompanyInfo cardCompanyInfo = entList.get(0);
                 // 有 lcid 时显示企业 logo
                 if (!StringUtils.isEmpty(cardCompanyInfo.getLcid()) && cardCompanyInfo != null) {
                 	valueText.setTextColor(context.getResources().getColor(R.color.color_detail_text));
                        ImageLoader2.displayImage(context, cardCompanyInfo.getCompanyLogo(), operationButton, R.drawable.logo_mpj_wox);
                     }
             }
             
         }else if(cardInfoEditItem.getType().equals(TypeEnum.TelPhone.getName())){
             valueText.setTextColor(Color.parseColor("#333333"));
             operationButton.setVisibility(View.VISIBLE);
             typeText.setText(cardInfoEditItem.getType());
             valueText.setText(cardInfoEditItem.getValue());
         }else if(cardInfoEditItem.getType().equals(TypeEnum.Email.getName())){
        	 valueText.setTextColor(Color.parseColor("#333333"));
             operationButton.setVisibility(View.VISIBLE);
             typeText.setText(cardInfoEditItem.getType());
             valueText.setText(cardInfoEditItem.getValue());
         }else if(cardInfoEditItem.getType().equals(TypeEnum.Address.getName())){
             operationButton.setImageResource(R.drawable.chakan_address);
             valueText.setTextColor(Color.parseColor("#333333"));
             operationButton.setVisibility(View.VISIBLE);
             typeText.setText(cardInfoEditItem.getType());
             valueText.setText(cardInfoEditItem.getValue());
         }else if(cardInfoEditItem.getType().equals(TypeEnum.Mark.getName())){
        	 valueText.setTextColor(Color.parseColor("#919191"));
             typeText.setText(cardInfoEditItem.getType());
             valueText.setText(cardInfoEditItem.getValue());
         }else if(cardInfoEditItem.getType().equals(TypeEnum.Website.getName())){
             operationButton.setImageResource(R.drawable.chakan_http);
             valueText.setTextColor(Color.parseColor("#333333"));
             operationButton.setVisibility(View.VISIBLE);
             typeText.setText(cardInfoEditItem.getType());
             valueText.setText(cardInfoEditItem.getValue());
         }else if(cardInfoEditItem.getType().equals(TypeEnum.QQ.getName())){
        	 valueText.setTextColor(Color.parseColor("#333333"));
             typeText.setText(cardInfoEditItem.getType());
             valueText.setText(cardInfoEditItem.getValue());
         }else if(cardInfoEditItem.getType().equals(TypeEnum.Weixin.getName())){
        	 valueText.setTextColor(Color.parseColor("#333333"));
             typeText.setText(cardInfoEditItem.getType());
             valueText.setText(cardInfoEditItem.getValue());
         }else if(cardInfoEditItem.getType().equals(TypeEnum.TelPhone.getName())){
        	 valueText.setTextColor(Color.parseColor("#333333"));
             typeText.setText(cardInfoEditItem.getType());
             valueText.setText(cardInfoEditItem.getValue());
         }else if(cardInfoEditItem.getType().equals(TypeEnum.Dept.getName())){
        	 valueText.setTextColor(Color.parseColor("#333333"));
             typeText.setText(cardInfoEditItem.getType());
             valueText.setText(cardInfoEditItem.getValue());
         }
         
         // Listeners are attached to every row, whatever its type; the operation listener gets the
         // position so that taps on non-Company rows can report which row was pressed.
         valueText.setOnClickListener(new ItemClickListener2(this, cardInfoEditItem));
         valueText.setOnLongClickListener(new ItemLongClickListener2(this));
         operationButton.setOnClickListener(new OperationClickListener2(this, cardInfoEditItem, position));
         return convertView;
    }
    
    
    /**
     * Reads the value view stored by the latest getView call, that is, the most recently built
     * row; prefixing an empty string turns the text into a String.
     */
    final CharSequence getValueText() {
        return "" + valueText.getText().toString();
    }
}
