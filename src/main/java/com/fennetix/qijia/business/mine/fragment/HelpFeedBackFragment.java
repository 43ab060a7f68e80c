/*
 * Shows a paged list of common questions with back and refresh buttons. initView wires the
 * pull-to-refresh list to QuestionAdapter and requests the first page, and onClickEvent handles
 * the two buttons. The adapter reads the shared questions list and puts two fixed rows, a header
 * and the row after it, ahead of the questions, so question i sits at list position i + 2.
 * loadQuestions builds a cached request for one page and hands it to the base class with a
 * HelpFeedBackListCallback that carries the page number; nothing in this class itself adds to
 * questions or advances pageIndex.
 */
package com.fennetix.qijia.business.mine.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.PullBean;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.Request;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助与反馈
 */
public class HelpFeedBackFragment extends SuperBaseLoadingFragment {
	/**
	 * ListView requires view types from 0 to getViewTypeCount() - 1, which these three values
	 * fill.
	 */
	private static final int TYPE_HEADER = 0; // 当前需要显示的是头
	private static final int TYPE_NEXT = 1; // 当前需要显示的是第一个listview项
	private static final int TYPE_ITEM = 2; // 当前需要显示的是正常的listview项
	PullToRefreshListView listView;
	QuestionAdapter adapter;
	int loadState;
	private RelativeLayout headLayout;
	RelativeLayout noDataLayout;
	private ImageButton backButton;
	private Button refreshButton;
	/**
	 * Shared with QuestionAdapter, which reads it on every getCount and getView call.
	 */
	List<PullBean> questions = new ArrayList<PullBean>();
	int pageIndex = 1;

	@Override
	public int getContentResouceId() {
		return R.layout.fragment_help_feedback;
	}

	@Override
	public void dealLogicBeforeInitView() {
		
	}

	@Override
	public void initView(View view) {
		backButton=(ImageButton)view.findViewById(R.id.title_back);
		noDataLayout=(RelativeLayout)view.findViewById(R.id.layout_nodata);
		backButton.setOnClickListener(this);
		listView = (PullToRefreshListView) view
				.findViewById(R.id.view_question_list);
		refreshButton=(Button)view.findViewById(R.id.button_click_refresh);
		refreshButton.setOnClickListener(this);
		listView.setPullToRefreshEnabled(false);
		listView.setPullToRefreshOverScrollEnabled(false);
		listView.setDividerPadding(0);
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);// 设置上拉加载
		adapter = new QuestionAdapter();
		listView.setAdapter(adapter);
		// The first page is requested as soon as the view is built, using the initial pageIndex of
		// 1.
		loadQuestions(pageIndex);
		listView.setOnRefreshListener(new HelpFeedBackRefreshListener(this));// 设置OnRefreshListener
		listView.setOnItemClickListener(new HelpItemClickListener(this));
	}


	class QuestionAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// An empty question list still yields two rows, so the header always shows; with 3
			// questions the list has 5 rows.
			return questions.size() + 2; // 添加两项，分别为头和第一个item
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int type = getItemViewType(position);
				System.out.println("" + position);
				switch (type) {
				case TYPE_HEADER:
					/** 头部的View **/
					convertView = View
							.inflate(
									mAct,
									R.layout.item_pulltorefreshlistview_header,
									null);
					break;
				case TYPE_NEXT:
					/** 头部之后的第一项 **/
					convertView = View.inflate(
							mAct,
							R.layout.item_pulltorefreshlistview_header_next,
							null);
					break;
				case TYPE_ITEM:

					/** 一般类型的View，返回正常的View **/
					QuestionHolder holder = null;
					// Only the normal rows reuse convertView; the two fixed rows are inflated anew
					// on each call. Because getViewTypeCount reports 3, ListView only hands back a
					// view of the same type, so the tag read below is always a QuestionHolder.
					if (convertView == null) {
						holder = new QuestionHolder();
						convertView = LayoutInflater.from(mAct).inflate(
								R.layout.item_fragment_list, null);
						holder.titleText = (TextView) convertView
								.findViewById(R.id.quest_name);
						convertView.setTag(holder);
					} else {
						holder = (QuestionHolder) convertView.getTag();
					}

					if (questions != null) {
						// The label and the index are offset differently: position 2 shows "1.  "
						// followed by the title of questions.get(0).
						holder.titleText.setText(((position - 1) + ".  "
								+ questions.get(position - 2).getTitle()));
					}
					break;
				default:
					break;
				}
			return convertView;
		}

		@Override
		public int getViewTypeCount() {
			/** 头、第一项和一般项三种类型 **/
			return 3;
		}

		@Override
		public int getItemViewType(int position) {
			// Position 0 is the header, position 1 the fixed row after it, and every later
			// position is a question.
			if (position == 0) {
				return TYPE_HEADER;
			}
			if (position == 1) {
				return TYPE_NEXT;
			}
			return TYPE_ITEM;
		}
	}

	public class QuestionHolder {
		TextView titleText;
	}

	@Override
	public void dealLogicAfterInitView(View view) {
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.title_back:
			this.popToBack();
			break;
		
		case R.id.button_click_refresh:
			// Retries the page in pageIndex rather than starting again from page 1.
			loadQuestions(pageIndex);
			break;

		default:
			break;
		}

	}
	
	/**
	 * RequestMaker.getInstance().getQuestionList()
	 * 加载常见问题列表
	 * @param index 页码
	 * */
	final void loadQuestions(int index)
	{
		Request req = RequestMaker.getInstance().getQuestionList(index);
		req.setCache(true);
		// The page number goes to the callback along with the request, so the response can be
		// matched to the page it was asked for.
		getNetWorkData(req,new HelpFeedBackListCallback(this,index));
	}
}
