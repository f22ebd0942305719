/*
 * Tab record of an id, a display name and an icon resource id, each set by the constructor.
 */
package com.bralevio.v2.model;

public class MainTabEntity {

    public int id;
    public String name;
    public int iconRes;

    public MainTabEntity(int id, String name, int iconRes) {
        this.id = id;
        this.name = name;
        this.iconRes = iconRes;
    }

}
