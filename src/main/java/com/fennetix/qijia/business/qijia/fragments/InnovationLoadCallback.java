package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.R;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.utils.DensityUtil;
import com.fennetix.qijia.utils.Utils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One instance serves a whole response: every brand and patent slot listener created in onSuccess
 * keeps a reference to it and reaches the fragment through its fragment field.
 */
class InnovationLoadCallback extends RequestCallBack<String> {
    /**
     * Target of every read and write below; all views it references must already be bound, since a
     * null view throws inside the try and ends the fill at that point.
     */
    final InnovationFragment fragment;
    InnovationLoadCallback(InnovationFragment innovationFragment)
    {
        super();
        fragment = innovationFragment;
    }

    @Override
    public void onFailure(HttpException httpexception, String s)
    {
        // A failure only closes the progress dialog. The section views keep their current state
        // and emptySectionCount is still read below.
        fragment.dismissProgressDialog();
    }

    @Override
    public void onStart()
    {
        // Called before the request goes out, so the dialog stays up until onSuccess or onFailure
        // closes it.
        fragment.showProgressDialog(false);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        // Closing the dialog before any parsing means it goes away even when the fill below
        // throws.
        fragment.dismissProgressDialog();
        try
        {
            // A null response skips all parsing; the final else branch shows an error toast and
            // the no-data layout instead.
            if(responseInfo != null)
            {
                // The envelope is mapped by fastjson, while its data part is read with org.json's
                // JSONObject below.
                HttpResponse response = JSON.parseObject(responseInfo.result, HttpResponse.class);
                // Only respCode 0 counts as success; any other code shows the server's respDesc as
                // a toast and leaves every section as it was.
                if(response.getRespCode() == 0)
                {
                    // A data value that isn't valid JSON throws here and lands in the catch block,
                    // so no section is filled.
                    JSONObject dataObject = new JSONObject(response.getData());
                    if(dataObject != null)
                    {
                        fragment.softwareCopyrights = dataObject.getJSONObject("softwareCopyrights");
                        fragment.copyRightOneObject = dataObject.getJSONObject("workCopyrights");
                        fragment.copyRightTotal = Integer.toString(fragment.softwareCopyrights.getInt("total") + fragment.copyRightOneObject.getInt("total"));
                        fragment.copyRightOneArray = fragment.softwareCopyrights.getJSONArray("list");
                        fragment.copyRightTwoArray = fragment.copyRightOneObject.getJSONArray("list");
                        // emptySectionCount counts sections that came back with no rows. Once all
                        // sections are read, a count above 2 fixes the content height.
                        if((fragment.copyRightOneArray == null || fragment.copyRightOneArray.length() < 1) && (fragment.copyRightTwoArray == null || fragment.copyRightTwoArray.length() < 1))
                        {
                            fragment.emptySectionCount = 1 + fragment.emptySectionCount;
                        }
                        if(fragment.copyRightTotal.equals("0"))
                        {
                            fragment.copyRightMoreBtn.setVisibility(View.GONE);
                            fragment.copyRightTitle.setTextColor(fragment.getResources().getColor(R.color.editgroup_groupCount));
                            fragment.copyRightOneLayout.setVisibility(View.GONE);
                            fragment.copyRightTwoLayout.setVisibility(View.GONE);
                            fragment.copyRightCenterLine.setVisibility(View.GONE);
                        } else
                        if("2".equals(fragment.copyRightTotal))
                        {
                            // Exactly two rows fit the two slots, so no more button is shown.
                            fragment.copyRightMoreBtn.setVisibility(View.GONE);
                        } else
                        {
                            // Any other total, 1 included, puts a fixed prefix and the total on
                            // the more button, e.g. total 5 gives the prefix followed by "5"; the
                            // single-row branches below hide the button again when only one row
                            // exists.
                            fragment.copyRightMoreBtn.setText((new StringBuilder("\u66f4\u591a")).append(fragment.copyRightTotal).toString());
                        }
                        // The six length branches from here on never overlap and together cover
                        // every pair of list lengths. With rows in both lists, slot one shows the
                        // first software row's name and class and slot two the first work row's
                        // name and type; further rows are not shown in the slots.
                        if(fragment.copyRightOneArray.length() > 0 && fragment.copyRightTwoArray.length() > 0)
                        {
                            JSONObject softRow = fragment.copyRightOneArray.getJSONObject(0);
                            String softName = softRow.optString("frj_softname");
                            String softClassName = softRow.optString("frj_classname");
                            fragment.copyRightContentOne.setText(softName);
                            fragment.copyRightTypeOne.setText(softClassName);
                            JSONObject workRow = fragment.copyRightTwoArray.getJSONObject(0);
                            String workName = workRow.optString("fzp_zuopinname");
                            String workType = workRow.optString("fzp_zuopintype");
                            fragment.copyRightContentTwo.setText(workName);
                            fragment.copyRightTypeTwo.setText(workType);
                        }
                        // Two or more software rows and no work rows fill both slots from the
                        // software list.
                        if(fragment.copyRightOneArray.length() >= 2 && fragment.copyRightTwoArray.length() == 0)
                        {
                            JSONObject firstRow = fragment.copyRightOneArray.getJSONObject(0);
                            String firstName = firstRow.optString("frj_softname");
                            String firstClassName = firstRow.optString("frj_classname");
                            fragment.copyRightContentOne.setText(firstName);
                            fragment.copyRightTypeOne.setText(firstClassName);
                            JSONObject secondRow = fragment.copyRightOneArray.getJSONObject(1);
                            String secondName = secondRow.optString("frj_softname");
                            String secondClassName = secondRow.optString("frj_classname");
                            fragment.copyRightContentTwo.setText(secondName);
                            fragment.copyRightTypeTwo.setText(secondClassName);
                        }
                        // Two or more work rows and no software rows fill both slots from the work
                        // list.
                        if(fragment.copyRightOneArray.length() == 0 && fragment.copyRightTwoArray.length() >= 2)
                        {
                            JSONObject firstRow = fragment.copyRightTwoArray.getJSONObject(0);
                            String firstName = firstRow.optString("fzp_zuopinname");
                            String firstType = firstRow.optString("fzp_zuopintype");
                            fragment.copyRightContentOne.setText(firstName);
                            fragment.copyRightTypeOne.setText(firstType);
                            JSONObject secondRow = fragment.copyRightTwoArray.getJSONObject(1);
                            String secondName = secondRow.optString("fzp_zuopinname");
                            String secondType = secondRow.optString("fzp_zuopintype");
                            fragment.copyRightContentTwo.setText(secondName);
                            fragment.copyRightTypeTwo.setText(secondType);
                        }
                        // With both lists empty the rows, the top line and the more button are
                        // hidden and the title is greyed as for a zero total.
                        if(fragment.copyRightOneArray.length() == 0 && fragment.copyRightTwoArray.length() == 0)
                        {
                            fragment.copyRightOneLayout.setVisibility(View.GONE);
                            fragment.copyRightTwoLayout.setVisibility(View.GONE);
                            fragment.copyRightTitle.setTextColor(fragment.getResources().getColor(R.color.editgroup_groupCount));
                            fragment.copyRightTwoLayout.setVisibility(View.GONE);
                            fragment.copyRightTopLine.setVisibility(View.GONE);
                            fragment.copyRightMoreBtn.setVisibility(View.GONE);
                            fragment.copyRightTitle.setTextColor(fragment.getResources().getColor(R.color.editgroup_groupCount));
                        }
                        // One software row and no work rows: slot one shows it, and slot two, the
                        // more button and the centre line are hidden.
                        if(fragment.copyRightOneArray.length() == 1 && fragment.copyRightTwoArray.length() == 0)
                        {
                            JSONObject softRow = fragment.copyRightOneArray.getJSONObject(0);
                            String softName = softRow.optString("frj_softname");
                            String softClassName = softRow.optString("frj_classname");
                            fragment.copyRightContentOne.setText(softName);
                            fragment.copyRightTypeOne.setText(softClassName);
                            fragment.copyRightTwoLayout.setVisibility(View.GONE);
                            fragment.copyRightMoreBtn.setVisibility(View.GONE);
                            fragment.copyRightCenterLine.setVisibility(View.GONE);
                        }
                        // One work row and no software rows: the work row moves into slot one, and
                        // the same elements are hidden.
                        if(fragment.copyRightOneArray.length() == 0 && fragment.copyRightTwoArray.length() == 1)
                        {
                            JSONObject workRow = fragment.copyRightTwoArray.getJSONObject(0);
                            String workName = workRow.optString("fzp_zuopinname");
                            String workType = workRow.optString("fzp_zuopintype");
                            fragment.copyRightContentOne.setText(workName);
                            fragment.copyRightTypeOne.setText(workType);
                            fragment.copyRightTwoLayout.setVisibility(View.GONE);
                            fragment.copyRightMoreBtn.setVisibility(View.GONE);
                            fragment.copyRightCenterLine.setVisibility(View.GONE);
                        }
                        fragment.copyRightTwoObject = dataObject.getJSONObject("qualifications");
                        fragment.qualificationsTotal = fragment.copyRightTwoObject.optString("total");
                        // The total is compared as text: "0" hides the whole section and greys the
                        // title, "1" only hides the more button.
                        if("0".equals(fragment.qualificationsTotal))
                        {
                            fragment.qualificationsMoreBtn.setVisibility(View.GONE);
                            fragment.qualificationsTitle.setTextColor(fragment.getResources().getColor(R.color.editgroup_groupCount));
                            fragment.qualificationsLayoutOne.setVisibility(View.GONE);
                            fragment.qualificationsLayoutTwo.setVisibility(View.GONE);
                            fragment.qualificationsTopLine.setVisibility(View.GONE);
                            fragment.qualificationsCenterLine.setVisibility(View.GONE);
                        } else
                        if("1".equals(fragment.qualificationsTotal))
                        {
                            fragment.qualificationsMoreBtn.setVisibility(View.GONE);
                        } else
                        {
                            fragment.qualificationsMoreBtn.setText((new StringBuilder("\u66f4\u591a")).append(fragment.qualificationsTotal).toString());
                        }
                        // Without a list key the section is hidden as for a zero total, and
                        // emptySectionCount is not raised for it.
                        if(fragment.copyRightTwoObject.has("list"))
                        {
                            JSONArray qualificationArray = fragment.copyRightTwoObject.getJSONArray("list");
                            if(qualificationArray == null || qualificationArray.length() < 1)
                            {
                                fragment.emptySectionCount = 1 + fragment.emptySectionCount;
                            }
                            // Zero rows hide the section, one row fills slot one and hides slot
                            // two with its centre line, and two or more fill both slots from the
                            // first two rows by autName and autType.
                            if(qualificationArray.length() == 0)
                            {
                                fragment.qualificationsMoreBtn.setVisibility(View.GONE);
                                fragment.qualificationsTitle.setTextColor(fragment.getResources().getColor(R.color.editgroup_groupCount));
                                fragment.qualificationsLayoutOne.setVisibility(View.GONE);
                                fragment.qualificationsLayoutTwo.setVisibility(View.GONE);
                                fragment.qualificationsTopLine.setVisibility(View.GONE);
                                fragment.qualificationsCenterLine.setVisibility(View.GONE);
                            } else
                            if(qualificationArray.length() == 1)
                            {
                                JSONObject qualificationRow = qualificationArray.getJSONObject(0);
                                String qualificationName = qualificationRow.optString("autName");
                                String qualificationType = qualificationRow.optString("autType");
                                fragment.qualificationsContentOne.setText(qualificationName);
                                fragment.qualificationsTypeOne.setText(qualificationType);
                                fragment.qualificationsLayoutTwo.setVisibility(View.GONE);
                                fragment.qualificationsCenterLine.setVisibility(View.GONE);
                            } else
                            if(qualificationArray.length() >= 2)
                            {
                                JSONObject firstRow = qualificationArray.getJSONObject(0);
                                String firstName = firstRow.optString("autName");
                                String firstType = firstRow.optString("autType");
                                JSONObject secondRow = qualificationArray.getJSONObject(1);
                                String secondName = secondRow.optString("autName");
                                String secondType = secondRow.optString("autType");
                                fragment.qualificationsContentOne.setText(firstName);
                                fragment.qualificationsTypeOne.setText(firstType);
                                fragment.qualificationsContentTwo.setText(secondName);
                                fragment.qualificationsTypeTwo.setText(secondType);
                            }
                        } else
                        {
                            fragment.qualificationsMoreBtn.setVisibility(View.GONE);
                            fragment.qualificationsTitle.setTextColor(fragment.getResources().getColor(R.color.editgroup_groupCount));
                            fragment.qualificationsLayoutOne.setVisibility(View.GONE);
                            fragment.qualificationsLayoutTwo.setVisibility(View.GONE);
                            fragment.qualificationsTopLine.setVisibility(View.GONE);
                            fragment.qualificationsCenterLine.setVisibility(View.GONE);
                        }
                        // brandList with its list and total is required; a missing key throws
                        // here, so neither the brand pager nor the patent section is set up.
                        JSONObject brandObject = dataObject.getJSONObject("brandList");
                        fragment.brandArray = brandObject.getJSONArray("list");
                        fragment.brandTotal = brandObject.getInt("total");
                        if(fragment.brandArray == null || fragment.brandArray.length() < 1)
                        {
                            fragment.emptySectionCount = 1 + fragment.emptySectionCount;
                        }
                        // Brand layout by total: 0 hides the pager, move line, more button and
                        // line view and greys the title; 1 shrinks the pager to 40dp and hides the
                        // move line and more button; 2 hides only the move line; above 2 the pager
                        // is made visible and the more button shows the total.
                        if(fragment.brandTotal == 0)
                        {
                            fragment.registerMoveLine.setVisibility(View.GONE);
                            fragment.registerPager.setVisibility(View.GONE);
                            fragment.registerMoreBtn.setVisibility(View.GONE);
                            fragment.registerLineView.setVisibility(View.GONE);
                            fragment.registerTitle.setTextColor(fragment.getResources().getColor(R.color.editgroup_groupCount));
                        } else
                        if(fragment.brandTotal == 1)
                        {
                            // dip2px turns 40dp into pixels for the current screen density.
                            LinearLayout.LayoutParams pagerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(fragment.mAct, 40F));
                            fragment.registerPager.setLayoutParams(pagerParams);
                            fragment.registerMoveLine.setVisibility(View.GONE);
                            fragment.registerMoreBtn.setVisibility(View.GONE);
                        } else
                        if(fragment.brandTotal == 2)
                        {
                            fragment.registerMoveLine.setVisibility(View.GONE);
                        } else
                        {
                            fragment.registerPager.setVisibility(View.VISIBLE);
                            fragment.registerMoreBtn.setText((new StringBuilder("\u66f4\u591a")).append(fragment.brandTotal).toString());
                        }
                        // brandPages receives one inflated view per page, in page order, and
                        // becomes the pager's content.
                        List brandPages = new ArrayList();
                        int brandIndex = 0;
                        // two brands per page, at most ten pages
                        fragment.registerTotal = Math.ceil(((double)fragment.brandTotal * 1.0D) / 2D);
                        // For example, brandTotal 7 gives ceil(3.5) = 4 pages and brandTotal 25
                        // gives 13, capped to 10; a total of 0 gives no pages.
                        if(fragment.registerTotal > 10D)
                        {
                            fragment.registerTotal = 10D;
                        } else
                        {
                            fragment.registerTotal = Math.ceil(((double)fragment.brandTotal * 1.0D) / 2D);
                        }
                        // Clears any running animation on the cursor and the page number before
                        // the indicator is resized.
                        fragment.registerCursor.clearAnimation();
                        fragment.registerPageNum.clearAnimation();
                        // One width unit per possible page: the screen width minus 140 pixels,
                        // divided by ten; e.g. a 1080-pixel screen gives (1080 - 140) / 10 = 94.
                        int unitWidth = (fragment.mAct.getWindowManager().getDefaultDisplay().getWidth() - 140) / 10;
                        // The track is one unit per page plus 35dp wide and 4dp high, so with
                        // 94-pixel units and 4 pages it is 376 pixels plus 35dp.
                        RelativeLayout.LayoutParams divideParams = new RelativeLayout.LayoutParams((int)((double)unitWidth * fragment.registerTotal + (double)DensityUtil.dip2px(fragment.mAct, 35F)), DensityUtil.dip2px(fragment.mAct, 4F));
                        // The cursor spans one unit plus 35dp, the same width as the track for a
                        // single page.
                        RelativeLayout.LayoutParams cursorParams = new RelativeLayout.LayoutParams(unitWidth + DensityUtil.dip2px(fragment.mAct, 35F), DensityUtil.dip2px(fragment.mAct, 4F));
                        fragment.registerDivideBg.setLayoutParams(divideParams);
                        fragment.registerCursor.setLayoutParams(cursorParams);
                        // The counter starts at page 1 of the rounded page count, e.g. "1/4" for 4
                        // pages.
                        fragment.registerPageNum.setText((new StringBuilder("1/")).append((int)fragment.registerTotal).toString());
                        // brandIndex runs across all pages, so page j shows brands 2j and 2j+1. It must
                        // stay in step with the 2-slot inner loop.
                        for(int j = 0; (double)j < fragment.registerTotal; j++)
                        {
                            // Every page uses the same two-slot layout, inflated without a parent.
                            View pageView = View.inflate(fragment.mAct, R.layout.item_viewpager_register_logo, null);
                            TextView firstNameView = (TextView)pageView.findViewById(R.id.reg_one_tv_content_one);
                            TextView firstTypeView = (TextView)pageView.findViewById(R.id.reg_one_tv_content_type);
                            TextView secondNameView = (TextView)pageView.findViewById(R.id.reg_one_content_two);
                            TextView secondTypeView = (TextView)pageView.findViewById(R.id.reg_type_two);
                            View centerLine = pageView.findViewById(R.id.view_copyright_center_line);
                            RelativeLayout firstSlot = (RelativeLayout)pageView.findViewById(R.id.reg_one);
                            ((RelativeLayout)pageView.findViewById(R.id.reg_two)).setOnClickListener(new BrandPageTwoClickListener(this));
                            // Both slot listeners share this callback and read the pager's current
                            // item when tapped, so a tap maps to whichever page is showing at that
                            // moment.
                            firstSlot.setOnClickListener(new BrandPageOneClickListener(this));
                            for(int k = 0; k < 2; k++)
                            {
                                // parity is brandTotal modulo 2 as a double, so 1.0 marks an odd
                                // total. It uses the full total, not the capped page count:
                                // brandTotal 23 gives 10 pages and, being odd, the tenth page
                                // shows only the brand at index 18.
                                double parity = fragment.brandTotal % 2;
                                if(k == 0)
                                {
                                    // Slot one always reads brandArray at brandIndex, so the list
                                    // must hold a row for every slot filled; with a total of 20 or
                                    // less that means brandTotal rows, and a shorter list throws a
                                    // JSONException that ends the fill. The type code gets a fixed
                                    // suffix appended.
                                    JSONObject brandRow = fragment.brandArray.getJSONObject(brandIndex);
                                    String markName = brandRow.optString("markname");
                                    String typeCode = brandRow.optString("uniontypecode");
                                    firstNameView.setText(markName);
                                    firstTypeView.setText((new StringBuilder(String.valueOf(typeCode))).append("\u7c7b").toString());
                                } else
                                if(parity == 1.0D)
                                {
                                    // odd total: the last page only has one brand
                                    if((double)j == fragment.registerTotal - 1.0D)
                                    {
                                        // This hides the empty second slot. The break leaves brandIndex
                                        // unincremented, but no page follows.
                                        centerLine.setVisibility(View.GONE);
                                        secondNameView.setVisibility(View.GONE);
                                        secondTypeView.setVisibility(View.GONE);
                                        break;
                                    }
                                    // An odd total fills slot two on every page but the last.
                                    JSONObject brandRow = fragment.brandArray.getJSONObject(brandIndex);
                                    String markName = brandRow.optString("markname");
                                    String typeCode = brandRow.optString("uniontypecode");
                                    secondNameView.setText(markName);
                                    secondTypeView.setText((new StringBuilder(String.valueOf(typeCode))).append("\u7c7b").toString());
                                } else
                                {
                                    // An even total fills slot two on every page; the two println
                                    // calls only write the row to standard output.
                                    JSONObject brandRow = fragment.brandArray.getJSONObject(brandIndex);
                                    String markName = brandRow.optString("markname");
                                    String typeCode = brandRow.optString("uniontypecode");
                                    secondNameView.setText(markName);
                                    secondTypeView.setText((new StringBuilder(String.valueOf(typeCode))).append("\u7c7b").toString());
                                    System.out.println((new StringBuilder("markName")).append(markName).toString());
                                    System.out.println((new StringBuilder("typeCodeNumber")).append(typeCode).toString());
                                }
                                brandIndex++;
                            }

                            brandPages.add(pageView);
                        }

                        // ViewListPagerAdapter and RegisterPageListener are inner classes of the
                        // fragment, hence fragment.new; item 0 matches the "1/" counter written
                        // above.
                        fragment.registerPager.setAdapter(fragment.new ViewListPagerAdapter(brandPages));
                        fragment.registerPager.setCurrentItem(0);
                        fragment.registerPager.setOnPageChangeListener(fragment.new RegisterPageListener());
                        // patents with its total and list is required; a missing key throws and
                        // leaves the scroll view unshown.
                        JSONObject patentObject = dataObject.getJSONObject("patents");
                        fragment.patentTotal = patentObject.getInt("total");
                        fragment.patentArray = patentObject.getJSONArray("list");
                        if(fragment.patentArray == null || fragment.patentArray.length() < 1)
                        {
                            fragment.emptySectionCount = 1 + fragment.emptySectionCount;
                        }
                        // Patent layout by total: 0 hides the pager, move line, more button,
                        // divider background and patentView and greys the title; 1 shrinks the
                        // pager to 40dp and hides the move line and more button; 2 hides both the
                        // move line and the more button, unlike the brand section; above 2 the
                        // more button shows the total.
                        if(fragment.patentTotal == 0)
                        {
                            fragment.patentMoveLine.setVisibility(View.GONE);
                            fragment.patentPager.setVisibility(View.GONE);
                            fragment.patentMoreBtn.setVisibility(View.GONE);
                            fragment.patentDivideBg.setVisibility(View.GONE);
                            fragment.patentView.setVisibility(View.GONE);
                            fragment.patentTitle.setTextColor(fragment.getResources().getColor(R.color.editgroup_groupCount));
                        } else
                        if(fragment.patentTotal == 1)
                        {
                            LinearLayout.LayoutParams patentPagerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(fragment.mAct, 40F));
                            fragment.patentPager.setLayoutParams(patentPagerParams);
                            fragment.patentMoveLine.setVisibility(View.GONE);
                            fragment.patentMoreBtn.setVisibility(View.GONE);
                        } else
                        if(fragment.patentTotal == 2)
                        {
                            fragment.patentMoveLine.setVisibility(View.GONE);
                            fragment.patentMoreBtn.setVisibility(View.GONE);
                        } else
                        {
                            fragment.patentMoreBtn.setText((new StringBuilder("\u66f4\u591a")).append(fragment.patentTotal).toString());
                        }
                        // patentPages and patentIndex play the same roles as brandPages and
                        // brandIndex.
                        List patentPages = new ArrayList();
                        int patentIndex = 0;
                        // two patents per page, at most ten pages
                        fragment.patentCount = (int)Math.ceil(((double)fragment.patentTotal * 1.0D) / 2D);
                        // patentCount is an int, unlike the double registerTotal; e.g. 5 patents
                        // give ceil(2.5) = 3 pages and 30 give 15, capped to 10.
                        if(fragment.patentCount > 10)
                        {
                            fragment.patentCount = 10;
                        } else
                        {
                            fragment.patentCount = (int)Math.ceil(((double)fragment.patentTotal * 1.0D) / 2D);
                        }
                        // Same geometry as the brand indicator: the track is one unit per page
                        // plus 35dp, the cursor one unit plus 35dp, both 4dp high.
                        int patentUnitWidth = (fragment.mAct.getWindowManager().getDefaultDisplay().getWidth() - 140) / 10;
                        RelativeLayout.LayoutParams patentDivideParams = new RelativeLayout.LayoutParams(fragment.patentCount * patentUnitWidth + DensityUtil.dip2px(fragment.mAct, 35F), DensityUtil.dip2px(fragment.mAct, 4F));
                        RelativeLayout.LayoutParams patentCursorParams = new RelativeLayout.LayoutParams(patentUnitWidth + DensityUtil.dip2px(fragment.mAct, 35F), DensityUtil.dip2px(fragment.mAct, 4F));
                        fragment.patentDivideBg.setLayoutParams(patentDivideParams);
                        fragment.patentCursor.setLayoutParams(patentCursorParams);
                        // For example, 3 pages show "1/3".
                        fragment.patentPageNum.setText((new StringBuilder("1/")).append(fragment.patentCount).toString());
                        // patentIndex indexes patentArray across pages, so page i1 shows patents 2*i1 and
                        // 2*i1+1.
                        for(int i1 = 0; i1 < fragment.patentCount; i1++)
                        {
                            View pageView = View.inflate(fragment.mAct, R.layout.item_viewpager_register_logo, null);
                            TextView firstNameView = (TextView)pageView.findViewById(R.id.reg_one_tv_content_one);
                            TextView firstTypeView = (TextView)pageView.findViewById(R.id.reg_one_tv_content_type);
                            TextView secondNameView = (TextView)pageView.findViewById(R.id.reg_one_content_two);
                            TextView secondTypeView = (TextView)pageView.findViewById(R.id.reg_type_two);
                            View centerLine = pageView.findViewById(R.id.view_copyright_center_line);
                            RelativeLayout firstSlot = (RelativeLayout)pageView.findViewById(R.id.reg_one);
                            ((RelativeLayout)pageView.findViewById(R.id.reg_two)).setOnClickListener(new PatentPageTwoClickListener(this));
                            // The patent slot listeners read patentPager's current item when
                            // tapped, as the brand ones do with registerPager.
                            firstSlot.setOnClickListener(new PatentPageOneClickListener(this));
                            for(int j1 = 0; j1 < 2; j1++)
                            {
                                // As with brands, parity uses the full patentTotal, so an odd
                                // total above 20 still hides slot two on the tenth page.
                                double parity = fragment.patentTotal % 2;
                                if(j1 == 0)
                                {
                                    // Slot one reads fpp_mc and fpp_type from patentArray at
                                    // patentIndex; with a total of 20 or less the list must hold
                                    // patentTotal rows, or a JSONException ends the fill before
                                    // the scroll view is shown.
                                    JSONObject patentRow = fragment.patentArray.getJSONObject(patentIndex);
                                    String patentName = patentRow.optString("fpp_mc");
                                    String patentType = patentRow.optString("fpp_type");
                                    firstNameView.setText(patentName);
                                    firstTypeView.setText(patentType);
                                } else
                                if(parity == 1.0D)
                                {
                                    // odd total: the last page only has one patent
                                    if(i1 == fragment.patentCount - 1)
                                    {
                                        // Hiding slot two before any row is read keeps an odd
                                        // total of 20 or less from reading past index patentTotal
                                        // - 1.
                                        centerLine.setVisibility(View.GONE);
                                        secondNameView.setVisibility(View.GONE);
                                        secondTypeView.setVisibility(View.GONE);
                                        break;
                                    }
                                    JSONObject patentRow = fragment.patentArray.getJSONObject(patentIndex);
                                    String patentName = patentRow.optString("fpp_mc");
                                    String patentType = patentRow.optString("fpp_type");
                                    secondNameView.setText(patentName);
                                    secondTypeView.setText(patentType);
                                } else
                                {
                                    // An even total fills slot two on every page.
                                    JSONObject patentRow = fragment.patentArray.getJSONObject(patentIndex);
                                    String patentName = patentRow.optString("fpp_mc");
                                    String patentType = patentRow.optString("fpp_type");
                                    secondNameView.setText(patentName);
                                    secondTypeView.setText(patentType);
                                }
                                // patentIndex advances once per filled slot; the break above skips
                                // it, but no page follows the last one.
                                patentIndex++;
                            }

                            patentPages.add(pageView);
                        }

                        // Same setup as the brand pager, with PatentPageListener set as the page
                        // change listener.
                        fragment.patentPager.setAdapter(fragment.new ViewListPagerAdapter(patentPages));
                        fragment.patentPager.setCurrentItem(0);
                        fragment.patentPager.setOnPageChangeListener(fragment.new PatentPageListener());
                        // The scroll view is shown only after every section is filled, so an
                        // exception anywhere earlier leaves it in its previous visibility.
                        fragment.structureScrollView.setVisibility(View.VISIBLE);
                    }
                } else
                {
                    // The server's respDesc is shown as a toast and no view is changed.
                    fragment.showToastCry(response.getRespDesc());
                }
            } else
            {
                // A null response shows a fixed error toast and the no-data layout.
                fragment.showToastCry("\u83b7\u53d6\u6570\u636e\u5931\u8d25");
                fragment.noDataLayout.setVisibility(View.VISIBLE);
            }
        }
        catch(Exception exception)
        {
            // Exceptions are only printed, so the sections filled before the failure stay as they
            // are and the rest, including the scroll view, are skipped.
            exception.printStackTrace();
        }
        System.out.println((new StringBuilder(" ll_innov_content  :notDataCount")).append(fragment.emptySectionCount).toString());
        if(fragment.emptySectionCount > 2)
        {
            fragment.innovContentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.getScreenHeight(fragment.getActivity()) - 400));
        }
    }

}
