/*
 * Fills the credit-score area of CompanyDetailFragment from the credit rank response. When both
 * rating and score are non-empty, it shows the rating and makes the score layout clickable with
 * the fragment as listener. It also stores the rating, score, numeric level and a risk label on
 * the fragment. Every other outcome (null response, nonzero code, null body, empty rating or
 * score) shows "0", disables clicks and sets the grey icon.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.text.TextUtils;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.CreditRankResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

/**
 * 获取信用分的回调
 */
class CreditRankCallback implements HttpRequestAsyncTask.OnLoadingListener {

	private final CompanyDetailFragment fragment;

	CreditRankCallback(CompanyDetailFragment frag) {
		this.fragment = frag;
	}

	@Override
	public void onPreExecute() {
	}

	@Override
	public void onComplete(Object result, String resultString) {
		handleCreditRank((CreditRankResponse) result, resultString);
	}

	public void handleCreditRank(CreditRankResponse response, String resultString) {
		if (response != null) {
			if (response.getRespCode() == 0) {
				fragment.creditRankBody = response.getData();
				if (fragment.creditRankBody != null) {
					String rating = fragment.creditRankBody.getRating();
					String score = fragment.creditRankBody.getScore();
					if ((!TextUtils.isEmpty(rating))
							&& (!TextUtils.isEmpty(score))) {
						fragment.creditRankText.setText(rating);
						fragment.creditScoreLayout
								.setOnClickListener(fragment);
						fragment.creditRank = rating;
						fragment.creditScore = score;
						
						// The score string is parsed as a decimal integer. For example "700" gives
						// level 700 and the label 低风险, "500" gives 中风险 and "300" gives 高风险.
						fragment.creditLevel=Integer.parseInt(fragment.creditScore);
						// Bands: 650 and above is low risk, 450 to 649 is medium, below 450 is
						// high.
						if(fragment.creditLevel>=650){
							//低风险
							fragment.creditRisk="低风险";
						}else if(fragment.creditLevel<650&&fragment.creditLevel>=450){
							//中风险
							fragment.creditRisk="中风险";
						}else{
							//高风险
							fragment.creditRisk="高风险";
						}
						
						
					} else {
						// Same fallback as the three branches below.
						fragment.creditScoreLayout.setClickable(false);
						fragment.creditRankText.setText("0");
						fragment.creditScoreIcon
								.setCompoundDrawablesWithIntrinsicBounds(
										0,
										R.drawable.xiangqing_pingfen_hui_2x,
										0, 0);
					}

				} else {
					fragment.creditScoreLayout.setClickable(false);
					fragment.creditRankText.setText("0");
					fragment.creditScoreIcon
							.setCompoundDrawablesWithIntrinsicBounds(
									0,
									R.drawable.xiangqing_pingfen_hui_2x, 0, 0);
				}

			} else {
				fragment.creditScoreLayout.setClickable(false);
				fragment.creditRankText.setText("0");
				fragment.creditScoreIcon
						.setCompoundDrawablesWithIntrinsicBounds(0,
								R.drawable.xiangqing_pingfen_hui_2x, 0, 0);

			}
		} else {
			fragment.creditScoreLayout.setClickable(false);
			fragment.creditRankText.setText("0");
			fragment.creditScoreIcon.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.xiangqing_pingfen_hui_2x, 0, 0);

		}

	}

}
