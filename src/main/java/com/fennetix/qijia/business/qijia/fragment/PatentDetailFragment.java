/*
 * Shows the details of one patent whose id comes from the "id" argument. After the views are
 * found, a DetailLoadTask is posted on descText with a 500 ms delay. loadPatentDetail checks the
 * network and, if it is up, sends the detail request with a DetailCallback holding this fragment.
 * bindPatentInfo fills the text views. When a status is present, that text becomes an underlined
 * link whose click opens PatentFlDetail with the getFpp_sqh value read from the patentInfo field.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.PatentInfo;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.NetUtil;

public class PatentDetailFragment extends SuperBaseLoadingFragment
{
	private TextView timeText;
	private TextView nameText;
	private TextView dateText;
	private TextView typeText;
	private TextView classText;
	private TextView applicantText;
	private TextView inventorText;
	private TextView statusText;
	private TextView descText;
	private String patentId;
	
	PatentInfo patentInfo;
	
	@Override
	public int getContentResouceId()
	{
		isNeedBackTofinish = true;
		return R.layout.patent_detail_fragment;
	}

	@Override
	protected int getTargetId()
	{
		return 28;
	}

	@Override
	public void dealLogicBeforeInitView()
	{
		// getArguments() must be non-null here. A missing "id" leaves patentId null, and it is
		// passed on unchanged to the detail request.
		patentId = getArguments().getString("id");
	}

	@Override
	public void initView(View view)
	{
		initConnonHeadView(view);
		
		setHeadLeftNavIcon(R.drawable.common_head_back);
		setHeadRightMoreIconVisiable(false);
		setHeadRightFuctionIconVisiable(false);
		setHeadTitle("专利详情");
		
		nameText = (TextView)view.findViewById(R.id.tv_name);
		timeText = (TextView)view.findViewById(R.id.tv_time);
		dateText = (TextView)view.findViewById(R.id.tv_date);
		typeText = (TextView)view.findViewById(R.id.tv_type);
		classText = (TextView)view.findViewById(R.id.tv_fenlei);
		applicantText = (TextView)view.findViewById(R.id.tv_sqr);
		inventorText = (TextView)view.findViewById(R.id.tv_fmr);
		statusText = (TextView)view.findViewById(R.id.tv_flzt);
		descText = (TextView)view.findViewById(R.id.tv_desc);
	}

	@Override
	public void dealLogicAfterInitView(View view)
	{
		// Posting on descText runs the task on the main thread, 500 ms after the view hierarchy
		// has been set up.
		descText.postDelayed(new DetailLoadTask(this), 500);
	}

	
	/*****数据加载******************/
	final void loadPatentDetail()
	{
		// Without a network no request is sent and only a toast is shown, so the views keep their
		// layout defaults.
		if (!NetUtil.isNetworkAvailable(getApplication()))
		{
			showToastCry(R.string.network_is_not_available);
		} else
		{
			getNetWorkData(RequestMaker.getInstance().getPatentDetailInfoRequest(patentId), new DetailCallback(this));
		}
	}
	
	protected void bindPatentInfo(PatentInfo info) 
	{
		// Every space is removed from each field, so "AB 12 3" becomes "AB123". These seven
		// getters are used without a null check, so bindPatentInfo needs each of them to return a
		// non-null string.
		nameText.setText(info.getFpp_mc().replaceAll(" ", ""));
		timeText.setText(info.getFpp_sqh().replaceAll(" ", ""));
		dateText.setText(info.getFpp_sqr().replaceAll(" ", ""));
		typeText.setText(info.getFpp_type().replaceAll(" ", ""));
		classText.setText(info.getFpp_classnum().replaceAll(" ", ""));
		applicantText.setText(info.getFpp_sqzlqr().replaceAll(" ", ""));
		inventorText.setText(info.getFpp_fmsjr().replaceAll(" ", ""));

		String status = info.getFpp_flzt();
		// A null or empty status hides the row entirely. Otherwise the text is drawn underlined
		// with antialiasing, and clicks reach onClickEvent because this fragment is the listener.
		if(!TextUtils.isEmpty(status))
		{
			statusText.setVisibility(View.VISIBLE);
			statusText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			statusText.getPaint().setAntiAlias(true);
			statusText.setText(status.replaceAll(" ", ""));
			statusText.setOnClickListener(this);
		}
		else
		{
			statusText.setVisibility(View.GONE);
		}
		String desc = info.getFpp_xxjs();
		// Unlike the fields above, a null description is replaced by an empty string before spaces
		// are stripped, so it clears the view instead of throwing.
		if(TextUtils.isEmpty(desc))
		{
			desc = "";
		}
		descText.setText(desc.replaceAll(" ", ""));
	}

	@Override
	public void onClickEvent(View v)
	{
		switch (v.getId())
		{
		case R.id.tv_flzt:
			// The value passed on as "id" is read from patentInfo, not from the patentId argument.
			String number = patentInfo.getFpp_sqh();
			Bundle bundle = new Bundle();
			bundle.putString("id", number);
			openPage(PatentFlDetail.class.getName(), bundle, SuperBaseFragment.Anim.default_anim);
			break;
		}
	}
	
	@Override
	protected void onLeftNavClick()
	{
		super.onLeftNavClick();
		popToBack();
	}
}
