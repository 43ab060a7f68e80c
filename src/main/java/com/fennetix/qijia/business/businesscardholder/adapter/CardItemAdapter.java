package com.fennetix.qijia.business.businesscardholder.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.access.PageAccessManager;
import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoEditItem;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.bean.TypeEnum;
import com.fennetix.qijia.business.businesscardholder.callback.OnCardParsedListener;
import com.fennetix.qijia.utils.DensityUtil;
import com.fennetix.qijia.utils.KeyboardUtil;
import com.fennetix.qijia.utils.StringUtils;
import com.fennetix.qijia.widget.XEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 名片编辑修改的adapter
 */
public class CardItemAdapter extends BaseAdapter {

    private Context context;

    /**
     * Reassigned on every getView call, so it only ever points at the row built most recently.
     */
    private EditItemViewHolder holder;

    private ArrayList<CardInfoEditItem> items;

    private OnItemActionListener listener;

    CardInfoNew cardInfo;

    private String type;

    private String mode;

    /**
     * Set while row 1 is drawn and read by EditCompanyClickListener to choose what to pass to the
     * company selector. It holds the state from the last time row 1 was bound.
     */
    boolean hasLcid = false;

    /**
     * Called directly by the click handler on the company row, so it must be set before that row
     * can be tapped.
     */
    com.fennetix.qijia.business.businesscardholder.callback.OnCardParsedListener companySelector;

    /**
     * Positions whose value was the "addnew" marker. Entries are only ever appended, and the last
     * one decides which row takes focus.
     */
    private List<Integer> addNewPositions = new ArrayList<Integer>();

    public CardItemAdapter(Context context) {
        this.context = context;
    }

