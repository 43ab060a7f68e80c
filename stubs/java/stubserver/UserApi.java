/*
 * Stands in for the app's server: accounts (a sign-in stand-in) and the small service paths.
 * /user/sendCaptcha logs the SMS code to stdout instead of sending it; register, log in, reset and
 * change the password are checked against what it stored. Passwords arrive encoded by the app's
 * PasswordUtil: it stores and compares what arrives. Codes the app tests for: login 14 = not
 * registered; register 17 = user exists, 15 = wrong SMS code, 11 = bad input; 201 = login expired.
 * Also: feedback, corrections, the behaviour/share/start logs, version check, FAQ, image captcha.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

final class UserApi {

    private static final Random RANDOM = new Random();

    private UserApi() {
    }

    static void register() {
        StubServer.ROUTES.put("/user/sendCaptcha", UserApi::sendCaptcha);
        StubServer.ROUTES.put("/user/reg", UserApi::reg);
        StubServer.ROUTES.put("/user/login", UserApi::login);
        StubServer.ROUTES.put("/user/retrievePwd", UserApi::retrievePwd);
        StubServer.ROUTES.put("/user/updPwd", UserApi::updPwd);
        StubServer.ROUTES.put("/user/visitor", UserApi::visitor);
        StubServer.ROUTES.put("/log/firstActive", UserApi::firstActive);
        StubServer.ROUTES.put("/log/appStart", c -> log(Store.APP_STARTS, c, "threadId", "type"));
        StubServer.ROUTES.put("/log/user/behavior", UserApi::behaviour);
        StubServer.ROUTES.put("/shareInfo/save", UserApi::shareLog);
        StubServer.ROUTES.put("/suggestion/save", c -> feedback(c, "提交成功"));
        StubServer.ROUTES.put("/suggestion/seven/save", c -> feedback(c, "提交成功"));
        StubServer.ROUTES.put("/corrections/saveCorrection", UserApi::correction);
        StubServer.ROUTES.put("/corrections/save", UserApi::correction);
        StubServer.ROUTES.put("/appVersion", UserApi::appVersion);
        StubServer.ROUTES.put("/act", c -> Json.ok(c.get("encrypt")));
        StubServer.ROUTES.put("/suggestion/queryQuestionAnswerList", UserApi::questions);
        StubServer.ROUTES.put("/company/cooperation", c -> Json.ok(absImages(Json.array(Data.root, "cooperation"))));
        StubServer.ROUTES.put("/limit/captcha", UserApi::imageCaptcha);
        StubServer.ROUTES.put("/limit/confirmCaptcha", UserApi::confirmCaptcha);
        StubServer.ROUTES.put("/img/captcha", UserApi::captchaImage);
    }

    /** The user as LoginResponse.UserInfo: userId, name, mobile, state. */
    static JsonObject userInfo(Store.Account a) {
        String name = a.mobile;
        for (JsonObject card : Store.cards(a.userId)) {
            if ("1".equals(Json.str(card, "type")) && Json.str(card, "name").length() > 0) {
                name = Json.str(card, "name");
            }
        }
        return Json.obj("userId", a.userId, "name", "3".equals(a.state) ? "游客" : name, "mobile",
                "3".equals(a.state) ? "" : a.mobile, "state", a.state);
    }

    private static boolean goodMobile(String m) {
        return m.matches("1\\d{10}");
    }

    private static Object sendCaptcha(Call c) {
        String mobile = c.get("mobile");
        String type = c.get("type").length() == 0 ? "1" : c.get("type");
        if (!goodMobile(mobile)) {
            return Json.fail(11, "手机号格式不正确");
        }
        Store.Account a = Store.account(mobile);
        if ("1".equals(type) && a != null) {
            return Json.fail(17, "用户已存在");
        }
        if (!"1".equals(type) && a == null) {
            return Json.fail(14, "该手机号还没有注册");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        Store.putCaptcha(mobile, type, code);
        System.out.println("[stub-server] SMS code for " + mobile + " (" + ("1".equals(type) ? "register" : "reset")
                + "): " + code);
        return Json.okMsg("验证码已发送", null);
    }

    private static Object reg(Call c) {
        String mobile = c.get("mobile");
        String pwd = c.get("pwd");
        if (!goodMobile(mobile) || pwd.length() == 0) {
            return Json.fail(11, "手机号或密码格式不正确");
        }
        synchronized (Store.class) {
            if (Store.account(mobile) != null) {
                return Json.fail(17, "用户已存在");
            }
            String code = Store.captcha(mobile, "1");
            if (code == null || !code.equals(c.get("captcha"))) {
                return Json.fail(15, "验证码错误或已失效");
            }
            Store.dropCaptcha(mobile, "1");
            Store.Account a = Store.addAccount(mobile, pwd, "1");
            return Json.okMsg("注册成功", userInfo(a));
        }
    }

    private static Object login(Call c) {
        String mobile = c.get("mobile");
        Store.Account a = Store.account(mobile);
        if (a == null) {
            return Json.fail(14, "手机号还没有注册");
        }
        if (!a.pwd.equals(c.get("pwd"))) {
            return Json.fail(12, "密码错误");
        }
        return Json.okMsg("登录成功", userInfo(a));
    }

    private static Object retrievePwd(Call c) {
        String mobile = c.get("mobile");
        String pwd = c.get("pwd");
        synchronized (Store.class) {
            Store.Account a = Store.account(mobile);
            if (a == null) {
                return Json.fail(14, "该手机号还没有注册");
            }
            if (pwd.length() == 0) {
                return Json.fail(11, "密码格式不正确");
            }
            String code = Store.captcha(mobile, "2");
            if (code == null || !code.equals(c.get("captcha"))) {
                return Json.fail(15, "验证码错误或已失效");
            }
            Store.dropCaptcha(mobile, "2");
            a.pwd = pwd;
            return Json.okMsg("密码已重置", userInfo(a));
        }
    }

    private static Object updPwd(Call c) {
        synchronized (Store.class) {
            Store.Account a = Store.user(c.userId());
            if (a == null || "3".equals(a.state)) {
                return Json.fail(201, "登录状态已失效，请重新登录！");
            }
            if (!a.pwd.equals(c.get("pwd"))) {
                return Json.fail(16, "原密码错误");
            }
            if (c.get("newPwd").length() == 0) {
                return Json.fail(11, "新密码格式不正确");
            }
            a.pwd = c.get("newPwd");
            return Json.okMsg("密码修改成功", null);
        }
    }

    /** The visitor ("free man") sign-in: one visitor account per device mobile, state "3". */
    private static Object visitor(Call c) {
        String key = "visitor|" + c.any("mobile", "imei");
        synchronized (Store.class) {
            Store.Account a = Store.account(key);
            if (a == null) {
                a = Store.addAccount(key, c.get("pwd"), "3");
            }
            return Json.okMsg("游客登录成功", userInfo(a));
        }
    }

    /** Whether this device (imei) was seen before: data {isFirst: "1" the first time, else "0"}. */
    private static Object firstActive(Call c) {
        String imei = c.get("imei");
        boolean first;
        synchronized (Store.class) {
            first = true;
            for (JsonObject o : Store.APP_STARTS) {
                if (Json.str(o, "imei").equals(imei) && Json.str(o, "kind").equals("firstActive")) {
                    first = false;
                }
            }
            JsonObject o = Json.obj("imei", imei, "kind", "firstActive", "appChannel", c.get("appChannel"), "time",
                    System.currentTimeMillis());
            Store.APP_STARTS.add(o);
        }
        return Json.ok(Json.obj("isFirst", first ? "1" : "0"));
    }

    private static Object log(java.util.List<JsonObject> into, Call c, String... keys) {
        JsonObject o = Json.obj("userId", c.userId(), "imei", c.get("imei"), "time", System.currentTimeMillis());
        for (String k : keys) {
            o.addProperty(k, c.get(k));
        }
        synchronized (Store.class) {
            into.add(o);
        }
        return Json.ok();
    }

    /** visitJsonStr: [{id, userId, type, targetId, visit_time_mobile_str}], kept as sent. */
    private static Object behaviour(Call c) {
        JsonElement rows = Json.parse(c.get("visitJsonStr"));
        int n = 0;
        synchronized (Store.class) {
            if (rows != null && rows.isJsonArray()) {
                for (JsonElement e : rows.getAsJsonArray()) {
                    if (e.isJsonObject()) {
                        JsonObject o = e.getAsJsonObject().deepCopy();
                        if (Json.str(o, "userId").length() == 0) {
                            o.addProperty("userId", c.userId());
                        }
                        Store.BEHAVIOUR.add(o);
                        n++;
                    }
                }
            }
        }
        return Json.okMsg("成功", String.valueOf(n));
    }

    /** visitJsonStr: [{title, userId, targetId, shareType, shareTime}], accepted. */
    private static Object shareLog(Call c) {
        return Json.ok();
    }

    private static Object feedback(Call c, String done) {
        if (c.get("content").length() == 0 && c.files.isEmpty()) {
            return Json.fail(11, "反馈内容不能为空");
        }
        JsonObject o = Json.obj("userId", c.userId(), "type", c.get("type"), "content", c.get("content"),
                "images", Json.tree(c.files.values()), "time", Store.dateTime(System.currentTimeMillis()));
        synchronized (Store.class) {
            Store.FEEDBACK.add(o);
        }
        System.out.println("[stub-server] feedback from " + c.userId() + ": " + c.get("content"));
        return Json.okMsg(done, null);
    }

    private static Object correction(Call c) {
        if (c.get("content").length() == 0 && c.files.isEmpty()) {
            return Json.fail(11, "纠错内容不能为空");
        }
        JsonObject o = Json.obj("userId", c.userId(), "lcid", c.get("lcid"), "companyName", c.get("companyName"),
                "functionName", c.get("functionName"), "customName", c.get("customName"), "content", c.get("content"),
                "images", Json.tree(c.files.values()), "time", Store.dateTime(System.currentTimeMillis()));
        synchronized (Store.class) {
            Store.CORRECTIONS.add(o);
        }
        return Json.okMsg("提交成功", null);
    }

    /** UpdateInfo: newest = the app's appVersion is at least the shipped latest version. */
    private static Object appVersion(Call c) {
        JsonObject v = Data.root.getAsJsonObject("appVersion");
        String latest = Json.str(v, "version");
        String mine = c.get("appVersion");
        // A version that isn't dotted numbers (none, "null") can't be compared: no update is offered.
        boolean newest = !mine.matches("\\d+(\\.\\d+)*") || compareVersions(mine, latest) >= 0;
        return Json.ok(Json.obj("newest", newest, "options", !v.get("force").getAsBoolean(), "downloadurl",
                Data.abs(Json.str(v, "downloadurl")), "upd_content", Json.str(v, "upd_content")));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? (int) Data.num(x[i]) : 0;
            int q = i < y.length ? (int) Data.num(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    /** The FAQ, paged: {list: [{id, title}], totalPages, ...}. */
    private static Object questions(Call c) {
        JsonArray all = new JsonArray();
        for (JsonElement e : Json.array(Data.root, "questions")) {
            JsonObject q = e.getAsJsonObject();
            all.add(Json.obj("id", Json.str(q, "id"), "title", Json.str(q, "title")));
        }
        return Json.ok(Json.page(all, c.page(), c.rows(10)));
    }

    static JsonArray absImages(JsonArray items) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            for (String k : new String[] {"backgroundImg", "img", "smallimg", "imgUrl"}) {
                if (o.has(k)) {
                    o.addProperty(k, Data.abs(Json.str(o, k)));
                }
            }
            out.add(o);
        }
        return out;
    }

    /** A new image captcha for this user: data = the address of its picture. */
    private static Object imageCaptcha(Call c) {
        String code = String.format("%04d", RANDOM.nextInt(10000));
        synchronized (Store.class) {
            Store.IMAGE_CAPTCHA.put(c.userId(), code);
        }
        return Json.ok(Data.abs("/img/captcha?userId=" + c.userId() + "&t=" + System.nanoTime()));
    }

    private static Object confirmCaptcha(Call c) {
        synchronized (Store.class) {
            String code = Store.IMAGE_CAPTCHA.get(c.userId());
            if (code == null || !code.equals(c.get("code"))) {
                // A wrong code is spent: the answer carries the address of a new captcha (the app shows it at once).
                Store.IMAGE_CAPTCHA.put(c.userId(), String.format("%04d", RANDOM.nextInt(10000)));
                return Json.obj("respCode", 15, "respDesc", "验证码错误", "data",
                        Data.abs("/img/captcha?userId=" + c.userId() + "&t=" + System.nanoTime()));
            }
            Store.IMAGE_CAPTCHA.remove(c.userId());
            Store.CAPTCHA_PASSED.add(c.userId() + "|" + Store.date(System.currentTimeMillis()));
        }
        return Json.okMsg("验证成功", "1");
    }

    private static Object captchaImage(Call c) {
        String code;
        synchronized (Store.class) {
            code = Store.IMAGE_CAPTCHA.get(c.userId());
        }
        return new StubServer.Bytes("image/png", Png.digits(code == null ? "" : code, 6));
    }
}
