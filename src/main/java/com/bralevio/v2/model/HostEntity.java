/*
 * Plain holder of a project name and its list of host strings.
 */
package com.bralevio.v2.model;

import java.util.List;

public class HostEntity {

    public String project;
    public List<String> hosts;

}
