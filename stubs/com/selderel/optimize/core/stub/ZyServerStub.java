// Stand-in for the app's server (account, tokens, daily check-in, ad claims, feature permits,
// restriction, ping), which can't be had here. It answers ZyCore's HTTP calls on this machine and
// keeps its own ledger from the calls it receives. Premium verification always refuses; only a
// test's own call (setPremium) can make an account premium.
package com.selderel.optimize.core.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A plain HTTP server on 127.0.0.1. Every call is a POST of form fields to /api/OP with the
 * caller's install id in "device"; every answer is one flat JSON object holding "result" and
 * the account's current state.
 */
public final class ZyServerStub {

    /** One account of the ledger. */
    public static final class Account {
        public final String playerId;
        public int balance;
        public final Set<Long> checkinDays = new HashSet<>();
        public long lastCheckinDay = Long.MIN_VALUE;
        public int streak;
        public int lastBonus;
        public final Map<Integer, Long> permitExpiry = new HashMap<>();
        public final List<Long> adClaims = new ArrayList<>();
        public boolean premium;
        public String restriction = "none";
        public String restrictionReason = "";
        public String restrictionUntil = "";
        public String restrictionRef = "";

        Account(String playerId, int balance) {
            this.playerId = playerId;
            this.balance = balance;
        }
    }

    // Server configuration; a test may change it before the calls it makes.
    public int tokenCap = 300;
    public int startBalance = 30;
    public int daysPerLevel = 3;
    public int levelBonus = 30;
    public int adReward = 10;
    public int adDailyLimit = 5;
    public int adCooldownSeconds = 60;
    public int adDurationSeconds = 30;
    public String adUnit = "";
    public String adLp = "";
    public final int[] featureCost = {10, 5, 15};
    public final int[] permitSeconds = {3600, 3600, 3600};
    public final Set<Integer> closedFeatures = new HashSet<>();
    public final Set<Integer> premiumOnlyFeatures = new HashSet<>();

    private final Map<String, Account> byDevice = new HashMap<>();
    private final List<String> overlayStats = new ArrayList<>();
    private final HttpServer server;
    private long clockOffsetMillis;
    private int requests;

    /** Binds to 127.0.0.1:port (0 picks a free port); call start() to serve. */
    public ZyServerStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL for ZyCore's setting (system property "selderel.core.url"). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    // ---- test hooks -------------------------------------------------------------------------

    /** Moves the server's clock, e.g. by a day to allow the next check-in. */
    public synchronized void advanceClock(long millis) {
        clockOffsetMillis += millis;
    }

    public synchronized Account account(String playerId) {
        for (Account a : byDevice.values()) {
            if (a.playerId.equals(playerId)) return a;
        }
        return null;
    }

    public synchronized void setPremium(String playerId, boolean premium) {
        account(playerId).premium = premium;
    }

    public synchronized void setRestriction(String playerId, String status, String reason, String until, String ref) {
        Account a = account(playerId);
        a.restriction = status;
        a.restrictionReason = reason;
        a.restrictionUntil = until;
        a.restrictionRef = ref;
    }

    public synchronized List<String> overlayStatsReceived() {
        return new ArrayList<>(overlayStats);
    }

    public synchronized int requestCount() {
        return requests;
    }

    // ---- serving ----------------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        String op = exchange.getRequestURI().getPath().substring("/api/".length());
        Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
        String body;
        int status = 200;
        synchronized (this) {
            requests++;
            body = answer(op, form);
        }
        if (body == null) {
            status = 404;
            body = "{\"result\":\"unknown\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(String op, Map<String, String> form) {
        if (op.equals("ping")) return "{\"result\":\"ok\"}";
        String device = form.getOrDefault("device", "");
        if (device.isEmpty()) return "{\"result\":\"bad_request\"}";
        Account a = byDevice.get(device);
        if (a == null) {
            a = new Account(String.format("P%07d", byDevice.size() + 1), startBalance);
            byDevice.put(device, a);
        }
        long now = System.currentTimeMillis() + clockOffsetMillis;
        Map<String, Object> extra = new HashMap<>();
        String result;
        switch (op) {
            case "state":
                result = "ok";
                break;
            case "checkin":
                result = checkin(a, now, extra);
                break;
            case "feature_open":
                result = openFeature(a, parseInt(form.get("feature")), now);
                break;
            case "ad_claim":
                result = claimAd(a, now, extra);
                break;
            case "premium_verify":
                result = "refused";
                break;
            case "overlay_stats":
                overlayStats.add(form.getOrDefault("data", ""));
                result = "ok";
                break;
            default:
                return null;
        }
        return json(a, result, now, extra);
    }

