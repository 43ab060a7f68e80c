/*
 * Renders a user's orders as rows showing name, id, purchase time, amount and a status area that
 * depends on the pay state. Taps on the action button go to PayButtonClickListener, which
 * navigates through MyOrderFragment. Pending orders get a one-second CountdownTimer keyed by the
 * row's remaining-time TextView, so a recycled row cancels the timer it held before starting
 * another. Each order's deadline is fixed on first bind in an identity map, and later binds count
 * down from it, so scrolling does not restart the clock. CountDownTimer keeps running until
 * cancelled, so the owner calls cancelTimers when the list goes away.
 */
package com.fennetix.qijia.business.qijia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.mine.fragment.MyOrderFragment;
import com.fennetix.qijia.business.qijia.bean.MyOrderResponse;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 订单 适配器
 */
public class OrderAdapter extends BaseAdapter {

    /**
     * Package-private so PayButtonClickListener can read the order at a position. addOrders
     * appends to this same list.
     */
    List<MyOrderResponse.MyOrderResponseBody.ListBean> orders;
    private Context context;
    /**
     * PayButtonClickListener opens pages through this fragment.
     */
    MyOrderFragment fragment;
    /**
     * Keyed by the row's TextView, not by order, so each recycled row view holds at most one live
     * timer.
     */
    private Map<TextView,CountdownTimer> timers;
    //每个订单首次绑定时算出的截止时刻，复用条目时据此恢复剩余时间
    private Map<MyOrderResponse.MyOrderResponseBody.ListBean,Long> deadlines=new IdentityHashMap<>();

