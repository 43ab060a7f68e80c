package com.fennetix.qijia.business.qijia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennetix.qijia.business.qijia.bean.CreditRankResponse;
import com.fennetix.qijia.utils.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The detail page's credit row: the risk band of a score, and a row that stays shut without one. */
@RunWith(RobolectricTestRunner.class)
public class CreditRankCallbackTest {

    private CompanyDetailFragment fragment;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        fragment = new CompanyDetailFragment();
        fragment.creditRankText = new TextView(context);
        fragment.creditScoreLayout = new LinearLayout(context);
        fragment.creditScoreIcon = new TextView(context);
    }

    private void answer(String json) {
        new CreditRankCallback(fragment).handleCreditRank(JsonUtils.fromJson(json, CreditRankResponse.class), json);
    }

    private String riskOf(String score) {
        answer("{\"respCode\":0,\"data\":{\"rating\":\"B\",\"score\":\"" + score + "\"}}");
        return fragment.creditRisk;
    }

    @Test
    public void aScoreOpensTheRowWithItsRatingAndRiskFrom650LowFrom450MediumBelowHigh() {
        assertEquals("低风险", riskOf("900"));
        assertEquals("B", fragment.creditRankText.getText().toString());
        assertEquals("900", fragment.creditScore);
        assertTrue(fragment.creditScoreLayout.isClickable());
        assertEquals("低风险", riskOf("650"));
        assertEquals("中风险", riskOf("649"));
        assertEquals("中风险", riskOf("450"));
        assertEquals("高风险", riskOf("449"));
        assertEquals("高风险", riskOf("300"));
    }

    @Test
    public void noScoreOrAnErrorLeavesTheRowShutAtZero() {
        answer("{\"respCode\":0,\"data\":{\"rating\":\"B\",\"score\":\"\"}}");
        assertEquals("0", fragment.creditRankText.getText().toString());
        assertFalse(fragment.creditScoreLayout.isClickable());
        assertNull(fragment.creditRisk);

        answer("{\"respCode\":1,\"respDesc\":\"暂无该企业的信用评分\"}");
        assertEquals("0", fragment.creditRankText.getText().toString());
        assertFalse(fragment.creditScoreLayout.isClickable());
        assertNull(fragment.creditRank);
    }
}