    private String checkin(Account a, long now, Map<String, Object> extra) {
        if (!"none".equals(a.restriction)) return "restricted";
        long day = Math.floorDiv(now, 86400000L);
        if (a.checkinDays.contains(day)) return "already";
        a.streak = a.lastCheckinDay == day - 1 ? a.streak + 1 : 1;
        a.lastCheckinDay = day;
        a.checkinDays.add(day);
        int bonus = 0;
        // Each daysPerLevel-th check-in completes a level and credits the level bonus.
        if (a.checkinDays.size() % daysPerLevel == 0) {
            bonus = Math.min(levelBonus, Math.max(0, tokenCap - a.balance));
            a.balance += bonus;
        }
        a.lastBonus = bonus;
        extra.put("bonus", bonus);
        return "ok";
    }

    private String openFeature(Account a, int feature, long now) {
        if (feature < 0 || feature >= featureCost.length) return "bad_request";
        if (!"none".equals(a.restriction)) return "restricted";
        if (closedFeatures.contains(feature)) return "closed";
        if (premiumOnlyFeatures.contains(feature) && !a.premium) return "premium_only";
        Long expiry = a.permitExpiry.get(feature);
        if (expiry != null && expiry > now) return "ok";
        if (!a.premium) {
            if (a.balance < featureCost[feature]) return "no_tokens";
            a.balance -= featureCost[feature];
        }
        a.permitExpiry.put(feature, now + permitSeconds[feature] * 1000L);
        return "ok";
    }

    private String claimAd(Account a, long now, Map<String, Object> extra) {
        extra.put("claimed", 0);
        if (!"none".equals(a.restriction)) return "restricted";
        if (claimsToday(a, now) >= adDailyLimit) return "limit";
        if (cooldownLeft(a, now) > 0) return "cooldown";
        int credit = Math.min(adReward, Math.max(0, tokenCap - a.balance));
        a.balance += credit;
        a.adClaims.add(now);
        extra.put("claimed", credit);
        return "ok";
    }

    private int claimsToday(Account a, long now) {
        long day = Math.floorDiv(now, 86400000L);
        int n = 0;
        for (long t : a.adClaims) {
            if (Math.floorDiv(t, 86400000L) == day) n++;
        }
        return n;
    }

    private long cooldownLeft(Account a, long now) {
        if (a.adClaims.isEmpty()) return 0;
        long last = a.adClaims.get(a.adClaims.size() - 1);
        return Math.max(0, (last + adCooldownSeconds * 1000L - now + 999) / 1000);
    }

    private String json(Account a, String result, long now, Map<String, Object> extra) {
        int days = a.checkinDays.size();
        long today = Math.floorDiv(now, 86400000L);
        // A streak ends when yesterday was missed.
        int streak = a.lastCheckinDay >= today - 1 ? a.streak : 0;
        StringBuilder sb = new StringBuilder("{");
        put(sb, "result", result);
        put(sb, "player", a.playerId);
        put(sb, "balance", a.balance);
        put(sb, "cap", tokenCap);
        put(sb, "premium", a.premium ? 1 : 0);
        put(sb, "plan_days", -1);
        put(sb, "days", days);
        put(sb, "streak", streak);
        put(sb, "level", 1 + days / daysPerLevel);
        put(sb, "progress", days % daysPerLevel);
        put(sb, "per_level", daysPerLevel);
        put(sb, "last_bonus", a.lastBonus);
        put(sb, "restriction", a.restriction);
        put(sb, "r_reason", a.restrictionReason);
        put(sb, "r_until", a.restrictionUntil);
        put(sb, "r_ref", a.restrictionRef);
        for (int f = 0; f < featureCost.length; f++) {
            Long expiry = a.permitExpiry.get(f);
            put(sb, "f" + f + "_cost", featureCost[f]);
            put(sb, "f" + f + "_left", expiry == null ? 0 : Math.max(0, (expiry - now) / 1000));
        }
        boolean adsLeft = claimsToday(a, now) < adDailyLimit;
        put(sb, "ad_reward", adsLeft ? adReward : 0);
        put(sb, "ad_limit", adDailyLimit);
        put(sb, "ad_cooldown", cooldownLeft(a, now));
        put(sb, "ad_duration", adDurationSeconds);
        put(sb, "ad_unit", adUnit);
        put(sb, "ad_lp", adLp);
        for (Map.Entry<String, Object> e : extra.entrySet()) put(sb, e.getKey(), e.getValue());
        sb.setLength(sb.length() - 1);
        return sb.append('}').toString();
    }

    private static void put(StringBuilder sb, String key, Object value) {
        sb.append('"').append(key).append("\":");
        if (value instanceof Number) {
            sb.append(value);
        } else {
            sb.append('"');
            for (char ch : String.valueOf(value).toCharArray()) {
                if (ch == '"' || ch == '\\') sb.append('\\').append(ch);
                else if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
                else sb.append(ch);
            }
            sb.append('"');
        }
        sb.append(',');
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException | NullPointerException e) {
            return -1;
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString(StandardCharsets.UTF_8);
    }
}
