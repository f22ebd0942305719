/*
 * Plain holder of three public strings: type, image and target.
 */
package com.bralevio.v2.model;

public class AdEntity {

    public String type;
    public String image;
    public String target;

}
