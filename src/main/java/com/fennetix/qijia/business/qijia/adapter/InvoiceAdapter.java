/*
 * Shows invoiceable orders, each with a checkbox, name, order number and red-tinted price, and
 * tracks which orders are selected. Selection lives in checkedStates (list index to flag, where a
 * present key means checked), checkedCount, totalAmount and orderIds. InvoiceCheckListener changes
 * them one tap at a time through selectOrder and unselectOrder, while selectAll rebuilds all four
 * at once. After each change the total is rounded to two decimals and sent with
 * Utils.sendInvoiceRefresh. The select-all box is the static InvoiceFragment.checkAll, reached
 * through isAllChecked and setAllChecked.
 */
package com.fennetix.qijia.business.qijia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.InvoiceResponse;
import com.fennetix.qijia.business.qijia.fragment.InvoiceFragment;
import com.fennetix.qijia.utils.Utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**我的发票列表
 */
public class InvoiceAdapter extends BaseAdapter {

    private Context context;
    private InvoiceFragment fragment;
    //发票订单列表
    List<InvoiceResponse.InvoiceResponseBody.ListBean> invoices;
    /**
     * 判断在invoices中的bean是否已经被选中的Map
     * key 为bean在invoices中的下标
     * 如果存在，则已经被选中
     */
    Map<Integer, Boolean> checkedStates;
    //选中的总金额
    double totalAmount;
    //订单id的集合
    ArrayList<String> orderIds = new ArrayList<>();
    //选中的订单的数量
    int checkedCount;

    /**
     * invoices must be non-null, because getCount and addInvoices use it directly. The list passed
     * in is the one kept, so addInvoices appends into the caller's list.
     */
    public InvoiceAdapter(Context context,InvoiceFragment fragment, List<InvoiceResponse.InvoiceResponseBody.ListBean> invoices) {
        this.context = context;
        this.fragment =fragment;
        this.invoices = invoices;
        checkedStates = new HashMap<>();
    }


    @Override
    public int getCount() {
        return invoices.size();
    }

