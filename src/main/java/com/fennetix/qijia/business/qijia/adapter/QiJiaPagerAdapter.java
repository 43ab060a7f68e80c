/*
 * Supplies the three pages of a pager. Page 0 is a branch list or an investment list, chosen by
 * pageType. Pages 1 and 2 are statistic fragments, each set up with a data type code, a statistic
 * key and the full category list. Each fragment is built once and stored in a caller-supplied
 * SparseArray keyed by position, and later calls to getItem return the stored one. entId, pageType
 * and statisticTypes are read only when a page is first built.
 */
package com.fennetix.qijia.business.qijia.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

import com.fennetix.qijia.business.qijia.fragment.BranchListFragment;
import com.fennetix.qijia.business.qijia.fragment.CommonStatisticWithAllFragment;
import com.fennetix.qijia.business.qijia.fragment.InvestmentListFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;

import java.util.ArrayList;

public class QiJiaPagerAdapter extends FragmentPagerAdapter {

    /**
     * Must be supplied through the two-argument constructor; with the one-argument constructor it
     * stays null and getItem() throws.
     */
    SparseArray <SuperBaseFragment> fragmentCache;
    private String entId;
    /**
     * 0 means branches and 1 means outward investment. Set this, entId and statisticTypes before
     * the first call to getItem().
     */
    private int pageType = 0; // 0表示分支机构 1表示对外投资
    private ArrayList<String> statisticTypes;
    /**
     * Data type codes indexed by pageType: entry 0 goes to pages built for branches, entry 1 to
     * pages built for outward investment.
     */
    private ArrayList<String> typeCodes = new ArrayList<>();
    {
        typeCodes.add("F_QY_FENZHHIJIGOU");
        typeCodes.add("F_QY_MAININVEST");
    }


    public QiJiaPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The caller owns the cache array, so it can reach the page fragments by position through its
     * own reference.
     */
    public QiJiaPagerAdapter(FragmentManager fm, SparseArray <SuperBaseFragment> fragmentCache) {
        super(fm);
        this.fragmentCache = fragmentCache;
    }

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public ArrayList<String> getStatisticTypes() {
        return statisticTypes;
    }

    public void setStatisticTypes(ArrayList<String> statisticTypes) {
        this.statisticTypes = statisticTypes;
    }

    @Override
    public Fragment getItem(int position) {

        // A cached fragment skips all the setup below, so later changes to pageType, entId or
        // statisticTypes never reach it.
        SuperBaseFragment fragment = fragmentCache.get(position);
        switch (position) {
            case 0:
                if (fragment == null) {
                    // At position 0, a pageType other than 0 or 1 builds no fragment, and fragment
                    // stays null.
                    if (pageType == 1) {
                        fragment = new InvestmentListFragment();
                        ((InvestmentListFragment)fragment).setCompanyId(entId);
                        fragmentCache.append(position, fragment);
                    } else if (pageType == 0){
                        fragment = new BranchListFragment();
                        ((BranchListFragment)fragment).setEnterpriseId(entId);
                        fragmentCache.append(position, fragment);
                    }
                }
                break;

            case 1:
                if (fragment == null) {
                    // statisticTypes needs at least three entries: page 1 takes index 1 and page 2
                    // takes index 2 as its key, while the whole list is passed as categories, and
                    // index 0 is never used as a key.
                    fragment = new CommonStatisticWithAllFragment();

                    if (pageType ==1) {
                        ((CommonStatisticWithAllFragment)fragment).setDataType(typeCodes.get(1));
                    } else if (pageType == 0) {
                        ((CommonStatisticWithAllFragment)fragment).setDataType(typeCodes.get(0));
                    }

                    ((CommonStatisticWithAllFragment)fragment).setStatisticKey(statisticTypes.get(1));
                    ((CommonStatisticWithAllFragment)fragment).setCategories(statisticTypes);
                    ((CommonStatisticWithAllFragment)fragment).setMode(pageType);
                    fragmentCache.append(position,fragment);
                }
                break;
            case 2:
                if (fragment == null) {
                    fragment = new CommonStatisticWithAllFragment();

                    // The setup matches page 1 except for the statistic key, which is
                    // statisticTypes.get(2).
                    if (pageType ==1) {
                        ((CommonStatisticWithAllFragment)fragment).setDataType(typeCodes.get(1));
                    } else if (pageType == 0) {
                        ((CommonStatisticWithAllFragment)fragment).setDataType(typeCodes.get(0));
                    }

                    ((CommonStatisticWithAllFragment)fragment).setStatisticKey(statisticTypes.get(2));
                    ((CommonStatisticWithAllFragment)fragment).setCategories(statisticTypes);
                    ((CommonStatisticWithAllFragment)fragment).setMode(pageType);
                    fragmentCache.append(position,fragment);
                }
                break;
        }

        // Runs for both new and cached fragments, so the cache holds whatever getItem returns for
        // this position.
        fragmentCache.append(position, fragment);
        return fragment;
    }

    /**
     * The page count is fixed at 3, matching the cases handled in getItem().
     */
    @Override
    public int getCount() {
        return 3;
    }
}
