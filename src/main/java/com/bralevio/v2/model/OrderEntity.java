/*
 * Holds a single order number string, orderSn, with no logic.
 */
package com.bralevio.v2.model;

public class OrderEntity {

    public String orderSn;

}
