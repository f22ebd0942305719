/*
 * Plain update description: type, version code and name, force flag, two button texts, content and
 * download address.
 */
package com.bralevio.v2.model;

public class AppUpdateEntity {

    public int updateType;
    public int versionCode;
    public String versionName;
    public int forceUpdate;
    public String leftText;
    public String rightText;
    public String content;
    public String downloadUrl;

}
