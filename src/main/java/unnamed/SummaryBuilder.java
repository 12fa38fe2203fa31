/*
 * Turns a JSON config into a short text summary of the features it turns on: macro count, drag and
 * stable toggles, a scaled sensitivity and the crosshair. Each section counts as on only when
 * isEnabled finds its object non-null with a true flag. When nothing is on, a string resource is
 * returned instead.
 */
package unnamed;

import android.content.Context;

import com.selderel.optimize.R;
import com.selderel.optimize.core.ZyCore;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SummaryBuilder {
    public final String name;
    public String title;
    public final long timestamp;
    public final JSONObject config;

    public SummaryBuilder(String name, String title, long timestamp, JSONObject config) {
        this.name = name;
        this.title = title;
        this.timestamp = timestamp;
        this.config = config;
    }

    /**
     * A null object, or one lacking the flag, counts as off.
     */
    public static boolean isEnabled(JSONObject config) {
        return config != null && config.optBoolean("", false);
    }

    public final String describe(Context ctx) {
        ArrayList<String> parts = new ArrayList<>();

        JSONArray macroActions = config.optJSONArray("macros");
        // A missing macros array counts as zero, so no Macro part is added.
        int macroCount = macroActions != null ? macroActions.length() : 0;
        if (macroCount > 0) parts.add(macroCount + " Macro");

        JSONArray drag = config.optJSONArray("drag");
        if (drag != null) {
            if (isEnabled(drag.optJSONObject(0))) parts.add("Drag");
            if (isEnabled(drag.optJSONObject(1))) parts.add("Stable");
        }

        JSONObject sensi = config.optJSONObject("sensi");
        if (isEnabled(sensi)) {
            JSONArray emuValues = sensi.optJSONArray("");
            int idx = sensi.optInt("zone", 1);
            // Falls back to 1.4 when the array is missing or holds no number at the zone index.
            float emuSensi = (float) (emuValues != null ? emuValues.optDouble(idx, 1.4) : 1.4);
            float sensiMax = ZyCore.premium() ? 5f : 3f;
            // Caps the value at 5 for premium or 3 otherwise, then maps it linearly; for example,
            // 1.4 gives 1.05 + 0.4 × 0.6 = 1.29, and the cap of 3 gives at most 2.25.
            float sensiVal = 1.05f + (Math.min(emuSensi, sensiMax) - 1f) * 0.6f;
            parts.add(String.format(Locale.US, "Sensi \u00d7%.2f", sensiVal));
        }

        JSONObject crossConfig = config.optJSONObject("cross");
        if (isEnabled(crossConfig)) parts.add("Crosshair");

        if (parts.isEmpty()) return ctx.getString(R.string.gl_map_all_off);

        StringBuilder summaryText = new StringBuilder();
        for (String part : parts) {
            summaryText.append(summaryText.length() == 0 ? "" : "").append(part);
        }
        return summaryText.toString();
    }
}
