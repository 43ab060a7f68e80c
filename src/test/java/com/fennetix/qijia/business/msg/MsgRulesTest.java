package com.fennetix.qijia.business.msg;

import static org.junit.Assert.assertEquals;

import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.login.bean.LoginResponse;
import com.fennetix.qijia.business.msg.bean.MsgInfo;
import com.fennetix.qijia.business.msg.dao.MsgDao;
import com.fennetix.qijia.business.msg.fragment.MsgFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The message store's rules: a user's list holds the user's own messages and the welcome
 * message kept once for everyone, never another user's; newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgRulesTest {

    private static MsgInfo msg(String id, String userId, String time) {
        MsgInfo m = new MsgInfo();
        m.setId(id);
        m.setUserid(userId);
        m.setTitle("title " + id);
        m.setAlert("text " + id);
        m.setTime(time);
        return m;
    }

    private static List<String> ids(List<MsgInfo> msgs) {
        List<String> ids = new ArrayList<String>();
        for (MsgInfo m : msgs) {
            ids.add(m.getId());
        }
        return ids;
    }

    @Test
    public void aUserSeesOwnAndWelcomeMessagesNewestFirst() throws Exception {
        FenneTixApplication app = (FenneTixApplication) RuntimeEnvironment.getApplication();
        LoginResponse.UserInfo me = new LoginResponse.UserInfo();
        me.setUserId("U1");
        me.setState("1");
        app.setUserInfo(me);
        MsgDao dao = new MsgDao(app);
        dao.save(msg("m1", "U1", "2015-03-01 09:00:00"));
        dao.save(msg("m2", "U2", "2015-03-02 09:00:00"));
        dao.save(msg("m3", "U1", "2015-03-03 09:00:00"));
        dao.save(msg("m4", "U1", "2015-03-02 08:00:00"));
        dao.insertWelcome();
        dao.insertWelcome();

        List<MsgInfo> mine = dao.loadMsgs();
        new MsgFragment().sortMessages(mine);
        // the welcome message carries the time it was (re)written: now, the newest
        assertEquals(Arrays.asList("-1", "m3", "m4", "m1"), ids(mine));
    }
}
