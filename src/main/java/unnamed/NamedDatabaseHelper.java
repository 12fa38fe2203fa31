/*
 * Opens a SQLiteOpenHelper under the given name; an empty name becomes null, which gives an
 * in-memory database.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class NamedDatabaseHelper extends SQLiteOpenHelper {
    public NamedDatabaseHelper(Context context, String name, int version) {
        super(context, true == name.equals("") ? null : name, null, version);
    }
}
