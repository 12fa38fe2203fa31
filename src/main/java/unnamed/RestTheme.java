package unnamed;

import android.content.Context;

import com.selderel.optimize.R;

/** Texts of the rest reminder. */
public final class RestTheme {
    private RestTheme() {
    }

    /** Minutes as hours and minutes: 45 gives "45m", 90 gives "1h 30m", 120 gives "2h". */
    public static String formatMinutes(Context context, int minutes) {
        String h = context.getString(R.string.rest_dur_hour_short);
        String m = context.getString(R.string.rest_dur_min_short);
        if (minutes < 60) return minutes + m;
        int rest = minutes % 60;
        return rest == 0 ? minutes / 60 + h : minutes / 60 + h + " " + rest + m;
    }
}
