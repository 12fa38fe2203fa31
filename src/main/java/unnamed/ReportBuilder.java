/*
 * Declares a fluent builder. Each setter, begin and end returns a builder so calls chain. isActive
 * and isEmpty answer queries about the report so far, and build yields the ConfigSnapshot.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

/** Builds the report of an ad request, step by step, into a {@link ConfigSnapshot}. */
public interface ReportBuilder {
    ReportBuilder setError(Throwable error);

    ReportBuilder setAdError(zze adError);

    ReportBuilder setSource(ReportSource source);

    ReportBuilder setOptionViews(ReportResponse response);

    ReportBuilder setCode(int code);

    ReportBuilder begin();

    boolean isActive();

    ReportBuilder end();

    ReportBuilder setFlag(boolean flag);

    ReportBuilder setLabel(String label);

    ReportBuilder setDetail(String detail);

    ReportBuilder setExtra(String extra);

    boolean isEmpty();

    ConfigSnapshot build();
}
