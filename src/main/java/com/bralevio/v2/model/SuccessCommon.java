/*
 * Holds one result flag, success, for responses that report only that.
 */
package com.bralevio.v2.model;

public class SuccessCommon {

    public boolean success;

}
