package com.bralevio.v2.model;

public class SourceDefine {

    public String source;
    public String name;
    public boolean needLogin;
    /** "spider" for sources logged in through the spider script or spiderApi */
    public String sourceType;
    public String spiderApi;

}
