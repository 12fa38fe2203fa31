/*
 * Keeps one process-wide copy of an account held by an HTTP server, and builds shell command
 * strings for device settings. Every server call goes through fetch: it puts the install id into a
 * form body, posts it with request, and passes the JSON answer to apply. apply copies the account
 * into the static fields and saves a few of them to preferences, so the getters only read memory.
 * A ticket taken before each post lets apply ignore answers older than the one already applied.
 * start must run first, because until it sets the context fetch returns null and vxReason reports
 * 4; the command builders use no state at all.
 */
package com.selderel.optimize.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.UUID;

/**
 * The app core: the account on the app's server (player id, token balance, daily check-in,
 * rewarded-ad claims, feature permits, premium, restriction) and the shell commands of the
 * device tweaks. Server answers are cached in fields, so the getters never touch the network;
 * the calls that ask the server (start, refreshBalance, checkin, adClaim, featureOpen,
 * premiumVerify, ping, sync, overlayStats) block and belong on a worker thread.
 *
 * <p>The server's base URL is the system property {@value #URL_PROPERTY}, else the preference
 * "base_url" in "selderel_core", else http://127.0.0.1:{@value #DEFAULT_PORT}.
 */
public final class ZyCore {
    public static final String URL_PROPERTY = "selderel.core.url";
    public static final int DEFAULT_PORT = 8787;
    static final String PREFS = "selderel_core";

    /** Feature ids: game space, touch fix, texture. */
    public static final int FEATURE_SPACE = 0, FEATURE_TOUCH_FIX = 1, FEATURE_TEXTURE = 2;

    /**
     * Set by start. fetch, baseUrl and vxReason copy it to a local first, so the null check and
     * the use see the same value.
     */
    private static volatile Context appContext;
    private static volatile String playerId = "";
    /**
     * Stays -1 until an answer or the cache gives a value; tokenRow shows it as 0.
     */
    private static volatile int balance = -1;
    private static volatile int tokenCap = 300;
    // 0 never loaded, 1 current, 2 server unreachable, 3 server refused, 4 cached from before.
    private static volatile int balanceState;
    /**
     * elapsedRealtime of the last applied answer, so changes to the wall clock do not shorten or
     * stretch the 30 s window in refreshBalance.
     */
    private static volatile long lastFetch;
    private static volatile boolean premium;
    private static volatile boolean premiumVerified;
    private static volatile int planDays = -1;
    /**
     * apply replaces the whole array instead of writing into it, so readers never see half of one
     * answer and half of another; levelInfo hands out a copy.
     */
    private static volatile int[] level = new int[6];
    private static volatile String[] restriction = {"none", "", "", ""};
    /**
     * Indexed by feature id 0-2. It is read and written only while holding the permitExpiry lock,
     * so featureInfo gets a cost and an expiry from the same answer.
     */
    private static final int[] featureCost = {-1, -1, -1};
    /**
     * Wall-clock milliseconds at which each feature's permit ends; 0 or any past time means no
     * permit.
     */
    private static final long[] permitExpiry = new long[3];
    /**
     * Values in seconds, as the server sends them; adInfo counts the cooldown down from
     * adInfoTime.
     */
    private static volatile int adReward, adLimit, adCooldown, adDuration;
    private static volatile long adInfoTime;
    private static volatile String adUnit = "", adLp = "";
    /**
     * Source of the request tickets, taken in send order.
     */
    private static final java.util.concurrent.atomic.AtomicLong requests = new java.util.concurrent.atomic.AtomicLong();
    /**
     * Ticket of the newest answer applied; it is touched only inside the synchronized apply.
     */
    private static long appliedTicket;

    private ZyCore() {
    }

    // ---- start and server calls ---------------------------------------------------------------

