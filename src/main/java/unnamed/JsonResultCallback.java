/*
 * Bridges a JSON listener to a result completion source. A success converts the JSON object with
 * the holder's converter and completes the source, and a failure fails it with a
 * ResponseException. Either path releases the call tracker once, in finally.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResultCallback implements JsonListener {
    public final ConverterHolder converterHolder;
    public final CallTracker tracker;
    public final ResultCompletionSource resultSource;

    public JsonResultCallback(ConverterHolder converterHolder, CallTracker tracker, ResultCompletionSource resultSource) {
        this.converterHolder = converterHolder;
        this.tracker = tracker;
        this.resultSource = resultSource;
    }

    @Override
    public final void onSuccess(JSONObject value) {
        CallTracker tracker = this.tracker;
        ResultCompletionSource source = this.resultSource;

        try {
            ConverterHolder holder = this.converterHolder;
            // A JSONException from conversion fails the source; an IllegalStateException is
            // dropped and the source is left untouched.
            source.complete(((ResponseConverter) holder.converter).convert(value));
        } catch (IllegalStateException e) {
            // ignored
        } catch (JSONException e) {
            source.fail(e);
        } finally {
            tracker.release();
        }
    }

    @Override
    public final void onFailure(String value) {
        CallTracker tracker = this.tracker;
        ResultCompletionSource source = this.resultSource;

        try {
            // A null message selects the no-argument exception rather than passing null into the
            // message constructor.
            if (value == null) {
                source.fail(new ResponseException());
            } else {
                source.fail(new ResponseException(value));
            }
        } catch (IllegalStateException e) {
            // ignored
        } finally {
            tracker.release();
        }
    }
}
