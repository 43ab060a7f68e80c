package com.fennetix.qijia.business.qijia.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.qijia.callback.TwoStringCallback;
import com.fennetix.qijia.business.qijia.fragments.SoftCopyRightFragment;
import com.fennetix.qijia.business.qijia.fragments.WorksCopyRightFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingActivity;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.utils.ServerConfig;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class AllCopyRightActivity extends SuperBaseLoadingActivity implements View.OnClickListener,
TwoStringCallback  {

	private ImageButton backButton;
	private TextView titleText;
	private RadioGroup copyrightGroup;
	private WorksCopyRightFragment worksFragment;
	private SoftCopyRightFragment softFragment;
	private RadioButton softRadio,worksRadio;
	
	/**
	 * Holds both fragments in the order initData added them; showFragment walks this list, so a
	 * fragment missing from it would never be shown or hidden there.
	 */
	private List<Fragment> fragmentList = new ArrayList<Fragment>();
	private FragmentManager fragmentManager;
	/**
	 * These strings are the tags the fragments are added with, and showFragment compares against
	 * getTag, so a tag passed to it must equal one of these exactly.
	 */
	private final String worksTag = "WorksCopyRightFragment";
	private final String softTag = "SoftCopyRightFragment";
	private boolean visibleByDefault = true;
	private String companyLcid;
	String totalCount;
	private boolean showAll;

	@Override
	public void initViews() {
		// isAll defaults to true, so an intent without it opens on the software tab.
		// fragmentManager and both fragments are set only here, and initData uses them all, so
		// initViews must run before initData.
		companyLcid = getIntent().getStringExtra("lcid");
		showAll = getIntent().getBooleanExtra("isAll", true);
		worksFragment = new WorksCopyRightFragment();
		worksFragment.setLcid(companyLcid);
		worksFragment.setListener(this);
		softFragment = new SoftCopyRightFragment();
		softFragment.setLcid(companyLcid);
		softFragment.setListener(this);
		fragmentManager = getSupportFragmentManager();
	};

	@Override
	public void onClick(View view) {

	}

	/**
	 * 获取软件著作权信息
	 * @param page 页码
	 */
	private void loadPage(int page) {

		// Every shared parameter from buildSignedParams is copied into the POST body first, and lcid
		// and page are added after it.
		RequestParams params = new RequestParams();
		HashMap<String, String> structuredApiUrlParms = FenneTixApplication.instance.buildSignedParams();
		Set<String> key = structuredApiUrlParms
				.keySet();
		for (Iterator it = key.iterator(); it.hasNext();) {
			String name = (String) it.next();
			params.addBodyParameter(name, structuredApiUrlParms.get(name));
		}
		
		params.addBodyParameter("lcid", companyLcid);
		params.addBodyParameter("page", Integer.toString(page));
		HttpUtils http = new HttpUtils();
		
		http.configUserAgent(FenneTixApplication
		.buildUserAgent());

		http.send(HttpRequest.HttpMethod.POST,
				ServerConfig.BASE_URL
				+ ApiDefinition.SOFTCOPYRIGHT.getAction(), params,
				new AllCopyRightCallback(this));
	}

	@Override
	public void initData() {
		setContentView(R.layout.activity_all_copy_right);
		titleText = (TextView) findViewById(R.id.tv_common_head_title);
		titleText.setText("全部著作权");
		backButton = (ImageButton) findViewById(R.id.title_back);
		copyrightGroup = (RadioGroup) findViewById(R.id.copyright_group);
		softRadio = (RadioButton) findViewById(R.id.copyright_by_soft);
		worksRadio = (RadioButton) findViewById(R.id.copyright_by_works);
		backButton.setOnClickListener(new AllCopyRightBackListener(this));
		// Both fragments go into the same container in one transaction and one is hidden straight
		// away, so after the commit only one is visible: software when showAll is true, works
		// otherwise.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		int frameLayoutId = R.id.copyright_container;
		if(showAll){
			transaction.add(frameLayoutId, softFragment, softTag);
			softFragment.setUserVisibleHint(true);
			fragmentList.add(softFragment);
			transaction.add(frameLayoutId, worksFragment, worksTag);
			fragmentList.add(worksFragment);
			transaction.hide(worksFragment);
		}else{
			// The works radio is checked before the group's listener is attached below, so this
			// initial check does not reach that listener.
			worksRadio.setChecked(true);
			transaction.add(frameLayoutId, worksFragment, worksTag);
			worksFragment.setUserVisibleHint(true);
			fragmentList.add(worksFragment);
			transaction.add(frameLayoutId, softFragment, softTag);
			fragmentList.add(softFragment);
			transaction.hide(softFragment);
		}
		// commitAllowingStateLoss lets the transaction proceed even after the activity's state has
		// been saved, where commit would throw.
		transaction.commitAllowingStateLoss();
		loadPage(1);
		copyrightGroup.setOnCheckedChangeListener(new AllCopyRightCheckListener(this));
	}

	@Override
	public void initListeners() {

	}
	

	/**
	 * 显示标签匹配的Fragment，隐藏其余的
	 * 
	 * @param tag
	 */
	void showFragment(String tag) {
		// Each fragment in fragmentList is matched by the tag it was added with; only the one
		// whose tag equals the argument gets setUserVisibleHint(true). With no match, no fragment
		// gets it.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		for (Fragment fragment : fragmentList) {
			if (fragment.getTag().equals(tag)) {
				transaction.show(fragment);
				fragment.setUserVisibleHint(true);
				continue;
			}
			transaction.hide(fragment);
		}
		// Unlike initData, this uses commit, which throws IllegalStateException if it runs after
		// the activity's state has been saved.
		transaction.commit();
	}

	/**
	 * Example: softSum "3" and workSum "0" give the labels 软件著作权(3) and 作品著作权(0); the strings are
	 * inserted as given, so a null shows as the text null.
	 */
	@Override
	public void onResult(String softSum, String workSum) {
		softRadio.setText("软件著作权(" + softSum + ")");
		worksRadio.setText("作品著作权(" + workSum + ")");
	}
}
