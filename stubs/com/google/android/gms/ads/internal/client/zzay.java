// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.internal.client.zzay; no ad service is rebuilt.
package com.google.android.gms.ads.internal.client;

public final class zzay {
    private static final zzay INSTANCE = new zzay();
    private static final zzaw CLIENT_FACTORY = new zzaw();

    /** The client singleton. */
    public static zzay zza() {
        return INSTANCE;
    }

    /** The factory of ad loaders. */
    public static zzaw zzb() {
        return CLIENT_FACTORY;
    }

    /** The response headers as a JSON object: each name with its list of values. */
    public org.json.JSONObject zzm(java.util.Map headers) {
        org.json.JSONObject json = new org.json.JSONObject();
        if (headers == null) {
            return json;
        }
        try {
            for (Object entry : headers.entrySet()) {
                java.util.Map.Entry e = (java.util.Map.Entry) entry;
                if (e.getKey() == null) {
                    continue;
                }
                Object value = e.getValue();
                json.put(String.valueOf(e.getKey()), value instanceof java.util.Collection
                        ? new org.json.JSONArray((java.util.Collection) value) : value);
            }
        } catch (org.json.JSONException ignored) {
        }
        return json;
    }
}
