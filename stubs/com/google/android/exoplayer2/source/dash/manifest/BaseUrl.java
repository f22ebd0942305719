// Stand-in for ExoPlayer's DASH BaseUrl (a renderer, not rebuilt): an address with its priority,
// what BaseUrlExclusionList.compareBaseUrl compares.
package com.google.android.exoplayer2.source.dash.manifest;

public final class BaseUrl {

    public final String url;
    public final int priority;

    public BaseUrl(String url, int priority) {
        this.url = url;
        this.priority = priority;
    }
}
