// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.internal.util.zzbp; no ad service is rebuilt.
package com.google.android.gms.ads.internal.util;

public final class zzbp {
    /** Copies a JSON object into a bundle: strings, numbers, booleans, nested objects and arrays. */
    public static android.os.Bundle zzl(org.json.JSONObject json) throws org.json.JSONException {
        android.os.Bundle bundle = new android.os.Bundle();
        java.util.Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.get(key);
            if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Number) {
                bundle.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof org.json.JSONObject) {
                bundle.putBundle(key, zzl((org.json.JSONObject) value));
            } else if (value instanceof org.json.JSONArray) {
                org.json.JSONArray array = (org.json.JSONArray) value;
                java.util.ArrayList<String> items = new java.util.ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    items.add(array.getString(i));
                }
                bundle.putStringArrayList(key, items);
            }
        }
        return bundle;
    }
}
