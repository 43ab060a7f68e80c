package com.fennetix.qijia.business.qijia.activity;

import static com.fennetix.qijia.business.qijia.CompanyPages.tap;
import static com.fennetix.qijia.business.qijia.CompanyPages.tapId;
import static com.fennetix.qijia.business.qijia.CompanyPages.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fennetix.qijia.AppDriver;
import com.fennetix.qijia.business.qijia.CompanyPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A company's qualifications, opened from its detail page. */
@RunWith(RobolectricTestRunner.class)
public class QualificationListTest {

    @Test
    public void qualificationTileListsTheCertificates() {
        AppDriver app = CompanyPages.openCompany("13800001303", "青禾", "青禾智联科技有限公司");
        tapId(app, "ll_certification");

        assertTrue(app.top instanceof AllQualificationsActivity);
        CompanyPages.waitFor(app, "高新技术企业证书");
        assertNotNull(CompanyPages.find("GR201611000123"));
        assertNotNull(CompanyPages.find("ISO9001质量管理体系认证"));
    }
}
