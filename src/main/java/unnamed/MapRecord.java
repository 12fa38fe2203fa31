/*
 * Subclasses expose their values as a HashMap keyed by slot, and parse reverses the stored form by
 * Base64-decoding the text and reading one serialized object. Empty text, a decode error, a read
 * failure or an object that is not a HashMap all yield null rather than an exception.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.HashMap;

/** A record of numbered values that is stored as a Base64 serialized map. */
public abstract class MapRecord {
    public final int kind;

    public MapRecord(int kind) {
        this.kind = kind;
    }

    /** The record's values by slot number. */
    public abstract HashMap toMap();

    /** Reads a map written as a Base64 serialized HashMap; null when the text is empty or not such a map. */
    public static HashMap parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)))) {
            return (HashMap) in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
