/*
 * Turns one CardInfoNew into a flat list of labelled value rows for a card detail list.
 * bindCardInfo gathers notes, the first company's fields and the card's contact lists into
 * valueLists, a LinkedHashMap keyed by TypeEnum name whose insertion order becomes the row order.
 * buildItems then expands each key into CardInfoEditItem rows. getView styles each row by its type
 * and attaches click, long-click and operation listeners that share the adapter's cardInfo,
 * callback, operationListener and lcid. bindCardInfo must run before refresh or getView, because
 * it creates items and valueLists.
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
import com.fennetix.qijia.utils.ImageLoader2;
import com.fennetix.qijia.utils.DensityUtil;
import com.fennetix.qijia.utils.SharedPrefsUtil;
import com.fennetix.qijia.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class CardDetailAdapter extends BaseAdapter {
    /** 详情行的标签文字, CardInfoDetailFragment 按标签分派行点击 */
    public static final String FIELD_MOBILE = "手机";
    public static final String FIELDS_MOBILE = "手机号码";
    public static final String FIELD_OFFICIAL_SITE = "官网";
    public static final String FIELDS_OFFICIAL_SITE = "官方网站";
    public static final String FIELD_EMAIL = "邮箱";
    public static final String LABEL_SITE = "网址";
    public static final String FIELD_FAX = "传真";
    public static final String FIELDS_FAX = "传真号码";
    public static final String LABEL_PHONE = "座机";
    /**
     * Used to inflate rows, to build the Company circle image and, through ItemLongClickListener,
     * to reach the clipboard service.
     */
    Context context;
    /**
     * Maps a type name to its values; insertion order fixes the order of the rows.
     */
    private LinkedHashMap<String, ArrayList> valueLists;
    /**
     * Flat row list rebuilt by buildItems; getCount, getView and OperationListener positions all
     * index into it.
     */
    private ArrayList<CardInfoEditItem> items;
    private View view;
    private PositionListener positionListener;
    OperationListener operationListener;
    /**
     * operationButton, valueView and typeView hold the views of the row most recently built by
     * getView, and every getView call reassigns them.
     */
    ImageButton operationButton;
    /**
     * Card last passed to bindCardInfo; the listeners read its entList, and ConfirmConnectListener
     * passes it to onCardLoaded.
     */
    CardInfoNew cardInfo;
    TextView valueView;
    TextView typeView;
    public CardDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Receives onCompanySelected from the click listeners and onCardLoaded from the connect
     * dialog; each of those callers checks it for null, so it may stay unset.
     */
    public OnCardLoadListener callback;

    public void setCallback(OnCardLoadListener callback) {
        this.callback = callback;
    }

    public OnCardLoadListener getCallback() {
        return callback;
    }

    /**
     * Returns the live map, so a caller can edit its lists and then call refresh to rebuild the
     * rows from them.
     */
    public HashMap<String, ArrayList> getValueLists() {
        return valueLists;
    }

    public void setValueLists(LinkedHashMap<String, ArrayList> typeLists) {
        this.valueLists = typeLists;
    }

    /**
     * Live row list; its indexes match the positions that OperationListener.onOperate receives.
     */
    public ArrayList<CardInfoEditItem> getItems() {
        return items;
    }

    public void setPositionListener(PositionListener positionListener) {
        this.positionListener = positionListener;
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public CardInfoNew getCardInfo() {
        return cardInfo;
    }

    /**
     * Re-flattens valueLists into items and redraws the list; both collections must already exist,
     * so call this only after bindCardInfo.
     */
    public void refresh(String lcid) {
        buildItems();
        notifyDataSetChanged();
    }


    private void initTypeKeys() {
        valueLists.put(TypeEnum.Name.getName(), null);
        valueLists.put(TypeEnum.Company.getName(), null);
        valueLists.put(TypeEnum.Mobile.getName(), null);
        valueLists.put(TypeEnum.TelPhone.getName(), null);
        valueLists.put(TypeEnum.Email.getName(), null);
        valueLists.put(TypeEnum.Position.getName(), null);
        valueLists.put(TypeEnum.Address.getName(), null);
        valueLists.put(TypeEnum.Website.getName(), null);
        valueLists.put(TypeEnum.PostCode.getName(), null);
        valueLists.put(TypeEnum.Weixin.getName(), null);
        valueLists.put(TypeEnum.QQ.getName(), null);
        valueLists.put(TypeEnum.Dept.getName(), null);
    }

    /**
     * Link id of the card's first company. ItemClickListener and OperationClickListener write it
     * on a Company click and read it afterwards; it starts as an empty string.
     */
    String lcid = "";

    /**
     * Clears both collections, refills valueLists from cardinfo and rebuilds items. Single values
     * such as notes and company fields are added only when non-empty. Lists are added only when
     * non-null, and an empty list adds a key that produces no rows.
     */
    public void bindCardInfo(CardInfoNew cardinfo) {
        this.cardInfo = cardinfo;
        if (items == null) {
            items = new ArrayList<>();
        }
        if (valueLists == null) {
            valueLists = new LinkedHashMap<>();
        }
        valueLists.clear();
        items.clear();
        String notes = cardinfo.getNotes();

        // Every occurrence of [" and "] is removed, but only when both markers are present: a note
        // of ["call back"] becomes call back, while one that contains only [" is kept as it is.
        if (!StringUtils.isEmpty(notes) && notes.contains("[\"") && notes.contains("\"]"))

        {
            notes = notes.replace("[\"", "");
            notes = notes.replace("\"]", "");
        }


        // The map was just cleared, so the notes key is inserted first and the Mark row leads the
        // list whenever notes exist.
        if (!TextUtils.isEmpty(notes))

        {
            if (valueLists.containsKey(TypeEnum.Mark.getName())) {
                valueLists.get(TypeEnum.Mark.getName()).add(notes);
            } else {
                ArrayList<String> marks = new ArrayList<>();
                marks.add(notes);
                valueLists.put(TypeEnum.Mark.getName(), marks);
            }
        }

        ArrayList<CardCompanyInfo> entList = cardinfo.getEntList();
        CardCompanyInfo info = null;

        // Ensures info is non-null. A missing entList is replaced by an empty list, an empty list
        // gets a fresh CardCompanyInfo appended, and otherwise the first company is used. Only
        // that first company feeds the rows.
        if (entList == null) {
            cardinfo.setEntList(new ArrayList<CardCompanyInfo>());
            info = new CardCompanyInfo();
        } else if (entList.size() == 0) {
            info = new CardCompanyInfo();
            entList.add(info);
        } else {
            info = entList.get(0);
        }

        // The company's name, website, dept, address and zip code each become a single-value key,
        // in that order, after the notes key.
        String companyName = info.getCompanyName();
        if (!TextUtils.isEmpty(companyName)) {
            if (valueLists.containsKey(TypeEnum.Company.getName())) {
                valueLists.get(TypeEnum.Company.getName()).add(companyName);
            } else {
                ArrayList<String> companys = new ArrayList<>();
                companys.add(companyName);
                valueLists.put(TypeEnum.Company.getName(), companys);
            }
        }

        String website = info.getWebsite();
        if (!TextUtils.isEmpty(website)) {
            if (valueLists.containsKey(TypeEnum.Website.getName())) {
                valueLists.get(TypeEnum.Website.getName()).add(website);
            } else {
                ArrayList<String> websites = new ArrayList<>();
                websites.add(website);
                valueLists.put(TypeEnum.Website.getName(), websites);
            }
        }

        String dept = info.getDept();
        if (!TextUtils.isEmpty(dept)) {
            if (valueLists.containsKey(TypeEnum.Dept.getName())) {
                valueLists.get(TypeEnum.Dept.getName()).add(dept);
            } else {
                ArrayList<String> depts = new ArrayList<>();
                depts.add(dept);
                valueLists.put(TypeEnum.Dept.getName(), depts);
            }
        }
        String address = info.getAddress();
        if (!TextUtils.isEmpty(address)) {
            if (valueLists.containsKey(TypeEnum.Address.getName())) {
                valueLists.get(TypeEnum.Address.getName()).add(address);
            } else {
                ArrayList<String> addresss = new ArrayList<>();
                addresss.add(address);
                valueLists.put(TypeEnum.Address.getName(), addresss);
            }
        }
        String code = info.getZip_code();
        if (!TextUtils.isEmpty(code)) {
            if (valueLists.containsKey(TypeEnum.PostCode.getName())) {
                valueLists.get(TypeEnum.PostCode.getName()).add(code);
            } else {
                ArrayList<String> codes = new ArrayList<>();
                codes.add(code);
                valueLists.put(TypeEnum.PostCode.getName(), codes);
            }
        }

        // The mobile, email, Weixin, QQ and telephone lists follow the company keys in that order.
        // When a key is absent, the list returned by the getter is stored itself and not a copy.
        ArrayList<String> mobileList = cardinfo.getMobileList();
        if (mobileList != null) {
            if (valueLists.containsKey(TypeEnum.Mobile.getName())) {
                ArrayList<String> originMobiles = valueLists.get(TypeEnum.Mobile.getName());
                // A key mapped to null is given a new list before the numbers are appended.
                if (originMobiles == null) {
                    originMobiles = new ArrayList<>();
                    valueLists.put(TypeEnum.Mobile.getName(), originMobiles);
                }
                originMobiles.addAll(mobileList);
            } else {
                valueLists.put(TypeEnum.Mobile.getName(), mobileList);
            }
        }

        ArrayList<String> emailList = cardinfo.getEmailList();
        if (emailList != null) {
            if (valueLists.containsKey(TypeEnum.Email.getName())) {
                valueLists.get(TypeEnum.Email.getName()).addAll(emailList);
            } else {
                valueLists.put(TypeEnum.Email.getName(), emailList);
            }
        }

        ArrayList<String> wxIds = cardinfo.getWeiXinList();
        if (wxIds != null) {
            if (valueLists.containsKey(TypeEnum.Weixin.getName())) {
                valueLists.get(TypeEnum.Weixin.getName()).addAll(wxIds);
            } else {
                valueLists.put(TypeEnum.Weixin.getName(), wxIds);
            }
        }

        ArrayList<String> qqIds = cardinfo.getQQList();
        if (qqIds != null) {
            if (valueLists.containsKey(TypeEnum.QQ.getName())) {
                valueLists.get(TypeEnum.QQ.getName()).addAll(qqIds);
            } else {
                valueLists.put(TypeEnum.QQ.getName(), qqIds);
            }
        }

        ArrayList<String> phoneList = cardinfo.getTelephoneList();
        if (phoneList != null) {
            if (valueLists.containsKey(TypeEnum.TelPhone.getName())) {
                valueLists.get(TypeEnum.TelPhone.getName()).addAll(phoneList);
            } else {
                valueLists.put(TypeEnum.TelPhone.getName(), phoneList);
            }
        }
        // Rows are rebuilt here, but notifyDataSetChanged is not called; the caller must trigger
        // the redraw, for example through refresh.
        buildItems();
    }

    /**
     * Walks the keys in map order and creates one CardInfoEditItem per value, with its type set to
     * the key. A Name key instead yields a single non-editable, non-deletable row built from its
     * first value.
     */
    private void buildItems() {
        items.clear();
        Iterator<String> keyitems = valueLists.keySet().iterator();
        while (keyitems.hasNext()) {
            String key = keyitems.next();
            ArrayList<String> contents = valueLists.get(key);
            if (key.equals(TypeEnum.Name.getName())) {
                String value = contents.get(0);
                CardInfoEditItem item = new CardInfoEditItem();
                item.setType(TypeEnum.Name.getName());
                item.setValue(value);
                item.setCanDel(false);
                item.setCanEdit(false);
                //姓名不是列表所以删除按钮要隐藏
                item.setCanDel(false);
                item.setCanEdit(false);
                items.add(item);
            } else {
                // showTab marks the first row of a type, and end is set on every row that is
                // followed by another row of the same type. For three mobiles, row 0 gets showTab
                // and end, row 1 gets end, and row 2 gets neither; a single value gets only
                // showTab.
                for (int j = 0; j < contents.size(); j++) {
                    String value = contents.get(j);
                    CardInfoEditItem childItem = new CardInfoEditItem();
                    childItem.setType(key);
                    childItem.setValue(value);
                    if (j == 0) {
                        childItem.setShowTab(true);
                        if (contents.size() > 1) {
                            childItem.setEnd(true);
                        }
                    } else {
                        childItem.setShowTab(false);
                        if (j != contents.size() - 1) {
                            childItem.setEnd(true);
                        }
                    }
                    items.add(childItem);
                }
            }
        }
    }

    @Override
    public int getCount() {
        // Zero until bindCardInfo has created items.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // View.inflate is static, so every call inflates a new item_card_detail_info row and never
        // reuses the passed convertView. This also stops the circle added by the Company branch
        // from piling up on recycled rows.
        convertView = convertView.inflate(context, R.layout.item_card_detail_info, null);
        typeView = (TextView) convertView.findViewById(R.id.et_card_info_type);
        RelativeLayout rl_circle = (RelativeLayout) convertView.findViewById(R.id.rl_circle);

        valueView = (TextView) convertView.findViewById(R.id.et_card_info_value);
        operationButton = (ImageButton) convertView.findViewById(R.id.ib_card_info_operation);
        final CardInfoEditItem item = items.get(position);

        // The branch is chosen by the item's type string. A type with no branch, such as Name,
        // keeps the layout's default texts.
        if (item.getType().equals(TypeEnum.PostCode.getName())) {
            typeView.setVisibility(View.VISIBLE);
            // Only PostCode rows show their label in grey; the other branches recolour the value
            // instead.
            typeView.setTextColor(Color.parseColor("#919191"));
            typeView.setText(item.getType());
            valueView.setText(item.getValue());
        } else if (item.getType().equals(TypeEnum.Mobile.getName())) {
            operationButton.setImageResource(R.drawable.chakan_shouji);
            valueView.setTextColor(Color.parseColor("#333333"));
            String phoneKey = item.getValue();
            valueView.setText(phoneKey);
            // Overwrites the mobileKey preference with this row's number, so it holds whichever
            // Mobile row was bound last.
            SharedPrefsUtil.putString("mobileKey", phoneKey);
            typeView.setText(item.getType());
        } else if (item.getType().equals(TypeEnum.Company.getName())) {
            ImageView img = new ImageView(context);
            // A circle_bg image of 50 by 60 dp, converted to pixels with dip2px for the current
            // density, is centred in rl_circle.
            RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(DensityUtil.dip2px(context, 50.0F), DensityUtil.dip2px(context, 60.0F));
            l.addRule(RelativeLayout.CENTER_IN_PARENT);
            img.setLayoutParams(l);
            img.setImageResource(R.drawable.circle_bg);
            rl_circle.addView(img);
            //logo
            operationButton.setImageResource(R.drawable.weiguanlian_mpj_wo);
            typeView.setText(item.getType());
            operationButton.setVisibility(View.VISIBLE);
            valueView.setText(item.getValue());
            ArrayList<CardCompanyInfo> entList = cardInfo.getEntList();

            // The value is recoloured and the logo is loaded into operationButton through
            // ImageLoader2 only when the first company has a non-empty lcid; otherwise the
            // weiguanlian_mpj_wo image set above stays.
            if (entList != null && entList.size() > 0) {
                CardCompanyInfo cardCompanyInfo = entList.get(0);
                if (!StringUtils.isEmpty(cardCompanyInfo.getLcid()) && cardCompanyInfo != null) {
                    valueView.setTextColor(context.getResources().getColor(R.color.color_detail_text));
                    ImageLoader2.displayImage(context, cardCompanyInfo.getCompanyLogo(), operationButton, R.drawable.logo_mpj_wox);
                }
            }
        } else if (item.getType().equals(TypeEnum.TelPhone.getName())) {
            //总机
            operationButton.setImageResource(R.drawable.chakan_phone);
            valueView.setTextColor(Color.parseColor("#333333"));
            operationButton.setVisibility(View.VISIBLE);
            typeView.setText(item.getType());
            valueView.setText(item.getValue());
        } else if (item.getType().equals(TypeEnum.Email.getName())) {
            operationButton.setImageResource(R.drawable.chakan_email);
            valueView.setTextColor(Color.parseColor("#333333"));
            operationButton.setVisibility(View.VISIBLE);
            typeView.setText(item.getType());
            valueView.setText(item.getValue());
        } else if (item.getType().equals(TypeEnum.Address.getName())) {
            operationButton.setImageResource(R.drawable.chakan_address);
            valueView.setTextColor(Color.parseColor("#333333"));
            operationButton.setVisibility(View.VISIBLE);
            typeView.setText(item.getType());
            valueView.setText(item.getValue());
        } else if (item.getType().equals(TypeEnum.Mark.getName())) {
            // Mark rows show their value in grey and set no operation image.
            valueView.setTextColor(Color.parseColor("#919191"));
            typeView.setText(item.getType());
            valueView.setText(item.getValue());
        } else if (item.getType().equals(TypeEnum.Website.getName())) {
            //官网
            operationButton.setImageResource(R.drawable.chakan_http);
            valueView.setTextColor(Color.parseColor("#333333"));
            operationButton.setVisibility(View.VISIBLE);
            typeView.setText(item.getType());
            valueView.setText(item.getValue());
        } else if (item.getType().equals(TypeEnum.QQ.getName())) {
            // QQ, Weixin and Dept rows only get text; their operation button is neither given an
            // image nor made visible here.
            valueView.setTextColor(Color.parseColor("#333333"));
            typeView.setText(item.getType());
            valueView.setText(item.getValue());
        } else if (item.getType().equals(TypeEnum.Weixin.getName())) {
            valueView.setTextColor(Color.parseColor("#333333"));
            typeView.setText(item.getType());
            valueView.setText(item.getValue());
        } else if (item.getType().equals(TypeEnum.TelPhone.getName())) {
            valueView.setTextColor(Color.parseColor("#333333"));
            typeView.setText(item.getType());
            valueView.setText(item.getValue());
        } else if (item.getType().equals(TypeEnum.Dept.getName())) {
            valueView.setTextColor(Color.parseColor("#333333"));
            typeView.setText(item.getType());
            valueView.setText(item.getValue());
        }

        // Every row gets new listeners bound to its own item and position. Clicking the value may
        // report the company lcid, a long press copies the text, and the button runs the row's
        // operation.
        valueView.setOnClickListener(new ItemClickListener(CardDetailAdapter.this, item));
        valueView.setOnLongClickListener(new ItemLongClickListener(CardDetailAdapter.this));
        operationButton.setOnClickListener(new OperationClickListener(CardDetailAdapter.this, item, position));
        return convertView;
    }

    /**
     * Source text for ItemLongClickListener: the String content of the valueView field, which
     * getView reassigns for each row it builds.
     */
    final CharSequence getValueText() {
        CharSequence value = "" + valueView.getText().toString();
        return value;
    }


    public interface PositionListener {
        void onPosition(int position);
    }

    /**
     * Receives the items index of a non-Company row whose operation button was clicked.
     */
    public interface OperationListener {
        void onOperate(int position);
    }
}
