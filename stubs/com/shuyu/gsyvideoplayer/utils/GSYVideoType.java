package com.shuyu.gsyvideoplayer.utils;

/**
 * Stand-in for GSYVideoPlayer's global video settings (the library isn't served): the render type
 * and the scale (show type: 0 default, 1 16:9, 2 4:3, 4 full crop, -4 full stretch).
 */
public class GSYVideoType {

    public static int renderType = 0;
    public static int showType = 0;

    public static void setRenderType(int type) {
        renderType = type;
    }

    public static void setShowType(int type) {
        showType = type;
    }
}
