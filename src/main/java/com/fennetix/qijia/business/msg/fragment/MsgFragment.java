/*
 * Shows the current user's messages, newest first. It supports pull-to-refresh, tap to open, long
 * press to delete one message, and a header button to clear all, and it reports the unread count
 * through Utils.sendMsgCountChange. Database loads and the clear-all delete run on new threads;
 * each replaces state or deletes rows, then posts a code to handler, which updates the adapter on
 * the handler's thread. The first layout, pull-down refresh, a MSGRECEIVED local broadcast and a
 * successful clear-all each call loadMessages. Tap and long press change msgList and the database
 * directly inside their callbacks.
 */
package com.fennetix.qijia.business.msg.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.LinearLayout;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.msg.adapter.MsgListAdapter;
import com.fennetix.qijia.business.msg.bean.MsgInfo;
import com.fennetix.qijia.business.msg.dao.MsgDao;
import com.fennetix.qijia.framework.HistoryItem;
import com.fennetix.qijia.framework.base.SuperBaseFragment.Anim;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.utils.DateUtils;
import com.fennetix.qijia.utils.DialogHelper.ConfirmCallback;
import com.fennetix.qijia.utils.Utils;
import com.fennetix.qijia.widget.item.MenuItem2;
import com.fennetix.qijia.widget.item.PopupMenu;
import com.fennetix.qijia.widget.xswipelistview.XListView;
import com.fennetix.qijia.widget.xswipelistview.XListView.XListViewListener;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class MsgFragment extends SuperBaseLoadingFragment {
    /**
     * Codes sent from worker threads to handler, each selecting one branch of handleMessage.
     */
    private static final int MSG_DELETE_OK = 10;
    private static final int MSG_NO_MORE = 11;
    private static final int MSG_DELETE_FAIL = 12;
    private static final int MSG_EMPTY = 13;
    private static final int MSG_LOADED = 14;
    XListView listView;
    MsgListAdapter adapter;
    List<MsgInfo> msgList;
    MsgDao msgDao;
    private ArrayList<HistoryItem> items;
    private String currentId = "-1";
    private LinearLayout emptyView;


    /**
     * Reloads the whole list on every MSGRECEIVED broadcast. It is registered in initView and
     * removed in onDestroy.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            loadMessages();
        }
    };


    /**
     * A Handler built without a Looper argument binds to the looper of the thread constructing
     * this fragment. Updates posted by the loader threads therefore run there rather than on the
     * worker.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOADED:
                    // MSG_LOADED is sent only after msgList was set to a non-empty list. This
                    // check guards the counting loop that follows.
                    if (null != msgList) {
                        updateUnreadCount();
                        refreshList();
                    }
                    break;

                case MSG_EMPTY:
                    // The empty case skips counting and sends zero directly, which clears the
                    // unread total.
                    refreshList();
                    Utils.sendMsgCountChange(0);
                    break;

                case MSG_NO_MORE:
                    dismissProgressDialog();
                    showToastCry("无更多消息！");
                    break;

                case MSG_DELETE_OK:
                    dismissProgressDialog();
                    showToastCry("消息删除成功");
                    // After a clear-all, reloading produces the empty view, and the page then
                    // closes itself 1000 ms later.
                    loadMessages();

                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popToBack();
                        }
                    }, 1000);
                    break;

                case MSG_DELETE_FAIL:
                    dismissProgressDialog();
                    showToastCry("消息删除失败");
                    break;

                default:
                    break;
            }
        }

        // Stops both XListView indicators first, so a running refresh spinner ends on every
        // result. The adapter is created on the first result. After that it only receives the new
        // list reference, because loadMessages replaces msgList with a different list on each
        // load.
        private void refreshList() {
            listView.stopRefresh();
            listView.stopLoadMore();

            if (adapter == null) {
                adapter = new MsgListAdapter(mAct);
                adapter.setMsgs(msgList);
                listView.setAdapter(adapter);
            } else {
                adapter.setMsgs(msgList);
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Counts entries with isRead false and sends the total. For example, 5 messages of which 2 are
     * unread sends 2.
     */
    final void updateUnreadCount() {
        int count = 0;
        for (int i = 0; i < msgList.size(); i++) {
            if (!msgList.get(i).isRead()) {
                count++;
            }
        }
        Utils.sendMsgCountChange(count);
    }


    @Override
    public int getContentResouceId() {

        isNeedBackTofinish = true;
        return R.layout.fragment_msg;
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The DAO and an empty list exist before initView runs, so the header buttons can test
        // msgList before the first load finishes.
        msgDao = new MsgDao(mAct);
        msgList = new ArrayList<MsgInfo>();

    }

    @Override
    public void initView(View currentView) {
        initConnonHeadView(currentView);
        if (getArguments() != null) {
            boolean isFromPush = getArguments().getBoolean("isFromPush",
                    false);
            if (isFromPush) {
                setHeadLeftNavIcon(R.drawable.common_head_back);// 设置左键为返回键
            }
        } else {
            setHeadLeftNavIcon(R.drawable.common_head_back);// 设置左键为返回键

        }
        setHeadLeftNavIconVisiable(true);
        setHeadLeftNavIcon(R.drawable.common_head_back);// 设置左键为返回键
        setHeadRightFuctionIconVisiable(true);
        setHeadRightFuctionIcon(R.drawable.common_head_delete);
        setHeadRightMoreIconVisiable(false);
        setHeadTitle("消息");

        listView = ((XListView) currentView.findViewById(R.id.xListView_msg));
        // Pull-up loading is turned off, so only pull-down refresh is used, and it reloads
        // everything.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new XListViewListener() {

            @Override
            public void onRefresh() {
                loadMessages();
            }

            @Override
            public void onLoadMore() {

            }
        });

        emptyView = (LinearLayout) currentView.findViewById(R.id.ll_no_results);
        // XListView shows emptyView whenever the adapter reports zero rows.
        listView.setEmptyView(emptyView);

        listView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {

                // XListView positions run one ahead of list indexes, so a tap on position 1 reads
                // index 0.
                MsgInfo info = adapter.getMsgs().get(position - 1);
                Bundle bundle = new Bundle();
                bundle.putSerializable("msginfo", info);
                // The read flag is set in memory first, so the count and the row icon update at
                // once. markRead then persists only the isRead column.
                info.setRead(true);

                updateUnreadCount();

                adapter.notifyDataSetChanged();
                msgDao.markRead(info);
                openPage(true, MsgDetailFragment.class.getName(), bundle,
                        Anim.default_anim);
            }
        });

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("MSGRECEIVED");
        // An intent matches this filter only if it has no category or only CATEGORY_DEFAULT.
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication application = FenneTixApplication.getInstance();
        // Registering through the LocalBroadcastManager means only broadcasts sent inside this app
        // process reach the receiver.
        FenneTixApplication.getLocalBroadcastManager().registerReceiver(receiver, intentFilter);

        listView.setOnItemLongClickListener(new OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, final int position,
                                           long arg3) {

                // Uses the same header offset of one as the click handler. position is final so the
                // confirm callback can reuse it.
                final MsgInfo info = adapter.getMsgs().get(position - 1);
                showMutiDialog("是否删除选中消息", new ConfirmCallback() {

                    @Override
                    public void onConfirm() {
                        // Does nothing if the fragment is no longer visible when the dialog is
                        // confirmed.
                        if (isVisible()) {

                            // A message with an empty id is removed only from the screen list. A
                            // DbException is printed, and the row is still removed from the list.
                            if (!TextUtils.isEmpty(info.getId())) {
                                try {
                                    msgDao.deleteById(info.getId());
                                } catch (DbException e) {

                                    e.printStackTrace();
                                }

                            }

                            msgList.remove(position - 1);

                            adapter.notifyDataSetChanged();

                            updateUnreadCount();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                // Returning true consumes the long press, so the tap listener does not also open
                // the message.
                return true;
            }
        });
    }

    @Override
    public void dealLogicAfterInitView(View view) {

        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                loadMessages();
            }
        };
        // The first load is posted 200 ms after the view is set up rather than run inline.
        view.postDelayed(runnable, 200);

    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    protected void onLeftNavClick() {
        super.onLeftNavClick();
        popToBack();
    }


    final void loadMessages() {
        // Each call starts a separate thread. If loading throws, the error is printed and nothing
        // is posted to handler, so the list and its indicators keep their previous state.
        Thread thread = new Thread() {

            @Override
            public void run() {
                try {

                    List<MsgInfo> loadedMsgs = msgDao.loadMsgs();

                    if (null != loadedMsgs) {
                        // msgList is replaced and sorted here on the worker thread before the
                        // handler message is sent, so the handler only redraws.
                        msgList = loadedMsgs;
                        if (null == msgList || msgList.size() == 0) {
                            handler.sendEmptyMessage(MSG_EMPTY);
                        } else {
                            sortMessages(msgList);
                            handler.sendEmptyMessage(MSG_LOADED);
                        }
                    } else {
                        handler.sendEmptyMessage(MSG_EMPTY);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        thread.start();
    }

    /**
     * 根据消息时间倒序排列
     *
     * @param msgList
     */
    public void sortMessages(List<MsgInfo> msgList) {
        Collections.sort(msgList, new TimeComparator());
    }

    @Override
    protected void onRightMoreClick() {
        super.onRightMoreClick();

        ArrayList<MenuItem2> items = new ArrayList<MenuItem2>();
        // The menu has a single entry, so position 0 is the only case handled below.
        items.add(new MenuItem2("清除全部", R.drawable.card_xiaoxi));

        PopupMenu.showMenu(mAct, items, getScreenWidth() / 2,
                ib_common_head_right_more, new PopupMenu.ItemSelectListener() {

                    @Override
                    public void onItemSelected(int position) {
                        switch (position) {
                            case 0:
                                if (null != msgList && msgList.size() > 0) {
                                    showClearAllDialog();
                                }
                                break;
                        }

                    }
                });
    }

    @Override
    protected void onRightFunctionClick() {
        super.onRightFunctionClick();
        // Clear-all is offered only when the list holds at least one message, the same test the
        // menu entry uses.
        if (null != msgList && msgList.size() > 0) {
            showClearAllDialog();
        }
    }

    protected void showClearAllDialog() {
        this.showMutiDialog("是否清除全部消息?", new ConfirmCallback() {

            @Override
            public void onConfirm() {
                // The delete runs off the UI thread. Success is reported as MSG_DELETE_OK, and a
                // DbException as MSG_DELETE_FAIL.
                new Thread() {
                    @Override
                    public void run() {

                        try {
                            msgDao.deleteAll();
                            handler.sendEmptyMessage(MSG_DELETE_OK);
                        } catch (DbException e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(MSG_DELETE_FAIL);
                        }

                    }
                }.start();

            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FenneTixApplication application = FenneTixApplication.getInstance();
        // Pairs with the registration in initView, so the receiver stops triggering loadMessages
        // once the fragment is destroyed.
        FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(receiver);
    }

    /**
     * 消息时间比较器
     */
    class TimeComparator implements Comparator {

        /**
         * Both arguments are cast to MsgInfo, so sorting a list that holds any other type throws
         * ClassCastException.
         */
        @Override
        public int compare(Object lhs, Object rhs) {

            return compareTime((MsgInfo) lhs, (MsgInfo) rhs);
        }

        /**
         * Returns 1 when msg1 is earlier, so later times sort first. For example, 10:00 against
         * 09:00 gives -1, placing 10:00 ahead. Equal times give 0. A time that cannot be parsed
         * sorts after every parsed time.
         */
        public int compareTime(MsgInfo msg1, MsgInfo msg2) {
            // Starts at 0, meaning equal, and stays 0 if anything inside the try block throws.
            int result = 0;
            Date time1 = DateUtils.parseDate(msg1.getTime());
            Date time2 = DateUtils.parseDate(msg2.getTime());

            try {
                if (time1 == null || time2 == null) {
                    // For example, if msg1's time is unparsed and msg2's is parsed, this gives 1.
                    // If both are unparsed, it gives 0, so those messages keep no particular order
                    // among themselves.
                    result = time1 == null ? (time2 == null ? 0 : 1) : -1;
                } else {
                    result = time2.compareTo(time1);
                }

            } catch (Exception e) {

            }
            return result;

        }
    }
}
