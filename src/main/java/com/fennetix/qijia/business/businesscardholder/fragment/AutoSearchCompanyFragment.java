/*
 * Lets the user type a company name, searches matching companies over the network and lists them
 * with the typed text highlighted, then hands the final name back through a CompanyInfoListener.
 * Arguments fill companyName, the card and the match flags before the views exist;
 * SearchTextWatcher and CompanyItemClickListener receive this fragment and work on its
 * package-visible fields. The result list and the adapter share one companies list, and the
 * adapter's highlight reads the fragment's current companyName at draw time. The confirm button
 * pops the page and reports companyName, and it starts disabled when the page opens with an empty
 * name.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.framework.base.CompanyInfoListener;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.KeyboardUtil;
import com.fennetix.qijia.utils.StringUtils;
import com.fennetix.qijia.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class AutoSearchCompanyFragment extends SuperBaseLoadingFragment {

    private ClearEditText searchEditText;

    private ListView resultListView;

    List<SimpleCompnayInfo> companies;

    LinearLayout waitLayout;

    LinearLayout emptyLayout;

    CompanyResultAdapter resultAdapter;

    private Timer searchTimer = new Timer();

    String companyName = "";

    private CardInfoNew cardInfo;

    CompanyInfoListener callback;

    SimpleCompnayInfo selectedCompany;

    boolean isNewMatch = false;

    private String initialCompanyName = "";

    String cardId = "";

    String pendingName = "";

    public CompanyInfoListener getCallback() {
        return callback;
    }

    public void setCallback(CompanyInfoListener callback) {
        this.callback = callback;
    }

    @Override
    public int getContentResouceId() {
        return R.layout.auto_search_company_fragment;
    }

    @Override
    public void dealLogicBeforeInitView() {
        // companyName and initialCompanyName read the same argument; companyName is the one the
        // confirm button reports, while initialCompanyName holds the opening value.
        companies = new ArrayList<SimpleCompnayInfo>();
        companyName = getArguments().getString("companyName");
        cardInfo = (CardInfoNew) getArguments().getSerializable("cardinfo");
        initialCompanyName = getArguments().getString("companyName");
        isNewMatch = getArguments().getBoolean("isNewMatch");
        cardId = getArguments().getString("id");
    }

    @Override
    public void initView(View view) {
        initConnonHeadView(view);
        // 设置左侧功能图标
        setHeadLeftNavIcon(R.drawable.common_head_back);
        setHeadRightFuctionIconVisiable(true);
        setHeadRightMoreIconVisiable(false);
        setHeadTitle("企业名称");
        // With an empty starting name the confirm button shows the grey icon and is disabled.
        if (StringUtils.isEmpty(companyName)) {
            setHeadRightFuctionIcon(R.drawable.common_head_bingo_hui);
            setHeadRightFuctionEnable(false);
        } else {
            setHeadRightFuctionIcon(R.drawable.common_head_bingo);
            setHeadRightFuctionEnable(true);
        }
        waitLayout = (LinearLayout) view.findViewById(R.id.layout_wait);
        searchEditText = (ClearEditText) view.findViewById(R.id.et_company);
        // Text is set before the watcher is attached, so filling in the starting name does not
        // fire the watcher; the first search is made in dealLogicAfterInitView instead.
        searchEditText.setText(companyName);
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        resultListView = (ListView) view.findViewById(R.id.list_result);
        resultAdapter = new CompanyResultAdapter(companies);
        resultListView.setAdapter(resultAdapter);
        emptyLayout = (LinearLayout) view.findViewById(R.id.layout_nondata);
        resultListView.setOnItemClickListener(new CompanyItemClickListener(this));
    }

    @Override
    public void dealLogicAfterInitView(View view) {
        // Only a non-empty starting name triggers a search; focus and the soft keyboard are then
        // forced onto the input.
        if (!StringUtils.isEmpty(companyName)) {
            searchCompany(companyName, false);
        }
        searchEditText.setFocusable(true);
        searchEditText.requestFocus();
        KeyboardUtil.showKeyboard(searchEditText);
    }

    @Override
    public void onClickEvent(View view) {
    }

    @Override
    protected void onLeftNavClick() {
        popToBack();
        KeyboardUtil.hideKeyboard(mAct);
        super.onLeftNavClick();
    }

    @Override
    protected void onRightFunctionClick() {
        super.onRightFunctionClick();
        // The page is popped and the keyboard hidden before the callback runs; with no callback
        // set, the name is not reported.
        popToBack();
        KeyboardUtil.hideKeyboard(mAct);
        if (callback != null) {
            callback.onNameSelected(companyName);
        }
    }

    class CompanyResultAdapter extends BaseAdapter {

        private List<SimpleCompnayInfo> companies;

        public CompanyResultAdapter(List<SimpleCompnayInfo> companies) {
            this.companies = companies;
        }

        @Override
        public int getCount() {
            return companies.size();
        }

        @Override
        public Object getItem(int position) {
            return companies.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CompanyViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mAct).inflate(
                        R.layout.item_company_search_result, null);
                holder = new CompanyViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.company_name);
                convertView.setTag(holder);
            } else {
                holder = (CompanyViewHolder) convertView.getTag();
            }
            String companyName = companies.get(position).getFei_entname();
            holder.nameView.setText(companyName);
            // Highlighting runs only when the result contains the fragment's current companyName,
            // read at draw time rather than stored per row; otherwise the plain name set just
            // above stays.
            if (!StringUtils.isEmpty(companyName) && companyName.contains(AutoSearchCompanyFragment.this.companyName)) {
                highlightKeyword(holder.nameView, companyName, AutoSearchCompanyFragment.this.companyName);
            }
            return convertView;
        }
    }

    final void searchCompany(String keyword, boolean isDelayed) {
        // Always asks for page 1 with 10 results for the keyword, using the variant that leaves
        // the soft keyboard up so typing can go on; CompanySearchListener handles the reply.
        getNetWorkDataNotHideKeyBoard(RequestMaker.getInstance().getCompanySearchRequest(keyword, 1, 10), new CompanySearchListener(AutoSearchCompanyFragment.this));
    }

    private class CompanyViewHolder {
        private TextView nameView;
    }

    /**
     * 新的数据
     */
    protected void searchNewMatch(String companyName, String cardId, String lcid) {
        // Unlike searchMatch, this request itself carries the lcid; in both methods the listener
        // also receives the lcid along with this fragment.
        getNetWorkData(RequestMaker.getInstance().getNewMatchCompany(companyName, cardId, lcid), new LinkCompanyInfoListener(this, lcid));
    }

    protected void searchMatch(String companyName, String cardId, String lcid) {
        getNetWorkData(RequestMaker.getInstance().getMatchCompany(companyName, cardId), new LinkCompanyListener(this, lcid));
    }

    private void highlightKeyword(TextView textView, String originalText, String content) {
        // Splits the text around the first match: "Blue Sky Tech" with "Sky" gives index 5, before
        // "Blue ", match "Sky" and after " Tech", rendered through Html.fromHtml with the match in
        // red, so markup characters in names are read as HTML too.
        int contentIndex = originalText.indexOf(content);
        String before = "";
        String after = "";
        String content4Show = "";
        if (contentIndex >= 0) {
            before = originalText.substring(0, contentIndex);
            content4Show = originalText.substring(contentIndex, contentIndex + content.length());
            after = originalText.substring(contentIndex + content.length(), originalText.length());
        }
        textView.setText(Html.fromHtml(before + "<font color='red'>" + content4Show + "</font>" + after));
    }

}
