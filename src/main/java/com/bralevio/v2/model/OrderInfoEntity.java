/*
 * Pairs an order number with its payment state.
 */
package com.bralevio.v2.model;

public class OrderInfoEntity {

    public String orderSn;
    /** 0 unpaid, 1 paid */
    public int state;

}
