/*
 * Shows the details of one change record for a followed company. initView reads a company id, a
 * change type and a time from the fragment arguments, titles the screen by the type code and
 * starts a network request through loadChangeData, passing a listener that holds this fragment. If
 * any argument is missing, the empty layout is shown instead of the scroll view. addPersonChanges
 * and addBgChanges build rows in code and append them to mainLayout: person entries are grouped
 * into added, removed and unchanged sections, and each changed entry gets a pair of rows for its
 * new and old positions.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.attentioncompany.bean.AttentionCompanyChangePerson_bg;
import com.fennetix.qijia.business.attentioncompany.bean.AttentionCompanyChangePerson_other;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.RequestMaker;

import java.util.ArrayList;
import java.util.List;

public class AttentionDynamicChange_ZhuyaochengyuanFragment extends SuperBaseLoadingFragment {

    /**
     * Container that both builders append to; nothing here clears it, so each call adds more views
     * below the earlier ones.
     */
    LinearLayout mainLayout;
    RelativeLayout emptyLayout;
    TextView timeText;
    ImageButton imageButton;
    ScrollView scrollView;

    /**
     * Request parameters, filled from the arguments "lcid", "type" and "time" in initView and
     * passed unchanged to loadChangeData.
     */
    String companyId;
    int changeType;
    String changeTime;

    private TextView titleText;//导航栏文字
    private ImageButton backButton;//返回按钮


    @Override
    public int getContentResouceId() {
        // Layout whose ids (layout_main, conent_empty, scrollView1 and others) initView looks up,
        // so renaming an id there breaks the casts below.
        return R.layout.fragment_attention_change;
    }

    @Override
    public void initView(View view) {
        // getArguments() must be non-null here; a missing string key yields null and a missing
        // "type" yields 0, which the check before loading treats as absent.
        companyId = getArguments().getString("lcid");
        changeType = getArguments().getInt("type");
        changeTime = getArguments().getString("time");
        mainLayout = (LinearLayout) view.findViewById(R.id.layout_main);
        titleText = (TextView) view.findViewById(R.id.tv_common_head_title);
        backButton = (ImageButton) view.findViewById(R.id.title_back);
        backButton.setOnClickListener(this);
        timeText = (TextView) view.findViewById(R.id.textView1);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.conent_empty);
        imageButton = (ImageButton) view.findViewById(R.id.imageButton1);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView1);

        // Type codes 11 to 14 select registration, branch, shareholder and key-personnel titles;
        // any other value, including 0, falls to the related-company title.
        switch (changeType) {
            case 11:
                titleText.setText("注册信息变更详情");
                break;
            case 12:
                titleText.setText("分支机构变更详情");
                break;
            case 13:
                titleText.setText("股东成员变更详情");
                break;
            case 14:
                titleText.setText("主要人员变更详情");
                break;
            default:
                titleText.setText("关联企业变更详情");
                break;
        }
        timeText.setText(changeTime);

        // All three values are needed for the request; otherwise the empty layout replaces the
        // scroll view and no request is made.
        if (companyId != null && changeType != 0 && changeTime != null) {
            loadChangeData(companyId, changeType, changeTime);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);

        }

    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void dealLogicAfterInitView(View view) {

    }

    /**
     * Only the back button's id is handled, and it pops this fragment; clicks from any other id do
     * nothing.
     */
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                popToBack();
                break;
        }
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    /**
     * Sorts entries by fdc_type: "xz" goes to the added list, "cc" to the removed list and "sm" to
     * the unchanged list. Any other code, including null, is dropped, since equals is called on
     * the literal. For types [xz, sm, xz] this builds an added section with two rows and an
     * unchanged section with one row, and no removed section. Sections always appear in the order
     * added, removed, unchanged, and a section with no entries adds no views at all.
     */
    void addPersonChanges(List<AttentionCompanyChangePerson_other> other) {
        List<AttentionCompanyChangePerson_other> adds = new ArrayList<AttentionCompanyChangePerson_other>();//增加的
        List<AttentionCompanyChangePerson_other> reduces = new ArrayList<AttentionCompanyChangePerson_other>();//减少的
        List<AttentionCompanyChangePerson_other> unchanged = new ArrayList<AttentionCompanyChangePerson_other>();//不变的
        for (AttentionCompanyChangePerson_other item : other) {
            if ("xz".equals(item.getFdc_type())) {
                adds.add(item);
            }
            if ("cc".equals(item.getFdc_type())) {
                reduces.add(item);
            }
            if ("sm".equals(item.getFdc_type())) {
                unchanged.add(item);
            }
        }
        // These two LayoutParams objects are shared by every section container and every name row
        // made in this call, so all of them get the same margins: margin_8 left and right for
        // containers, and margin_8 top and bottom for rows.
        LayoutParams itemLayoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        itemLayoutParam.setMargins(getResources().getDimensionPixelSize(R.dimen.margin_8), 0, getResources().getDimensionPixelSize(R.dimen.margin_8), 0);

        LayoutParams itemTextViewLayoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        itemTextViewLayoutParam.setMargins(0, getResources().getDimensionPixelSize(R.dimen.margin_8), 0, getResources().getDimensionPixelSize(R.dimen.margin_8));

        if (adds.size() > 0) {

            // Each section starts with a 3-pixel divider in change_line color, then a 16sp blue
            // title with margin_8 on every side.
            ImageView lineImg =new ImageView(getActivity());
            lineImg.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 3));
            lineImg.setBackgroundColor(getResources().getColor(R.color.change_line));

            TextView title = new TextView(getActivity());
            LayoutParams titleLP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            titleLP.setMargins(getResources().getDimensionPixelSize(R.dimen.margin_8), getResources().getDimensionPixelSize(R.dimen.margin_8), getResources().getDimensionPixelSize(R.dimen.margin_8), getResources().getDimensionPixelSize(R.dimen.margin_8));
            title.setLayoutParams(titleLP);
            title.setTextColor(getResources().getColor(R.color.text_blue));
            title.setTextSize(16F);

            mainLayout.addView(lineImg);
            title.setText("增加");
            mainLayout.addView(title);
            // One vertical container holds all rows of the section; each row is a 1-pixel
            // hint-colored line followed by the name text.
            LinearLayout layout = new LinearLayout(getActivity());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(itemLayoutParam);

            for (AttentionCompanyChangePerson_other item : adds) {

                ImageView linetopImg =new ImageView(getActivity());
                linetopImg.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
                linetopImg.setBackgroundColor(getResources().getColor(R.color.hint_color));

                TextView nameText = new TextView(getActivity());
                nameText.setLayoutParams(itemTextViewLayoutParam);
                // Added people are shown with their new name and new position, joined by a space;
                // a null value prints as "null" through string concatenation.
                nameText.setText(item.getEpp_name_new() + " " + item.getPosition_new());
                nameText.setTextSize(14F);
                nameText.setTextColor(getResources().getColor(R.color.default_text));
                layout.addView(linetopImg);
                layout.addView(nameText);
            }
            mainLayout.addView(layout);
        }
        if (reduces.size() > 0) {
            ImageView lineImg =new ImageView(getActivity());
            lineImg.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 3));
            lineImg.setBackgroundColor(getResources().getColor(R.color.change_line));
            TextView title = new TextView(getActivity());
            LayoutParams titleLP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            titleLP.setMargins(getResources().getDimensionPixelSize(R.dimen.margin_8), getResources().getDimensionPixelSize(R.dimen.margin_8), getResources().getDimensionPixelSize(R.dimen.margin_8), getResources().getDimensionPixelSize(R.dimen.margin_8));
            title.setLayoutParams(titleLP);
            title.setTextColor(getResources().getColor(R.color.text_blue));
            title.setTextSize(16F);

            mainLayout.addView(lineImg);
            title.setText("减少");
            mainLayout.addView(title);
            LinearLayout layout = new LinearLayout(getActivity());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(itemLayoutParam);

            for (AttentionCompanyChangePerson_other item : reduces) {

                ImageView linetopImg =new ImageView(getActivity());
                linetopImg.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
                linetopImg.setBackgroundColor(getResources().getColor(R.color.hint_color));

                TextView nameText = new TextView(getActivity());

                nameText.setLayoutParams(itemTextViewLayoutParam);
                // Removed people use the old name and old position, because for them only the
                // prior values are meaningful.
                nameText.setText(item.getEpp_name_old() + " " + item.getPosition_old());
                nameText.setTextSize(14F);
                nameText.setTextColor(getResources().getColor(R.color.default_text));
                layout.addView(linetopImg);
                layout.addView(nameText);
            }
            mainLayout.addView(layout);
        }
        if (unchanged.size() > 0) {

            ImageView lineImg =new ImageView(getActivity());
            lineImg.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 3));
            lineImg.setBackgroundColor(getResources().getColor(R.color.change_line));

            TextView title = new TextView(getActivity());
            LayoutParams titleLP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            titleLP.setMargins(getResources().getDimensionPixelSize(R.dimen.margin_8), getResources().getDimensionPixelSize(R.dimen.margin_8), getResources().getDimensionPixelSize(R.dimen.margin_8), getResources().getDimensionPixelSize(R.dimen.margin_8));
            title.setLayoutParams(titleLP);
            title.setTextColor(getResources().getColor(R.color.text_blue));
            title.setTextSize(16F);

            mainLayout.addView(lineImg);
            title.setText("不变");
            mainLayout.addView(title);
            LinearLayout layout = new LinearLayout(getActivity());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(itemLayoutParam);

            for (AttentionCompanyChangePerson_other item : unchanged) {

                ImageView linetopImg =new ImageView(getActivity());
                linetopImg.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
                linetopImg.setBackgroundColor(getResources().getColor(R.color.hint_color));

                TextView nameText = new TextView(getActivity());
                nameText.setLayoutParams(itemTextViewLayoutParam);
                // Unchanged people use the new values, in the same way as the added section.
                nameText.setText(item.getEpp_name_new() + " " + item.getPosition_new());
                nameText.setTextSize(14F);
                nameText.setTextColor(getResources().getColor(R.color.default_text));
                layout.addView(linetopImg);
                layout.addView(nameText);
            }
            mainLayout.addView(layout);

        }
    }

    /**
     * Unlike addPersonChanges, this adds the divider and the "变更" title before the loop, so they
     * appear even when bgs is empty. Each entry then gets its own vertical block: a 1-pixel line,
     * a row with the guanzhuxiangqing_hou icon and the new positions, then a row with the
     * guanzhuxiangqing_qian icon and the old positions. All blocks share the two LayoutParams made
     * at the top of the method.
     */
    void addBgChanges(List<AttentionCompanyChangePerson_bg> bgs) {
        LayoutParams itemLayoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        itemLayoutParam.setMargins(getResources().getDimensionPixelSize(R.dimen.margin_8), 0, getResources().getDimensionPixelSize(R.dimen.margin_8), 0);
        LayoutParams itemTextViewLayoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        itemTextViewLayoutParam.setMargins(0, getResources().getDimensionPixelSize(R.dimen.margin_8), 0, getResources().getDimensionPixelSize(R.dimen.margin_8));

        ImageView lineImg =new ImageView(getActivity());
        lineImg.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 3));
        lineImg.setBackgroundColor(getResources().getColor(R.color.change_line));
        TextView title = new TextView(getActivity());
        LayoutParams titleLP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleLP.setMargins(getResources().getDimensionPixelSize(R.dimen.margin_8), getResources().getDimensionPixelSize(R.dimen.margin_8), getResources().getDimensionPixelSize(R.dimen.margin_8), getResources().getDimensionPixelSize(R.dimen.margin_8));
        title.setLayoutParams(titleLP);
        title.setTextColor(getResources().getColor(R.color.text_blue));
        title.setTextSize(16F);

        mainLayout.addView(lineImg);
        title.setText("变更");
        mainLayout.addView(title);

        for (AttentionCompanyChangePerson_bg item : bgs) {
            // The block container is created inside the loop, so each entry's three children stay
            // grouped together, with the horizontal margin_8 from itemLayoutParam.
            LinearLayout layout = new LinearLayout(getActivity());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(itemLayoutParam);

            ImageView linetopImg =new ImageView(getActivity());
            linetopImg.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
            linetopImg.setBackgroundColor(getResources().getColor(R.color.hint_color));

            LinearLayout layout_hou = new LinearLayout(getActivity());
            layout_hou.setOrientation(LinearLayout.HORIZONTAL);
            layout_hou.setGravity(Gravity.CENTER_VERTICAL);

            ImageView bgimg_hou = new ImageView(getActivity());
            bgimg_hou.setImageResource(R.drawable.guanzhuxiangqing_hou);
            // Right padding of margin_8 separates the icon from the text; the row centers both
            // vertically through its gravity.
            bgimg_hou.setPadding(0, 0, getResources().getDimensionPixelOffset(R.dimen.margin_8), 0);

            TextView bgViewAfter = new TextView(getActivity());
            bgViewAfter.setLayoutParams(itemTextViewLayoutParam);

            // beforPosition collects position_new values from getAfter() and is shown in the first
            // (hou) row; afterPosition collects position_old values from getBefore() and is shown
            // in the second (qian) row. Null positions are skipped, and the rest are joined with
            // no separator, so new positions ["A", "B"] display as "name AB".
            StringBuffer beforPosition = new StringBuffer();
            StringBuffer afterPosition = new StringBuffer();
            for (AttentionCompanyChangePerson_bg.Beforer before : item.getAfter()) {
                if (before.getPosition_new() != null) {
                    beforPosition.append(before.getPosition_new());
                }
            }
            for (AttentionCompanyChangePerson_bg.Beforer after : item.getBefore()) {
                if (after.getPosition_old() != null) {
                    afterPosition.append(after.getPosition_old());
                }
            }
            bgViewAfter.setText(item.getName() + " " + beforPosition);
            bgViewAfter.setTextSize(14F);
            bgViewAfter.setTextColor(getResources().getColor(R.color.default_text));

            layout_hou.addView(bgimg_hou);
            layout_hou.addView(bgViewAfter);


            LinearLayout layout_qian = new LinearLayout(getActivity());
            layout_qian.setOrientation(LinearLayout.HORIZONTAL);
            layout_qian.setGravity(Gravity.CENTER_VERTICAL);

            ImageView bgimg_qian = new ImageView(getActivity());
            bgimg_qian.setImageResource(R.drawable.guanzhuxiangqing_qian);
            bgimg_qian.setPadding(0, 0, getResources().getDimensionPixelOffset(R.dimen.margin_8), 0);


            TextView bgViewBefore = new TextView(getActivity());
            bgViewBefore.setLayoutParams(itemTextViewLayoutParam);

            // The second row repeats the same name, paired with the old positions.
            bgViewBefore.setText(item.getName() + " " + afterPosition);
            bgViewBefore.setTextSize(14F);
            bgViewBefore.setTextColor(getResources().getColor(R.color.default_text));
            layout_qian.addView(bgimg_qian);
            layout_qian.addView(bgViewBefore);

            layout.addView(linetopImg);
            layout.addView(layout_hou);
            layout.addView(layout_qian);
            // The block is appended only after all three children are added, so it enters
            // mainLayout already complete.
            mainLayout.addView(layout);

        }
    }

    /**
     * RequestMaker builds the request from the same three values that initView checked;
     * getNetWorkData sends it with an AttentionChangePersonLoadListener that keeps a reference to
     * this fragment.
     */
    private void loadChangeData(String cid, int type, String time) {
        getNetWorkData(RequestMaker.getInstance().getUpdateNewschange_person(cid, type, time), new AttentionChangePersonLoadListener(this));
    }
}
