/*
 * Implements ReportBuilder with no effect. Every setter, begin and end return the same instance so
 * chained calls keep working, while isActive reports false, isEmpty reports true, and build
 * returns null, so callers that use build's result must accept null.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

public final class NoOpBuilder implements ReportBuilder {
    @Override
    public final ReportBuilder setError(Throwable th) {
        return this;
    }

    @Override
    public final ReportBuilder setAdError(zze adError) {
        return this;
    }

    @Override
    public final ReportBuilder setSource(ReportSource source) {
        return this;
    }

    @Override
    public final ReportBuilder setOptionViews(ReportResponse optionViews) {
        return this;
    }

    @Override
    public final ReportBuilder setCode(int i) {
        return this;
    }

    @Override
    public final ReportBuilder begin() {
        return this;
    }

    /**
     * Nothing is read here, so the lock only serializes calls on this instance.
     */
    @Override
    public final synchronized boolean isActive() {
        return false;
    }

    @Override
    public final ReportBuilder end() {
        return this;
    }

    @Override
    public final ReportBuilder setFlag(boolean z) {
        return this;
    }

    @Override
    public final ReportBuilder setLabel(String str) {
        return this;
    }

    @Override
    public final ReportBuilder setDetail(String str) {
        return this;
    }

    @Override
    public final ReportBuilder setExtra(String str) {
        return this;
    }

    @Override
    public final synchronized boolean isEmpty() {
        return true;
    }

    @Override
    public final synchronized ConfigSnapshot build() {
        return null;
    }
}
