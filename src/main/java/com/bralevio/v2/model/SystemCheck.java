/*
 * System check result: config, service version, the available source definitions and an optional
 * notice. SystemInfoEntity holds the notice's title, content, image, target, two button texts and
 * two integer flags.
 */
package com.bralevio.v2.model;

import java.util.List;

public class SystemCheck {

    public SystemConfig config;
    public int serviceVersion;
    public List<SourceDefine> sourceList;
    /** null when there is nothing to tell */
    public SystemInfoEntity notice;

    public static class SystemInfoEntity {

        public String title;
        public String content;
        public String image;
        public String target;
        public String textLeft;
        public String textRight;
        public int btnFlag;
        public int flag;

    }

}
