// Stand-in for ExoPlayer's BaseUrlExclusionList (a renderer, not rebuilt): only the comparison
// that OrderComparator.BASE_URL calls.
package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.source.dash.manifest.BaseUrl;

public final class BaseUrlExclusionList {

    // Lower priority value first, then by address.
    public static int compareBaseUrl(BaseUrl first, BaseUrl second) {
        int compare = Integer.compare(first.priority, second.priority);
        return compare != 0 ? compare : first.url.compareTo(second.url);
    }
}
