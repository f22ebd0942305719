/*
 * Holds a source key with its token and cookie strings.
 */
package com.bralevio.v2.model;

public class TrdLoginEntity {

    public String source;
    public String token;
    public String cookie;

}
