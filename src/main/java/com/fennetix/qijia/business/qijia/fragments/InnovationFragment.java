package com.fennetix.qijia.business.qijia.fragments;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.qijia.activity.AllBrandActivity;
import com.fennetix.qijia.business.qijia.activity.AllCopyRightActivity;
import com.fennetix.qijia.business.qijia.activity.AllPatentActivity;
import com.fennetix.qijia.business.qijia.activity.AllQualificationsActivity;
import com.fennetix.qijia.business.qijia.activity.EntBrandActivity;
import com.fennetix.qijia.business.qijia.activity.PatentDetailActivity;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.utils.NetUtil;
import com.fennetix.qijia.utils.ServerConfig;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InnovationFragment extends SuperBaseLoadingFragment implements View.OnClickListener {

    /**
     * The "cp" array from the last response; element i is the array behind brand page i, and
     * openBrandDetail indexes into it.
     */
    JSONArray brandArray;
    ViewPager registerPager;
    ViewPager patentPager;
    /**
     * Length of "cp", which is the number of brand pages; openBrandList sends it as the "total"
     * extra.
     */
    int brandTotal;
    TextView registerTitle;
    LinearLayout registerMoveLine;
    ImageView registerCursor;
    View registerLineView;
    /**
     * Copy of brandTotal that the brand "n/total" label reads.
     */
    double registerTotal;
    TextView registerPageNum;
    Button registerMoreBtn;
    /**
     * The "zl" array; element i backs patent page i and is the one openPatentDetail indexes into.
     */
    JSONArray patentArray;
    TextView patentTitle;
    /**
     * Number of patent pages shown in the patent label; it is set equal to patentTotal.
     */
    int patentCount;
    View registerDivideBg;
    LinearLayout patentMoveLine;
    LinearLayout patentMoveLine2;
    TextView patentPageNum;
    Button patentMoreBtn;
    ImageView patentCursor;
    View patentDivideBg;
    private RelativeLayout innovationLayout;
    private String lcId;
    /**
     * Length of "zl", sent as "total" by openPatentList.
     */
    int patentTotal;
    RelativeLayout noDataLayout;
    private TextView scrollNextHint;
    ScrollView structureScrollView;
    int emptySectionCount;
    /**
     * Initial value of displayLimit, which nothing reads.
     */
    private final static int ITEM_LIMIT = 3;
    private boolean firstLoad = true;



    /*copyright part*/
    JSONArray copyRightOneArray;
    JSONObject copyRightOneObject;
    /**
     * The "ruanzhu2" array, used when "ruanzhu" is absent or empty.
     */
    JSONArray copyRightTwoArray;
    JSONObject copyRightTwoObject;
    String copyRightTotal;
    TextView copyRightTitle;
    Button copyRightMoreBtn;
    RelativeLayout copyRightOneLayout;
    RelativeLayout copyRightTwoLayout;
    View copyRightCenterLine;
    View copyRightTopLine;
    TextView copyRightContentOne;
    TextView copyRightContentTwo;
    TextView copyRightTypeOne;
    TextView copyRightTypeTwo;

    /*certification part*/
    String qualificationsTotal;
    Button qualificationsMoreBtn;
    TextView qualificationsTitle;
    View qualificationsTopLine;
    View qualificationsCenterLine;
    RelativeLayout qualificationsLayoutOne;
    RelativeLayout qualificationsLayoutTwo;
    TextView qualificationsContentOne;
    TextView qualificationsTypeOne;
    TextView qualificationsContentTwo;
    TextView qualificationsTypeTwo;
    private float touchStartX = -1;
    private float touchStartY = -1;

    private int displayLimit = ITEM_LIMIT;

    View innovContentView;

    JSONObject softwareCopyrights;

    /**
     * One value shared by both page listeners: each selection starts its cursor animation from
     * currentPage times the step, using whichever pager set it last.
     */
    private int currentPage = 0;

    View patentView;
    private FrameLayout frameContainer;
    private Button refreshButton;

    public void setLcId(String lcId) {
        this.lcId = lcId;
    }

    @Override
    public int getContentResouceId() {
        return R.layout.fragment_innovation_fragment;
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The first visible hint starts the load. With no network the no-data layout is shown, but
        // the request is still sent.
        if (firstLoad && isVisibleToUser) {
            if (!NetUtil.isNetworkAvailable(mAct)) {
                noDataLayout.setVisibility(View.VISIBLE);
            }
            loadInnovation();
            firstLoad = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Looks up the views of every section and registers click handlers; the load callback later
     * writes into these fields.
     */
    @Override
    public void initView(View view) {
        innovationLayout = (RelativeLayout) view.findViewById(R.id.innovation);
        noDataLayout = (RelativeLayout) view.findViewById(R.id.layout_nodata);
        /*register logo part*/
        registerTitle = (TextView) view.findViewById(R.id.tv_register_logo);
        registerMoreBtn = (Button) view.findViewById(R.id.btn_register_logo_more);
        registerPager = (ViewPager) view.findViewById(R.id.register_logo_pager);
        registerMoveLine = (LinearLayout) view.findViewById(R.id.moveline);
        registerLineView = view.findViewById(R.id.register_logo_line);
        registerPageNum = (TextView) view.findViewById(R.id.reg_page_num);
        registerDivideBg = view.findViewById(R.id.reg_view_bg_divide);
        registerCursor = (ImageView) view.findViewById(R.id.reg_move_cursor);
        // Buttons and entry layouts take this fragment as their click listener, and onClickEvent
        // switches on their ids.
        registerMoreBtn.setOnClickListener(this);

        /*patent part*/
        patentPager = (ViewPager) view.findViewById(R.id.pager_patent);
        patentMoveLine = (LinearLayout) view.findViewById(R.id.patent_moveline);
        patentMoveLine2 = (LinearLayout) view.findViewById(R.id.patent_moveline);
        patentPageNum = (TextView) view.findViewById(R.id.patent_page_num);
        patentTitle = (TextView) view.findViewById(R.id.tv_patent_title);
        patentMoreBtn = (Button) view.findViewById(R.id.btn_more_patent);
        patentDivideBg = view.findViewById(R.id.patent_view_bg_divide);
        patentView = view.findViewById(R.id.view_patent);
        patentCursor = (ImageView) view.findViewById(R.id.patent_move_cursor);
        patentMoreBtn.setOnClickListener(this);
        // copyright part
        copyRightTitle = (TextView) view.findViewById(R.id.copyright_title);
        copyRightMoreBtn = (Button)view.findViewById(R.id.btn_copyright_more);
        copyRightOneLayout = (RelativeLayout) view.findViewById(R.id.copy_right_one);
        copyRightTwoLayout = (RelativeLayout) view.findViewById(R.id.copy_right_two);
        copyRightCenterLine = view.findViewById(R.id.view_copyright_center_line);
        copyRightTopLine = view.findViewById(R.id.view_copyright_top_line);
        copyRightContentOne = (TextView) view.findViewById(R.id.tv_content_one);
        copyRightContentTwo = (TextView) view.findViewById(R.id.tv_content_two);
        copyRightTypeOne = (TextView) view.findViewById(R.id.tv_content_type_one);
        copyRightTypeTwo = (TextView) view.findViewById(R.id.tv_content_type_two);

        /*certification part*/
        qualificationsTitle = (TextView) view.findViewById(R.id.tv_qualifications);
        qualificationsMoreBtn = (Button) view.findViewById(R.id.btn_qualifications_more);
        qualificationsTopLine = view.findViewById(R.id.qualifications_top_line);
        qualificationsCenterLine = view.findViewById(R.id.qualifications_center_line);
        qualificationsLayoutOne = (RelativeLayout) view.findViewById(R.id.rl_qualifications_one);
        qualificationsLayoutTwo = (RelativeLayout) view.findViewById(R.id.rl_qualifications_two);
        qualificationsContentTwo = (TextView) view.findViewById(R.id.tv_qualifications_two_content);
        qualificationsTypeTwo = (TextView) view.findViewById(R.id.tv_qualifications_two_type);
        qualificationsContentOne = (TextView) view.findViewById(R.id.tv_qualifications_one_content);
        qualificationsTypeOne = (TextView) view.findViewById(R.id.tv_qualifications_one_type);
        scrollNextHint = (TextView) view.findViewById(R.id.tv_scroll_see_next);

        structureScrollView = (ScrollView) view.findViewById(R.id.scroll_view_structure_content);
        innovContentView = view.findViewById(R.id.ll_innov_content);


        copyRightOneLayout.setOnClickListener(this);
        copyRightTwoLayout.setOnClickListener(this);
        qualificationsMoreBtn.setOnClickListener(this);
        copyRightMoreBtn.setOnClickListener(this);
        qualificationsLayoutOne.setOnClickListener(this);
        qualificationsLayoutTwo.setOnClickListener(this);
        refreshButton = (Button)view.findViewById(R.id.button_click_refresh);
        // Manual retry with the same network check; the callback sets new pager adapters instead
        // of adding to the old ones.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetUtil.isNetworkAvailable(mAct)) {
                    noDataLayout.setVisibility(View.VISIBLE);
                }
                loadInnovation();
            }
        });
    }

    @Override
    public void dealLogicAfterInitView(View view) {

    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_register_logo_more:
                // The brand "more" button opens every brand and passes brandTotal as the total.
                openBrandList();
                break;
            case R.id.btn_copyright_more:
                openCopyRightList(true);
                break;
            case R.id.copy_right_one:
                // Opens the filtered list only when "xiazai" is absent or empty and "ruanzhu" has
                // fields. For example, "ruanzhu" with a work_name and "xiazai" as [] give isAll
                // false; anything else opens the full list.
                if ((copyRightOneArray == null || copyRightOneArray.length() == 0) && copyRightOneObject != null && copyRightOneObject.length() != 0) {
                    openCopyRightList(false);
                } else {
                    openCopyRightList(true);
                }
                break;
            case R.id.copy_right_two:
                // isAll is false whenever "ruanzhu2" has exactly two entries, whatever "xiazai"
                // holds. It is also false when "xiazai" is present and "ruanzhu2" has one entry.
                // Every other case opens the full list.
                if (copyRightOneArray == null && copyRightTwoArray != null && copyRightTwoArray.length() == 2) {
                    openCopyRightList(false);
                } else if (copyRightOneArray != null && copyRightTwoArray != null && copyRightTwoArray.length() == 2) {
                    openCopyRightList(false);
                } else if (copyRightOneArray != null && copyRightTwoArray != null && copyRightTwoArray.length() == 1) {
                    openCopyRightList(false);
                } else {
                    openCopyRightList(true);
                }
                break;
            // The more button and both qualification rows all open the same list.
            case R.id.btn_qualifications_more:
                openQualificationList();
                break;
            case R.id.rl_qualifications_one:
                openQualificationList();
                break;
            case R.id.rl_qualifications_two:
                openQualificationList();
                break;
            case R.id.btn_more_patent:
                openPatentList();
                break;
        }
    }

    /**
     * The total goes as a string, for example 4 patent pages give "4".
     */
    private void openPatentList() {
        Intent intent = new Intent(mAct, AllPatentActivity.class);
        intent.putExtra("total", patentTotal+"");
        intent.putExtra("lcid", lcId);
        startActivity(intent);
    }

    private void openBrandList() {
        Intent intent = new Intent(mAct, AllBrandActivity.class);
        intent.putExtra("total", brandTotal+"");
        intent.putExtra("lcid", lcId);
        mAct.startActivity(intent);
    }

    private void openQualificationList() {
        Intent intent = new Intent(mAct, AllQualificationsActivity.class);
        intent.putExtra("lcid", lcId);
        // The "zg" string is passed exactly as received, not parsed.
        intent.putExtra("total", qualificationsTotal);
        mAct.startActivity(intent);
    }

    private void openCopyRightList(boolean isAll) {
        Intent intent = new Intent(mAct, AllCopyRightActivity.class);
        intent.putExtra("total", copyRightTotal);
        intent.putExtra("lcid", lcId);
        // Carries the full-or-filtered choice made in onClickEvent.
        intent.putExtra("isAll", isAll);
        startActivity(intent);
    }

    /**
     * Serves prebuilt views. instantiateItem adds the view at index 0 and returns the view itself
     * as the key, so isViewFromObject is an identity check, and destroyItem removes the same view.
     */
    public class ViewListPagerAdapter extends PagerAdapter {

        private List<View> views;

        public ViewListPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position), 0);
            return views.get(position);
        }
    }

    /**
     * Moves the brand cursor and updates the brand label when a brand page is selected.
     */
    public class RegisterPageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int i) {

        }

        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }

        @Override
        public void onPageSelected(int position) {
            // Cursor step is (screen width - 140) / 10 pixels. For example, a width of 1080 gives
            // 94. The cursor slides from currentPage * 94 to position * 94 and stays there because of
            // fill-after.
            int width = (mAct.getWindowManager().getDefaultDisplay().getWidth()-140)/10;
            TranslateAnimation animation = new TranslateAnimation(currentPage * width, width * position, 0, 0);
            currentPage = position;
            animation.setFillAfter(true);
            // The slide lasts 300 ms.
            animation.setDuration(300);
            registerCursor.startAnimation(animation);
            // Page text is 1-based over the number of pages built. For example, with 5 brand
            // pages, page index 2 shows "3/5".
            registerPageNum.setText((position+1) + "/" + (int)registerTotal);
            // The label runs the same slide animation as the cursor.
            registerPageNum.startAnimation(animation);
        }

    }

    public class PatentPageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int i) {
        }

        @Override
        public void onPageScrolled(int i, float v, int i2) {
        }

        @Override
        public void onPageSelected(int position) {
            // Same cursor step as the brand pager. The text uses patentCount, the number of pages
            // built.
            int width = (mAct.getWindowManager().getDefaultDisplay().getWidth()-140)/10;
            TranslateAnimation animation = new TranslateAnimation(currentPage * width, width * position, 0, 0);
            currentPage = position;
            animation.setFillAfter(true);
            animation.setDuration(300);
            patentCursor.startAnimation(animation);
            // For example, with 4 patent pages, position 0 shows "1/4".
            patentPageNum.setText((position+1)+"/"+patentCount);
            patentPageNum.startAnimation(animation);
        }
    }

    /**
     * POSTs the common parameters plus lcid. On success it rebuilds every section from the one
     * JSON object. Failures show the no-data layout. A missing "cp" or "zl" counts as empty.
     */
    final void loadInnovation() {
        RequestParams params = new RequestParams();
        // The signed common parameters go in first, then lcid.
        HashMap<String, String> map = FenneTixApplication.instance.buildSignedParams();
        for (String paramName : map.keySet()) {
            params.addBodyParameter(paramName, map.get(paramName));
        }
        params.addBodyParameter("lcid", lcId);
        HttpUtils client = new HttpUtils();
        client.configUserAgent(FenneTixApplication.buildUserAgent());
        // Asynchronous POST; every view update below runs in its callbacks.
        client.send(HttpRequest.HttpMethod.POST, ServerConfig.BASE_URL + ApiDefinition.COMPANY_INNOVATION.getAction(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject object = new JSONObject(responseInfo.result);
                    if (object != null) {
                        /*register part*/
                        brandArray = object.optJSONArray("cp");
                        // A missing "cp" gives zero brand pages, so the loop below builds none.
                        brandTotal = brandArray == null ? 0 : brandArray.length();

                        ArrayList<View> arrayList = new ArrayList<View>();
                        for(int i=0;i<brandTotal;i++){
                            // Captures the page index so that each grid's item click knows which
                            // element of brandArray it belongs to.
                            final int page = i;
                            LayoutInflater layoutInflater = LayoutInflater.from(mAct);
                            View view = layoutInflater.inflate(R.layout.layout_innov_four_gridview, null);
                            GridView brandGrid = (GridView) view.findViewById(R.id.grivew_brand);
                            // Each page's grid gets its own element of "cp" as data.
                            JSONArray detailsArray = brandArray.optJSONArray(i);
                            brandGrid.setAdapter(new CommonInnov4Adapter(detailsArray));
                            arrayList.add(view);
                            // A tap on the page outside the grid opens the full brand list.
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    openBrandList();
                                }
                            });
                            /**
                             * 商标点击事件
                             */
                            brandGrid.setOnItemClickListener(new GridView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                    openBrandDetail(position, page);
                                }
                            });
                        }

                        // A new adapter on every load means a reload replaces the previous pages.
                        registerPager.setAdapter(new InnovationFragment.ViewListPagerAdapter(arrayList));
                        registerPager.setOnPageChangeListener(new InnovationFragment.RegisterPageListener());
                        // The cursor width equals the animation step, (screen width - 140) / 10;
                        // for example, 1080 gives 94 pixels, so the cursor covers one step per
                        // page.
                        int width = (mAct.getWindowManager().getDefaultDisplay().getWidth()-140)/10;
                        ViewGroup.LayoutParams params = registerCursor.getLayoutParams();
                        params.width = width;
                        registerCursor.setLayoutParams(params);
                        // Page count, one per element of "cp" as built above. It drives the
                        // "n/total" label.
                        registerTotal = brandTotal;
                        // The label starts on page one; with no brands it reads "1/0".
                        registerPageNum.setText("1" + "/" + (int)registerTotal);

                        /*patent part*/
                        patentArray = object.optJSONArray("zl");
                        // A missing "zl" gives zero patent pages.
                        patentTotal = patentArray == null ? 0 : patentArray.length();
                        // One page is built per element of "zl", and page i reads
                        // patentArray.optJSONArray(i) as its grid data.
                        patentCount = patentTotal;
                        ArrayList<View> patentlist = new ArrayList<View>();
                        for (int i = 0; i < patentCount; i++) {
                            final int page = i;
                            LayoutInflater layoutInflater = LayoutInflater.from(mAct);
                            View view = layoutInflater.inflate(R.layout.layout_innov_four_gridview, null);
                            GridView patentGrid = (GridView) view.findViewById(R.id.grivew_brand);
                            // Page i's grid is backed by element i of "zl", the same element
                            // openPatentDetail reads.
                            JSONArray pageArray = patentArray.optJSONArray(i);
                            patentGrid.setAdapter(new CommonInnov4Adapter(pageArray));
                            patentlist.add(view);

                            patentGrid.setOnItemClickListener(new GridView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                    openPatentDetail(position, page);
                                }
                            });
                        }

                        patentPager.setAdapter(new ViewListPagerAdapter(patentlist));
                        patentPager.setOnPageChangeListener(new PatentPageListener());
                        int patentWidth = (mAct.getWindowManager().getDefaultDisplay().getWidth()-140)/10;
                        ViewGroup.LayoutParams patentparams = patentCursor.getLayoutParams();
                        patentparams.width = patentWidth;
                        patentCursor.setLayoutParams(patentparams);
                        // The patent label starts the same way as the brand label, for example
                        // "1/3" with three pages.
                        patentPageNum.setText("1/" + patentCount);

                        // copyright part
                        copyRightOneObject = object.optJSONObject("ruanzhu");
                        copyRightTwoArray = object.optJSONArray("ruanzhu2");
                        copyRightOneArray = object.optJSONArray("xiazai");

                        // valueArray only collects entries of the chosen source to count them for
                        // the visibility logic below.
                        JSONArray valueArray = new JSONArray();
                        if (copyRightOneObject != null && copyRightOneObject.length() != 0) {
                            valueArray.put(copyRightOneObject);
                            copyRightTotal = 1 + "";
                        } else if (copyRightTwoArray != null && copyRightTwoArray.length() != 0) {
                            for (int i = 0 ; i < copyRightTwoArray.length(); i++) {
                                if (copyRightTwoArray.get(i) != null) {
                                    valueArray.put(copyRightTwoArray.get(i));
                                }
                            }
                            // Fixed at "2" whatever the length of "ruanzhu2"; three entries still
                            // give "2".
                            copyRightTotal = 2 + "";
                        } else if (copyRightOneArray != null && copyRightOneArray.length() != 0) {
                            for (int i = 0 ; i < copyRightOneArray.length(); i++) {
                                if (copyRightOneArray.get(i) != null) {
                                    valueArray.put(copyRightOneArray.get(i));
                                }
                            }
                            // For "xiazai" the total is its length, so 3 entries give "3".
                            copyRightTotal = copyRightOneArray.length() + "";
                        }
                        if (valueArray != null && valueArray.length() != 0) {
                            copyRightTopLine.setVisibility(View.VISIBLE);
                            innovationLayout.setVisibility(View.VISIBLE);
                        } else {
                            innovationLayout.setVisibility(View.GONE);
                        }

                        // Only 0, 1 or 2 entries set the row layouts. With more, for example five
                        // from "xiazai", no branch matches and their visibility stays as it was.
                        if (valueArray == null || valueArray.length() == 0) {
                            copyRightOneLayout.setVisibility(View.GONE);
                            copyRightTwoLayout.setVisibility(View.GONE);
                        } else if (valueArray.length() == 1) {
                            copyRightOneLayout.setVisibility(View.VISIBLE);
                            copyRightTwoLayout.setVisibility(View.GONE);
                            copyRightCenterLine.setVisibility(View.GONE);
                        } else if (valueArray.length() == 2) {
                            copyRightOneLayout.setVisibility(View.VISIBLE);
                            copyRightTwoLayout.setVisibility(View.VISIBLE);
                            copyRightCenterLine.setVisibility(View.VISIBLE);
                        }
                        // The texts follow the same priority. "ruanzhu" fills entry one only.
                        // "ruanzhu2" fills both entries only when it has exactly two. "xiazai"
                        // fills entry one, and entry two when it has exactly two.
                        if (copyRightOneObject != null && copyRightOneObject.length() != 0) {
                            copyRightContentOne.setText(copyRightOneObject.optString("work_name"));
                            copyRightTypeOne.setText(copyRightOneObject.optString("copyType"));
                        } else if (copyRightTwoArray != null && copyRightTwoArray.length() == 2) {
                            // getJSONObject throws JSONException when the element is not an
                            // object. The outer catch then skips everything after it, including
                            // the qualifications and the no-data check.
                            JSONObject oneObject  = copyRightTwoArray.getJSONObject(0);
                            if (oneObject != null && oneObject.length() != 0) {
                                copyRightContentOne.setText(oneObject.optString("work_name"));
                                copyRightTypeOne.setText(oneObject.optString("copyType"));
                            }
                            JSONObject twoObject  = copyRightTwoArray.getJSONObject(1);
                            if (twoObject != null && twoObject.length() != 0) {
                                copyRightContentTwo.setText(twoObject.optString("work_name"));
                                copyRightTypeTwo.setText(twoObject.optString("copyType"));
                            }
                        } else if (copyRightOneArray != null && copyRightOneArray.length() != 0) {
                            // A single "xiazai" entry hides row two here as well.
                            if (copyRightOneArray.length() == 1) {
                                copyRightTwoLayout.setVisibility(View.GONE);
                            }
                            JSONObject oneObject  = copyRightOneArray.getJSONObject(0);
                            if (oneObject != null && oneObject.length() != 0) {
                                copyRightContentOne.setText(oneObject.optString("work_name"));
                                copyRightTypeOne.setText(oneObject.optString("copyType"));
                            }
                            if (copyRightOneArray.length() == 2) {
                                JSONObject twoObject  = copyRightOneArray.getJSONObject(1);
                                if (twoObject != null && twoObject.length() != 0 ) {
                                    copyRightContentTwo.setText(twoObject.optString("work_name"));
                                    copyRightTypeTwo.setText(twoObject.optString("copyType"));
                                }
                            }
                        }

                        /*certification part*/
                        qualificationsTotal = object.optString("zg");
                        if (Integer.parseInt(qualificationsTotal) == 0) {
                            qualificationsTopLine.setVisibility(View.GONE);
                            qualificationsTitle.setVisibility(View.GONE);
                        } else if (Integer.parseInt(qualificationsTotal) == 1) {
                            innovationLayout.setVisibility(View.VISIBLE);
                            qualificationsTopLine.setVisibility(View.VISIBLE);
                            qualificationsLayoutOne.setVisibility(View.VISIBLE);
                            qualificationsLayoutTwo.setVisibility(View.GONE);
                            qualificationsCenterLine.setVisibility(View.GONE);
                            qualificationsTitle.setVisibility(View.VISIBLE);
                            // "zgxx" is a flat array of alternating content and type, so ["A","B"]
                            // gives row one content "A" and type "B".
                            JSONArray certArray = object.optJSONArray("zgxx");
                            qualificationsContentOne.setText(certArray.optString(0));
                            qualificationsTypeOne.setText(certArray.optString(1));
                        } else if (Integer.parseInt(qualificationsTotal) == 2) {
                            innovationLayout.setVisibility(View.VISIBLE);
                            qualificationsTopLine.setVisibility(View.VISIBLE);
                            qualificationsCenterLine.setVisibility(View.VISIBLE);
                            qualificationsLayoutOne.setVisibility(View.VISIBLE);
                            qualificationsLayoutTwo.setVisibility(View.VISIBLE);
                            qualificationsTitle.setVisibility(View.VISIBLE);
                            // With two rows, ["A","B","C","D"] fills row one with "A"/"B" and row
                            // two with "C"/"D".
                            JSONArray certArray = object.optJSONArray("zgxx");
                            qualificationsContentOne.setText(certArray.optString(0));
                            qualificationsTypeOne.setText(certArray.optString(1));
                            qualificationsContentTwo.setText(certArray.optString(2));
                            qualificationsTypeTwo.setText(certArray.optString(3));
                        } else {
                            qualificationsTopLine.setVisibility(View.GONE);
                            qualificationsTitle.setVisibility(View.GONE);
                        }
                    }


                    if (brandTotal == 0 && patentCount == 0 && (copyRightOneObject == null || copyRightOneObject.length() == 0) && (copyRightOneArray == null || copyRightOneArray.length() == 0)  && (copyRightTwoArray == null || copyRightTwoArray.length() == 0) && Integer.parseInt(qualificationsTotal) == 0) {
                        noDataLayout.setVisibility(View.VISIBLE);
                    } else {
                        noDataLayout.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Any request failure shows the no-data layout; content from earlier loads is not
                // cleared.
                noDataLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Maps a tapped grid cell to element position of the page's array in the patent array. For
     * example, page 1 position 0 reads element 0 of array 1. If the lookup fails, the activity is
     * still started with no "id" extra.
     */
    final void openPatentDetail(int position, int page) {
        Intent intent = new Intent(mAct, PatentDetailActivity.class);
        if (patentPager != null && patentArray != null) {
            try {
                intent.putExtra("id", patentArray.getJSONArray(page).getJSONObject(position).optString("id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mAct.startActivity(intent);
    }

    /**
     * Same mapping for brands: element position of the page's array within brandArray. The
     * activity is started even when no "id" could be added.
     */
    final void openBrandDetail(int position, int page) {
        Intent intent = new Intent(mAct, EntBrandActivity.class);
        if (registerPager != null && brandArray != null) {
            try {
                intent.putExtra("id", brandArray.getJSONArray(page).getJSONObject(position).optString("id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mAct.startActivity(intent);
    }
}
