/*
 * Stand-in for the channel SDK's billing service: it prints and keeps the order and role it is
 * handed and answers unpaid through the PayNotifier.
 */
package com.brivaro;

import android.app.Activity;

import com.brivaro.entity.GameRoleInfo;
import com.brivaro.entity.OrderInfo;

public class Payment {
    private static final Payment instance = new Payment();

    /** The last order and role handed to pay. */
    public OrderInfo orderInfo;
    public GameRoleInfo roleInfo;

    public static Payment getInstance() {
        return instance;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        this.orderInfo = orderInfo;
        this.roleInfo = roleInfo;
        System.out.println("SDK pay " + orderInfo + " for " + roleInfo);
        System.out.println("SDK pay answer: unpaid " + orderInfo.getCpOrderID());
        Platform.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), "unpaid", "");
    }
}