    /** Loads the cached account, asks the server for the current one, then runs done on the main thread. */
    public static void start(Context context, Runnable done) {
        // Falls back to the given context if there is no application context. The static field
        // then holds a long-lived context, not an activity.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        appContext = app;
        SharedPreferences p = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        playerId = p.getString("player", "");
        // State 4 is set only when an earlier answer saved a balance. A first run stays at 0 until
        // fetch answers.
        if (p.contains("balance")) {
            balance = p.getInt("balance", -1);
            tokenCap = p.getInt("cap", 300);
            premium = p.getBoolean("premium", false);
            balanceState = 4;
        }
        // The network call runs on its own thread. done is posted to the main looper whether fetch
        // succeeded or not.
        new Thread(() -> {
            fetch("state", null);
            if (done != null) new Handler(Looper.getMainLooper()).post(done);
        }, "selderel-core").start();
    }

    /** Asks the server for the balance unless it answered within the last 30 s (or force). */
    public static boolean refreshBalance(boolean force) {
        // Example: state 1 with the last fetch 12 s ago returns true without the network; at 31 s
        // it asks again. force always asks.
        if (!force && balanceState == 1 && SystemClock.elapsedRealtime() - lastFetch < 30000L) return true;
        return fetch("state", null) != null;
    }

    /** Pulls the whole account state from the server. */
    public static void sync() {
        fetch("state", null);
    }

    /**
     * Records today's check-in. Returns the bonus tokens it credited (0 for none), -2 when today
     * is already recorded, -3 when the account is restricted, -1 when the server can't be reached.
     */
    public static int checkin() {
        JSONObject r = fetch("checkin", null);
        if (r == null) return -1;
        String result = r.optString("result");
        if ("ok".equals(result)) return r.optInt("bonus", 0);
        // Any other answer, including a missing result, counts as already checked in (-2).
        return "restricted".equals(result) ? -3 : -2;
    }

    /** Claims the reward of a watched ad: the tokens credited, 0 for none, -1 without server. */
    public static int adClaim() {
        JSONObject r = fetch("ad_claim", null);
        return r == null ? -1 : r.optInt("claimed", 0);
    }

    /**
     * Opens feature f (0 game space, 1 touch fix, 2 texture) for pkg, paying its cost unless a
     * permit is active. Returns 1 opened, 0 out of tokens, -2 closed, -3 account restricted, -4
     * premium only, -5 not genuine, -6 graphics notice, -1 server unreachable or other answer.
     */
    public static int featureOpen(int f, String pkg) {
        // pkg is URL-encoded; f is sent as a plain number. code maps the answer.
        JSONObject r = fetch("feature_open", "feature=" + f + "&pkg=" + enc(pkg));
        return r == null ? -1 : code(r.optString("result"));
    }

    /**
     * Has the server check a purchase. Returns 1 verified, -4 refused, -5 not genuine, -2
     * pending, -1 server unreachable.
     */
    public static int premiumVerify(String product, String token) {
        JSONObject r = fetch("premium_verify", "product=" + enc(product) + "&token=" + enc(token));
        if (r == null) return -1;
        // An unknown result gives -4 here, while featureOpen turns an unknown result into -1.
        switch (r.optString("result")) {
            case "ok":
                return 1;
            case "not_genuine":
                return -5;
            case "pending":
                return -2;
            default:
                return -4;
        }
    }

    /** True when the server answers. */
    public static boolean ping() {
        try {
            // Calls request directly, not fetch. It sends an empty body without the device id and
            // does not apply the answer, so balanceState stays unchanged even when the server is
            // down. Any status-200 JSON object counts as an answer.
            return request("ping", "") != null;
        } catch (IOException e) {
            return false;
        }
    }

    /** Sends a stop-log entry; true when the server took it. */
    public static boolean overlayStats(String data) {
        JSONObject r = fetch("overlay_stats", "data=" + enc(data));
        // Uses fetch, so a reply without a balance field also makes this false.
        return r != null && "ok".equals(r.optString("result"));
    }

    // ---- cached state -------------------------------------------------------------------------

    public static String playerId() {
        return playerId;
    }

    public static int balance() {
        return balance;
    }

    public static int balanceState() {
        return balanceState;
    }

