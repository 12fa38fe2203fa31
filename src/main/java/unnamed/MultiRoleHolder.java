/*
 * Bundles many unrelated jobs into one class and picks the role from the integer `kind` and the
 * untyped `target` field that each constructor sets. Instance methods cast `target` to the type
 * their role needs, so a method called on a holder built for a different role throws a
 * ClassCastException. The roles are: creating and checking a scheduled-work SQLite schema, writing
 * tag and length encodings to an OutputStream, loading and saving overlay settings in
 * SharedPreferences, and caching Play services availability. Others collect ad signals under
 * timeouts, report install referrer details and merge cue-point tables. The callbacks onFailure,
 * dispatch and sendMessage switch on `kind` to choose their behaviour.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.client.zzv;
import com.google.android.gms.ads.internal.util.zzbt;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;
import com.vungle.ads.BidTokenCallback;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Implements several unrelated callback interfaces at once. Only the switch-based callbacks look
 * at `kind`; every other interface method assumes `target` already holds the matching type.
 */
public class MultiRoleHolder implements BidRequestBuilder, OverlayPermissionLauncher, TimedEventListener,
        BidTokenCallback, FailureCallback, InstanceProvider, DataSourceFactory,
        ListenerEvent, MessageSender {
	public static final Object lock = new Object();

	public static MultiRoleHolder instance;

	/**
	 * Role selector. The shown constructors set 1, 5, 10, 12, 15, 16, 20, 27 or 28, or any value
	 * passed to the (Object, int) constructor. The switches branch on 19, 20, 23 and 24.
	 */
	public final int kind;

	/**
	 * Role-specific state, such as a SharedPreferences, an OutputStream, a SparseIntArray, a map
	 * or a collaborator. Its runtime type must match the cast in whichever method is called, or
	 * that method throws a ClassCastException.
	 */
	public Object target;

	/**
	 * Role 28, used by onInstallReferrer. requireNonNull makes a null holder fail at construction
	 * instead of at the first callback.
	 */
	public MultiRoleHolder(AdSignalsHolder adSignalsHolder) {
		this.kind = 28;
		this.target = Objects.requireNonNull(adSignalsHolder);
	}

	/**
	 * Role 27 keeps only the map. The getClass() call acts as a null check, throwing
	 * NullPointerException for a null manager, which is not stored.
	 */
	public MultiRoleHolder(AdRequestManager adRequestManager, Map map) {
		this.kind = 27;
		this.target = map;
		adRequestManager.getClass();
	}

	private final void swallow(Throwable th) {
	}

	/**
	 * SQLite checks foreign keys when rows are written, not when tables are created, so Dependency
	 * can reference WorkSpec before WorkSpec exists. IF NOT EXISTS lets this run against a
	 * database that already has some tables without failing.
	 */
	public static void createSchema(androidx.sqlite.db.SupportSQLiteDatabase db) {
		FrameworkDatabase database = new FrameworkDatabase(db);
		database.execSql("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT " +
				"NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, " +
				"`prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON " +
				"UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES " +
				"`WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
		database.execSql("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` " +
				"(`work_spec_id`)");
		database.execSql("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON " +
				"`Dependency` (`prerequisite_id`)");
		database.execSql("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT" +
				" NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, " +
				"`input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL," +
				" `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, " +
				"`run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, " +
				"`backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, " +
				"`minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER " +
				"NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER " +
				"NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL," +
				" `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT " +
				"NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay`" +
				" INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, " +
				"`content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
		database.execSql("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON " +
				"`WorkSpec` (`schedule_requested_at`)");
		database.execSql("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` " +
				"(`period_start_time`)");
		database.execSql("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT " +
				"NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) " +
				"REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
		database.execSql("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` " +
				"(`work_spec_id`)");
		database.execSql("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, " +
				"`system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY" +
				"(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE " +
				"CASCADE )");
		database.execSql("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` " +
				"TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) " +
				"REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
		database.execSql("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` " +
				"(`work_spec_id`)");
		database.execSql("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, " +
				"`progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY" +
				"(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE " +
				"CASCADE )");
		database.execSql("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` " +
				"INTEGER, PRIMARY KEY(`key`))");
		database.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
		// Room reads this single row (id 42) when opening the database and compares the stored
		// identity hash with the one it expects. INSERT OR REPLACE keeps exactly one row even when
		// the schema is created again.
		database.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
	}

	// Number of bytes needed to encode a length: one byte below 128, else a prefix plus the value bytes.
	public static int varintSize(int i) {
		// Values below 128, including every negative value, take the one-byte short form. Example:
		// 300 → shift gives 1, count 3 → shift gives 0, return 3, which is a prefix plus two value
		// bytes. This matches what writeInt32 emits for 300.
		if (i < 128) {
			return 1;
		}
		int i2 = 2;
		while (true) {
			i >>>= 8;
			if (i == 0) {
				return i2;
			}
			i2++;
		}
	}

	/**
	 * Builds the expected description of each table, reads the live one with TableSchema.read, and
	 * returns at the first mismatch with both forms in the message. Later tables are not checked
	 * once one fails. A fully matching database yields ConfigEntry(true, null).
	 */
	public static ConfigEntry validateDatabase(androidx.sqlite.db.SupportSQLiteDatabase db) {
		HashMap hashMap = new HashMap(2);
		// The first SchemaColumn argument follows each column's position in the PRIMARY KEY of
		// createSchema: 1 and 2 for composite keys, 0 for non-key columns. The boolean mirrors NOT
		// NULL. Keep both in step with the CREATE statements, or validation reports a mismatch.
		hashMap.put("work_spec_id", new SchemaColumn(1, 1, "work_spec_id", "TEXT", null, true));
		hashMap.put("prerequisite_id", new SchemaColumn(2, 1, "prerequisite_id", "TEXT", null, true));
		HashSet hashSet = new HashSet(2);
		hashSet.add(new SchemaForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"),
				Arrays.asList("id")));
		hashSet.add(new SchemaForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"),
				Arrays.asList("id")));
		HashSet hashSet2 = new HashSet(2);
		hashSet2.add(new SchemaIndex("index_Dependency_work_spec_id", Arrays.asList("work_spec_id"),
				false));
		hashSet2.add(new SchemaIndex("index_Dependency_prerequisite_id", Arrays.asList("prerequisite_id"),
				false));
		TableSchema dependencyTable = new TableSchema("Dependency", hashMap, hashSet, hashSet2);
		TableSchema dependencyFound = TableSchema.read(db, "Dependency");
		if (!dependencyTable.equals(dependencyFound)) {
			return new ConfigEntry(false, "Dependency(androidx.work.impl.model.Dependency).\n " +
					"Expected:\n" + dependencyTable + "\n Found:\n" + dependencyFound);
		}
		HashMap hashMap2 = new HashMap(25);
		hashMap2.put("id", new SchemaColumn(1, 1, "id", "TEXT", null, true));
		hashMap2.put("state", new SchemaColumn(0, 1, "state", "INTEGER", null, true));
		hashMap2.put("worker_class_name", new SchemaColumn(0, 1, "worker_class_name", "TEXT", null, true));
		hashMap2.put("input_merger_class_name", new SchemaColumn(0, 1, "input_merger_class_name", "TEXT", null
				, false));
		hashMap2.put("input", new SchemaColumn(0, 1, "input", "BLOB", null, true));
		hashMap2.put("output", new SchemaColumn(0, 1, "output", "BLOB", null, true));
		hashMap2.put("initial_delay", new SchemaColumn(0, 1, "initial_delay", "INTEGER", null, true));
		hashMap2.put("interval_duration", new SchemaColumn(0, 1, "interval_duration", "INTEGER", null,
				true));
		hashMap2.put("flex_duration", new SchemaColumn(0, 1, "flex_duration", "INTEGER", null, true));
		hashMap2.put("run_attempt_count", new SchemaColumn(0, 1, "run_attempt_count", "INTEGER", null,
				true));
		hashMap2.put("backoff_policy", new SchemaColumn(0, 1, "backoff_policy", "INTEGER", null, true));
		hashMap2.put("backoff_delay_duration", new SchemaColumn(0, 1, "backoff_delay_duration", "INTEGER",
				null, true));
		hashMap2.put("period_start_time", new SchemaColumn(0, 1, "period_start_time", "INTEGER", null,
				true));
		hashMap2.put("minimum_retention_duration", new SchemaColumn(0, 1, "minimum_retention_duration",
				"INTEGER", null, true));
		hashMap2.put("schedule_requested_at", new SchemaColumn(0, 1, "schedule_requested_at", "INTEGER", null
				, true));
		hashMap2.put("run_in_foreground", new SchemaColumn(0, 1, "run_in_foreground", "INTEGER", null, true
		));
		hashMap2.put("out_of_quota_policy", new SchemaColumn(0, 1, "out_of_quota_policy", "INTEGER", null,
				true));
		hashMap2.put("required_network_type", new SchemaColumn(0, 1, "required_network_type", "INTEGER", null
				, false));
		hashMap2.put("requires_charging", new SchemaColumn(0, 1, "requires_charging", "INTEGER", null, true
		));
		hashMap2.put("requires_device_idle", new SchemaColumn(0, 1, "requires_device_idle", "INTEGER", null,
				true));
		hashMap2.put("requires_battery_not_low", new SchemaColumn(0, 1, "requires_battery_not_low", "INTEGER",
				null, true));
		hashMap2.put("requires_storage_not_low", new SchemaColumn(0, 1, "requires_storage_not_low", "INTEGER",
				null, true));
		hashMap2.put("trigger_content_update_delay", new SchemaColumn(0, 1, "trigger_content_update_delay",
				"INTEGER", null, true));
		hashMap2.put("trigger_max_content_delay", new SchemaColumn(0, 1, "trigger_max_content_delay",
				"INTEGER", null, true));
		hashMap2.put("content_uri_triggers", new SchemaColumn(0, 1, "content_uri_triggers", "BLOB", null,
				false));
		// WorkSpec declares no foreign keys in createSchema, so its expected foreign-key set is
		// empty. Adding one to only one of the two methods breaks equality.
		HashSet hashSet3 = new HashSet(0);
		HashSet hashSet4 = new HashSet(2);
		hashSet4.add(new SchemaIndex("index_WorkSpec_schedule_requested_at", Arrays.asList
				("schedule_requested_at"), false));
		hashSet4.add(new SchemaIndex("index_WorkSpec_period_start_time", Arrays.asList("period_start_time"
				), false));
		TableSchema workSpecTable = new TableSchema("WorkSpec", hashMap2, hashSet3, hashSet4);
		TableSchema workSpecFound = TableSchema.read(db, "WorkSpec");
		if (!workSpecTable.equals(workSpecFound)) {
			return new ConfigEntry(false, "WorkSpec(androidx.work.impl.model.WorkSpec).\n " +
					"Expected:\n" + workSpecTable + "\n Found:\n" + workSpecFound);
		}
		HashMap hashMap3 = new HashMap(2);
		hashMap3.put("tag", new SchemaColumn(1, 1, "tag", "TEXT", null, true));
		hashMap3.put("work_spec_id", new SchemaColumn(2, 1, "work_spec_id", "TEXT", null, true));
		HashSet hashSet5 = new HashSet(1);
		hashSet5.add(new SchemaForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"),
				Arrays.asList("id")));
		HashSet hashSet6 = new HashSet(1);
		hashSet6.add(new SchemaIndex("index_WorkTag_work_spec_id", Arrays.asList("work_spec_id"), false));
		TableSchema workTagTable = new TableSchema("WorkTag", hashMap3, hashSet5, hashSet6);
		TableSchema workTagFound = TableSchema.read(db, "WorkTag");
		if (!workTagTable.equals(workTagFound)) {
			return new ConfigEntry(false, "WorkTag(androidx.work.impl.model.WorkTag).\n " +
					"Expected:\n" + workTagTable + "\n Found:\n" + workTagFound);
		}
		HashMap hashMap4 = new HashMap(2);
		hashMap4.put("work_spec_id", new SchemaColumn(1, 1, "work_spec_id", "TEXT", null, true));
		hashMap4.put("system_id", new SchemaColumn(0, 1, "system_id", "INTEGER", null, true));
		HashSet hashSet7 = new HashSet(1);
		hashSet7.add(new SchemaForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"),
				Arrays.asList("id")));
		// createSchema makes no index on SystemIdInfo, so its expected index set is empty.
		// WorkProgress and Preference below follow the same rule.
		TableSchema systemIdTable = new TableSchema("SystemIdInfo", hashMap4, hashSet7, new HashSet(0));
		TableSchema systemIdFound = TableSchema.read(db, "SystemIdInfo");
		if (!systemIdTable.equals(systemIdFound)) {
			return new ConfigEntry(false, "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n"
					+ " Expected:\n" + systemIdTable + "\n Found:\n" + systemIdFound);
		}
		HashMap hashMap5 = new HashMap(2);
		hashMap5.put("name", new SchemaColumn(1, 1, "name", "TEXT", null, true));
		hashMap5.put("work_spec_id", new SchemaColumn(2, 1, "work_spec_id", "TEXT", null, true));
		HashSet hashSet8 = new HashSet(1);
		hashSet8.add(new SchemaForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"),
				Arrays.asList("id")));
		HashSet hashSet9 = new HashSet(1);
		hashSet9.add(new SchemaIndex("index_WorkName_work_spec_id", Arrays.asList("work_spec_id"), false));
		TableSchema workNameTable = new TableSchema("WorkName", hashMap5, hashSet8, hashSet9);
		TableSchema workNameFound = TableSchema.read(db, "WorkName");
		if (!workNameTable.equals(workNameFound)) {
			return new ConfigEntry(false, "WorkName(androidx.work.impl.model.WorkName).\n " +
					"Expected:\n" + workNameTable + "\n Found:\n" + workNameFound);
		}
		HashMap hashMap6 = new HashMap(2);
		hashMap6.put("work_spec_id", new SchemaColumn(1, 1, "work_spec_id", "TEXT", null, true));
		hashMap6.put("progress", new SchemaColumn(0, 1, "progress", "BLOB", null, true));
		HashSet hashSet10 = new HashSet(1);
		hashSet10.add(new SchemaForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"),
				Arrays.asList("id")));
		TableSchema workProgressTable = new TableSchema("WorkProgress", hashMap6, hashSet10, new HashSet(0));
		TableSchema workProgressFound = TableSchema.read(db, "WorkProgress");
		if (!workProgressTable.equals(workProgressFound)) {
			return new ConfigEntry(false, "WorkProgress(androidx.work.impl.model.WorkProgress)." +
					"\n Expected:\n" + workProgressTable + "\n Found:\n" + workProgressFound);
		}
		HashMap hashMap7 = new HashMap(2);
		hashMap7.put("key", new SchemaColumn(1, 1, "key", "TEXT", null, true));
		hashMap7.put("long_value", new SchemaColumn(0, 1, "long_value", "INTEGER", null, false));
		TableSchema preferenceTable = new TableSchema("Preference", hashMap7, new HashSet(0), new HashSet(0));
		TableSchema preferenceFound = TableSchema.read(db, "Preference");
		if (!preferenceTable.equals(preferenceFound)) {
			return new ConfigEntry(false, "Preference(androidx.work.impl.model.Preference).\n " +
					"Expected:\n" + preferenceTable + "\n Found:\n" + preferenceFound);
		}
		return new ConfigEntry(true, null);
	}

	@Override
    public void onFailure(Throwable th) {
        // Only role 19 reports the failure; every other kind ignores it silently.
        switch (this.kind) {
            case 19:
                zzt.zzh().d("DefaultGmsgHandlers.attributionReportingManager", th);
                return;
            default:
                return;
        }
    }

    @Override
    public void dispatch(Object obj) {
        // Role 20 releases the engine manager's reference and does not use the passed object.
        // Roles 23 and 24 hand the stored error or device info to the listener passed in. Every
        // other kind, including ones whose target is not AdEventData, falls to the default branch
        // and is cast as an event handler and its data.
        switch (this.kind) {
            case 20:
                Engine engine = (Engine) obj;
                zze.zza("Releasing engine reference.");
                ((EngineManager) this.target).engineRef.release();
                return;
            case 23:
                ((AdFailureListener) obj).onAdFailed((com.google.android.gms.ads.internal.client.zze) this.target);
                return;
            case 24:
                ((DeviceInfoListener) obj).onDeviceInfo((DeviceInfo) this.target);
                return;
            default:
                ((AdEventHandler) obj).handleEvent((AdEventData) this.target);
                return;
        }
    }

	/**
	 * Total encoded size of a field whose content is i bytes: the length prefix, an optional
	 * one-byte tag when z is true, then the content. Example: i = 200, z = true gives 2 + 1 + 200
	 * = 203, the byte count writeByteArray writes for a 200-byte array.
	 */
	public static int fieldSize(int i, boolean z) {
		return varintSize(i) + (z ? 1 : 0) + i;
	}

	public static int tagSize(int i) {
		// Counts the bytes writeHeader emits for tag number i. Below 31 it is one byte; above that
		// it is a lead byte plus one byte per 7-bit group. Example: 200 → shift gives 1, count 3 →
		// shift gives 0, return 3. 100 → shift gives 0, return 2.
		if (i < 31) {
			return 1;
		}
		int i2 = 2;
		while (true) {
			i >>>= 7;
			if (i == 0) {
				return i2;
			}
			i2++;
		}
	}

    /**
     * Writes the tag (only when z is true), then the length, then the raw bytes. The byte count
     * equals fieldSize(bArr.length, z). A null array throws after the tag byte has already gone to
     * the stream.
     */
    public void writeByteArray(int i, boolean z, byte[] bArr) {
        writeOptionalTag(i, z);
        writeInt32(bArr.length);
        writeBytes(bArr, 0, bArr.length);
    }

    // Indefinite-length form: 0x80 length marker, contents, then two zero bytes.
    public void writeMessageArray(boolean allowNull, int index, Encodable[] array) {
        // The tag byte is emitted only when allowNull is true; otherwise the output starts
        // straight at the length marker.
        writeOptionalTag(index, allowNull);
        writeByte(128);
        writeRepeatedMessages(array);
        writeByte(0);
        writeByte(0);
    }

    /**
     * Generic role constructor with no checks. The caller must pair kind with a target of the type
     * the intended methods cast to, for example an AdViewBridge for kind 19 in sendMessage.
     */
    public MultiRoleHolder(Object obj, int adKey) {
        this.target = obj;
        this.kind = adKey;
    }

    /**
     * Role 10 backs all the settings methods (sensitivity, macros, slots, ball and heat settings).
     * Mode 0 is Context.MODE_PRIVATE. Only the preferences object is kept, not the context.
     */
    public MultiRoleHolder(Context context) {
        this.kind = 10;
        this.target = context.getApplicationContext().getSharedPreferences("acme_overlay", 0);
    }

    public MultiRoleHolder(int i) {
        this.kind = i;
        // Kinds 5, 15 and 16 get the containers used by storeValues, checkPlayServices and
        // cacheEntry/toArrays respectively; kind 12 gets a LinkedHashSet. Any other kind leaves
        // target null until something else sets it.
        switch (i) {
            case 5:
                this.target = new HashMap();
                return;
            case 12:
                this.target = new LinkedHashSet();
                return;
            case 15:
                Object defaultChecker = PlayServicesChecker.defaultInstance;
                this.target = new SparseIntArray();
                return;
            case 16:
                this.target = new LinkedHashMap();
                return;
            default:
                return;
        }
    }

    /**
     * Role 20, which dispatch uses to release the manager's engine reference.
     */
    public MultiRoleHolder(EngineManager engineManager) {
        this.kind = 20;
        this.target = Objects.requireNonNull(engineManager);
    }

    // Tag numbers below 31 fit in the first byte; larger ones follow in base-128 groups.
    public void writeHeader(int i, int i2) {
        // The high bits in i are OR'ed with small tag numbers into one byte. Tags of 31 and above
        // put 31 in the low bits of the lead byte and follow it with base-128 groups.
        if (i2 < 31) {
            writeByte(i | i2);
            return;
        }
        // Six bytes hold the lead byte plus up to five 7-bit groups, enough for any 32-bit value.
        // Example: tag 200 → bArr[5] = 72, then bArr[4] = 1|128, then bArr[3] = i|31, so three
        // bytes are written starting at index 3.
        byte[] bArr = new byte[6];
        int i3 = 5;
        bArr[5] = (byte) (i2 & 127);
        while (i2 > 127) {
            i2 >>>= 7;
            i3--;
            // Every group except the last carries the 0x80 continuation bit, so a reader knows
            // where the tag number ends.
            bArr[i3] = (byte) ((i2 & 127) | 128);
        }
        int i4 = i3 - 1;
        bArr[i4] = (byte) (i | 31);
        writeBytes(bArr, i4, 6 - i4);
    }

    public void writeOptionalTag(int i, boolean z) {
        if (z) {
            writeByte(i);
        }
    }

    /**
     * The element writes itself back through this holder. The true argument is passed the same way
     * for every element, here and in the array forms below.
     */
    public void writeMessage(PrimitiveValue element) {
        element.writeTo(this, true);
    }

    public void writeMessages(PrimitiveValue[] elements) {
        for (PrimitiveValue element : elements) {
            element.writeTo(this, true);
        }
    }

	// Results are cached per minimum APK version; a newer version already known as available counts as available.
	public int checkPlayServices(Context context, com.google.android.gms.common.api.Api.Client clientApi) {
		Checks.notNull(context);
		Checks.notNull(clientApi);
		// Clients that do not require Play services return 0 straight away and are never cached.
		if (!((com.google.android.gms.common.internal.BaseGmsClient) clientApi).requiresGooglePlayServices()) {
			return 0;
		}
		int minApkVersion = clientApi.getMinApkVersion();
		SparseIntArray sparseIntArray = (SparseIntArray) target;
		int i;
		synchronized (sparseIntArray) {
			// -1 marks a missing cache entry. The lookup and the fill below use separate
			// synchronized blocks, so two threads that miss the same key can both compute and
			// store a result.
			i = sparseIntArray.get(minApkVersion, -1);
		}
		if (i != -1) {
			return i;
		}
		SparseIntArray sparseIntArray2 = (SparseIntArray) target;
		synchronized (sparseIntArray2) {
			int result = 0;
			int i2 = 0;
			// Looks for a larger minimum version already cached as 0. If one is found, result
			// stays 0 and the real check is skipped. Example: cache {20:0}, request 15 → 0 with no
			// check; cache {10:0}, request 15 → the check runs.
			while (true) {
				if (i2 >= sparseIntArray2.size()) {
					result = -1;
					break;
				}
				int keyAt = sparseIntArray2.keyAt(i2);
				if (keyAt > minApkVersion && sparseIntArray2.get(keyAt) == 0) {
					break;
				}
				i2++;
			}
			if (result == -1) {
				result = PlayServicesChecker.instance.checkAvailability(context, minApkVersion);
			}
			// The result is stored whether it was derived from a larger cached version or from the
			// real availability check.
			sparseIntArray2.put(minApkVersion, result);
			return result;
		}
	}

    /**
     * Needs an OutputStream in target. Any exception, including a checked IOException, is rethrown
     * unchecked through sneakyThrow, so callers see it without a throws clause.
     */
    public void writeByte(int i) {
        try {
            ((OutputStream) this.target).write(i);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public void writeBytes(byte[] bArr, int i, int i2) {
        try {
            ((OutputStream) this.target).write(bArr, i, i2);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Short form below 128; otherwise a 0x80-flagged byte count followed by the big-endian value bytes.
    public void writeInt32(int i) {
        if (i < 128) {
            writeByte(i);
            return;
        }
        // Fills the value bytes from the end of a five-byte buffer (four value bytes at most),
        // then puts the 0x80-flagged count just before them. Example: 300 → bytes 0x82 0x01 0x2C,
        // written from index 2 with length 3.
        byte[] bArr = new byte[5];
        int i2 = 5;
        while (true) {
            i2--;
            bArr[i2] = (byte) i;
            i >>>= 8;
            if (i == 0) {
                break;
            }
        }
        int i3 = 5 - i2;
        bArr[i2 - 1] = (byte) (i3 | 128);
        writeBytes(bArr, i2 - 1, i3 + 1);
    }

    /**
     * Each element is converted with toPrimitive before it writes itself. Use this form for
     * Encodable arrays and writeMessages for values that are already primitive.
     */
    public void writeRepeatedMessages(Encodable[] elements) {
        for (Encodable element : elements) {
            element.toPrimitive().writeTo(this, true);
        }
    }

    /**
     * Role 1. The getClass() calls make null arguments throw before any work is done. target
     * becomes the SignalGenerator taken from the component's lazy provider, which getToken,
     * getSignalWithView and dispatchTouch rely on.
     */
    public MultiRoleHolder(Context context, AppContextHolder appContextHolder, SignalConfig signalConfig) {
        this.kind = 1;
        context.getClass();
        appContextHolder.getClass();
        this.target = (SignalGenerator) ((LazyProvider) new SignalComponent(appContextHolder, context, signalConfig).signalProvider).get();
    }

    /**
     * Missing keys fall back to false, zone 2 and 1.4 for each of the four x/y values, read under
     * keys "sensi_x0" to "sensi_x3" and "sensi_y0" to "sensi_y3". zone is clamped to 0..3, so a
     * stored 7 loads as 3.
     */
    public SensitivityConfig loadSensitivity() {
        SensitivityConfig sensitivityConfig = new SensitivityConfig();
        SharedPreferences sharedPreferences = (SharedPreferences) this.target;
        sensitivityConfig.global = sharedPreferences.getBoolean("sensi_global", false);
        sensitivityConfig.acceleration = sharedPreferences.getBoolean("sensi_accel", false);
        sensitivityConfig.zone = Math.max(0, Math.min(3, sharedPreferences.getInt("sensi_zone", 2)));
        for (int i = 0; i < 4; i++) {
            sensitivityConfig.xValues[i] = sharedPreferences.getFloat("sensi_x" + i, 1.4f);
            sensitivityConfig.yValues[i] = sharedPreferences.getFloat("sensi_y" + i, 1.4f);
        }
        return sensitivityConfig;
    }

    public void dispatchTouch(MotionEvent event) {
        TouchTracker touchTracker = ((SignalGenerator) this.target).touchTracker;
        // When the tracker's handler reference yields null, the touch is not delivered anywhere;
        // event 54 is logged instead.
        TouchHandler touchHandler = (TouchHandler) touchTracker.handlerRef.get();
        if (touchHandler != null) {
            touchHandler.onTouch(event);
        } else {
            touchTracker.metrics.logEvent(54);
        }
    }

    @Override
    public ListenableTask buildBidRequest(PreloadEvent preloadEvent) {
        // Looks up the bid service through the holder's provider on every call and passes it only
        // the preload event's bundle.
        return ((BidService) ((ResultSource) ((BidServiceHolder) this.target).serviceProvider).get()).requestBid(preloadEvent.bundle);
    }

    public String getScreenSizeDescription() {
        Context context = ((FloatingBallController) this.target).context;
        // An applied resolution, read as width, height and dpi at indexes 0 to 2, wins over the
        // stored device resolution. Either way the text is built as "width × height · " and then
        // handed with the dpi and " dpi" to NumberFormatter.finish.
        int[] appliedResolution = ResolutionHelper.getAppliedResolution(context);
        if (appliedResolution != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(appliedResolution[0]);
            sb.append(" × ");
            sb.append(appliedResolution[1]);
            sb.append(" · ");
            return NumberFormatter.finish(appliedResolution[2], " dpi", sb);
        }
        DeviceResolution load = DeviceResolution.load(context);
        StringBuilder sb2 = new StringBuilder();
        sb2.append(load.width);
        sb2.append(" × ");
        sb2.append(load.height);
        sb2.append(" · ");
        return NumberFormatter.finish(load.dpi, " dpi", sb2);
    }

    /**
     * Entries are separated by ';' and fields by ','. An entry needs exactly 15 fields: left, top,
     * flipped ("1" for true), right, bottom, textSize, mode, then eight matrix integers. An empty
     * string yields an empty list.
     */
    public ArrayList loadMacros() {
        ArrayList arrayList = new ArrayList();
        String string = ((SharedPreferences) this.target).getString("macros", "");
        if (!string.isEmpty()) {
            for (String str : string.split(";")) {
                String[] split = str.split(",");
                // Entries with the wrong field count, or with any field that fails to parse, are
                // skipped silently and do not stop the remaining entries from loading.
                if (split.length == 15) {
                    try {
                        TrackState trackState = new TrackState();
                        trackState.left = Float.parseFloat(split[0]);
                        trackState.top = Float.parseFloat(split[1]);
                        trackState.flipped = "1".equals(split[2]);
                        trackState.right = Float.parseFloat(split[3]);
                        trackState.bottom = Float.parseFloat(split[4]);
                        trackState.textSize = Integer.parseInt(split[5]);
                        // mode is clamped to 0..3 on load only; saveMacros writes whatever value
                        // the object holds.
                        trackState.mode = Math.max(0, Math.min(3, Integer.parseInt(split[6])));
                        for (int i = 0; i < 8; i++) {
                            // Fields 7 to 14 fill a 4x2 matrix row by row. Example: i = 5 reads
                            // split[12] into matrix[2][1].
                            trackState.matrix[i / 2][i % 2] = Integer.parseInt(split[i + 7]);
                        }
                        arrayList.add(trackState);
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Writes the same 15-field layout that loadMacros parses, so the two must change together.
     * Float.toString always uses '.' as the decimal point, so values never clash with the ','
     * separator. apply() saves in the background, without waiting for the write.
     */
    public void saveMacros(ArrayList macros) {
        StringBuilder sb = new StringBuilder();
        Iterator it = macros.iterator();
        while (it.hasNext()) {
            TrackState trackState = (TrackState) it.next();
            if (sb.length() > 0) {
                sb.append(';');
            }
            sb.append(trackState.left);
            sb.append(',');
            sb.append(trackState.top);
            sb.append(',');
            sb.append(trackState.flipped ? 1 : 0);
            sb.append(',');
            sb.append(trackState.right);
            sb.append(',');
            sb.append(trackState.bottom);
            sb.append(',');
            sb.append(trackState.textSize);
            sb.append(',');
            sb.append(trackState.mode);
            for (int i = 0; i < 8; i++) {
                sb.append(',');
                sb.append(trackState.matrix[i / 2][i % 2]);
            }
        }
        ((SharedPreferences) this.target).edit().putString("macros", sb.toString()).apply();
    }

    public int getMacroOpacity() {
        // Opacity defaults to 20 and is clamped to 0..100 on every read.
        return Math.max(0, Math.min(100, ((SharedPreferences) this.target).getInt("macro_opacity", 20)));
    }

    public DragConfig loadSlot(int i) {
        // The slot number indexes DragConfig.prefixes, so a slot outside that array throws
        // ArrayIndexOutOfBoundsException. Every key starts with the slot's prefix.
        String str = DragConfig.prefixes[i];
        DragConfig dragConfig = new DragConfig(i);
        SharedPreferences sharedPreferences = (SharedPreferences) this.target;
        dragConfig.enabled = sharedPreferences.getBoolean(str + "on", false);
        // strength and delay default to the values DragConfig's constructor set and are clamped to
        // 1..100 and 0..500.
        dragConfig.strength = Math.max(1, Math.min(100, sharedPreferences.getInt(NumberFormatter.join(str, "strength"), dragConfig.strength)));
        // size has a lower bound of 10 for slot 2 and 80 for every other slot, an upper bound of
        // 220 and a default of 120. Example: a stored 50 loads as 50 in slot 2 but as 80 in slot
        // 0.
        dragConfig.size = Math.max(i == 2 ? 10 : 80, Math.min(220, sharedPreferences.getInt(str + "size", 120)));
        dragConfig.opacity = Math.max(0, Math.min(100, sharedPreferences.getInt(str + "opacity", 40)));
        dragConfig.delay = Math.max(0, Math.min(500, sharedPreferences.getInt(NumberFormatter.join(str, "delay"), dragConfig.delay)));
        // Position defaults to -1.0 on both axes, and savedAt defaults to 0 when the slot has
        // never been saved.
        dragConfig.x = sharedPreferences.getFloat(str + "x", -1.0f);
        dragConfig.y = sharedPreferences.getFloat(str + "y", -1.0f);
        dragConfig.savedAt = sharedPreferences.getLong(str + "saved_at", 0L);
        return dragConfig;
    }

    public void saveSlot(DragConfig dragConfig) {
        String str = DragConfig.prefixes[dragConfig.slot];
        // Stamps the passed config with the current time before writing, so the caller's object
        // changes too. No clamping is done here; loadSlot clamps on the way back.
        dragConfig.savedAt = System.currentTimeMillis();
        ((SharedPreferences) this.target).edit().putBoolean(NumberFormatter.join(str, "on"), dragConfig.enabled).putInt(NumberFormatter.join(str, "strength"), dragConfig.strength).putInt(NumberFormatter.join(str, "size"), dragConfig.size).putInt(NumberFormatter.join(str, "opacity"), dragConfig.opacity).putInt(NumberFormatter.join(str, "delay"), dragConfig.delay).putFloat(NumberFormatter.join(str, "x"), dragConfig.x).putFloat(NumberFormatter.join(str, "y"), dragConfig.y).putLong(NumberFormatter.join(str, "saved_at"), dragConfig.savedAt).apply();
    }

    public MenuSettings loadBallSettings() {
        MenuSettings menuSettings = new MenuSettings();
        // These presets are overwritten just below by the stored or default values, which are the
        // same numbers.
        menuSettings.ballSize = 100;
        menuSettings.ballOpacity = 100;
        menuSettings.haptic = true;
        SharedPreferences sharedPreferences = (SharedPreferences) this.target;
        // Ball size is clamped to 70..140 and opacity to 30..100, so a stored opacity of 10 loads
        // as 30.
        menuSettings.ballSize = Math.max(70, Math.min(140, sharedPreferences.getInt("ball_size", 100)));
        menuSettings.ballOpacity = Math.max(30, Math.min(100, sharedPreferences.getInt("ball_opacity", 100)));
        menuSettings.haptic = sharedPreferences.getBoolean("menu_haptic", true);
        return menuSettings;
    }

    public SliderState loadHeatSettings() {
        SliderState sliderState = new SliderState();
        SharedPreferences sharedPreferences = (SharedPreferences) this.target;
        sliderState.autoAdjust = sharedPreferences.getBoolean("heat_on", false);
        sliderState.smoothing = sharedPreferences.getBoolean("heat_ram", false);
        // The warm value is clamped to 36..46 with a default of 41.
        int max = Math.max(36, Math.min(46, sharedPreferences.getInt("heat_warm", 41)));
        sliderState.value = max;
        // limit is raised to at least warm + 2 before the stored hot value (default 45) goes
        // through setLimit. Example: warm 44 with limit 45 → limit becomes 46 first.
        if (sliderState.limit < max + 2) {
            sliderState.limit = max + 2;
        }
        sliderState.setLimit(sharedPreferences.getInt("heat_hot", 45));
        return sliderState;
    }

    /**
     * Stores the fields exactly as they stand; the clamping in loadHeatSettings applies only when
     * they are read back.
     */
    public void saveHeatSettings(SliderState sliderState) {
        ((SharedPreferences) this.target).edit().putBoolean("heat_on", sliderState.autoAdjust).putBoolean("heat_ram", sliderState.smoothing).putInt("heat_warm", sliderState.value).putInt("heat_hot", sliderState.limit).apply();
    }

    public void saveSensitivity(SensitivityConfig sensitivityConfig) {
        // Writes all settings in one editor and commits them with one apply() at the end, so the
        // flags, zone and all eight axis values are saved together.
        SharedPreferences.Editor editor = ((SharedPreferences) this.target).edit().putBoolean("sensi_global", sensitivityConfig.global).putBoolean("sensi_accel", sensitivityConfig.acceleration).putInt("sensi_zone", sensitivityConfig.zone);
        for (int i = 0; i < 4; i++) {
            editor.putFloat(NumberFormatter.indexed(i, "sensi_x"), sensitivityConfig.xValues[i]).putFloat(NumberFormatter.indexed(i, "sensi_y"), sensitivityConfig.yValues[i]);
        }
        editor.apply();
    }

    public void setWindowFocusable(boolean z) {
        ResolutionEditorView resolutionEditorView;
        WindowManager.LayoutParams layoutParams;
        FloatingBallController floatingBallController = (FloatingBallController) this.target;
        ResolutionEditorView resolutionEditorView2 = floatingBallController.resolutionEditor;
        // Does nothing while the resolution editor or its layout params are missing.
        if (resolutionEditorView2 == null || (resolutionEditorView = resolutionEditorView2) == null || (layoutParams = floatingBallController.resolutionParams) == null) {
            return;
        }
        // 8 is WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE. Clearing it with & -9 lets the
        // editor window take focus and keyboard input; setting it gives focus back to the window
        // underneath. The change takes effect through updateLayout.
        int i = layoutParams.flags;
        if (z) {
            layoutParams.flags = i & (-9);
        } else {
            layoutParams.flags = i | 8;
        }
        floatingBallController.updateLayout(resolutionEditorView, layoutParams);
    }

    @Override
    public void onActivityResult(Object runnable) {
        WebViewEvent apply = (WebViewEvent) runnable;
        ActivityResultHost adapter = (ActivityResultHost) this.target;
        // Pending requests are consumed oldest first, and the one removed here is dropped even if
        // no callback is found for its key. With nothing pending, the result is ignored.
        LaunchedRequest pendingRequest = (LaunchedRequest) adapter.pendingRequests.pollFirst();
        if (pendingRequest != null) {
            String serviceId = pendingRequest.key;
            int i = pendingRequest.requestCode;
            ActivityResultTarget registeredCallback = adapter.registry.findByKey(serviceId);
            if (registeredCallback != null) {
                // The callback receives the request code saved when the request was launched,
                // together with the incoming result code and data.
                registeredCallback.onResult(i, apply.resultCode, apply.data);
            }
        }
    }

    public void onInstallReferrer(int i) {
        AdSignalsHolder adSignalsHolder = (AdSignalsHolder) this.target;
        try {
            InfoBuilder builder = InstallReferrerInfo.newBuilder();
            // Maps the setup response 0..3 to statuses 3..6 and anything else to 7. Example:
            // response 2 → status 5.
            int i2 = 7;
            if (i == 0) {
                i2 = 3;
            } else if (i == 1) {
                i2 = 4;
            } else if (i == 2) {
                i2 = 5;
            } else if (i == 3) {
                i2 = 6;
            }
            // Each write to builder.message is preceded by ensureMutable in this method; keep that
            // pairing when adding fields.
            builder.ensureMutable();
            ((InstallReferrerInfo) builder.message).setStatus(i2);
            // Referrer details are read only for response 0, and only while the client reports
            // itself ready. A RemoteException counts as having no details, and the status is still
            // reported.
            if (i == 0) {
                AdConfig2 adConfig2 = adSignalsHolder.config;
                Objects.requireNonNull(adConfig2);
                MultiRoleHolder details;
                try {
                    ReferrerClient client = adConfig2.client;
                    if (client != null && client.isReady()) {
                        details = client.getInstallReferrer();
                    } else {
                        details = null;
                    }
                } catch (RemoteException e) {
                    details = null;
                }
                if (details != null) {
                    // details wraps a Bundle in its target; the keys read here are the ones the
                    // install referrer library puts in that bundle.
                    long j = ((Bundle) details.target).getLong("referrer_click_timestamp_seconds");
                    builder.ensureMutable();
                    ((InstallReferrerInfo) builder.message).setReferrerClickTimestamp(j);
                    long j2 = ((Bundle) details.target).getLong("install_begin_timestamp_seconds");
                    builder.ensureMutable();
                    ((InstallReferrerInfo) builder.message).setInstallBeginTimestamp(j2);
                    boolean z = ((Bundle) details.target).getBoolean("google_play_instant");
                    builder.ensureMutable();
                    ((InstallReferrerInfo) builder.message).setGooglePlayInstant(z);
                    long j3 = ((Bundle) details.target).getLong("referrer_click_timestamp_server_seconds");
                    builder.ensureMutable();
                    ((InstallReferrerInfo) builder.message).setReferrerClickServerTimestamp(j3);
                    long j4 = ((Bundle) details.target).getLong("install_begin_timestamp_server_seconds");
                    builder.ensureMutable();
                    ((InstallReferrerInfo) builder.message).setInstallBeginServerTimestamp(j4);
                    // Null or empty referrer and version strings are not set, so those fields keep
                    // their default.
                    if (!TextUtils.isEmpty(((Bundle) details.target).getString("install_referrer"))) {
                        String string = ((Bundle) details.target).getString("install_referrer");
                        builder.ensureMutable();
                        ((InstallReferrerInfo) builder.message).setInstallReferrer(string);
                    }
                    if (!TextUtils.isEmpty(((Bundle) details.target).getString("install_version"))) {
                        String string2 = ((Bundle) details.target).getString("install_version");
                        builder.ensureMutable();
                        ((InstallReferrerInfo) builder.message).setInstallVersion(string2);
                    }
                }
            }
            AdConfig2 adConfig22 = adSignalsHolder.config;
            ReferrerClient referrerClient = adConfig22.client;
            // Marks the client as closed, unbinds its service connection when one exists, and
            // drops the service. This runs after reading so the details are fetched first.
            referrerClient.state = 3;
            if ((ReferrerConnection) referrerClient.connection != null) {
                ReferrerClient.trace();
                ((Context) referrerClient.context).unbindService((ReferrerConnection) referrerClient.connection);
                referrerClient.connection = null;
            }
            referrerClient.service = null;
            AdSignalProvider2 adSignalProvider2 = adSignalsHolder.signals;
            // Flag 1 is Base64.NO_PADDING, so the encoded message has no trailing '='.
            String encodeToString = Base64.encodeToString(((InstallReferrerInfo) builder.build()).toByteArray(), 1);
            // The event is sent only when the reporting flag is on, but the referrer is marked as
            // collected in both cases.
            if (((Boolean) zzba.zzc().a(Flags.installReferrerReporting)).booleanValue()) {
                EventBuilder event = adSignalProvider2.newEvent();
                event.put("action", "irda");
                event.put("irdd", encodeToString);
                event.send();
            }
            adSignalsHolder.adUtil.setReferrerCollected(true);
        } catch (Exception e) {
            AdInstance adInstance;
            // Any exception skips the steps after the point where it was thrown, including the
            // collected mark and possibly the unbind. The error goes to one of two reporters
            // chosen by a flag, each created on first use and cached on the holder.
            if (((Boolean) zzba.zzc().a(Flags.unsampledReferrerErrors)).booleanValue()) {
                adInstance = adSignalsHolder.rewardedAd;
                if (adInstance == null) {
                    adInstance = ReporterFactory.createUnsampled(adSignalsHolder.appContext);
                    adSignalsHolder.rewardedAd = adInstance;
                }
                adInstance.report("InstallReferrerUnsampled.onInstallReferrerSetupFinished", e);
                return;
            }
            adInstance = adSignalsHolder.interstitialAd;
            if (adInstance == null) {
                adInstance = ReporterFactory.create(adSignalsHolder.appContext);
                adSignalsHolder.interstitialAd = adInstance;
            }
            adInstance.report("InstallReferrer.onInstallReferrerSetupFinished", e);
        }
    }

    public void cacheEntry(CuePointTable table) {
        // Tables with no times are ignored. Entries are keyed by their first time, and the first
        // table stored for that time wins. The LinkedHashMap keeps insertion order, which toArrays
        // uses for its output.
        if (table.times.length > 0) {
            Map map = (LinkedHashMap) this.target;
            if (!map.containsKey(table.times[0])) {
                map.put(table.times[0], table);
            }
        }
    }

    public CuePointTable toArrays() {
        // Concatenates the four parallel arrays of every cached table in insertion order. An empty
        // cache gives four empty arrays.
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        ArrayList arrayList4 = new ArrayList();
        for (CuePointTable table : (Collection<CuePointTable>) ((LinkedHashMap) this.target).values()) {
            arrayList.add(table.sizes);
            arrayList2.add(table.offsets);
            arrayList3.add(table.durations);
            arrayList4.add(table.times);
        }
        int[][] iArr = new int[arrayList.size()][];
        arrayList.toArray(iArr);
        int i = 0;
        // Sums the lengths as a long so that a total above Integer.MAX_VALUE is caught by the
        // check instead of wrapping. Example: sizes of lengths 3 and 2 → total 5 → a 5-element
        // array, with the second table copied starting at index 3.
        long total = 0L;
        for (int[] iArr2 : iArr) {
            total += (long) iArr2.length;
        }
        int i2 = (int) total;
        Checks.checkArgument(total == i2, "the total number of elements (%s) in the arrays must fit in an int", total);
        int[] iArr3 = new int[i2];
        for (int[] iArr4 : iArr) {
            System.arraycopy(iArr4, 0, iArr3, i, iArr4.length);
            i += iArr4.length;
        }
        long[][] jArr = new long[arrayList2.size()][];
        arrayList2.toArray(jArr);
        long[] offsets = com.google.common.primitives.Longs.concat(jArr);
        long[][] jArr2 = new long[arrayList3.size()][];
        arrayList3.toArray(jArr2);
        long[] durations = com.google.common.primitives.Longs.concat(jArr2);
        long[][] jArr3 = new long[arrayList4.size()][];
        arrayList4.toArray(jArr3);
        return new CuePointTable(iArr3, offsets, durations, com.google.common.primitives.Longs.concat(jArr3));
    }

    public String getToken(Context applicationContext) {
        try {
            SignalGenerator collector = (SignalGenerator) this.target;
            Releasable releasable = collector.releasable;
            boolean detach = collector.detachFutures;
            Scheduler scheme = collector.metrics;
            long lastSignalTime = collector.lastSignalTime;
            // A cached signal may be used only when caching is enabled and the last signal is no
            // older than the TTL. Example: a TTL of 60000 ms and a signal taken 30 s ago → use the
            // cached timeout and allow the cached fallback.
            boolean useCache = collector.cacheEnabled && System.currentTimeMillis() - lastSignalTime <= collector.cacheTtlMillis;
            TimingSpan span = scheme.startSpan(3);
            SignalInitializer initializer = collector.initializer;
            // With detachFutures set, the initializer's future is detached before the
            // SignalFunction transform is chained onto it.
            AbstractResult future = FutureUtils.transform((detach ? FutureUtils.detach(initializer.initialize()) : initializer.initialize()), new SignalFunction(14, collector, applicationContext), InlineExecutor.INSTANCE);
            String num;
            try {
                span.start();
                // Waits for the shorter or longer timeout depending on useCache.
                num = (String) future.get(useCache ? collector.cachedTimeoutMillis : collector.timeoutMillis, TimeUnit.MILLISECONDS);
            } catch (TimeoutException e) {
                if (detach) {
                    // Only a detached future is cancelled. cancel(false) does not interrupt work
                    // that is already running.
                    future.cancel(false);
                }
                // On timeout the method returns the cached signal when caching applies; otherwise
                // it logs event 56 and returns the string "17".
                if (useCache) {
                    num = ((CachedSignalSource) collector.cachedSource.get()).getSignal(lastSignalTime);
                } else {
                    scheme.logEvent(56);
                    num = Integer.toString(17);
                }
            } catch (ExecutionException e2) {
                Throwable cause = e2.getCause();
                span.fail(cause != null ? cause : e2);
                // A failed computation returns "3" after recording the underlying cause, or the
                // wrapper when it has none.
                num = Integer.toString(3);
            } catch (InterruptedException e3) {
                // Restores the interrupt flag so code further up the stack still sees the
                // interruption, then returns an empty string.
                Thread.currentThread().interrupt();
                span.fail(e3);
                num = "";
            } catch (Throwable e4) {
                span.fail(e4);
                throw e4;
            } finally {
                // The span is finished and the releasable released on every path, including the
                // rethrow.
                span.finish();
                releasable.release();
            }
            return num;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void sendMessage(Object obj) {
        // Role 19 treats the message as a string and sends it with the bridge's context, version
        // and client info, using null client info when there is no ad frame. Every other kind
        // treats the argument as the bridge and dispatches the stored map under
        // "sendMessageToNativeJs".
        switch (this.kind) {
            case 19:
                String str = (String) obj;
                AdViewBridge adViewBridge = (AdViewBridge) this.target;
                zzv clientInfo = adViewBridge.getAdFrame() != null ? adViewBridge.getAdFrame().clientInfo : null;
                new zzbt(adViewBridge.getContext(), adViewBridge.getVersionInfo().afmaVersion, str, null, clientInfo).zzb();
                return;
            default:
                ((AdViewBridge) obj).dispatch("sendMessageToNativeJs", (Map) this.target);
                return;
        }
    }

    /**
     * Follows the same path as getToken, with span kind 5 and the view-based signal function.
     * There is no cache: a timeout logs event 58 and returns "17".
     */
    public String getSignalWithView(Context applicationContext, String str, View view) {
        try {
            SignalGenerator collector = (SignalGenerator) this.target;
            Releasable releasable = collector.releasable;
            Scheduler scheme = collector.metrics;
            TimingSpan span = scheme.startSpan(5);
            boolean detach = collector.detachFutures;
            SignalInitializer initializer = collector.initializer;
            AbstractResult future = FutureUtils.transform((detach ? FutureUtils.detach(initializer.initialize()) : initializer.initialize()), new ViewSignalFunction(collector, applicationContext, str, view, 7), InlineExecutor.INSTANCE);
            String num;
            try {
                span.start();
                num = (String) future.get(collector.timeoutMillis, TimeUnit.MILLISECONDS);
            } catch (TimeoutException e) {
                if (detach) {
                    future.cancel(false);
                }
                scheme.logEvent(58);
                num = Integer.toString(17);
            } catch (ExecutionException e2) {
                Throwable cause = e2.getCause();
                span.fail(cause != null ? cause : e2);
                num = Integer.toString(3);
            } catch (InterruptedException e3) {
                Thread.currentThread().interrupt();
                span.fail(e3);
                num = "";
            } catch (Throwable e4) {
                span.fail(e4);
                throw e4;
            } finally {
                span.finish();
                releasable.release();
            }
            return num;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

	@Override
	public DataSource toSource() {
        AtomicInteger nextId = SourceRegistry.nextId;
        // Needs a byte array in target; the source is built over that array.
        return new ByteArraySource((byte[]) this.target);
    }

    @Override
    public Object createProvider() {
        // Delegates to another provider stored in target, whose result must be an Application, and
        // wraps that result.
        Application application = (Application) ((InstanceProvider) this.target).createProvider();
        return new ApplicationHolder(application);
    }

    @Override
    public void onEvent(long j, BufferReader bufferReader) {
        // Forwards the timestamp and reader unchanged to the consumer held by the EventHost in
        // target.
        EventDispatch.forward(j, bufferReader, ((EventHost) this.target).consumer);
    }

    public DerWriter newEncoder() {
		// Both writers wrap the same OutputStream in target, so bytes they write mix with anything
		// written through writeByte and writeBytes.
		return new DerWriter((OutputStream) this.target, 2);
    }

    public DlWriter newStreamWriter() {
        return new DlWriter((OutputStream) this.target, 2);
    }

    @Override
    public void onBidTokenCollected(String str) {
        ((SignalCallbacks) this.target).onSuccess(str);
    }

    @Override
    public void onBidTokenError(String str) {
	    // The incoming message is not used; a fixed error with code 108 and a fixed domain is
	    // reported instead.
	    AdError adError = new AdError(108, "Liftoff Monetize returned an empty bid token.",
			    "com.google.ads.mediation.vungle");
        adError.toString();
        ((SignalCallbacks) this.target).onFailure(adError);
    }

    // Stores supported values as-is and boxes primitive arrays; any other type is rejected.
    public void storeValues(HashMap hashMap) {
        // target must be the HashMap from kind 5. Null values are stored as null. Boxed scalars,
        // String and their object arrays go in unchanged. Primitive arrays are copied element by
        // element into boxed arrays, for example int[]{1,2} → Integer[]{1,2}.
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            String str = (String) entry.getKey();
            Object obj = entry.getValue();
            if (obj == null) {
                ((HashMap) this.target).put(str, null);
            } else {
                Class cls = obj.getClass();
                if (cls != Boolean.class && cls != Byte.class && cls != Integer.class && cls != Long.class && cls != Float.class && cls != Double.class && cls != String.class && cls != Boolean[].class && cls != Byte[].class && cls != Integer[].class && cls != Long[].class && cls != Float[].class && cls != Double[].class && cls != String[].class) {
                    if (cls == boolean[].class) {
                        boolean[] zArr = (boolean[]) obj;
                        ArrayBoxing boxing = ArrayBoxing.instance;
                        Boolean[] boolArr = new Boolean[zArr.length];
                        for (int i = 0; i < zArr.length; i++) {
                            boolArr[i] = zArr[i];
                        }
                        ((HashMap) this.target).put(str, boolArr);
                    } else if (cls == byte[].class) {
                        byte[] bArr = (byte[]) obj;
                        ArrayBoxing boxing = ArrayBoxing.instance;
                        Byte[] bArr2 = new Byte[bArr.length];
                        for (int i2 = 0; i2 < bArr.length; i2++) {
                            bArr2[i2] = bArr[i2];
                        }
                        ((HashMap) this.target).put(str, bArr2);
                    } else if (cls == int[].class) {
                        int[] iArr = (int[]) obj;
                        ArrayBoxing boxing = ArrayBoxing.instance;
                        Integer[] numArr = new Integer[iArr.length];
                        for (int i3 = 0; i3 < iArr.length; i3++) {
                            numArr[i3] = iArr[i3];
                        }
                        ((HashMap) this.target).put(str, numArr);
                    } else if (cls == long[].class) {
                        long[] jArr = (long[]) obj;
                        ArrayBoxing boxing = ArrayBoxing.instance;
                        Long[] lArr = new Long[jArr.length];
                        for (int i4 = 0; i4 < jArr.length; i4++) {
                            lArr[i4] = jArr[i4];
                        }
                        ((HashMap) this.target).put(str, lArr);
                    } else if (cls == float[].class) {
                        float[] fArr = (float[]) obj;
                        ArrayBoxing boxing = ArrayBoxing.instance;
                        Float[] fArr2 = new Float[fArr.length];
                        for (int i5 = 0; i5 < fArr.length; i5++) {
                            fArr2[i5] = fArr[i5];
                        }
                        ((HashMap) this.target).put(str, fArr2);
                    } else if (cls == double[].class) {
                        double[] dArr = (double[]) obj;
                        ArrayBoxing boxing = ArrayBoxing.instance;
                        Double[] dArr2 = new Double[dArr.length];
                        for (int i6 = 0; i6 < dArr.length; i6++) {
                            dArr2[i6] = dArr[i6];
                        }
                        ((HashMap) this.target).put(str, dArr2);
                    } else {
                        // For any other type, invalidType is called and the loop stops, so entries
                        // processed earlier stay stored and later ones are skipped. HashMap order
                        // is unspecified, so which entries were stored is not predictable.
                        ApiCallback.invalidType("Key ", str, " has invalid type ", cls);
                        return;
                    }
                } else {
                    ((HashMap) this.target).put(str, obj);
                }
            }
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased and converts nothing, so the original throwable, checked or
        // not, leaves here. Callers write "throw sneakyThrow(e)" only so the compiler treats the
        // path as ending.
        throw (T) thrown;
    }
}
