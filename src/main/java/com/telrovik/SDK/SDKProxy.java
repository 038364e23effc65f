/*
 * Bridges the Cocos2d-x game and the platform SDK singletons. Game-side static calls (loginSDK,
 * SubmitUserInfo, pay) switch to the UI thread of rszg.instance and call User, Payment or Extend.
 * SDK results come back through the notifiers registered in initQkNotifiers, which queue JNIProxy
 * calls onto the GL thread with Cocos2dxGLSurfaceView.queueEvent. initSuccess, needLogin and
 * switchUserInfo on the singleton coordinate login, so a request made before init finishes is
 * replayed and an account from a switch is handed over once. initSDK must run first so the
 * notifiers exist before the SDK reports anything.
 */
package com.telrovik.SDK;

import android.util.Log;

import com.brivaro.BaseCallBack;
import com.brivaro.Extend;
import com.brivaro.Payment;
import com.brivaro.Platform;
import com.brivaro.Sdk;
import com.brivaro.User;
import com.brivaro.entity.GameRoleInfo;
import com.brivaro.entity.OrderInfo;
import com.brivaro.entity.UserInfo;
import com.brivaro.notifier.ExitNotifier;
import com.brivaro.notifier.InitNotifier;
import com.brivaro.notifier.LoginNotifier;
import com.brivaro.notifier.LogoutNotifier;
import com.brivaro.notifier.PayNotifier;
import com.brivaro.notifier.SwitchAccountNotifier;
import com.telrovik.rszg.rszg;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKProxy {
    private boolean isLogined = false;
    /**
     * Set only by the init success notifier and read by login to decide whether the SDK login
     * screen can be opened.
     */
    public boolean initSuccess = false;
    /**
     * Set by login when init has not finished yet. The init success notifier checks it and repeats
     * the login.
     */
    public boolean needLogin = false;
    public  String pay_info = "";
    public  String user_info = "";
    /**
     * Written by the switch-account notifier and consumed by the next login call, which reports it
     * to the game and sets it back to null.
     */
    public  UserInfo switchUserInfo = null;

    public final static String TAG = "rszg_log";
    /**
     * Created eagerly when the class loads, so getInstance never returns null and never needs
     * locking.
     */
    public static SDKProxy sdkInstance = new SDKProxy();

    public static SDKProxy getInstance() {
        return sdkInstance;
    }

    private SDKProxy() {
    }

    public void initSDK() {
        // The isInited flag (declared further down) makes repeated calls do nothing, so the
        // notifiers are registered and the SDK initialized only once.
        if(!isInited){
            isInited = true;
            Log.i(TAG, "48 111111111111111111111111111111111111111");
            Platform.getInstance().setIsLandScape(true);//设置横竖屏
            // Must come before Sdk init, so the result of init reaches the InitNotifier registered
            // here.
            initQkNotifiers();
            Sdk.getInstance().init(rszg.instance, "YOUR_PRODUCT_CODE", "YOUR_PRODUCT_KEY");
        }
    }


    /**
     * 查询实名认证状态（功能编号105）
     */
    private void verifyRealName()
    {
        // Runs on the UI thread and calls extension 105 only when the SDK reports it as supported.
        rszg.instance.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                if(Extend.getInstance().isFunctionSupported(105))
                {
                    Extend.getInstance().callFunctionWithParamsCallBack(rszg.instance,
                            105, new BaseCallBack() {
                                @Override
                                public void onSuccess(Object... arg0) {
                                    // 实名认证结果处理
                                    if(arg0 != null && arg0.length > 0)
                                    {
                                        // Assumes the first callback argument is a JSONObject; any
                                        // other type would throw ClassCastException here.
                                        JSONObject jsonObject = (JSONObject) arg0[0];
                                        Log.d("json", "==========" + jsonObject.toString());
                                        try {
                                            // A missing key or wrong type throws JSONException,
                                            // which the empty catch below swallows.
                                            String uid = jsonObject.getString("uid");
                                            int age = jsonObject.getInt("age");
                                            boolean realName = jsonObject.getBoolean("realName");
                                            boolean resumeGame = jsonObject.getBoolean("resumeGame");
                                            String other = jsonObject.getString("other");
                                        } catch (JSONException e) {
                                        }
                                    }
                                }
                                @Override
                                public void onFailed(Object... arg0) {
                                }
                            });
                }
            }
        });
    }

    private void initQkNotifiers() {
        Log.i(TAG, "112 111111111111111111111111111111111111111");
        // Each setter in the chain installs one callback group: init, login, logout, switch
        // account, pay and exit.
        Platform.getInstance()
                /** 初始化结果通知接口 **/
                .setInitNotifier(new InitNotifier() {
                    @Override
                    public void onSuccess() {//初始化成功
                        // Refers to the singleton rather than the enclosing instance; the two are
                        // the same object.
                        SDKProxy.getInstance().initSuccess = true;
                        // Repeats a login that was requested before init finished.
                        if(SDKProxy.getInstance().needLogin)
                        {
                            SDKProxy.getInstance().login();
                        }
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        Log.i(TAG, "onInitFailed !!!!!  message = " + message);
                    }
                })
                /** 登录结果通知接口 **/
                .setLoginNotifier((new LoginNotifier() {
                    @Override
                    public void onSuccess(UserInfo info) {
                        if (info != null) {
                            // Builds the payload {"userid": uid, "token": token}. If a put fails,
                            // only the stack trace is printed and the payload is sent without that
                            // key.
                            final JSONObject jsonstr = new JSONObject();
                            try {
                                jsonstr.put("userid",info.getUID());
                                jsonstr.put("token",info.getToken());
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                            //通知cocos2d
                            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable(){
                                public void run() {
                                    // The second argument is always the fixed text "-1".
                                    JNIProxy.LoginSuccess(jsonstr.toString(),"-1");
                                }
                            });
                        }
                    }
                    @Override
                    public void onCancel() {
                        Log.i(TAG, "cancel login !!!!! ");
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        Log.i(TAG, "Failed login !!!!!  message = " + message);
                    }
                }))
                /** 注销结果通知接口 **/
                .setLogoutNotifier(new LogoutNotifier() {
                    @Override
                    public void onSuccess() {
                        // After a successful logout the game is told through CancelLogin, with
                        // "-1" for both arguments.
                        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable(){
                            public void run() {
                                JNIProxy.CancelLogin("-1","-1");
                            }
                        });
                    }
                    @Override
                    public void onFailed(String message, String trace) {
                        Log.i(TAG, "Failed Logout !!!!!  message = " + message);
                    }
                })
                /** 切换账号结果通知接口 **/
                .setSwitchAccountNotifier(new SwitchAccountNotifier() {
                    @Override
                    public void onSuccess(UserInfo info) {
                        if (info != null) {
                            // Keeps the new account, then tells the game to cancel its login. When
                            // the game logs in again, login() hands this account over directly
                            // instead of opening the SDK login screen.
                            SDKProxy.this.switchUserInfo = info;
                            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable(){
                                public void run() {
                                    JNIProxy.CancelLogin("-1","-1");
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        Log.i(TAG, "SwitchAccoun Failed !!!!!  message = " + message);
                    }

                    @Override
                    public void onCancel() {
                        Log.i(TAG, "SwitchAccoun Cancel !!!!!");
                    }
                })
                /**支付结果通知接口**/
                .setPayNotifier(new PayNotifier() {
                    // Payment results are only logged; nothing is sent back to the game.
                    @Override
                    public void onSuccess(String sdkOrderID, String cpOrderID,
                                          String extrasParams) {
                        Log.i(TAG, "支付成功，sdkOrderID:" + sdkOrderID + ",cpOrderID:"
                                + cpOrderID);
                    }
                    @Override
                    public void onCancel(String cpOrderID) {
                        Log.i(TAG, "支付取消，cpOrderID:" + cpOrderID);
                    }

                    @Override
                    public void onFailed(String cpOrderID, String message,String trace) {
                        Log.i(TAG, "支付失败:pay failed,cpOrderID:" + cpOrderID
                                + ",message:" + message);
                    }
                })
                .setExitNotifier(new ExitNotifier() {
                    @Override
                    public void onSuccess() {
                        // After a confirmed exit the activity is finished and the process ends
                        // with System.exit(0).
                        rszg.instance.finish();
                        System.exit(0);
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        Log.i(TAG, "退出失败：" + message);
                    }
                });
    }


    // 切换账号后保存的用户直接通知登录成功，否则调起SDK登录或等待初始化完成
    public void login() {
        // Takes the first match of three paths: report a saved switched account, open SDK login if
        // init succeeded, or otherwise set needLogin and wait for init.
        if (switchUserInfo != null) {
            final JSONObject jsonstr = new JSONObject();
            try {
                jsonstr.put("userid",switchUserInfo.getUID());
                jsonstr.put("token",switchUserInfo.getToken());
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            // Cleared so the switched account is reported only once. Later calls go on to the SDK
            // login.
            switchUserInfo = null;
            //通知cocos2d
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable(){
                public void run() {
                    JNIProxy.LoginSuccess(jsonstr.toString(),"-1");
                }
            });
        } else if (initSuccess) {
            // Opens the SDK login screen; the result arrives later through the LoginNotifier.
            User.getInstance().login(rszg.instance);
        }else{
            // Deferred until the init success notifier calls login again.
            needLogin = true;
        }
    }

    public static void loginSDK() {
        // Static entry for the game, which switches to the UI thread before calling the
        // singleton's login.
        rszg.instance.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                SDKProxy.getInstance().login();
            }
        });
    }

    public boolean isInited = false;

    public static boolean isLoginedSDK(){
        return true;
    }

    public static void serverLogin(int serverId){
    }

    public static void updateNickName(int serverId, String nickName){
    }

    public static void updateLevel(int level){
    }

    public static void openWebsite(String page){
    }

    /**
     * Expects JSON with a "type" field. LOGOUT logs the user out; LOGIN, CREATE_ROLE and
     * ROLE_LEVEL_CHANGE report role data built from the other fields.
     */
    public static void SubmitUserInfo(final String info){
        rszg.instance.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                try {
                    // Malformed JSON, or any missing key read below, throws JSONException. It is
                    // caught at the end, so nothing is reported for that call.
                    JSONObject jsStr = new JSONObject(info);
                    Log.i(TAG, "SubmitUserInfo----->type===" + jsStr.get("type").toString());
                    if("LOGOUT".equalsIgnoreCase(jsStr.get("type").toString()))
                    {
                        User.getInstance().logout(rszg.instance);
                        // Returns before the role fields are read, so a logout message needs no
                        // other keys.
                        return;
                    }
                    GameRoleInfo roleInfo = new GameRoleInfo();
                    roleInfo.setServerID(jsStr.get("server_id").toString());//服务器 ID
                    roleInfo.setServerName(jsStr.get("server_name").toString());//服务器名
                    roleInfo.setGameRoleName(jsStr.get("roleName").toString());//角色名
                    roleInfo.setGameRoleID(jsStr.get("id").toString());//角色 ID
                    roleInfo.setGameBalance(jsStr.get("balance").toString());//游戏币余额字符串
                    roleInfo.setVipLevel(jsStr.get("roleVip").toString());//vip 级别
                    roleInfo.setGameUserLevel(jsStr.get("grade").toString());//角色等级
                    roleInfo.setPartyName(jsStr.get("guild").toString());//帮派名
                    // createTime is read in milliseconds and sent as whole seconds, so 1234567
                    // becomes "1234".
                    roleInfo.setRoleCreateTime(jsStr.getLong("createTime")/ 1000 + "");
                    roleInfo.setPartyId(jsStr.get("guildId").toString());
                    // Gender, power and friend list are sent as fixed values rather than taken
                    // from the JSON.
                    roleInfo.setGameRoleGender("男");//角色性别
                    roleInfo.setGameRolePower("0");
                    roleInfo.setPartyRoleId(jsStr.get("id").toString());//工会角色主键id(暂且用角色ID)
                    roleInfo.setPartyRoleName(jsStr.get("roleName").toString());//工会角色名称（暂且用角色名）
                    roleInfo.setProfessionId(jsStr.get("id").toString());//职业ID(暂且用角色ID)
                    roleInfo.setProfession(jsStr.get("roleName").toString());//职业名称（同上）
                    roleInfo.setFriendlist("无");

                    // Only CREATE_ROLE passes true; LOGIN and ROLE_LEVEL_CHANGE pass false. Any
                    // other type builds the role but sends nothing.
                    if("LOGIN".equalsIgnoreCase(jsStr.get("type").toString()))
                    {
                        User.getInstance().setGameRoleInfo(rszg.instance, roleInfo, false);
                    }
                    else if("CREATE_ROLE".equalsIgnoreCase(jsStr.get("type").toString()))
                    {
                        User.getInstance().setGameRoleInfo(rszg.instance, roleInfo, true);
                    }
                    else if("ROLE_LEVEL_CHANGE".equalsIgnoreCase(jsStr.get("type").toString()))
                    {
                        User.getInstance().setGameRoleInfo(rszg.instance, roleInfo, false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void pay(final String info)
    {
        rszg.instance.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                try {
                    // Reads role and order fields from the game's JSON. Any missing key throws
                    // JSONException and aborts the payment before Payment.pay is called.
                    JSONObject jsStr = new JSONObject(info);

                    //角色信息
                    GameRoleInfo roleInfo = new GameRoleInfo();
                    roleInfo.setServerID(jsStr.get("server_id").toString());//服务器 ID
                    roleInfo.setServerName(jsStr.get("server_name").toString());//服务器名
                    roleInfo.setGameRoleName(jsStr.get("roleName").toString());//角色名
                    roleInfo.setGameRoleID(jsStr.get("roleId").toString());//角色 ID
                    roleInfo.setGameUserLevel(jsStr.get("roleGrade").toString());// 角色等级
                    roleInfo.setVipLevel(jsStr.get("roleVip").toString());//vip 级别
                    roleInfo.setGameBalance(jsStr.get("balance").toString());//游戏币余额字符串
                    // Unlike SubmitUserInfo, the creation time here is the current time in
                    // milliseconds.
                    roleInfo.setRoleCreateTime(System.currentTimeMillis() + "");//角色创建时间

                    String partyName = jsStr.get("guild").toString();//帮派名
                    // An empty guild name is sent as "nil".
                    if(partyName == "" || partyName == null || partyName.isEmpty()){
                        partyName = "nil";
                    }
                    Log.i(TAG, "Send to SDK partyName = " + partyName);
                    roleInfo.setPartyName(partyName);

                    Log.i(TAG, "roleInfo----->type===" + roleInfo.toString());
                    //订单信息
                    OrderInfo orderInfo = new OrderInfo();
                    orderInfo.setCpOrderID(jsStr.get("orderId").toString());//该订单号是游戏订单号
                    orderInfo.setGoodsName(jsStr.get("productName").toString());//商品名
                    // The incoming price is in cents (fen) and stored as yuan: 600 becomes 6.0.
                    orderInfo.setAmount(jsStr.getDouble("price") / 100);//总额(单位：元)
                    orderInfo.setGoodsID(jsStr.get("productId").toString());//商品id
                    orderInfo.setGoodsDesc(jsStr.get("productName").toString());
                    // The three listed product ids are bought as a single item.
                    if("com.yxmfqy2.zhouka".equalsIgnoreCase(jsStr.get("productId").toString()) || "com.yxmfqy2.yueka".equalsIgnoreCase(
                            jsStr.get("productId").toString()) || "com.yxmfqy2.60".equalsIgnoreCase(jsStr.get("productId").toString()))
                    {
                        orderInfo.setCount(1);//商品数量
                    }
                    else
                    {
                        // For any other product, the count is the whole number of yuan, using
                        // integer division: price 650 gives count 6 while the amount is 6.5.
                        orderInfo.setCount(jsStr.getInt("price")/100);//商品数量
                    }
                    // The server id is sent as the order's extra parameters.
                    orderInfo.setExtrasParams(jsStr.get("server_id").toString());//额外参数
                    System.out.println("orderInfo===>" + orderInfo.toString());
                    Log.i(TAG, "orderInfo----->type===" + jsStr.get("orderId").toString());
                    // Starts the SDK payment with the order and role built above. The result
                    // arrives later through the PayNotifier.
                    Payment.getInstance().pay(rszg.instance, orderInfo, roleInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
