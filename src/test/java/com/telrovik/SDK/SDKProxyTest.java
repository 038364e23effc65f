package com.telrovik.SDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.brivaro.Payment;
import com.brivaro.Platform;
import com.brivaro.User;
import com.brivaro.entity.OrderInfo;
import com.brivaro.entity.UserInfo;
import com.telrovik.game.ExitTrap;
import com.telrovik.game.ShadowJNIProxy;
import com.telrovik.rszg.rszg;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SDKProxyTest {
    /**
     * The record ShadowJNIProxy keeps for a LoginSuccess carrying the account u1/t1 set in
     * start().
     */
    private static final String LOGIN_U1 = "LoginSuccess({\"userid\":\"u1\",\"token\":\"t1\"}, -1)";
    private static final String CANCEL = "CancelLogin(-1, -1)";
    /**
     * Role fields as the game sends them. The test expects balance -5 and roleVip "null" to become
     * 0, and createTime 1700000000123 to lose its last three digits.
     */
    private static final String ROLE = "\"server_id\":\"3\",\"server_name\":\"S3\",\"roleName\":\"Hero\",\"id\":\"1001\","
            + "\"balance\":\"-5\",\"roleVip\":\"null\",\"grade\":\"12\",\"guild\":\"G\",\"createTime\":1700000000123,\"guildId\":\"7\"";
    /**
     * Order fields without price or productId, which each pay test appends. guild is empty here,
     * yet the role reaches the SDK with partyName nil.
     */
    private static final String ORDER = "\"server_id\":\"3\",\"server_name\":\"S3\",\"roleName\":\"Hero\",\"roleId\":\"1001\","
            + "\"roleGrade\":\"12\",\"roleVip\":\"1\",\"balance\":\"50\",\"guild\":\"\",\"orderId\":\"ord-1\",\"productName\":\"Gems\"";

    private final SDKProxy proxy = SDKProxy.getInstance();
    private rszg activity;

    @Before
    public void start() {
        // The singletons live on between tests of this class.
        proxy.isInited = false;
        proxy.initSuccess = false;
        proxy.needLogin = false;
        proxy.switchUserInfo = null;
        User.getInstance().roleInfo = null;
        Payment.getInstance().orderInfo = null;
        ShadowJNIProxy.calls.clear();
        System.setProperty("sdk.uid", "u1");
        System.setProperty("sdk.token", "t1");
        // Setting up rszg runs its onCreate, which calls initSDK, so every test starts already
        // initialized.
        activity = Robolectric.buildActivity(rszg.class).setup().get();
    }

    @After
    public void signOut() {
        System.clearProperty("sdk.uid");
        System.clearProperty("sdk.token");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startInitsTheSdkOnce() {
        assertSame(activity, rszg.instance);
        assertTrue(proxy.isInited);
        assertTrue(proxy.initSuccess);

        // A second initSDK after a successful init does nothing: initSuccess stays false because
        // the init notifier is not reached again.
        proxy.initSuccess = false;
        proxy.initSDK();
        assertFalse(proxy.initSuccess);
    }

    @Test
    public void loginReachesTheGame() {
        SDKProxy.loginSDK();
        idle();
        assertEquals(Collections.singletonList(LOGIN_U1), ShadowJNIProxy.calls);
    }

    @Test
    public void loginBeforeInitIsReplayedAndFailedSignInSendsNothing() {
        // While not initialized, login only sets needLogin. The following initSDK performs the
        // waiting login, so exactly one LoginSuccess is sent.
        proxy.isInited = false;
        proxy.initSuccess = false;
        proxy.login();
        assertTrue(proxy.needLogin);
        assertTrue(ShadowJNIProxy.calls.isEmpty());
        proxy.initSDK();
        assertEquals(Collections.singletonList(LOGIN_U1), ShadowJNIProxy.calls);

        System.clearProperty("sdk.uid");
        proxy.login();
        assertEquals(1, ShadowJNIProxy.calls.size());
    }

    @Test
    public void logoutReachesTheGame() {
        // A LOGOUT report is not treated as a role; it reaches the game as CancelLogin.
        SDKProxy.SubmitUserInfo("{\"type\":\"LOGOUT\"}");
        idle();
        assertEquals(Collections.singletonList(CANCEL), ShadowJNIProxy.calls);
    }

    @Test
    public void switchedAccountIsHandedOverOnce() {
        UserInfo info = new UserInfo();
        info.setUID("u2");
        info.setToken("t2");
        // A switch made in the SDK's own screen is kept until the next login. That login sends
        // CancelLogin and then u2, and the login after it signs in u1 again, so the switched
        // account is used only once.
        Platform.getInstance().getSwitchAccountNotifier().onSuccess(info);
        SDKProxy.loginSDK();
        SDKProxy.loginSDK();
        idle();
        assertEquals(Arrays.asList(CANCEL, "LoginSuccess({\"userid\":\"u2\",\"token\":\"t2\"}, -1)", LOGIN_U1),
                ShadowJNIProxy.calls);
    }

    @Test
    public void roleReportsReachTheSdkNormalized() {
        String[] types = {"LOGIN", "CREATE_ROLE", "ROLE_LEVEL_CHANGE"};
        for (String type : types) {
            User.getInstance().roleInfo = null;
            SDKProxy.SubmitUserInfo("{\"type\":\"" + type + "\"," + ROLE + "}");
            idle();
            User sdk = User.getInstance();
            // Only CREATE_ROLE is reported with isCreate true. The type string is the assertion
            // message, so a failure names the case.
            assertEquals(type, "CREATE_ROLE".equals(type), sdk.isCreate);
            assertEquals("0", sdk.roleInfo.getGameBalance());
            assertEquals("0", sdk.roleInfo.getVipLevel());
            assertEquals("12", sdk.roleInfo.getGameRoleLevel());
            assertTrue(sdk.roleInfo.toString().contains("roleCreateTime=1700000000,"));
        }
    }

    @Test
    public void badOrUnknownRoleReportsSendNothing() {
        // Cases that must not reach the SDK: an unknown type, grade renamed to level, truncated
        // JSON, and a report without a type.
        String[] reports = {"{\"type\":\"OTHER\"," + ROLE + "}", "{\"type\":\"LOGIN\"," + ROLE.replace("grade", "level") + "}",
                "{\"type\":\"LOGIN\"", "{\"server_id\":\"3\"}"};
        for (String report : reports) {
            SDKProxy.SubmitUserInfo(report);
            idle();
            assertNull(report, User.getInstance().roleInfo);
        }
        assertTrue(ShadowJNIProxy.calls.isEmpty());
    }

    @Test
    public void payHandsTheOrderToTheSdkAndLogsUnpaid() {
        SDKProxy.pay("{" + ORDER + ",\"price\":650,\"productId\":\"gems.65\"}");
        idle();
        OrderInfo order = Payment.getInstance().orderInfo;
        assertEquals(6.5, order.getAmount(), 0);
        assertEquals(6, order.getCount());
        assertEquals("gems.65", order.getGoodsID());
        assertTrue(order.toString().contains("extrasParams=3}"));
        assertTrue(Payment.getInstance().roleInfo.toString().contains("partyName=nil,"));
        assertTrue(ShadowLog.getLogsForTag(SDKProxy.TAG).stream()
                .anyMatch(log -> log.msg.equals("支付失败:pay failed,cpOrderID:ord-1,message:unpaid")));

        // Here the count is 1 at price 3000, so this productId is counted differently from
        // gems.65.
        SDKProxy.pay("{" + ORDER + ",\"price\":3000,\"productId\":\"com.yxmfqy2.yueka\"}");
        idle();
        assertEquals(1, Payment.getInstance().orderInfo.getCount());
    }

    @Test
    public void badPaymentsReachNoSdk() {
        // A payment without productId and a truncated JSON payment must both leave orderInfo null.
        String[] payments = {"{" + ORDER + ",\"price\":650}", "{" + ORDER};
        for (String payment : payments) {
            SDKProxy.pay(payment);
            idle();
            assertNull(payment, Payment.getInstance().orderInfo);
        }
    }

    @Test
    public void backKeyExitsTheGame() {
        // ExitTrap catches System.exit so the test JVM survives. Pressing back must exit with
        // status 0 and leave rszg finishing.
        Integer status = ExitTrap.exitStatusOf(() ->
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(Integer.valueOf(0), status);
        assertTrue(activity.isFinishing());
    }
}
