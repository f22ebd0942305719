/*
 * Plain data holder for an ad state, with link targets, button text and a nested AppUpdateEntity.
 */
package com.bralevio.v2.model;

public class AdStateEntity {

    public boolean status;
    public String image;
    public String scheme;
    public String webUrl;
    public String scene;
    public boolean showBtn;
    public String showTxt;
    public AppUpdateEntity appUpdate;

}
