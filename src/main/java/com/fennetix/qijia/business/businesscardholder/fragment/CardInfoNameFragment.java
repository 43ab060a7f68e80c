/*
 * Lists business cards in a pull-to-refresh list sorted by pinyin, with a letter side bar that
 * jumps to a letter and a floating label showing the first visible card's pinyin name. Cards
 * arrive from outside through setCards; bindCards sorts them in place with PinyinComparator, hands
 * them to the adapter, and shows either the side bar or the empty view. Tapping a row opens
 * CardInfoDetailFragment for result, and every result is passed on to the parent fragment.
 * Pull-to-refresh calls onUpdateData, and load-more is disabled.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.businesscardholder.adapter.CardInfoNameAdapter;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.bean.PinyinComparator;
import com.fennetix.qijia.business.businesscardholder.dao.CardInfoDao;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.widget.CitySideBar;
import com.fennetix.qijia.widget.xswipelistview.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;

public class CardInfoNameFragment extends SuperBaseLoadingFragment {
    // 索引列表
    private CitySideBar sideBar;

    // 显示字母索引
    private RelativeLayout indexLetterLayout;
    private TextView indexLetterView;
    // 显示在屏幕中央
    private TextView centerDialog;
    // adapter 名称排序
    CardInfoNameAdapter adapter;
    XListView listView ;
	@Override
	public int getContentResouceId() {
		return R.layout.fragment_card_info_name;
	}

	@Override
	public void dealLogicBeforeInitView() {
        // Records an analytics event and creates the adapter before the views exist, so initView
        // can attach it at once.
        MobclickAgent.onEvent(getActivity(), "Card_Name");

        adapter = new CardInfoNameAdapter(mAct);


	}

	@Override
	protected int getTargetId() {
		return 16;
	}

	@Override
	public void initView(View curView) {
		listView =(XListView) curView.findViewById(R.id.xlistview_card_info_name);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new XListView.XListViewListener() {

            @Override
            public void onRefresh() {
                onUpdateData();
            }

            @Override
            public void onLoadMore() {

            }
        });
		listView.setOnScrollListener(scrollListener);
        initEmptyLayout(listView);
        setEmptyLayout(R.layout.common_no_result, "暂无名片信息");
        // The loading view stays up until cards are delivered through setCards.
        showLoading();
        //初始化索引列表
        centerDialog = (TextView) curView.findViewById(R.id.card_info_center_dialog);
        sideBar = (CitySideBar) curView.findViewById(R.id.card_info_sidrbar);
        // While a letter is touched, the side bar shows it in the centered dialog.
        sideBar.setTextView(centerDialog);
        sideBar.setOnTouchingLetterChangedListener(new CitySideBar.TouchingLetterChangedListener() {
            @Override
            public void onLetterTouched(String letter) {
                // The adapter returns -1 when no card starts with the letter, and the list is left
                // alone. Otherwise the header count is added, since list positions include the
                // pull-to-refresh header.
                int letterPosition = adapter.getLetterPosition(letter);
                if (letterPosition != -1) {
                    listView.setSelection(letterPosition+listView.getHeaderViewsCount());
                }
            }
        });
        //listview init view
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With one header, position 1 maps to card 0. Tapping the header itself would give
                // -1.
                int innerPosition = position - listView.getHeaderViewsCount();
                Bundle bundle = new Bundle();
                bundle.putSerializable("cardinfo", adapter.getCards().get(innerPosition));
                // jumpFrom 0 opens the detail page as a non-personal card, so delete is available
                // there; request code 0.
                bundle.putInt("jumpFrom", 0);
                openPageForResult(CardInfoDetailFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim, 0);
            }
        });


        //索引layout
        indexLetterLayout = (RelativeLayout) curView.findViewById(R.id.layout_card_info_index_letter);
        indexLetterView = (TextView) curView.findViewById(R.id.tv_card_info_index_letter);

	}

    /**
     * 隐藏字母
     */
    protected void hideIndexLetter() {
        indexLetterLayout.setVisibility(View.GONE);
    }

    /**
     * 显示当前头字段
     */
    protected void showIndexLetter(String index) {
        indexLetterLayout.setVisibility(View.VISIBLE);
        indexLetterView.setText(index);
    }

    private void bindCards(ArrayList<CardInfoNew> cards) {
        // Ends any refresh in progress before showing the new data.
        listView.stopRefresh();
        PinyinComparator pinyinComparator = new PinyinComparator();
        if (cards != null && cards.size() > 0) {//正常显示处理
            sideBar.setVisibility(View.VISIBLE);

            //手机排序
            Collections.sort(cards, pinyinComparator);
            adapter.setCards(cards);
            adapter.notifyDataSetChanged();
        } else {//空页面
            // A null or empty list is still handed to the adapter. The side bar goes INVISIBLE,
            // which keeps its space, and the empty layout is shown.
            adapter.setCards(cards);
            adapter.notifyDataSetChanged();
            sideBar.setVisibility(View.INVISIBLE);
            showEmpty();
        }
    }
    private void showErrorToast(String message) {
        showToastCry(message);
    }
    //在后台线程排序
    private void sortInBackground(final ArrayList<CardInfoNew> cards){
        CardInfoDao cardDao = new CardInfoDao(mAct);

        new Thread(new Runnable() {
            @Override
            public void run() {
                Collections.sort(cards, new PinyinComparator());
            }
        }).start();
    }

	@Override
	public void dealLogicAfterInitView(View curView) {

	}

	@Override
	public void onClickEvent(View v) {

	}

    @Override
    public void onUpdateData() {
        super.onUpdateData();
    }

    //set data
    public void setCards(ArrayList<CardInfoNew> cards){
        bindCards(cards);
    }

    XListView.XListViewScrollListener scrollListener = new XListView.XListViewScrollListener() {
        @Override
        public void onXScrolling(View view) {

        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // The label appears once the first visible position is past 1. The header count is
            // subtracted to get the card index: with one header, firstVisibleItem 5 shows card 4's
            // full pinyin name.
            if (firstVisibleItem > 1) {
                String name = adapter.getCards().get(firstVisibleItem - listView.getHeaderViewsCount()).getName_pinyin();
                showIndexLetter(name);
            } else {
                hideIndexLetter();
            }
        }
    };


    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        // Results are also passed to the parent, which must be a SuperBaseFragment for the cast to
        // succeed.
        super.onFragmentResult(requestCode, resultCode, data);
        ((SuperBaseFragment)getParentFragment()).onFragmentResult(requestCode,resultCode,data);
    }
}