    public CardItemAdapter(Context context, CardInfoNew cardInfo) {
        this.context = context;
        this.cardInfo = cardInfo;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMode(String mode) { this.mode = mode; }

    public OnCardParsedListener getCompanySelector() {
        return companySelector;
    }

    public void setCompanySelector(OnCardParsedListener companySelector) {
        this.companySelector = companySelector;
    }

    public ArrayList<CardInfoEditItem> getItems() {
        return items;
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public CardInfoNew getCardInfo() {
        return cardInfo;
    }

    /**
     * Rebuilds items in a fixed order: name, company, website, position, department, address, zip,
     * then mobiles, emails, WeChat, QQ and landlines. getView relies on the company row always
     * being at index 1. mode and type are read here, so set them before this call. This method
     * does not call notifyDataSetChanged.
     */
    public void bindCardInfo(CardInfoNew cardInfoNew) {
        this.cardInfo = cardInfoNew;

        if (items == null) {
            items = new ArrayList<CardInfoEditItem>();
        }

        if (items.size() > 0) {
            items.clear();
        }

        // 姓名
        CardInfoEditItem name = new CardInfoEditItem("姓名", cardInfoNew.getName());
        items.add(name);

        // 公司名称
        ArrayList<CardCompanyInfo> infos = cardInfoNew.getEntList();
        // Missing companies are filled in on the card itself. After binding, entList always has at
        // least one entry, so entry 0 can be read.
        if (infos == null) {
            infos = new ArrayList<CardCompanyInfo>();
            cardInfoNew.setEntList(infos);
        }

        CardCompanyInfo info;

        if (infos.size() == 0) {
            info = new CardCompanyInfo();

            infos.add(info);
        } else {
            info = infos.get(0);
        }

        // Company, website, position, department, address and zip all come from the first company
        // only.
        CardInfoEditItem unit = new CardInfoEditItem("企业名称", info.getCompanyName());
        items.add(unit);

        CardInfoEditItem website = new CardInfoEditItem("网址", info.getWebsite());
        items.add(website);

        // 职位
        CardInfoEditItem position = new CardInfoEditItem("职位", info.getPosition());
        items.add(position);

        // 部门
        CardInfoEditItem department = new CardInfoEditItem("部门", info.getDept());
        items.add(department);

        // 地址
        CardInfoEditItem address = new CardInfoEditItem("企业地址", info.getAddress());
        items.add(address);

        // 邮编
        CardInfoEditItem postCode = new CardInfoEditItem("邮编", info.getZip_code());
        items.add(postCode);

        // 满足条件时使用当前用户个人信息中的手机，否则是名片中的手机号码
        if (!StringUtils.isEmpty(mode) && mode.equals("3")
                && !StringUtils.isEmpty(type) && type.equals("1")
                && !PageAccessManager.getInstance().isUserBlocked(FenneTixApplication.getInstance())) {
            // When mode is "3", type is "1" and the user is not blocked, there is exactly one
            // mobile row. It takes the logged-in user's mobile, and the card's mobile list is
            // ignored.
            CardInfoEditItem mobile = new CardInfoEditItem("手机", FenneTixApplication.getUserInfo().getMobile());
            items.add(mobile);
        } else {
            // 手机号码
            ArrayList<String> phones = cardInfoNew.getMobileList();
            if (phones != null && phones.size() > 0) {
                for (String phone : phones) {
                    CardInfoEditItem mobile = new CardInfoEditItem("手机", phone);
                    items.add(mobile);
                }
            } else {
                // Mobile and email always get at least one row, even if empty. WeChat, QQ and
                // landline rows appear only when the card has values.
                CardInfoEditItem mobile = new CardInfoEditItem("手机", "");
                items.add(mobile);
            }
        }

        // 邮箱
        ArrayList<String> emails = cardInfoNew.getEmailList();
        if (emails != null && emails.size() > 0) {
            for (String email : emails) {
                CardInfoEditItem cardInfoEmail = new CardInfoEditItem("邮箱", email);
                items.add(cardInfoEmail);
            }
        } else {
            CardInfoEditItem cardInfoEmail = new CardInfoEditItem("邮箱", "");
            items.add(cardInfoEmail);
        }

        // 微信
        ArrayList<String> weixins = cardInfoNew.getWeiXinList();
        if (weixins != null && weixins.size() > 0) {
            for (String weixin : weixins) {
                CardInfoEditItem cardInfoWeiXin = new CardInfoEditItem("微信", weixin);
                items.add(cardInfoWeiXin);
            }
        }

        // QQ
        ArrayList<String> qqs = cardInfoNew.getQQList();
        if (qqs != null && qqs.size() > 0) {
            for (String qq : qqs) {
                // The label "腾讯  QQ" is longer than two characters, so the spacing step in getView
                // leaves it unchanged.
                CardInfoEditItem cardInfoQQ = new CardInfoEditItem("腾讯  QQ", qq);
                items.add(cardInfoQQ);
            }
        }

        // 座机
        ArrayList<String> telephones = cardInfoNew.getTelephoneList();
        if (telephones != null && telephones.size() > 0) {
            for (String telephone : telephones) {
                CardInfoEditItem cardInfoQQ = new CardInfoEditItem("座机", telephone);
                items.add(cardInfoQQ);
            }
        }
    }

    @Override
    public int getCount() {
        // items stays null until bindCardInfo runs.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a fresh row is inflated on every call. Each call therefore
        // attaches its own watcher and listeners to a new view.
        convertView = View.inflate(context, R.layout.item_edit_card_info_adapter, null);

        holder = new EditItemViewHolder();

        // 编辑项目类型
        holder.typeButton = (Button) convertView.findViewById(R.id.btn_card_type);
        holder.valueEdit = (XEditText) convertView.findViewById(R.id.et_name);
        holder.bottomLine = convertView.findViewById(R.id.edit_bottom_line);
        holder.grayLine = convertView.findViewById(R.id.v_gray);

        CardInfoEditItem item = items.get(position);

        // Only mobile and landline rows switch to the phone keyboard. Other rows keep the layout's
        // input type.
        if ("手机".equals(item.getType()) || "座机".equals(item.getType())) {
            holder.valueEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        }

        holder.typeButton.setText(item.getType());
        // The label is compared before spacing is inserted, against the TypeEnum names. The name
        // row shows the gray line and hides the bottom line. The post-code row only shows the gray
        // line.
        if (holder.typeButton.getText().equals(TypeEnum.Name.getName())) {
            holder.grayLine.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.GONE);
        } else if (holder.typeButton.getText().equals(TypeEnum.PostCode.getName())) {
            holder.grayLine.setVisibility(View.VISIBLE);
        } else {
            holder.grayLine.setVisibility(View.GONE);
            holder.bottomLine.setVisibility(View.VISIBLE);
        }

        // 企业名称一栏右侧显示是否已关联企业的图标
        if (position == 1) {
            Drawable drawableCancel = context.getResources().getDrawable(R.drawable.guanlianshibai_small);
            Drawable drawableOk = context.getResources().getDrawable(R.drawable.guanlianchenggong_small);

            // setCompoundDrawables uses the drawable bounds as given, so a 30dp square is set
            // explicitly.
            drawableCancel.setBounds(0, 0, DensityUtil.dip2px(context, 30.0F), DensityUtil.dip2px(context, 30.0F));
            drawableOk.setBounds(0, 0, DensityUtil.dip2px(context, 30.0F), DensityUtil.dip2px(context, 30.0F));

            // 判断有没有名片中的公司
            if (cardInfo.getEntList() != null && cardInfo.getEntList().size() > 0) {
                // 判断有没有lcid
                if (StringUtils.isEmpty(cardInfo.getEntList().get(0).getLcid())) {  // 没有lcid，说明未关联到企业
                    holder.valueEdit.setCompoundDrawables(null, null, drawableCancel, null);
                    hasLcid = false;
                } else {
                    hasLcid = true;
                    holder.valueEdit.setCompoundDrawables(null, null, drawableOk, null);
                }
            } else {
                // hasLcid is left unchanged on this branch.
                holder.valueEdit.setCompoundDrawables(null, null, drawableCancel, null);
            }

            holder.valueEdit.setFocusable(false);
            holder.valueEdit.setOnClickListener(new EditCompanyClickListener(CardItemAdapter.this));
        } else {
            holder.valueEdit.setCompoundDrawables(null, null, null, null);
        }

        // 不可编辑的type去掉背景
        if (item.isCanEdit()) {
            holder.typeButton.setEnabled(true);
        } else {
            holder.typeButton.setEnabled(false);

            // 兼容性处理
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.typeButton.setBackground(null);
            } else {
                holder.typeButton.setBackgroundDrawable(null);
            }
        }

        // A two-character label gets eight spaces between its characters, e.g. "姓名" becomes "姓
        // 名". Longer labels such as "企业名称" stay as they are.
        String type = item.getType();
        if (!StringUtils.isEmpty(type)) {
            if (type.trim().length() == 2) {
                type = type.charAt(0) + "        " + type.charAt(1);
            }
        }

        holder.typeButton.setText(type);

        // 编辑项目的值
        String value = item.getValue();

        holder.valueEdit.setTag(position);

        // 添加TextWatcher
        PositionTextWatcher watcher = new PositionTextWatcher(position);
        holder.valueEdit.addTextChangedListener(watcher);

        // "addnew" marks a newly added row. It is shown empty and its position is recorded.
        if (!StringUtils.isEmpty(value) && value.equals("addnew")) {
            holder.valueEdit.setText("");

            addNewPositions.add(position);
        } else {
            holder.valueEdit.setText(value);
        }

        // Only the most recently recorded addnew position gets focus and the soft keyboard. That
        // happens each time this row is drawn.
        if (addNewPositions.size() > 0) {
            int newPosition = addNewPositions.get(addNewPositions.size() - 1);
            if (position == newPosition) {
                holder.valueEdit.requestFocus();

                KeyboardUtil.showKeyboard(holder.valueEdit);
            }
        }

        return convertView;
    }

    /**
     * Writes the trimmed text into items at a fixed position, so getItems() reflects the user's
     * edits.
     */
    class PositionTextWatcher implements TextWatcher {

        private int position;

        public PositionTextWatcher(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            CardInfoEditItem itemValue = items.get(position);

            itemValue.setValue(s.toString().trim());
        }
    }

    class EditItemViewHolder {
        Button typeButton;

        XEditText valueEdit;

        ImageView icon;

        View bottomLine;

        View grayLine;
    }

    /**
     * 编辑项的操作监听
     */
    public interface OnItemActionListener {
        void onEditAt(int position);

        void onRemoveAt(int position);
    }
}