    /** {balance, "/ cap", "1" when premium (unlimited) else "0"}. */
    public static String[] tokenRow() {
        // An unloaded balance (-1) is shown as 0.
        return new String[]{String.valueOf(Math.max(0, balance)), "/ " + tokenCap, premium ? "1" : "0"};
    }

    /**
     * {check-in days, level, days done in the level, days per level, token cap, bonus of the last
     * check-in}.
     */
    public static int[] levelInfo() {
        return level.clone();
    }

    /** {plan name, days left (-1 lifetime), "1" when premium}. */
    public static String[] plan() {
        // planDays is -1 before any answer and whenever the server leaves plan_days out.
        return new String[]{premium ? "premium" : "free", String.valueOf(planDays), premium ? "1" : "0"};
    }

    /** {status ("none", "banned", "device_blocked", ...), reason, until, reference}. */
    public static String[] restriction() {
        return restriction.clone();
    }

    public static boolean premium() {
        return premium;
    }

    /** Premium confirmed by a server answer in this process. */
    public static boolean premiumVerified() {
        // premiumVerified turns true on the first applied answer. Until then a premium flag read
        // from the cache gives false here.
        return premium && premiumVerified;
    }

    /** {tokens per ad (0 when none are left today), seconds until the next ad, ad length in seconds}. */
    public static int[] adInfo() {
        // Example: a cooldown of 90 s from an answer 30 s old gives 60; once 90 s or more have
        // passed, max clamps it to 0.
        long elapsed = (SystemClock.elapsedRealtime() - adInfoTime) / 1000L;
        return new int[]{adReward, (int) Math.max(0, adCooldown - elapsed), adDuration};
    }

    public static String adUnit() {
        return adUnit;
    }

    public static String adLp() {
        return adLp;
    }

    /** {cost in tokens (-1 unknown), tokens per ad, ads per day, seconds left on the permit}. */
    public static int[] featureInfo(int f) {
        // f must be 0-2, or the array index throws. Example: an expiry 45 500 ms ahead gives 45
        // seconds.
        synchronized (permitExpiry) {
            long left = (permitExpiry[f] - System.currentTimeMillis()) / 1000L;
            return new int[]{featureCost[f], adReward, adLimit, (int) Math.max(0, left)};
        }
    }

    /** True while the plan covers feature f or its permit has not expired. */
    public static boolean featureActive(int f) {
        if (featurePaid(f)) return true;
        synchronized (permitExpiry) {
            return permitExpiry[f] > System.currentTimeMillis();
        }
    }

    /** True when feature f is covered by a paid plan and costs no tokens. */
    public static boolean featurePaid(int f) {
        return premium;
    }

    /**
     * Whether this phone can run the texture feature: Android 11 or later with Vulkan 1.1
     * hardware. See vxReason.
     */
    public static boolean vxState() {
        return vxReason() == 0;
    }

