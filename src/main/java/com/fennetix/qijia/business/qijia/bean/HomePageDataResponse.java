/*
 * Bundles three sections into one Serializable body: a FocusInfosResponse.FocusInfosResponseBody,
 * a HotEntBody and a BrandBody, where each of the last two pairs an ArrayList with an int total.
 * HotEntBody and BrandBody are also the whole data of HomeHotEntResponse and
 * HomeBrandInfoResponse, so a change to their fields changes those responses as well.
 */
package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class HomePageDataResponse extends BaseResponse {
	
	private HomePageDataResponseBody data;

	public HomePageDataResponseBody getData() {
		return data;
	}
	public void setData(HomePageDataResponseBody data) {
		this.data = data;
	}


	public static class HomePageDataResponseBody implements Serializable {

		/**
		 * Fixed serialVersionUID; keep it across compatible field changes so that earlier
		 * serialized bodies still read back.
		 */
		private static final long serialVersionUID = 8287324613274345125L;
		private FocusInfosResponse.FocusInfosResponseBody focusPage;
		private HotEntBody hotEnterprisePage;
		private BrandBody brandPage;
		
		public FocusInfosResponse.FocusInfosResponseBody getFocusPage() {
			return focusPage;
		}
		public void setFocusPage(FocusInfosResponse.FocusInfosResponseBody focusPage) {
			this.focusPage = focusPage;
		}
		public HotEntBody getHotEnterprisePage() {
			return hotEnterprisePage;
		}
		public void setHotEnterprisePage(HotEntBody hotEnterprisePage) {
			this.hotEnterprisePage = hotEnterprisePage;
		}
		public BrandBody getBrandPage() {
			return brandPage;
		}
		public void setBrandPage(BrandBody brandPage) {
			this.brandPage = brandPage;
		}
	}

	
	public static class HotEntBody{
		private ArrayList<SimpleCompnayInfo> list;
		/**
		 * An int total that reads as 0 until set. Nothing here ties it to list.size(), and
		 * BrandBody keeps its own total the same way.
		 */
		private int total;
		public ArrayList<SimpleCompnayInfo> getList() {
			return list;
		}
		public void setList(ArrayList<SimpleCompnayInfo> list) {
			this.list = list;
		}
		public int getTotal() {
			return total;
		}
		public void setTotal(int total) {
			this.total = total;
		}
	}
	
	public static class BrandBody{
		private ArrayList<BrandInfo> list;
		private int total;
		public ArrayList<BrandInfo> getList() {
			return list;
		}
		public void setList(ArrayList<BrandInfo> list) {
			this.list = list;
		}
		public int getTotal() {
			return total;
		}
		public void setTotal(int total) {
			this.total = total;
		}
	}
}
