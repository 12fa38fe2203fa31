package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class OverlayConfig
{
    public static final String DECODED_VALUE = "";
    /** The overlay's own settings file. */
    public static final String NAME = "selderel_overlay";

    public static float clampFloat(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static int clampInt(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static String truncateName(String name)
    {
        String result = name == null
                ? ""
                : name.trim().replaceAll("", " ");

        if (result.length() > 24)
            result = result.substring(0, 24);

        return result;
    }

    public static ArrayList loadProfiles(Context context)
    {
        ArrayList profiles = new ArrayList();

        try
        {
            SharedPreferences prefs = context.getApplicationContext()
                    .getSharedPreferences("selderel_map_profiles", Context.MODE_PRIVATE);

            JSONArray array = new JSONArray(prefs.getString("list", "[]"));

            for (int i = 0; i < array.length(); i++)
            {
                JSONObject item = array.getJSONObject(i);

                profiles.add(new SummaryBuilder(
                        item.getString(""),
                        item.getString("name"),
                        item.getLong(""),
                        item.getJSONObject("data")
                ));
            }
        }
        catch (JSONException e) {}

        return profiles;
    }

    public static void saveProfiles(Context context, java.util.List profiles)
    {
        JSONArray array = new JSONArray();

        try
        {
            for (int i = 0, size = profiles.size(); i < size; ++i)
            {
                SummaryBuilder profile = (SummaryBuilder)profiles.get(i);

                array.put(
                        new JSONObject()
                                .put("", profile.name)
                                .put("name", profile.title)
                                .put("", profile.timestamp)
                                .put("data", profile.config)
                );
            }
        }
        catch (JSONException e) {}

        context.getApplicationContext()
                .getSharedPreferences("selderel_map_profiles", Context.MODE_PRIVATE)
                .edit()
                .putString("list", array.toString())
                .apply();
    }

    public static float[] getScreenSize(Context context)
    {
        WindowManager wm =
                (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(metrics);

        float width = Math.max(
                metrics.widthPixels,
                metrics.heightPixels
        );

        float height = Math.min(
                metrics.widthPixels,
                metrics.heightPixels
        );

        float density = metrics.density;

        return new float[] {
                width / density,
                height / density
        };
    }

    public static String getProfileState(Context context)
    {
        SharedPreferences prefs =
                context.getApplicationContext()
                        .getSharedPreferences("selderel_map_profiles", Context.MODE_PRIVATE);

        return prefs.getString("active", "") + "|" + prefs.getString("list", "[]");
    }

    public static JSONObject toJson(Context context)
    {
        MultiRoleHolder settings = new MultiRoleHolder(context);
        float[] screen = getScreenSize(context);

        JSONObject root = new JSONObject();

        try
        {
            root.put("", 1);

            SensitivityConfig sensi = settings.loadSensitivity();

            JSONArray horizontal = new JSONArray();
            for (float f : sensi.xValues)
                horizontal.put(f);

            JSONArray vertical = new JSONArray();
            for (float f : sensi.yValues)
                vertical.put(f);

            root.put("sensi", new JSONObject()
                    .put("", sensi.global)
                    .put("accel", sensi.acceleration)
                    .put("zone", sensi.zone)
                    .put("", horizontal)
                    .put("", vertical)
            );

            JSONArray macros = new JSONArray();
            ArrayList<TrackState> loadedMacros = settings.loadMacros();

            for (TrackState m : loadedMacros)
            {
                JSONArray matrix = new JSONArray();

                for (int i = 0; i < 8; ++i)
                    matrix.put(m.matrix[i / 2][i % 2]);

                macros.put(new JSONObject()
                        .put("", m.left / screen[0])
                        .put("", m.top / screen[1])
                        .put("", m.flipped)
                        .put("", m.right / screen[0])
                        .put("", m.bottom / screen[1])
                        .put("size", m.textSize)
                        .put("mode", m.mode)
                        .put("", matrix));
            }


            root.put("macros", macros);
            root.put("macro_opacity", settings.getMacroOpacity());

            JSONArray drags = new JSONArray();

            for (int i = 0; i < 3; ++i)
            {
                DragConfig d = settings.loadSlot(i);

                // Negative offsets are stored as -1, others relative to the screen size
                drags.put(new JSONObject()
                        .put("", d.enabled)
                        .put("strength", d.strength)
                        .put("size", d.size)
                        .put("opacity", d.opacity)
                        .put("delay", d.delay)
                        .put("", d.x < 0
                                ? -1
                                : d.x / screen[0])
                        .put("", d.y < 0
                                ? -1
                                : d.y / screen[1]));
            }

            root.put("drag", drags);

            CrosshairSettings c = new CrosshairSettings(context);

            JSONObject crosshair = new JSONObject()
                    .put("", c.enabled)
                    .put("shape", c.shape)
                    .put("color", c.colorIndex)
                    .put("size10", c.size)
                    .put("alpha", c.alpha)
                    .put("thick", c.thickness)
                    .put("rot", c.rotation)
                    .put("", c.offsetX)
                    .put("", c.offsetY);

            if (c.hasCustomColor)
                crosshair.put("custom", c.customColor & 0xFFFFFF);

            root.put("cross", crosshair);
        }
        catch (JSONException e) {}

        return root;
    }
}