    /**
     * orders must be non-null, because getCount calls size without a check.
     */
    public OrderAdapter(Context context, MyOrderFragment fragment,List<MyOrderResponse.MyOrderResponseBody.ListBean> orders) {
        this.context = context;
        this.fragment = fragment;
        this.orders = orders;
        timers=new HashMap<>();
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_my_order,null);
            holder=new ViewHolder();
            holder.nameView=(TextView)convertView.findViewById(R.id.tv_order_name);
            holder.idView=(TextView)convertView.findViewById(R.id.tv_order_id);
            holder.buyTimeView=(TextView)convertView.findViewById(R.id.tv_order_buy_time);
            holder.moneyView=(TextView)convertView.findViewById(R.id.tv_order_money);
            holder.restTimeView=(TextView)convertView.findViewById(R.id.tv_order_rest_time);
            holder.goPayView=(TextView)convertView.findViewById(R.id.tv_order_go_pay);
            holder.payStatusView=(TextView)convertView.findViewById(R.id.tv_pay_status);
            holder.restTimeLabelView=(TextView)convertView.findViewById(R.id.tv_rest_time_l);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder)convertView.getTag();
        }
        holder.goPayView.setOnClickListener(new OrderItemClickListener(this));

        if (orders!=null && orders.size()!=0){
            holder.nameView.setText((!TextUtils.isEmpty(orders.get(position).getBody()))?orders.get(position).getBody():"");
            holder.idView.setText((!TextUtils.isEmpty(orders.get(position).getOrderId()))?orders.get(position).getOrderId():"");
            holder.buyTimeView.setText((!TextUtils.isEmpty(orders.get(position).getCreateTimeStr()))?orders.get(position).getCreateTimeStr():"");
            // A missing amount shows as "0.00".
            String money=(!TextUtils.isEmpty(orders.get(position).getTotalMoney()))?orders.get(position).getTotalMoney():"0.00";
            String moneyStr=money + "元";
            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(moneyStr);
            ForegroundColorSpan moneySpan = new ForegroundColorSpan(Color.rgb(255, 138, 138));
            // Colours only the number, not the unit. For "12.50元" the span covers characters 0 to
            // 5.
            spannableBuilder.setSpan(moneySpan, 0, money.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.moneyView.setText(spannableBuilder);

            int payStatus=orders.get(position).getPayStatus();//支付状态（0待支付，1支付成功）
            //复用条目时恢复按钮状态，并取消不再需要的倒计时
            holder.goPayView.setEnabled(true);
            // Paid or expired rows drop any timer left by the order this view showed before.
            // Otherwise its onFinish would later mark this row expired.
            if (payStatus != 0) {
                CountdownTimer staleTimer = timers.remove(holder.restTimeView);
                if (staleTimer != null)
                    staleTimer.cancel();
            }
            // Status 0 is pending, 1 is paid, and any other value is shown as expired.
            switch (payStatus){
                case 0://待支付
                    holder.payStatusView.setText("待支付：");
                    // The value is read as milliseconds. Empty counts as 0, and a non-numeric
                    // value makes Long.valueOf throw.
                    String time= orders.get(position).getPaytimeleft();
                    //获取当前条目的Timer
                    CountdownTimer olderTimer=timers.get(holder.restTimeView);
                    if (olderTimer!=null)
                        //如果当前条目的Timer不为空 将其取消
                        olderTimer.cancel();
                    // An identity map means a reloaded list of new objects gets fresh deadlines.
                    // For example, paytimeleft "90000" first bound at elapsed 1,000,000 gives
                    // deadline 1,090,000. A rebind at 1,030,000 then starts a 60,000 ms timer that
                    // shows "01:00".
                    Long deadline=deadlines.get(orders.get(position));
                    if (deadline==null){
                        // elapsedRealtime is unaffected by wall-clock changes, so the deadline
                        // survives clock edits.
                        deadline=SystemClock.elapsedRealtime()+Long.valueOf((TextUtils.isEmpty(time))?"0":time);
                        deadlines.put(orders.get(position),deadline);
                    }
                    // The remaining time can be zero or negative once the deadline has passed. In
                    // that case start() calls onFinish at once.
                    CountdownTimer timer=new CountdownTimer(deadline-SystemClock.elapsedRealtime(),1000,holder.restTimeView,holder.goPayView,holder.payStatusView);
                    timers.put(holder.restTimeView,timer);

                    holder.payStatusView.setTextColor(context.getResources().getColor(R.color.text_blue));
                    holder.goPayView.setText("去支付>");
                    holder.goPayView.setBackgroundColor(context.getResources().getColor(R.color.text_blue));
                    holder.restTimeLabelView.setVisibility(View.VISIBLE);
                    holder.restTimeView.setVisibility(View.VISIBLE);
                    // Started after the views are made visible, so an immediate onFinish hides the
                    // time view and that is not overwritten.
                    timer.start();
                    break;
                case 1://支付成功
                    // isFreeOrder 0 is a normal paid order; any other value is shown as a free
                    // order.
                    if (orders.get(position).getIsFreeOrder()==0) {
                        holder.payStatusView.setText("支付成功");
                        holder.payStatusView.setTextColor(context.getResources().getColor(R.color.red_1));
                    }else {
                        holder.payStatusView.setText("免费订单");
                        holder.payStatusView.setTextColor(context.getResources().getColor(R.color.text_blue));
                    }
                    holder.goPayView.setText("查看图谱");
                    holder.goPayView.setBackgroundColor(context.getResources().getColor(R.color.red_1));
                    holder.restTimeLabelView.setVisibility(View.INVISIBLE);
                    holder.restTimeView.setVisibility(View.INVISIBLE);
                    break;
                default:
                    holder.restTimeView.setVisibility(View.INVISIBLE);
                    holder.restTimeLabelView.setVisibility(View.INVISIBLE);
                    holder.payStatusView.setText("订单失效");
                    holder.payStatusView.setTextColor(context.getResources().getColor(R.color.text_gray));
                    holder.goPayView.setText("已失效");
                    holder.goPayView.setEnabled(false);
                    holder.goPayView.setClickable(false);
                    holder.goPayView.setBackgroundColor(context.getResources().getColor(R.color.text_gray_cc));
            }

            // Captures status and position at bind time. After onFinish or the expired branch
            // disables the button, taps no longer reach this listener.
            holder.goPayView.setOnClickListener(new PayButtonClickListener(this,payStatus,position));
        }
        return convertView;
    }
    //添加数据到list
    public void addOrders(List<MyOrderResponse.MyOrderResponseBody.ListBean> orders){
        // Mutates the list given to the constructor, then rebinds visible rows.
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }
    //根据时长格式化为00:00 00:00:00
    public static String formatCountdown(long duration) {
        // Integer division drops milliseconds, so 59,999 ms becomes 59 s and shows "00:59". Zero
        // or negative input gives "00:00".
        long time = duration / 1000;
        if (time <= 0) {
            return "00:00";
        } else {
            /** 一个小时以内，显示 分：秒 */
            long min = time / 60;/** 分 */
            // Under an hour shows minutes and seconds, so 125 s gives min 2, sec 5 and "02:05".
            if (min < 60) {
                long sec = time % 60;/** 秒 */
                return twoDigits(min) + ":" + twoDigits(sec);
            } else {
                /** 一个小时及以上，显示 时：分：秒，最多 99:59:59 */
                long hour = min / 60;/** 时 */
                // 100 hours or more is capped at "99:59:59".
                if (hour > 99) {
                    return "99:59:59";
                } else {
                    min = min % 60;/** 分 */
                    // For 3725 s: hour 1, min 62 % 60 = 2, sec 3725 - 3600 - 120 = 5, giving
                    // "01:02:05".
                    long sec = time - hour * 3600 - min * 60;/** 秒 */
                    return twoDigits(hour) + ":" + twoDigits(min) + ":" + twoDigits(sec);
                }
            }
        }
    }
    /** 补齐为两位数字，如 1 转换为 01 */
    public static String twoDigits(long time) {
        // Only 0 to 9 get a leading zero. formatCountdown passes only non-negative values.
        if (time >= 0 && time < 10) {
            return "0" + Long.toString(time);
        }
        return "" + time;
    }
    //倒计时完成的处理
    class CountdownTimer extends CountDownTimer{
        private TextView actionView;
        private TextView timeView;
        private TextView statusView;
        /**
         * Argument order is time, action, status. getView passes restTimeView, goPayView and
         * payStatusView to match.
         */
        public CountdownTimer(long millisInFuture, long countDownInterval,TextView timeView,TextView actionView,TextView statusView) {
            super(millisInFuture, countDownInterval);
            this.timeView=timeView;
            this.actionView=actionView;
            this.statusView=statusView;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Called about once per second with the remaining milliseconds.
            String timeStr=formatCountdown(millisUntilFinished);
            timeView.setText(timeStr);
        }

        @Override
        public void onFinish() {
            // Mirrors the expired branch of getView, so an order that runs out while shown looks
            // the same as one already expired. context is the enclosing adapter's field.
            timeView.setVisibility(View.INVISIBLE);
            statusView.setText("订单失效");
            statusView.setTextColor(context.getResources().getColor(R.color.text_gray));
            actionView.setText("已失效");
            actionView.setEnabled(false);
            actionView.setClickable(false);
            actionView.setBackgroundColor(context.getResources().getColor(R.color.text_gray_cc));
        }
    }
    /**
     * Cancels every tracked timer and empties the map. A failure on one timer is swallowed so the
     * rest still get cancelled. Deadlines are kept, so a later bind resumes from the same
     * deadline.
     */
    public void cancelTimers(){
        Iterator iter=timers.entrySet().iterator();
        while (iter.hasNext()){
            try {
                Map.Entry entry = (Map.Entry)iter.next();
                CountdownTimer timer=(CountdownTimer)entry.getValue();
                timer.cancel();
            }catch (Exception e){
            }
        }
        timers.clear();
    }
    class ViewHolder{
        TextView nameView,idView,buyTimeView,moneyView,restTimeView,goPayView,payStatusView,restTimeLabelView;
    }
}