    @Override
    public Object getItem(int position) {
        return invoices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the list index.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InvoiceViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_invoice, null);
            viewHolder = new InvoiceViewHolder();
            //复选框
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_order_check);
            //订单名称
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.txt_name_company);
            //订单编号
            viewHolder.orderIdText = (TextView) convertView.findViewById(R.id.txt_order_id);
            //价格
            viewHolder.costText = (TextView) convertView.findViewById(R.id.txt_order_cost);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (InvoiceViewHolder) convertView.getTag();
        }

        if (invoices != null && invoices.size() >= 0) {
            // The position is stored on the checkbox so selectOrder and unselectOrder can find
            // this row's invoice from the holder.
            viewHolder.checkBox.setTag(position);
            //根据状态设置checkbox的Checked状态
            if (checkedStates == null) {
            } else if (checkedStates.size() <= 0) {
                // The checked state is set on every bind, so a recycled checkbox never keeps
                // another row's state. Only key presence matters, not the stored Boolean.
                viewHolder.checkBox.setChecked(false);
            } else if (checkedStates.containsKey(position)) {
                viewHolder.checkBox.setChecked(true);
            } else {
                viewHolder.checkBox.setChecked(false);
            }

            //订单名称（公司名称）
            String name = TextUtils.isEmpty(invoices.get(position).getBody()) ?
                    "" : invoices.get(position).getBody();
            viewHolder.nameText.setText(name);

            String orderId = TextUtils.isEmpty(invoices.get(position).getOrderId()) ?
                    "" : invoices.get(position).getOrderId();
            // Missing order ids still show the prefix followed by an empty string.
            String orderIdText = "订单编号：" + orderId;
            viewHolder.orderIdText.setText(orderIdText);

            //价格
            String cost = TextUtils.isEmpty(invoices.get(position).getTotalMoney()) ?
                    "0.00" : invoices.get(position).getTotalMoney();
            // A missing total shows as "0.00". The suffix is one character, which
            // InvoiceCheckListener strips to get the number back; for example "12.50元" becomes
            // "12.50".
            String costText = cost + "元";

            SpannableStringBuilder builder = new SpannableStringBuilder(costText);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.rgb(255, 138, 138));
            // The span covers only the number. For "12.50元" it colours indices 0 to 4 and leaves
            // the suffix in the default colour.
            builder.setSpan(redSpan, 0, cost.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            viewHolder.costText.setText(builder);

        }
        // A new listener per bind captures this holder and position, replacing the one from the
        // view's previous row.
        viewHolder.checkBox.setOnClickListener(new InvoiceCheckListener(this, viewHolder,position));
        return convertView;
    }


    class InvoiceViewHolder {
        CheckBox checkBox;
        TextView nameText;
        TextView orderIdText;
        TextView costText;
    }

    /**
     * 取消选中订单
     *
     * @param cost       取消选中订单的价格
     * @param viewHolder holder
     */
    final void unselectOrder(String cost, InvoiceViewHolder viewHolder) {
        //减少订单数量，减少价格，移除订单编号
        checkedCount--;
        // The cost must parse as a double, or Double.valueOf throws NumberFormatException. remove
        // takes out the first equal order id.
        totalAmount -= Double.valueOf(cost);
        orderIds.remove(invoices.get((Integer) viewHolder.checkBox.getTag()).getOrderId());
    }

    /**
     * 选中订单
     *  @param cost       新选中订单的价格
     * @param viewHolder holder
     */
    final void selectOrder(String cost, InvoiceViewHolder viewHolder) {
        //增加订单数量，增加价格，添加订单编号
        checkedCount++;
        totalAmount += Double.valueOf(cost);
        // The index comes from the checkbox tag set in getView, not from a parameter.
        String orderId = invoices.get((Integer) viewHolder.checkBox.getTag()).getOrderId();
        orderIds.add(orderId);
    }

    /**
     * 改变所有的选中状态
     *  @param isSelect      是否选中
     *
     */
    public void selectAll(boolean isSelect) {

        // This only updates flags for existing keys; the branches below then refill the map or
        // clear it.
        for (Map.Entry<Integer, Boolean> stateMap : checkedStates.entrySet()) {
            stateMap.setValue(isSelect);
        }

        //设置初始值
        totalAmount = 0;
        if (isSelect) {
            orderIds.clear();
            for (int i = 0; i < invoices.size(); i++) {
                // Assigned on every pass, but the value is always the list size, so it ends as the
                // number of invoices.
                checkedCount = invoices.size();
                String price = TextUtils.isEmpty(invoices.get(i).getTotalMoney()) ?
                        "0.00" : invoices.get(i).getTotalMoney();
                // Missing totals count as 0.00, so the sum adds only the prices that are present.
                totalAmount += Double.valueOf(price);
                // Inserting at index i keeps the ids in list order; orderIds is cleared before
                // the loop.
                orderIds.add(i, invoices.get(i).getOrderId());
                checkedStates.put(i, true);
            }
        } else {
            checkedCount = 0;
            totalAmount = 0;
            orderIds.clear();
            checkedStates.clear();
        }
        //保留两位小数
        String temp = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.ROOT)).format(totalAmount);
        // "#.00" rounds to two decimals; for example 10.299999999999999 becomes "10.30" and then
        // 10.3. Zero formats as ".00", which parses back to 0.0. Locale.ROOT keeps '.' as the
        // separator that Double.valueOf expects.
        totalAmount = Double.valueOf(temp);
        Utils.sendInvoiceRefresh(checkedCount, totalAmount, orderIds);
        // Redraws the rows so every checkbox matches the rebuilt checkedStates.
        notifyDataSetChanged();
    }

    public void addInvoices(List<InvoiceResponse.InvoiceResponseBody.ListBean> moreInvoices) {
        // Appended rows start unchecked because their indices are not in checkedStates.
        invoices.addAll(moreInvoices);
        notifyDataSetChanged();
    }

    //是否选中全部
    public boolean isAllChecked() {
        // Reads the static checkbox on InvoiceFragment, so that field must be set before any row
        // is tapped.
        return InvoiceFragment.checkAll.isChecked();
    }

    //设置已经选中全部
    public void setAllChecked(boolean checked) {
        InvoiceFragment.checkAll.setChecked(checked);
    }
}
