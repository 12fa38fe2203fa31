/*
 * Encodes profiles to share codes and decodes them back, and drives the import sheet's error box
 * and confirm button from the typed text. validate writes its result into parsedSlot[0], a
 * one-element array passed in by the caller. Whoever holds that array sees the result of the
 * latest validation, and null when nothing valid parsed.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import com.selderel.optimize.R;
import com.selderel.optimize.ui.ZyBox;
import com.selderel.optimize.ui.ZyTextView;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The import sheet's state. A profile code is "SELDEREL1:" followed by the Base64 of
 * {"name": title, "data": settings}; validate() parses the typed code into the slot, or shows
 * why it is refused and leaves the slot empty.
 */
public final class ImportState {
    public static final String PREFIX = "SELDEREL1:";

    public final EditText input;
    public final SummaryBuilder[] parsedSlot;
    public final String defaultName;
    public final ZyBox error;
    public final DpConverter sheet;
    public final ZyTextView errorTitle;
    public final ZyTextView errorMsg;
    public final Context context;
    public final ZyBox cta;

    public ImportState(EditText input, SummaryBuilder[] parsedSlot, String defaultName, ZyBox error,
            DpConverter sheet, ZyTextView errorTitle, ZyTextView errorMsg, Context context, ZyBox cta) {
        this.input = input;
        this.parsedSlot = parsedSlot;
        this.defaultName = defaultName;
        this.error = error;
        this.sheet = sheet;
        this.errorTitle = errorTitle;
        this.errorMsg = errorMsg;
        this.context = context;
        this.cta = cta;
    }

    /** The share code of a profile. */
    public static String encode(SummaryBuilder profile) {
        try {
            JSONObject json = new JSONObject().put("name", profile.title).put("data", profile.config);
            // NO_WRAP keeps the Base64 on a single line, so the whole code is one string.
            return PREFIX + Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        } catch (JSONException e) {
            // A JSONException is rethrown unchecked, so callers of encode need no try.
            throw new IllegalStateException(e);
        }
    }

    /** The profile of a share code, as a new profile; null when the code is malformed. */
    public static SummaryBuilder decode(String code, String defaultName) {
        // Null input and surrounding whitespace are tolerated. The prefix must match exactly,
        // including case.
        String text = code == null ? "" : code.trim();
        if (!text.startsWith(PREFIX)) return null;
        try {
            // Whitespace anywhere in the Base64 part is stripped first, so a code split by line
            // breaks or spaces still decodes. Bad Base64 throws IllegalArgumentException, which is
            // caught below.
            byte[] bytes = Base64.decode(text.substring(PREFIX.length()).replaceAll("\\s", ""), Base64.DEFAULT);
            JSONObject json = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
            // A missing data field, or one that is not an object, throws JSONException and the
            // code is refused. The name is optional.
            JSONObject data = json.getJSONObject("data");
            String name = OverlayConfig.truncateName(json.optString("name", ""));
            // Every import gets a new random id and the current time, so importing the same code
            // twice yields two distinct profiles. An empty or missing name falls back to
            // defaultName.
            return new SummaryBuilder(UUID.randomUUID().toString(), name.isEmpty() ? defaultName : name,
                    System.currentTimeMillis(), data);
        } catch (IllegalArgumentException | JSONException e) {
            return null;
        }
    }

    /** Parses the input; an empty input is neither accepted nor an error. */
    public final void validate() {
        String text = input.getText().toString().trim();
        // Empty text skips decoding, leaving the slot null.
        SummaryBuilder profile = text.isEmpty() ? null : decode(text, defaultName);
        parsedSlot[0] = profile;
        // A code counts as refused only when the text is non-empty and did not decode. An empty
        // field therefore hides the error without showing a new one.
        boolean refused = !text.isEmpty() && profile == null;
        errorTitle.setText(refused ? context.getString(R.string.gl_map_import_bad_title) : "");
        errorMsg.setText(refused ? context.getString(R.string.gl_map_import_bad_msg) : "");
        error.setVisibility(refused ? View.VISIBLE : View.GONE);
        // The confirm button stays dimmed to 40% until a profile has parsed.
        cta.setAlpha(profile != null ? 1f : 0.4f);
    }
}
