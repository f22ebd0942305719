/*
 * Site record that MainSiteFragment lists, passes as JSON and opens by url.
 */
package com.bralevio.v2.model;

public class SourceConfig {

    public String name;
    public String url;
    public String cover;
    public String source;
    public boolean isLite;

}
