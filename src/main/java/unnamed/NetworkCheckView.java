/*
 * Draws a floating network-check panel on a fixed 480 by 528 design grid, scaled to pixels,
 * anchored to the right edge and centered vertically, with a latency pill, a tab bar and one of
 * three content pages (ping metrics with a history graph, connection details with a scan toggle,
 * DNS choice) filled from the NetworkStatus snapshot. Touches are mapped back to design units by
 * hitTest, which repeats the onDraw layout, and a tap fires only when ACTION_DOWN and ACTION_UP
 * hit the same target. Scan and DNS choices are saved to the sampler's preferences before the
 * sampler is refreshed. Fade in, fade out, knob slide and spinner all run off uptime timestamps,
 * and onDraw keeps requesting frames while any of them is active. Dismissal starts a 220 ms
 * fade-out, after which closeScreen is posted.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.selderel.optimize.R;

import java.util.ArrayList;
import java.util.Locale;

public final class NetworkCheckView extends View {

    /**
     * Icon names share their index with tabNames and selectedTab, so index 0 is the ping tab, 1
     * the connection tab and 2 the DNS tab.
     */
    public static final String[] TAB_ICON_NAMES = {"speed", "wifi", "dns"};

    /**
     * Size of the whole layout in design units; scaleX puts its left edge at getWidth() minus
     * DESIGN_W times scale, and scaleY centers DESIGN_H vertically.
     */
    private static final float DESIGN_W = 480f;
    private static final float DESIGN_H = 528f;
    /**
     * The card is 24 units narrower than the design width, so a 24-unit strip on the right stays
     * empty, and hitTest treats touches there as outside the card.
     */
    private static final float CARD_W = 456f;
    private static final float CARD_H = 528f;
    /**
     * Top of the tab content in design units, just under the tab bar; contentTopOf adds 56 to it
     * while the access banner is shown.
     */
    private static final float CONTENT_START_Y = 120.25f;

    // ── Colors ──
    public final int colorAccent;
    public final int colorAccent25;
    public final int colorAccent12;
    public final int colorAccent16;
    public final int colorAccent50;
    public final int colorWhite04;
    public final int colorWhite06;
    public final int colorWhite12;
    public final int colorWhite14;
    public final int colorWhite18;
    public final int colorOverlay;
    public final int colorTextHigh;
    public final int colorTextMuted;
    public final int colorTabOff;
    public final int colorTextSoft;
    public final int colorPanel;
    public final int colorGraphBg;
    public final int colorPillBg;
    public final int colorYellow;
    public final int colorYellow08;
    public final int colorYellow35;
    public final int colorLine60;
    public final int colorLine120;
    public final int colorGreen;
    public final int colorRed;

    // ── Paints ──
    public final Paint cardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Text paints are built in the constructor, with scale passed to createTextPaint; onDraw
     * recolors valuePaint, tabPaint, bigValuePaint and dnsNamePaint on each frame, so their
     * constructor colors only hold until the first draw.
     */
    public final Paint titlePaint;
    public final Paint valuePaint;
    public final Paint unitPaint;
    public final Paint tabPaint;
    public final Paint accentLabelPaint;
    public final Paint labelPaint;
    public final Paint bigValuePaint;
    public final Paint graphLabelPaint;
    public final Paint detailPaint;
    public final Paint headlinePaint;
    public final Paint mutedValuePaint;
    public final Paint statValuePaint;
    public final Paint footnotePaint;
    public final Paint subFootnotePaint;
    public final Paint dnsNamePaint;
    public final Paint dnsAddressPaint;
    public final Paint noteTextPaint;

    // ── Strings ──
    public final String titleText;
    public final String dnsNoteText;
    public final String graphServerText;
    public final String graphServerNaText;
    public final String searchText;
    public final String reduceScanText;
    public final String reduceScanSubText;
    public final String accessBannerText;
    public final String speedText;
    public final String bandText;
    /**
     * Each of these arrays holds three entries, matching the three tab targets and the three DNS
     * targets in hitTest.
     */
    public final String[] tabNames;
    public final String[] dnsNames;
    public final String[] dnsAddresses;

    // ── Reusable geometry objects ──
    public final Path clipPath = new Path();
    public final RectF cardRect = new RectF();

    /**
     * Pixels per design unit, taken from the renderer's cornerRadius; every layout coordinate and
     * size goes through it.
     */
    public final float scale;

    // ── State ──
    public final ScreenListener screenListener;
    public boolean scanEnabled;
    public int selectedDns;
    /**
     * Snapshot read on every frame by onDraw and hitTest; replacing it changes what is shown only
     * once the view redraws.
     */
    public NetworkStatus status = new NetworkStatus();
    /**
     * Uptime at construction, used as the start of the 220 ms fade-in in onDraw.
     */
    public final long createdAt;
    /**
     * Knob offsets in design units from the track: 3 when off and 25 when on; knobStart is where
     * the current slide began.
     */
    public float knobStart;
    public float knobTarget;
    /**
     * -1 means no knob slide is running; otherwise it is the uptime the slide began, and onDraw
     * resets it to -1 after 300 ms.
     */
    public long toggleStartTime = -1L;
    /**
     * -1 until dismissal; then it is the uptime the 220 ms fade-out began, and it is reset to -1
     * right before closeScreen is posted.
     */
    public long fadeOutStartTime = -1L;
    /**
     * Once true, onTouchEvent consumes and ignores every further event.
     */
    public boolean dismissed;
    /**
     * Target under the finger at ACTION_DOWN, or BTN_NONE; a tap fires only if ACTION_UP lands on
     * this same target.
     */
    public int pressedTarget = -100;
    public int selectedTab; // 0=PING, 1=CONN, 2=DNS

    /**
     * Tap target codes returned by hitTest: negative values for fixed buttons, 10 to 12 for tabs
     * and 20 to 22 for DNS rows, so no two ranges overlap.
     */
    private static final int BTN_NONE = -100;
    private static final int BTN_DISMISS = -1;
    private static final int BTN_SETTINGS = -2;
    private static final int BTN_SCAN_TOGGLE = -3;
    private static final int BTN_TAB_BASE = 10; // BTN_TAB_BASE + index
    private static final int BTN_DNS_BASE = 20; // BTN_DNS_BASE + index

    /**
     * Resolves every color, paint and string once, so onDraw only reads them; the knob starts at
     * rest at the offset for the given scan state.
     */
    public NetworkCheckView(OverlayRenderer renderer, boolean scanEnabled, int selectedDns, ScreenListener screenListener) {
        super(renderer.context);
        this.scale        = renderer.cornerRadius;
        this.screenListener = screenListener;
        this.scanEnabled  = scanEnabled;
        this.selectedDns  = selectedDns;
        // Only strokePaint is switched to stroke style; cardPaint and iconPaint keep the default
        // fill style.
        strokePaint.setStyle(Paint.Style.STROKE);

        colorAccent = colorOf(R.color.zy_accent);
        colorAccent25 = colorOf(R.color.zy_accent_25);
        colorAccent12 = colorOf(R.color.zy_accent_12);
        colorAccent16 = colorOf(R.color.zy_accent_16);
        colorAccent50 = colorOf(R.color.zy_accent_50);
        colorWhite04 = colorOf(R.color.zy_white_04);
        colorWhite06 = colorOf(R.color.zy_white_06);
        colorWhite12 = colorOf(R.color.zy_white_12);
        colorWhite14 = colorOf(R.color.zy_white_14);
        colorWhite18 = colorOf(R.color.zy_white_18);
        colorOverlay = colorOf(R.color.zy_ov_hex);
        colorTextHigh = colorOf(R.color.zy_text_hi);
        colorTextMuted = colorOf(R.color.zy_text_mute);
        // Used only for the label paints below, so it is not kept as a field.
        int colorTextDim = colorOf(R.color.zy_text_dim);
        colorTabOff = colorOf(R.color.zy_net_tab_off);
        colorTextSoft = colorOf(R.color.zy_text_soft);
        colorPanel = colorOf(R.color.zy_cx_panel);
        colorGraphBg = colorOf(R.color.zy_net_graph_bg);
        colorPillBg = colorOf(R.color.zy_net_pill_bg);
        colorYellow = colorOf(R.color.zy_res_yellow);
        colorYellow08 = colorOf(R.color.zy_res_yellow_08);
        colorYellow35 = colorOf(R.color.zy_res_yellow_35);
        colorLine60 = colorOf(R.color.zy_net_line_60);
        colorLine120 = colorOf(R.color.zy_net_line_120);
        colorGreen = colorOf(R.color.zy_ov_green);
        colorRed = colorOf(R.color.zy_ov_red);

        // ── Init Paints ──
        titlePaint = OverlayRenderer.createTextPaint(renderer.fontBold, 20f, 0f, colorTextHigh, scale);
        valuePaint = OverlayRenderer.createTextPaint(renderer.oxaniumBold, 15f, 0f, colorTextMuted, scale);
        unitPaint = OverlayRenderer.createTextPaint(renderer.fontRegular, 11f, 0f, colorTextMuted, scale);
        tabPaint = OverlayRenderer.createTextPaint(renderer.fontSemibold, 14f, 0f, colorTabOff, scale);
        accentLabelPaint = OverlayRenderer.createTextPaint(renderer.fontRegular, 13f, 0f, colorYellow, scale);
        labelPaint = OverlayRenderer.createTextPaint(renderer.fontRegular, 10f, 0.20f, colorTextDim, scale);
        bigValuePaint = OverlayRenderer.createTextPaint(renderer.oxaniumBold, 28f, 0f, colorTextHigh, scale);
        graphLabelPaint = OverlayRenderer.createTextPaint(renderer.oxaniumMedium, 11f, 0f, colorTextDim, scale);
        detailPaint = OverlayRenderer.createTextPaint(renderer.fontRegular, 13f, 0f, colorTextSoft, scale);
        headlinePaint = OverlayRenderer.createTextPaint(renderer.fontBold, 18f, 0f, colorTextHigh, scale);
        mutedValuePaint = OverlayRenderer.createTextPaint(renderer.oxaniumMedium, 13f, 0f, colorTextMuted, scale);
        statValuePaint = OverlayRenderer.createTextPaint(renderer.oxaniumBold, 24f, 0f, colorTextHigh, scale);
        footnotePaint = OverlayRenderer.createTextPaint(renderer.fontSemibold, 14f, 0f, colorTextHigh, scale);
        subFootnotePaint = OverlayRenderer.createTextPaint(renderer.fontRegular, 11.5f, 0f, colorTextMuted, scale);
        dnsNamePaint = OverlayRenderer.createTextPaint(renderer.fontSemibold, 15f, 0f, colorTextSoft, scale);
        dnsAddressPaint = OverlayRenderer.createTextPaint(renderer.oxaniumMedium, 12f, 0f, colorTextMuted, scale);
        noteTextPaint = OverlayRenderer.createTextPaint(renderer.fontRegular, 12f, 0f, colorTextMuted, scale);

        // ── Init strings ──
        titleText = getText(R.string.fx_net_title);
        dnsNoteText = getText(R.string.fx_net_dns_note);
        graphServerText = getText(R.string.fx_net_graph_srv);
        graphServerNaText = getText(R.string.fx_net_graph_srv_na);
        searchText = getText(R.string.fx_net_search);
        reduceScanText = getText(R.string.fx_net_reduce_scan);
        reduceScanSubText = getText(R.string.fx_net_reduce_scan_sub);
        accessBannerText = getText(R.string.fx_net_access_banner);
        speedText = getText(R.string.fx_net_speed);
        bandText = getText(R.string.fx_net_band);
        tabNames = new String[]{getText(R.string.fx_net_tab_ping), getText(R.string.fx_net_tab_conn), getText(R.string.fx_net_tab_dns)};
        // Entries 1 and 2 are literal names and addresses; only the default entry comes from
        // resources.
        dnsNames = new String[]{getText(R.string.fx_net_dns_default), "Cloudflare", "Google"};
        dnsAddresses = new String[]{getText(R.string.fx_net_dns_default_sub), "1.1.1.1", "8.8.8.8"};

        // Init knob position
        knobTarget = scanEnabled ? 25f : 3f;
        knobStart = knobTarget;

        createdAt = SystemClock.uptimeMillis();
    }

    /**
     * Maps a design x to pixels with the layout anchored to the right edge; e.g. width 1080 and
     * scale 2 give a left edge of 1080 - 960 = 120, so scaleX(10) is 140.
     */
    public final float scaleX(float dx) {
        return (getWidth()  - DESIGN_W * scale) + dx * scale;
    }

    /**
     * Maps a design y to pixels with the layout centered vertically; e.g. height 2000 and scale 2
     * give a top of 1000 - 528 = 472, so scaleY(10) is 492.
     */
    public final float scaleY(float dy) {
        return (getHeight() / 2f - DESIGN_H * scale / 2f) + dy * scale;
    }

    /**
     * The 56 is the 42-unit banner plus a 14-unit gap; hitTest and onDraw both call this, so their
     * rows start at the same y.
     */
    public final float contentTopOf() {
        return CONTENT_START_Y + (status.noAccess ? 56f : 0f);
    }

    // ── Draw helpers ──

    public final void drawCard(Canvas canvas, float dx, float dy, float dw, float dh, float corner) {
        float l = scaleX(dx), t = scaleY(dy), r = scaleX(dx + dw), b = scaleY(dy + dh);
        cardRect.set(l, t, r, b);
        cardPaint.setColor(colorWhite04);
        float c = corner * scale;
        canvas.drawRoundRect(cardRect, c, c, cardPaint);
    }

    public final int colorOf(int resId) {
        return ColorResolver.resolve(getContext(), resId);
    }

    public final String getText(int resId) {
        return getContext().getString(resId);
    }

    // Maps a touch point to a tap target, computed on the fly from the layout.
    public final int hitTest(float touchX, float touchY) {
        // Reverses scaleX and scaleY to get design units; e.g. with a left edge of 120 and scale
        // 2, a touch at x 140 gives cx 10.
        float cx = (touchX - (getWidth() - DESIGN_W * scale)) / scale;
        float cy = (touchY - (getHeight() / 2f - DESIGN_H * scale / 2f)) / scale;

        // Any touch outside the 456 by 528 card, including the empty strip on its right, counts as
        // a tap on the dismiss target.
        if (cx < 0 || cy < 0 || cx > CARD_W || cy > CARD_H) return BTN_DISMISS;

        // Tabs
        if (cy >= 64.25f && cy <= 64.25f + 38) {
            float tabW = 131f, tabGap = 6f;
            for (int i = 0; i < 3; i++) {
                float tx = 25.5f + i * (tabW + tabGap);
                if (cx >= tx && cx <= tx + tabW) return BTN_TAB_BASE + i;
            }
        }

        // Access banner
        if (status.noAccess) {
            // Same rectangle that onDraw fills for the banner, and it only counts while
            // status.noAccess is set.
            if (cx >= 21.5f && cx <= 434.5f && cy >= 120.25f && cy <= 162.25f) {
                return BTN_SETTINGS;
            }
        }

        // Content area
        float contentTop = contentTopOf();
        int tab = selectedTab;

        if (tab == 1) { // CONN
            // Repeats the CONN layout from onDraw: connection card 39.65 + 32 high, a 10 gap, the
            // 71-unit info cards and another 10 gap, giving contentTop + 162.65; both places must
            // change together.
            float metricH = Math.max(36f, 39.65f);
            float rowY = metricH + 16 + 16 + contentTop + 10 + 71 + 10;
            if (cx >= 21.5f && cx <= 434.5f && cy >= rowY && cy <= rowY + 61.149998f) {
                return BTN_SCAN_TOGGLE;
            }
        } else if (tab == 2) { // DNS
            // DNS rows are 65.5 high with an 8-unit gap, so row i starts at contentTop + 73.5 * i,
            // exactly where onDraw draws it.
            for (int i = 0; i < 3; i++) {
                float dy = contentTop + i * 73.5f;
                if (cx >= 21.5f && cx <= 434.5f && cy >= dy && cy <= dy + 65.5f) {
                    return BTN_DNS_BASE + i;
                }
            }
        }

        return BTN_NONE;
    }

    // ── Touch ──

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returns true for every event, so the view keeps receiving the gesture through ACTION_UP.
        if (dismissed) return true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedTarget = hitTest(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                int newTarget = hitTest(event.getX(), event.getY());
                // If the press slides onto another target, nothing fires; a press that starts and
                // ends on BTN_NONE matches but reaches no branch.
                if (newTarget == pressedTarget) {
                    if (newTarget == BTN_DISMISS) {
                        if (!dismissed) {
                            dismissed = true;
                            // The fade-out and the closeScreen call both happen in onDraw, which
                            // this invalidate starts.
                            fadeOutStartTime = SystemClock.uptimeMillis();
                            invalidate();
                        }
                    } else if (newTarget == BTN_SETTINGS) {
                        FloatingBallController ctrl = screenListener.owner;
                        // Background work on the controller is stopped before it opens the pair
                        // screen.
                        ctrl.stopBackground();
                        ctrl.openPairScreen();
                    } else if (newTarget >= BTN_TAB_BASE && newTarget < BTN_TAB_BASE + tabNames.length) {
                        selectedTab = newTarget - BTN_TAB_BASE;
                        invalidate();
                    } else if (newTarget == BTN_SCAN_TOGGLE) {
                        scanEnabled = !scanEnabled;
                        // Mid-animation the previous start position is kept
                        knobStart = toggleStartTime >= 0L ? knobStart : knobTarget;
                        knobTarget = scanEnabled ? 25f : 3f;
                        toggleStartTime = SystemClock.uptimeMillis();
                        invalidate();
                        boolean val = scanEnabled;
                        Preferences sampler = screenListener.owner.sampler;
                        // The new state is saved under the "scan" key before sampler.refresh is
                        // called.
                        sampler.prefs.edit().putBoolean("scan", val).apply();
                        sampler.refresh();
                    } else if (newTarget >= BTN_DNS_BASE && newTarget < BTN_DNS_BASE + 3) {
                        int dns = newTarget - BTN_DNS_BASE;
                        // Tapping the DNS row that is already selected writes nothing and triggers
                        // no refresh.
                        if (dns != selectedDns) {
                            selectedDns = dns;
                            invalidate();
                            Preferences sampler = screenListener.owner.sampler;
                            sampler.prefs.edit().putInt("dns", dns).apply();
                            sampler.refresh();
                        }
                    }
                }
                // Cleared after every release, so a later ACTION_UP without a new ACTION_DOWN
                // cannot match an old target.
                pressedTarget = BTN_NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                pressedTarget = BTN_NONE;
                return true;
        }
        return true;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // A single timestamp drives the fade, the knob and the spinner in this frame, so they stay
        // in step.
        long now = SystemClock.uptimeMillis();
        boolean animating;
        float slideX, animAlpha;

        // Fade-out takes priority over fade-in; animAlpha moves from 1 toward 0 over 220 ms.
        if (fadeOutStartTime >= 0) {
            float t = AbstractDecoder.clamp01((now - fadeOutStartTime) / 220f);
            animAlpha = 1f - Interpolators.FADE.getInterpolation(t);
            // The first frame at or past 220 ms draws nothing; the timestamp is cleared so
            // closeScreen is posted only once, and post runs it after the current draw pass.
            if (now - fadeOutStartTime >= 220) {
                fadeOutStartTime = -1;
                post(screenListener::closeScreen);
                return;
            }
            animating = true;
        } else {
            // Fade-in over the first 220 ms after construction; after that t stays at 1 and this
            // part stops asking for frames.
            float t = AbstractDecoder.clamp01((now - createdAt) / 220f);
            animAlpha = Interpolators.FADE.getInterpolation(t);
            animating = (t < 1f);
        }

        int layerAlpha = Math.round(AbstractDecoder.clamp01(animAlpha) * 255f);
        // Everything drawn until restoreToCount goes into one layer with the fade alpha, so
        // overlapping shapes fade together as a unit.
        int saved = canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), layerAlpha);

        // Shifts the panel right by up to 24 units while it is transparent and by 0 at full alpha,
        // so it slides along with the fade.
        slideX = (1f - animAlpha) * 24f * scale;
        canvas.translate(slideX, 0f);

        // ── 1. Card bg ──
        float cl = scaleX(0f), ct = scaleY(0f), cr = scaleX(CARD_W), cb = scaleY(CARD_H);
        cardRect.set(cl, ct, cr, cb);
        cardPaint.setColor(colorPanel);
        canvas.drawRoundRect(cardRect, 22f * scale, 22f * scale, cardPaint);

        // Card border
        float bi = 0.75f * scale;
        cardRect.inset(bi, bi);
        strokePaint.setColor(colorAccent50);
        strokePaint.setStrokeWidth(1.5f * scale);
        canvas.drawRoundRect(cardRect, 22f * scale - bi, 22f * scale - bi, strokePaint);

        // ── 2. Header ──
        float headerY = 32.875f; // center y

        // Header icon
        iconPaint.setColor(colorAccent);
        OverlayRenderer.drawIcon(canvas, "network_check",
            scaleX(32.5f), scaleY(headerY), 22f * scale, iconPaint);

        // Title
        float titleX = scaleX(53.5f);
        StatusCapsuleView.drawValue(canvas, titlePaint, false, titleText, titleX, scaleY(headerY));

        // Latency pill
        int latency = (status.noAccess || status.noServer || status.currentPing < 0)
            ? -1 : status.currentPing;
        String latencyStr = (latency < 0) ? "—" : String.valueOf(latency);
        int latencyColor = statusColor();

        // Text widths are converted to design units so the pill can be sized with the layout's
        // coordinates.
        float latStr = valuePaint.measureText(latencyStr) / scale;
        float msStr = unitPaint.measureText("ms") / scale;
        float pillPad = 10f; // horizontal padding inside pill
        float circleGap = 4f;
        // Pill width is value width + 22 + 4 + "ms" width + 10, right-aligned at 434.5; e.g. a
        // 20-unit value and a 14-unit unit give 70, so pillX is 364.5, the dot sits at 378.5 and
        // the value starts at 386.5.
        float pillW = latStr + 22f + 4f + msStr + pillPad;
        float pillR = 13.375f * scale;
        float pillX = 434.5f - pillW;
        float pillY = 19.5f;

        cardRect.set(scaleX(pillX), scaleY(pillY), scaleX(434.5f), scaleY(46.25f));
        cardPaint.setColor(colorPillBg);
        canvas.drawRoundRect(cardRect, pillR, pillR, cardPaint);

        // Pill circle
        cardPaint.setColor(latencyColor);
        canvas.drawCircle(scaleX(pillX + pillPad + 4f), scaleY(headerY), 4f * scale, cardPaint);

        // Pill value text
        valuePaint.setColor(latencyColor);
        float pillTextExtY = OverlayRenderer.baselineOffset(valuePaint, true, scaleY(23.5f));
        OverlayRenderer.drawCenteredText(canvas, valuePaint, latencyStr,
            scaleX(pillX + pillPad + 8f + circleGap), pillTextExtY);
        OverlayRenderer.drawCenteredText(canvas, unitPaint, "ms",
            scaleX(pillX + pillPad + 8f + circleGap + latStr + 4f), pillTextExtY);

        // ── 3. Tabs ──
        float tabY = 60.25f, tabH = 46f, tabW = 131f, tabGap = 6f;
        float tabPadX = 25.5f;

        // Tab bar bg
        cardRect.set(scaleX(21.5f), scaleY(tabY), scaleX(434.5f), scaleY(tabY + tabH));
        cardPaint.setColor(colorWhite04);
        canvas.drawRoundRect(cardRect, 14f * scale, 14f * scale, cardPaint);

        for (int i = 0; i < 3; i++) {
            float tx = tabPadX + i * (tabW + tabGap);
            boolean activeTab = i == selectedTab;

            // Active tab bg
            if (activeTab) {
                cardRect.set(scaleX(tx), scaleY(tabY + 4), scaleX(tx + tabW), scaleY(tabY + tabH - 4));
                cardPaint.setColor(colorAccent16);
                canvas.drawRoundRect(cardRect, 10f * scale, 10f * scale, cardPaint);
            }

            int tabColor = activeTab ? colorAccent : colorTabOff;
            String label = tabNames[i];
            float iconSize = 18f;
            float lblW = tabPaint.measureText(label) / scale;
            // Icon, a 6-unit gap and the label are centered together in the tab; e.g. a 50-unit
            // label gives a content width of 74, which starts 28.5 units into the tab.
            float contentW = iconSize + 6f + lblW;
            float contentStartX = tx + (tabW - contentW) / 2f;

            // Icon
            iconPaint.setColor(tabColor);
            OverlayRenderer.drawIcon(canvas, TAB_ICON_NAMES[i],
                scaleX(contentStartX + iconSize / 2f), scaleY(tabY + 23f), iconSize * scale, iconPaint);

            // Label
            tabPaint.setColor(tabColor);
            StatusCapsuleView.drawValue(canvas, tabPaint, false, label,
                scaleX(contentStartX + iconSize + 6f),
                scaleY(tabY + 23f));
        }

        // ── 4. Access banner ──
        if (status.noAccess) {
            // Drawn only under status.noAccess, the same condition under which contentTopOf moves
            // the content below the banner.
            float bannerY = 120.25f, bannerH = 42f, bannerR = 10f;
            cardRect.set(scaleX(21.5f), scaleY(bannerY), scaleX(434.5f), scaleY(bannerY + bannerH));
            cardPaint.setColor(colorYellow08);
            canvas.drawRoundRect(cardRect, bannerR * scale, bannerR * scale, cardPaint);

            // The border is inset by half its 1-unit stroke, as for the card border.
            float bi2 = 0.5f * scale;
            cardRect.inset(bi2, bi2);
            strokePaint.setColor(colorYellow35);
            strokePaint.setStrokeWidth(1f * scale);
            canvas.drawRoundRect(cardRect, bannerR * scale - bi2, bannerR * scale - bi2, strokePaint);

            iconPaint.setColor(colorYellow);
            OverlayRenderer.drawIcon(canvas, "lock",
                scaleX(44.5f), scaleY(bannerY + bannerH / 2f), 20f * scale, iconPaint);

            StatusCapsuleView.drawValue(canvas, accentLabelPaint, false, accessBannerText,
                scaleX(64.5f), scaleY(bannerY + bannerH / 2f));
        }

        // ── Content ──
        int tab = selectedTab;
        float contentTop = contentTopOf();

        if (tab == 0) {
            // ── PING TAB ──
            boolean hasData = !status.noAccess && !status.noServer;

            // Row 1: metric cards x3
            String[] titles = {"PING", "JITTER", "LOSS"};
            String pingStr = (!hasData || status.currentPing < 0)
                ? "—" : String.valueOf(status.currentPing);
            String jitterStr = (!hasData || status.jitter < 0)
                ? "—" : status.jitter + " ms";
            String lossStr = (!hasData || status.packetLoss < 0)
                ? "—" : String.format(Locale.US, "%.1f", status.packetLoss).replace('.', ',') + "%";
            String[] values = {pingStr, jitterStr, lossStr};
            // Three 132.33-unit cards at a 140.33 step leave 8-unit gaps and end exactly at 434.5;
            // mcGap is only the space above the graph.
            float mcW = 132.33333f, mcH = 72f, mcGap = 12f, mcStep = 140.33333f;
            float mcPadX = 12f, mcPadY = 12f;

            for (int i = 0; i < 3; i++) {
                float mx = 21.5f + i * mcStep;
                drawCard(canvas, mx, contentTop, mcW, mcH, 12f);

                // Label
                String tag = titles[i];
                float tagExtY = TextMetrics.topBaseline(labelPaint, 0.992f,
                    scaleY(contentTop + mcPadY));
                OverlayRenderer.drawCenteredText(canvas, labelPaint, tag,
                    scaleX(mx + mcPadX), tagExtY);

                // Value
                int valColor = (i == 0) ? statusColor() : colorTextHigh;
                bigValuePaint.setColor(valColor);
                float valExtY = OverlayRenderer.baselineOffset(bigValuePaint, true,
                    scaleY(contentTop + mcPadY + 13f));
                OverlayRenderer.drawCenteredText(canvas, bigValuePaint, values[i],
                    scaleX(mx + mcPadX), valExtY);
            }

            // Graph card
            float gy = contentTop + mcH + mcGap;
            cardRect.set(scaleX(21.5f), scaleY(gy), scaleX(434.5f), scaleY(508.5f));
            float graphCorner = 12f * scale;

            // Clip to graph card bounds
            canvas.save();
            clipPath.reset();
            clipPath.addRoundRect(cardRect, graphCorner, graphCorner, Path.Direction.CW);
            canvas.clipPath(clipPath);

            // Graph bg
            cardPaint.setColor(colorGraphBg);
            canvas.drawRect(cardRect, cardPaint);

            // Graph content
            float graphX = cardRect.left, graphY = cardRect.top;
            float graphW = cardRect.width(), graphH = cardRect.height();

            // Grid lines (dashed)
            strokePaint.setStrokeWidth(scale);
            // Dashes are 3 units on and 4 off; the effect is removed right after the two grid
            // lines because strokePaint is shared with every other stroke.
            strokePaint.setPathEffect(new DashPathEffect(
                new float[]{3f * scale, 4f * scale}, 0f));

            // Grid line at 60 ms
            strokePaint.setColor(colorLine60);
            // These lines sit where the sample mapping below puts 60 and 120 ms, at 50/80 and
            // 20/80 of the height from the top.
            float g60 = 50f * graphH / 80f + graphY;
            canvas.drawLine(graphX, g60, graphX + graphW, g60, strokePaint);

            // Grid line at 120 ms
            strokePaint.setColor(colorLine120);
            float g120 = graphH * 20f / 80f + graphY;
            canvas.drawLine(graphX, g120, graphX + graphW, g120, strokePaint);
            strokePaint.setPathEffect(null);

            // Graph line: negative samples split it into separate segments
            if (hasData) {
                int[] hist = status.pingHistory;

                ArrayList<float[]> points = new ArrayList<float[]>();
                // Runs one step past the end so the last run of valid samples is flushed the same
                // way as a run ended by a negative sample.
                for (int i = 0; i <= hist.length; i++) {
                    boolean noHist = i >= hist.length || hist[i] < 0;
                    if (noHist) {
                        // A gap before any sample, or several gaps in a row, leaves nothing to
                        // draw.
                        if (points.isEmpty()) continue;
                        // draw the accumulated line
                        float fy = graphY + graphH;
                        // clipPath is reused here as the segment outline; the clip was already
                        // applied above.
                        clipPath.reset();
                        clipPath.moveTo(points.get(0)[0], points.get(0)[1]);
                        for (int idx = 1; idx < points.size(); idx++) {
                            clipPath.lineTo(points.get(idx)[0], points.get(idx)[1]);
                        }
                        // Fill
                        Path fill = new Path(clipPath);
                        fill.lineTo(points.get(points.size() - 1)[0], fy);
                        fill.lineTo(points.get(0)[0], fy);
                        fill.close();
                        cardPaint.setColor(colorAccent12);
                        canvas.drawPath(fill, cardPaint);
                        // Stroke
                        strokePaint.setColor(colorAccent);
                        strokePaint.setStrokeWidth(2f * scale);
                        strokePaint.setStrokeJoin(Paint.Join.MITER);
                        canvas.drawPath(clipPath, strokePaint);
                        // A single point makes a path with no segment, so a small dot marks it
                        // instead.
                        if (points.size() == 1) {
                            cardPaint.setColor(colorAccent);
                            canvas.drawCircle(points.get(0)[0], points.get(0)[1], 1f * scale, cardPaint);
                        }
                        points.clear();
                        continue;
                    }
                    // Samples are capped at 160 ms, which maps to the top edge
                    int val = Math.min(160, hist[i]);
                    // Each index moves 21.428572/300 of the graph width, so index 14 lands at
                    // about the right edge and higher indexes fall outside the clip.
                    float hx = i * 21.428572f / 300f * graphW + graphX;
                    // Maps 0 ms to the bottom and 160 ms to the top; e.g. 60 ms gives 1 - 60/160 =
                    // 0.625 of the height down, which is on the 60 ms grid line.
                    float py = (80f - val / 160f * 80f) / 80f * graphH + graphY;
                    points.add(new float[]{hx, py});
                }

            }

            // Graph label
            String labelText = hasData ? graphServerText : graphServerNaText;
            // The label is inset 10 and 8 units from the graph's top-left corner, and shows the
            // not-available text whenever there is no data.
            float labelX = scale * 10f + graphX;
            float labelGap = scale * 8f;
            float labelExtY = OverlayRenderer.baselineOffset(graphLabelPaint, true,
                labelGap + graphY);
            OverlayRenderer.drawCenteredText(canvas, graphLabelPaint, labelText,
                labelX, labelExtY);

            // Loading state in graph
            if (status.noServer && !status.noAccess) {
                // Draw custom spinner + text
                String spinnerText = searchText;
                // Spinner and search text are centered as one group, whose width is the icon size,
                // the 8-unit gap and the measured text width, all in pixels.
                float spinSize = scale * 18f;
                float spinGap = labelGap;
                float spinTextW = detailPaint.measureText(spinnerText);
                float spinTotalW = spinSize + spinGap + spinTextW;
                float spinCenterX = graphW / 2f + graphX - spinTotalW / 2f;

                float spinCenterY = graphH / 2f + graphY;
                canvas.save();
                // One full turn per second; e.g. now % 1000 = 250 gives 90 degrees. The save and
                // restore around the rotation keep it to the icon only.
                float spinAngle = (now % 1000L) / 1000f * 360f;
                float spinCx = spinSize / 2f + spinCenterX;
                canvas.rotate(spinAngle, spinCx, spinCenterY);
                iconPaint.setColor(colorAccent);
                OverlayRenderer.drawIcon(canvas, "progress_activity",
                    spinCx, spinCenterY, spinSize, iconPaint);
                canvas.restore();

                StatusCapsuleView.drawValue(canvas, detailPaint, false, spinnerText,
                    spinCenterX + spinSize + spinGap, spinCenterY);
                animating = true; // spinning animation
            }

            canvas.restore(); // clip

        } else if (tab == 1) {
            // ── CONN TAB ──

            // Connection card
            float connY = contentTop;
            // Card height is the larger of 36 and 39.65, plus 16 padding above and below, so 71.65
            // units; hitTest repeats this sum.
            float connH = Math.max(36f, 39.65f) + 16 + 16;
            drawCard(canvas, 21.5f, connY, 413, connH, 14f);

            // Connection icon
            float icoSize = 36f;
            float connIcoY = connY + connH / 2f;
            iconPaint.setColor(colorAccent);
            // Transport code 2 selects the cellular icon; any other value shows the wifi icon.
            String wifiIco = status.transport == 2 ? "signal_cellular_alt" : "wifi";
            OverlayRenderer.drawIcon(canvas, wifiIco,
                scaleX(21.5f + 16f + icoSize / 2f), scaleY(connIcoY), icoSize * scale, iconPaint);

            // Network name
            float connTxtX = 87.5f;
            String netName = status.networkName;
            float netNameExtY = TextMetrics.topBaseline(headlinePaint, 0.992f,
                scaleY(connIcoY - 19.825f));
            OverlayRenderer.drawCenteredText(canvas, headlinePaint, netName,
                scaleX(connTxtX), netNameExtY);

            // Sub line
            String connSub = status.signal;
            float connSubExtY = OverlayRenderer.baselineOffset(mutedValuePaint, true,
                scaleY(connIcoY - 19.825f + 23.4f));
            OverlayRenderer.drawCenteredText(canvas, mutedValuePaint, connSub,
                scaleX(connTxtX), connSubExtY);

            // Signal bars
            float sigBarW = 6f, sigBarGap = 3f;
            float bx = 385.5f;
            float by = connIcoY + 12;
            // Bar heights of 6 to 18 units are scaled by 1.3 (7.8 to 23.4) and share a bottom 12
            // units below the icon center; bars with an index below status.signalLevel are lit, so
            // level 2 lights the two shortest, 0 lights none, and 4 or more lights all four.
            float[] bars = {6, 10, 14, 18};
            int activeBars = status.signalLevel;
            for (int i = 0; i < 4; i++) {
                float bh = bars[i];
                cardPaint.setColor(i < activeBars ? colorAccent : colorWhite18);
                float barLeft = scaleX(bx + i * (sigBarW + sigBarGap));
                float barTop = scaleY(by - bh * 1.3f);
                float barRight = scaleX(bx + i * (sigBarW + sigBarGap) + sigBarW);
                float barBot = scaleY(by);
                canvas.drawRect(barLeft, barTop, barRight, barBot, cardPaint);
            }

            // Sub-info cards
            float infoY = connY + connH + 10;
            // Two 201.5-unit cards with a 10-unit gap span 21.5 to 434.5.
            float infoW = 201.5f, infoH = 71f;
            String[][] info = {
                {speedText, status.speed},
                {bandText, status.band}
            };
            for (int i = 0; i < 2; i++) {
                float ix = 21.5f + i * (infoW + 10);
                drawCard(canvas, ix, infoY, infoW, infoH, 14f);
                String tag = info[i][0];
                float infoTagExtY = TextMetrics.topBaseline(labelPaint, 0.992f,
                    scaleY(infoY + 14f));
                OverlayRenderer.drawCenteredText(canvas, labelPaint, tag,
                    scaleX(ix + 14f), infoTagExtY);
                String infoVal = info[i][1];
                float infoValExtY = OverlayRenderer.baselineOffset(statValuePaint, true,
                    scaleY(infoY + 14f + 13f));
                OverlayRenderer.drawCenteredText(canvas, statValuePaint, infoVal,
                    scaleX(ix + 14f), infoValExtY);
            }

            // Scan toggle row
            float scanY = infoY + infoH + 10;
            float scanH = 61.149998f;
            drawCard(canvas, 21.5f, scanY, 413, scanH, 14f);

            float scanTxtX = 21.5f + 14;
            float scanTitleExtY = TextMetrics.topBaseline(footnotePaint, 0.992f,
                scaleY(scanY + scanH / 2f - 16.574999f));
            OverlayRenderer.drawCenteredText(canvas, footnotePaint, reduceScanText,
                scaleX(scanTxtX), scanTitleExtY);
            float scanSubExtY = TextMetrics.topBaseline(subFootnotePaint, 0.992f,
                scaleY(scanY + scanH / 2f - 16.574999f + 18.199999f));
            OverlayRenderer.drawCenteredText(canvas, subFootnotePaint, reduceScanSubText,
                scaleX(scanTxtX), scanSubExtY);

            // Toggle
            float tgH = 30f, tgW = 52f, tgR = 15f, knobD = 22f;
            float tgX = 434.5f - tgW - 14;
            float tgY = scanY + scanH / 2f - tgH / 2f;
            cardRect.set(scaleX(tgX), scaleY(tgY), scaleX(tgX + tgW), scaleY(tgY + tgH));
            cardPaint.setColor(scanEnabled ? colorAccent25 : colorWhite06);
            canvas.drawRoundRect(cardRect, tgR * scale, tgR * scale, cardPaint);
            float bi3 = 0.5f * scale;
            cardRect.inset(bi3, bi3);
            strokePaint.setColor(scanEnabled ? colorAccent : colorWhite14);
            strokePaint.setStrokeWidth(1f * scale);
            canvas.drawRoundRect(cardRect, 14.5f * scale, 14.5f * scale, strokePaint);

            // Animated knob
            float targetX = knobTarget;
            // Interpolates from knobStart to knobTarget over 300 ms; when done, toggleStartTime is
            // reset so the next toggle starts from the resting position.
            if (toggleStartTime >= 0) {
                float t = AbstractDecoder.clamp01((now - toggleStartTime) / 300f);
                float te = Interpolators.TOGGLE.getInterpolation(t);
                targetX = knobStart + (knobTarget - knobStart) * te;
                if (t >= 1f) toggleStartTime = -1;
                else animating = true;
            }
            // The knob center is 369.5 + offset + 11: offset 3 gives 383.5, 4 units from the
            // track's left edge at 368.5, and offset 25 gives 405.5, 4 units from its right edge
            // at 420.5.
            float knobCx = 369.5f + targetX + knobD / 2f;
            // tgY + 15 is the vertical center of the 30-unit track.
            float knobCy = tgY + 1 + 3 + knobD / 2f;
            cardPaint.setColor(scanEnabled ? colorAccent : colorTextMuted);
            canvas.drawCircle(scaleX(knobCx), scaleY(knobCy), knobD / 2f * scale, cardPaint);

        } else {
            // ── DNS TAB ──
            // DNS cards
            int selected = selectedDns;
            // Rows are 65.5 high at a 73.5 step, the same as in hitTest.
            for (int i = 0; i < 3; i++) {
                float dy = contentTop + i * 73.5f;
                boolean active = (i == selected);

                // Card bg
                cardRect.set(scaleX(21.5f), scaleY(dy), scaleX(434.5f), scaleY(dy + 65.5f));
                cardPaint.setColor(colorOverlay);
                canvas.drawRoundRect(cardRect, 14f * scale, 14f * scale, cardPaint);

                // Active highlight over the card bg
                if (active) {
                    cardPaint.setColor(colorAccent16);
                    canvas.drawRoundRect(cardRect, 14f * scale, 14f * scale, cardPaint);
                }

                // Border
                float bi4 = 0.75f * scale;
                cardRect.inset(bi4, bi4);
                strokePaint.setColor(active ? colorAccent : colorWhite12);
                strokePaint.setStrokeWidth(1.5f * scale);
                canvas.drawRoundRect(cardRect, 14f * scale - bi4, 14f * scale - bi4, strokePaint);

                // Radio
                float radiusDist = 9f;
                float radioCx = 47f;
                float radioCy = dy + 65.5f / 2f;
                strokePaint.setStrokeWidth(2f * scale);
                canvas.drawCircle(scaleX(radioCx), scaleY(radioCy), radiusDist * scale, strokePaint);
                if (active) {
                    cardPaint.setColor(colorAccent);
                    canvas.drawCircle(scaleX(radioCx), scaleY(radioCy), 5f * scale, cardPaint);
                } else {
                    cardPaint.setColor(colorWhite18);
                    canvas.drawCircle(scaleX(radioCx), scaleY(radioCy), 5f * scale, cardPaint);
                }

                // Name
                String dnsName = dnsNames[i];
                // Text starts 13 units right of the radio ring's right edge, since the ring has
                // center 47 and radius 9.
                float dnsTxtX = 47 + 9 + 13;
                float dnsTxtY = radioCy - 17.25f;
                int nameColor = active ? colorAccent : colorTextSoft;
                dnsNamePaint.setColor(nameColor);
                float dnsNameExtY = TextMetrics.topBaseline(dnsNamePaint, 0.992f,
                    scaleY(dnsTxtY));
                OverlayRenderer.drawCenteredText(canvas, dnsNamePaint, dnsName,
                    scaleX(dnsTxtX), dnsNameExtY);

                // Address
                String dnsAddr = dnsAddresses[i];
                float dnsAddrExtY = OverlayRenderer.baselineOffset(dnsAddressPaint, true,
                    scaleY(dnsTxtY + 19.5f));
                OverlayRenderer.drawCenteredText(canvas, dnsAddressPaint, dnsAddr,
                    scaleX(dnsTxtX), dnsAddrExtY);
            }

            // Note text, word-wrapped to the card width
            float noteY = contentTop + 196.5f + 16 + 8 + 4;
            float noteW = 413;
            String noteContent = dnsNoteText;
            ArrayList<String> lines = new ArrayList<String>();
            StringBuilder lineBuf = new StringBuilder();
            // Greedy wrap on single spaces against 413 units in pixels: a word joins the current
            // line unless it would overflow a non-empty line, and a word wider than the line stays
            // whole on a line of its own.
            for (String word : noteContent.split(" ")) {
                String test = lineBuf.length() == 0 ? word : lineBuf + " " + word;
                float tw = noteTextPaint.measureText(test);
                if (tw > noteW * scale && lineBuf.length() > 0) {
                    lines.add(lineBuf.toString());
                    lineBuf = new StringBuilder(word);
                } else {
                    lineBuf = new StringBuilder(test);
                }
            }
            // An empty note splits into one empty word, which leaves lineBuf empty, so no lines
            // are drawn.
            if (lineBuf.length() > 0) lines.add(lineBuf.toString());
            float lineH = 17.400002f;
            Paint.FontMetrics noteFm = noteTextPaint.getFontMetrics();
            // Lines are 17.4 units apart, and each is centered vertically on the middle of its
            // slot by subtracting half of ascent plus descent.
            for (int i = 0; i < lines.size(); i++) {
                float ly = scaleY(i * lineH + noteY + 8.700001f);
                float oy = ly - (noteFm.ascent + noteFm.descent) / 2f;
                OverlayRenderer.drawCenteredText(canvas, noteTextPaint, lines.get(i),
                    scaleX(21.5f), oy);
            }
        }

        // Pops the fade layer and the slide translation together.
        canvas.restoreToCount(saved);
        // Frames are requested only while a fade, a knob slide or the spinner is active.
        if (animating) postInvalidateOnAnimation();
    }

    // ── Helpers ──

    public final int statusColor() {
        // Under 60 ms is green, 60 to 120 inclusive is yellow and above 120 is red, e.g. 120 is
        // yellow and 121 red; with no access, no server or no ping the color is muted.
        int c = status.currentPing;
        if (status.noAccess || status.noServer || c < 0) return colorTextMuted;
        if (c < 60) return colorGreen;
        if (c <= 120) return colorYellow;
        return colorRed;
    }

}