    /** 0 supported, 1 Android too old, 2 no Vulkan 1.1 hardware, 4 not started. */
    public static int vxReason() {
        // Returns 4 until start has stored a context.
        Context c = appContext;
        if (c == null) return 4;
        // Build.VERSION_CODES.R is Android 11 (API 30).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return 1;
        PackageManager pm = c.getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_VULKAN_HARDWARE_VERSION, 0x401000) ? 0 : 2;
    }

    // ---- shell commands -----------------------------------------------------------------------

    /**
     * The shell command of a device operation, or "" when it has none or its arguments are out
     * of range:
     * 7 and 27 set the resolution a x b at density c (27 is the plain re-apply used as fallback
     * and reset), 28 resets both, 29 prints the current override as "zr W H DPI";
     * 10 / 26 battery saver on / off; 12 show touches on (c = 1 first prints the old value),
     * 20 undoes operation a (12: show touches back to s1, default 0); 11 stops background
     * apps; 16 reads the screen or the frame counters (a = 0 raw screenshot, 1 PNG, 3 layer
     * list, 4 frame times of layer s1, 5 SurfaceFlinger frame counter); 21 probes the
     * SurfaceFlinger colour-saturation call.
     */
    public static String ovCmd(int op, int a, int b, int c, String s1, String s2) {
        switch (op) {
            case 7:
            case 27:
                // Any size or density that is zero or negative gives no command, so nothing runs.
                if (a <= 0 || b <= 0 || c <= 0) return "";
                return "wm size " + a + "x" + b + "; wm density " + c;
            case 28:
                return "wm size reset; wm density reset";
            case 29:
                // Takes the width and height from the "Override size" line and the density from
                // "Override density", else from "Physical density". It prints nothing when no size
                // is overridden. Example: 1080x2400 at 420 prints "zr 1080 2400 420".
                return "s=$(wm size | sed -n 's/^Override size: *\\([0-9]*\\)x\\([0-9]*\\).*/\\1 \\2/p'); "
                        + "d=$(wm density | sed -n 's/^Override density: *\\([0-9]*\\).*/\\1/p'); "
                        + "[ -z \"$d\" ] && d=$(wm density | sed -n 's/^Physical density: *\\([0-9]*\\).*/\\1/p'); "
                        + "if [ -n \"$s\" ]; then echo \"zr $s $d\"; fi";
            case 10:
                return "settings put global low_power 1";
            case 26:
                return "settings put global low_power 0";
            case 12:
                // With c = 1 the old value is printed before it is overwritten, so the caller can
                // pass it back as s1 to operation 20.
                return (c == 1 ? "settings get system show_touches; " : "") + "settings put system show_touches 1";
            case 20:
                if (a != 12) return "";
                // Only a whole number from s1 goes into the command. Null or other text sets 0, so
                // s1 text never reaches the shell.
                return "settings put system show_touches " + (isNumber(s1) ? s1.trim() : "0");
            case 11:
                return "am kill-all";
            case 16:
                switch (a) {
                    case 0:
                        return "screencap";
                    case 1:
                        return "screencap -p";
                    case 3:
                        return "dumpsys SurfaceFlinger --list";
                    case 4:
                        // The layer name goes in single-quoted, so spaces and shell characters in
                        // it stay literal.
                        return s1 == null || s1.isEmpty() ? "" : "dumpsys SurfaceFlinger --latency " + quote(s1);
                    case 5:
                        return "service call SurfaceFlinger 1013";
                    default:
                        return "";
                }
            case 21:
                return "service call SurfaceFlinger 1022 f 1.0";
            default:
                return "";
        }
    }

    /**
     * The touch-fix command: denies drawing over other apps to the comma-separated packages,
     * resets the long-press and multi-press timeouts when timingMode > 0 and turns show touches
     * and pointer location off when touchMode > 0. "" when there is nothing to do.
     */
    public static String fixTouchCmd(String packages, int timingMode, int touchMode) {
        StringBuilder sb = new StringBuilder();
        // packageList keeps only names shaped like packages, so nothing else is put into the
        // command.
        for (String pkg : packageList(packages)) {
            append(sb, "appops set " + quote(pkg) + " SYSTEM_ALERT_WINDOW ignore");
        }
        if (timingMode > 0) {
            append(sb, "settings put secure long_press_timeout 400");
            append(sb, "settings put secure multi_press_timeout 300");
        }
        if (touchMode > 0) {
            append(sb, "settings put system show_touches 0");
            append(sb, "settings put system pointer_location 0");
        }
        return sb.toString();
    }

    /**
     * Undoes fixTouchCmd: allows drawing over other apps again to the packages of both lists
     * (when overlaysFixed), and puts back the saved values "lp,mp,st,pl" that are numbers (the
     * timeouts when timingFixed, show touches and pointer location when touchesFixed).
     */
    public static String fixTouchUndo(String overlays, String ovPkgs, String saved, int overlaysFixed,
                                      int timingFixed, int touchesFixed) {
        StringBuilder sb = new StringBuilder();
        if (overlaysFixed == 1) {
            // The set merges both lists and drops duplicates, keeping the order in which names
            // first appear.
            LinkedHashSet<String> all = new LinkedHashSet<>(packageList(overlays));
            all.addAll(packageList(ovPkgs));
            for (String pkg : all) append(sb, "appops set " + quote(pkg) + " SYSTEM_ALERT_WINDOW allow");
        }
        // The -1 limit keeps trailing empty fields, so each value stays at its position. Example:
        // "400,,1" gives ["400","","1"]. Only long_press_timeout and show_touches are restored;
        // the empty multi-press value and the missing pointer value are skipped.
        String[] v = (saved == null ? "" : saved).split(",", -1);
        if (timingFixed == 1) {
            if (v.length > 0 && isNumber(v[0])) append(sb, "settings put secure long_press_timeout " + v[0].trim());
            if (v.length > 1 && isNumber(v[1])) append(sb, "settings put secure multi_press_timeout " + v[1].trim());
        }
        if (touchesFixed == 1) {
            if (v.length > 2 && isNumber(v[2])) append(sb, "settings put system show_touches " + v[2].trim());
            if (v.length > 3 && isNumber(v[3])) append(sb, "settings put system pointer_location " + v[3].trim());
        }
        return sb.toString();
    }

    // ---- internals ----------------------------------------------------------------------------

    /** Maps a feature answer to its result code. */
    static int code(String result) {
        // result is never null here, since optString returns "" for a missing key; "" maps to -1.
        switch (result) {
            case "ok":
                return 1;
            case "no_tokens":
                return 0;
            case "closed":
                return -2;
            case "restricted":
                return -3;
            case "premium_only":
                return -4;
            case "not_genuine":
                return -5;
            case "gfx":
                return -6;
            default:
                return -1;
        }
    }

    /** Posts op to the server and applies the account in its answer; null when unreachable. */
    static JSONObject fetch(String op, String params) {
        Context c = appContext;
        // Null before start, without touching the network or balanceState.
        if (c == null) return null;
        String form = "device=" + enc(deviceId(c)) + (params == null ? "" : "&" + params);
        // The ticket is taken before the post, so its order is send order and not arrival order.
        long ticket = requests.incrementAndGet();
        JSONObject r;
        try {
            r = request(op, form);
        } catch (IOException e) {
            r = null;
        }
        // Unreachable, a non-200 status and an unreadable body all end here as state 2.
        if (r == null) {
            balanceState = 2;
            return null;
        }
        // apply returns false for an answer without an account (state 3), so the caller gets null
        // just as if the server could not be reached.
        return apply(c, r, ticket) ? r : null;
    }

    private static JSONObject request(String op, String form) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl() + "/api/" + op).openConnection();
        try {
            // At most 8 s to connect and 10 s for each read.
            conn.setConnectTimeout(8000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            // A non-200 status returns null without reading the body.
            if (conn.getResponseCode() != 200) return null;
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
                // The body must be one JSON object; anything else throws JSONException and gives
                // null.
                return new JSONObject(buf.toString("UTF-8"));
            } catch (org.json.JSONException e) {
                return null;
            }
        } finally {
            // Runs on every path, including the early null returns and thrown IOExceptions.
            conn.disconnect();
        }
    }

    /** The server's host name, as the profile's ping line shows it; empty when the URL has none. */
    public static String host() {
        String host = android.net.Uri.parse(baseUrl()).getHost();
        return host == null ? "" : host;
    }

    private static String baseUrl() {
        // Lookup order: system property, then the saved preference, then the local default.
        String url = System.getProperty(URL_PROPERTY);
        if (url == null || url.isEmpty()) {
            Context c = appContext;
            url = c == null ? null : c.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("base_url", null);
        }
        if (url == null || url.isEmpty()) url = "http://127.0.0.1:" + DEFAULT_PORT;
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /** The install id the server knows this app by, made once. */
    private static synchronized String deviceId(Context c) {
        SharedPreferences p = c.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = p.getString("device", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            p.edit().putString("device", id).commit();
        }
        return id;
    }

    /**
     * Takes the account out of a server answer; false when the answer holds none. An answer to a
     * request sent before the one last applied is older than what stands, so it is not applied.
     */
    private static synchronized boolean apply(Context c, JSONObject r, long ticket) {
        // An answer without a balance field is a refusal (state 3), and none of its other fields
        // are used.
        if (!r.has("balance")) {
            balanceState = 3;
            return false;
        }
        // Example: tickets 5 and 6 are sent and 6 is applied first. When 5 arrives it is still
        // returned to its caller, for instance a check-in result, but its account fields are not
        // applied.
        if (ticket < appliedTicket) return true;
        appliedTicket = ticket;
        lastFetch = SystemClock.elapsedRealtime();
        playerId = r.optString("player", playerId);
        balance = r.optInt("balance", balance);
        tokenCap = r.optInt("cap", tokenCap);
        // A missing premium field means free; it does not keep the old value, unlike balance and
        // cap.
        premium = r.optInt("premium", 0) == 1;
        premiumVerified = true;
        planDays = r.optInt("plan_days", -1);
        balanceState = 1;
        // tokenCap is copied into level[4], so levelInfo carries the cap as well.
        level = new int[]{r.optInt("days"), r.optInt("level", 1), r.optInt("progress"),
                r.optInt("per_level"), tokenCap, r.optInt("last_bonus")};
        restriction = new String[]{r.optString("restriction", "none"), r.optString("r_reason"),
                r.optString("r_until"), r.optString("r_ref")};
        // now is read once, so all three permit expiries share one base time.
        long now = System.currentTimeMillis();
        synchronized (permitExpiry) {
            for (int f = 0; f < permitExpiry.length; f++) {
                featureCost[f] = r.optInt("f" + f + "_cost", -1);
                // fN_left is in seconds. A missing or 0 value sets the expiry to now, so the
                // permit is already over.
                permitExpiry[f] = now + r.optLong("f" + f + "_left", 0) * 1000L;
            }
        }
        adReward = r.optInt("ad_reward");
        adLimit = r.optInt("ad_limit");
        adCooldown = r.optInt("ad_cooldown");
        adDuration = r.optInt("ad_duration");
        // Uses the same elapsedRealtime clock as adInfo, so the cooldown count does not depend on
        // the wall clock.
        adInfoTime = lastFetch;
        adUnit = r.optString("ad_unit");
        adLp = r.optString("ad_lp");
        // Only these four values are saved, and start reads them back. apply() writes the
        // preferences asynchronously.
        c.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("player", playerId).putInt("balance", balance).putInt("cap", tokenCap)
                .putBoolean("premium", premium).apply();
        return true;
    }

    private static LinkedHashSet<String> packageList(String list) {
        LinkedHashSet<String> out = new LinkedHashSet<>();
        if (list == null) return out;
        for (String s : list.split(",")) {
            String pkg = s.trim();
            // Needs a letter first and at least one dot, with letters, digits or underscores in
            // each segment. "com.game" is kept; "game" and "a b.c" are dropped.
            if (pkg.matches("[A-Za-z][A-Za-z0-9_]*(\\.[A-Za-z0-9_]+)+")) out.add(pkg);
        }
        return out;
    }

    private static boolean isNumber(String s) {
        // After trimming, an optional minus sign followed by digits; "" and "1.5" do not match.
        return s != null && s.trim().matches("-?[0-9]+");
    }

    private static String quote(String s) {
        // Each ' becomes '\'' inside single quotes, so "it's" becomes 'it'\''s' and the shell
        // reads it as one literal word.
        return "'" + s.replace("'", "'\\''") + "'";
    }

    private static void append(StringBuilder sb, String cmd) {
        // "; " goes only between commands, so an empty builder stays "" when nothing was appended.
        if (sb.length() > 0) sb.append("; ");
        sb.append(cmd);
    }

    private static String enc(String s) {
        try {
            // Null is sent as an empty value. UTF-8 is always supported in Java, so the exception
            // cannot occur.
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
