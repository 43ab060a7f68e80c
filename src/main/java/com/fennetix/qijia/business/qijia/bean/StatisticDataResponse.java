/*
 * Wraps a statistics reply: this BaseResponse subclass holds one body, whose map groups
 * StatisticInfo lists under String keys, next to a total kept as text.
 */
package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class StatisticDataResponse extends BaseResponse {

	/**
	 * data
	 */
	private StatisticDataResponseBody data;

	public StatisticDataResponseBody getData() {
		return data;
	}

	public void setData(StatisticDataResponseBody data) {
		this.data = data;
	}

	public static class StatisticDataResponseBody implements Serializable {

		private static final long serialVersionUID = -2166813830832898514L;

		private String total;

		/**
		 * HashMap, ArrayList and StatisticInfo are all Serializable, so the whole body serializes;
		 * get on a key with no entry returns null, not an empty list.
		 */
		private HashMap<String, ArrayList<StatisticInfo>> statisticsMap;

		public String getTotal() {
			return total;
		}

		public void setTotal(String total) {
			this.total = total;
		}

		public HashMap<String, ArrayList<StatisticInfo>> getStatisticsMap() {
			return statisticsMap;
		}

		public void setStatisticsMap(
				HashMap<String, ArrayList<StatisticInfo>> statisticsMap) {
			this.statisticsMap = statisticsMap;
		}
	}
	
}
