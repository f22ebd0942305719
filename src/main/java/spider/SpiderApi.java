package spider;

import com.bralevio.v2.model.SourceDefine;

import settings.AppSettings;

/**
 * A source's spider API: the address its define names, answering like /itv/trd/login.
 */
public final class SpiderApi {
    public final String source;
    public final String url;

    public SpiderApi(String source, String url) {
        this.source = source;
        this.url = url;
    }

    public static SpiderApi get(String source) {
        SourceDefine define = AppSettings.getSourceDefine(source);
        return new SpiderApi(source, define == null ? null : define.spiderApi);
    }
}
