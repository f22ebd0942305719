/*
 * Plain data holder for system-wide settings; in the shown code only checkUpdate is read, by
 * AppUpdater, to gate update checks. Other fields hold flags, community, terms and privacy
 * strings, public and pay QR settings, an ad interval, limited videos and spider details.
 */
package com.bralevio.v2.model;

import java.util.List;

public class SystemConfig {

    public boolean checkUpdate;
    public boolean showMoreStyle;
    public boolean checkLiteSource;
    public boolean defaultShowDialog;
    public boolean checkPay;
    public String community;
    public String terms;
    public String privacy;

    public int publicType;
    public String publicName;
    public String publicQrcode;

    public int payType;
    public String payQrcode;

    public String trdSpider;
    public long adInterval;
    public boolean showAdDialog;

    public List<String> limitVideos;

    public String appLink;

    public String spiderUrl;
    public int spiderVersion;

}
