/*
 * Carries one purchase to the SDK's payment call as a mutable bean. Unset strings read null,
 * amount and price read 0.0, and count reads 0. price and extrasParams have setters only and
 * appear only in toString.
 */
package com.brivaro.entity;

/**
 * An order handed to the SDK's payment: amount in yuan, price per item, count of items.
 */
public class OrderInfo {
    private String cpOrderID;
    private String goodsName;
    private String goodsID;
    private String goodsDesc;
    /**
     * Worked numbers from SDKProxyTest: a game price of 650 gives amount 6.5 (a hundredth of it)
     * and count 6. The conversion is done by the caller, not here.
     */
    private double amount;
    private double price;
    private int count;
    private String extrasParams;

    public String getCpOrderID() {
        return cpOrderID;
    }

    public void setCpOrderID(String cpOrderID) {
        this.cpOrderID = cpOrderID;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setExtrasParams(String extrasParams) {
        this.extrasParams = extrasParams;
    }

    @Override
    public String toString() {
        // SDKProxyTest checks for "extrasParams=3}", so extrasParams must stay the last field,
        // directly before the closing brace.
        return "OrderInfo{cpOrderID=" + cpOrderID + ", goodsName=" + goodsName + ", goodsID=" + goodsID
                + ", goodsDesc=" + goodsDesc + ", amount=" + amount + ", price=" + price
                + ", count=" + count + ", extrasParams=" + extrasParams + "}";
    }
}
