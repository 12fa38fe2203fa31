/*
 * One listener object that implements many callback interfaces, with kind and target deciding what
 * each callback does. Some methods ignore kind and simply forward target. Others switch on kind
 * and cast target to the type that branch needs. The branches parse bracketed event-log lines for
 * a watched package, read ping values or integers from command output, drive view animations from
 * progress values, react to status and inset changes, and publish stats samples. sendRequest
 * uploads a gzipped JSON log batch over HTTP. A method called with a kind it was not built for
 * falls to its default branch, and casting target there can throw ClassCastException.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.WindowInsetsCompat;
import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.encoders.EncodingException;
import com.ironsource.A;
import com.ironsource.B;
import com.ironsource.D;
import com.ironsource.H;
import com.ironsource.Ha;
import com.ironsource.Pf;
import com.ironsource.T5;
import com.ironsource.U2;
import com.ironsource.W2;
import com.ironsource.adapters.unityads.UnityAdsAdapter;
import com.ironsource.mediationsdk.bidding.BiddingDataCallback;
import com.unity3d.ads.IUnityAdsTokenListener;
import com.unity3d.ads.adplayer.AndroidWebViewContainer;
import com.unity3d.ads.core.data.datasource.AndroidAppSetIdDataSource;
import com.selderel.optimize.R;
import com.selderel.optimize.ui.gamelab.StepperView;
import com.selderel.optimize.ui.gamespace.GsBackdropView;
import com.selderel.optimize.ui.modemain.HoldButtonView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.concurrent.ScheduledFuture;
import java.util.regex.Matcher;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class MultiTargetListener
        implements AnimationCallback, ConnectCallback, OnSuccessListener, InsetsListener,
        ShellOutputListener, W2, ProgressListener, StateListener, Pf.a, D,
        IUnityAdsTokenListener {

    /**
     * Read only by the methods that switch on it; forwarding methods such as a, cancel and
     * onSuccess ignore it.
     */
    public final int kind;
    public final Object target;

    public MultiTargetListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public A a(B requestParams, H sizeInfo) { return U2.l((U2) target, requestParams, sizeInfo); }

    @Override
    public U2 a(boolean value) { return Ha.b((Ha) target, value); }

    @Override
    public void onLine(String line) {
        // Kind 6 tracks the watched package's resume, crash and death from event-log lines. Kind
        // 13 reads ping values. Any other kind stores an integer result.
        switch (kind) {
            case 6: {
                    ViewPoster poster = (ViewPoster) target;
                    // Once the poster is stopped, later lines are ignored entirely.
                    if (poster.stopped) break;
                    int start = line.indexOf('[');
                    int end = line.lastIndexOf(']');
                    // Only the text between the first '[' and the last ']' is used. Lines without
                    // that pair are dropped before receivedEvents is set.
                    if (start < 0 || end <= start) break;
                    poster.receivedEvents = true;
                    // For "x [7,com.app/.Main]" the parts are "7" and "com.app/.Main". A split
                    // always gives at least one part, so parts[parts.length - 1] below cannot go
                    // out of bounds.
                    String[] parts = line.substring(start + 1, end).split(",");
                    if (line.contains("set_resumed_activity")) {
                        if (parts.length >= 2) {
                            String componentStr = parts[1].trim();
                            int slashIdx = componentStr.indexOf('/');
                            if (slashIdx > 0) {
                                // slashIdx > 0 skips components with no slash or a leading slash.
                                // In the example above the package is "com.app".
                                String pkgName = componentStr.substring(0, slashIdx);
                                // The watched package reached the foreground
                                if (pkgName.equals(poster.targetPackage)) {
                                    // Only this branch sets targetResumed, so it stays true once
                                    // the target has been seen in front.
                                    poster.targetResumed = true;
                                }
                                // Every resumed package is posted, not just the target, with code
                                // 1.
                                poster.handler.post(new PackageEventRunnable(poster, pkgName, 1));
                            }
                        }
                    } else if (line.contains("am_crash")) {
                        int crashFlag = 0;
                        if (Build.VERSION.SDK_INT >= 34 /* Build.VERSION_CODES.UPSIDE_DOWN_CAKE */) {
                            // On API 34 and above, a trailing "1" field sets crashFlag, and that
                            // crash is not marked. Below 34 the flag stays 0.
                            crashFlag = "1".equals(parts[parts.length - 1].trim()) ? 1 : 0;
                        }
                        if (parts.length >= 3 && poster.targetResumed && poster.targetPackage != null
                                && poster.targetPackage.equals(parts[2].trim()) && crashFlag == 0) {
                            // A crash counts only after the target has been resumed and when
                            // parts[2] names the target package.
                            poster.crashPending = true;
                        }
                    } else if (line.contains("am_proc_died")) {
                        if (parts.length >= 3 && poster.targetPackage != null && poster.targetResumed
                                && poster.targetPackage.equals(parts[2].trim())) {
                            boolean wasDying = poster.crashPending;
                            poster.crashPending = false;
                            // A crash followed by this death posts true. A death with no prior
                            // crash posts false. Either way the pending flag is reset for the next
                            // cycle.
                            poster.handler.post(new FlagRunnable(poster, wasDying, 3));
                        }
                    }
                }
                break;
            case 13: {
                    NetworkStatusMonitor monitor = (NetworkStatusMonitor) target;
                    Matcher matcher = NetworkStatusMonitor.VALUE_PATTERN.matcher(line);
                    // A line the pattern does not match, or a group that is not a float, leaves
                    // the previous lastPing and hasPingSample untouched.
                    if (matcher.find()) {
                        try {
                            float val = Float.parseFloat(matcher.group(1));
                            monitor.lastPing = val;
                            monitor.hasPingSample = true;
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
                break;
            default:
                int value = -1;
                try {
                    // Every line overwrites target[0], so the last line wins. "  42 " stores 42
                    // and a non-numeric line stores -1.
                    value = Integer.parseInt(line.trim());
                } catch (NumberFormatException ignored) {
                }
                ((int[]) target)[0] = value;
                break;
        }
    }

    @Override
    public void onStateChanged(boolean connected, boolean previouslyConnected) {
        ((BroadcastReceiver.PendingResult) target).finish();
    }

    @Override
    public void onStep(int status) {
        ProgressListener listener = (ProgressListener) target;
        if (listener != null) {
            // Status 0 is reported as 3 and every other value passes through; a null target drops
            // the step.
            listener.onStep(status == 0 ? 3 : status);
        }
    }

    @Override
    public void cancel() { T5.b((ScheduledFuture) target); }

    /**
     * Posts the log batch as gzipped JSON. Redirects are not followed automatically but returned
     * with the Location URL, so the caller decides whether to resend.
     */
    public UploadResponse sendRequest(UploadRequest request) throws IOException {
        LogUploader transport = (LogUploader) target;
        URL url = (URL) request.url;

        if (Log.isLoggable("TRuntime.".concat("CctTransportBackend"), 4)) {
            String.format("Making request to: %s", url);
        }

        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Connect timeout is 30 s and read timeout 130 s.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(130000);
        connection.setDoOutput(true);
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = (String) request.apiKey;
        // The API key header is sent only when the request carries one.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }

            try {
                OutputStream outputStream = connection.getOutputStream();
                try {
                    GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream);
                    try {
                        PagerListener pagerListener = transport.dataEncoder;
                        BatchedLogRequest logBatch = (BatchedLogRequest) request.body;
                        // Encoder output goes through a writer into gzip and then into the
                        // connection's body stream.
                        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipOutputStream));
                        EncoderConfig config = (EncoderConfig) pagerListener.encoderConfig;
                        JsonEncoderContext encoderContext =
                                new JsonEncoderContext(writer, config.objectEncoders, config.valueEncoders,
                                        config.fallbackEncoder, config.ignoreNullValues);
                        encoderContext.encodeObject(logBatch);
                        encoderContext.finish();
                        // Flushing the JSON writer pushes buffered characters into gzip before it
                        // closes and writes its trailer.
                        encoderContext.jsonWriter.flush();
                    } catch (Throwable th) {
                        try {
                            // Closes the gzip stream on failure and attaches any close error to
                            // the original exception, as try-with-resources would.
                            gzipOutputStream.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                        throw th;
                    }
                    gzipOutputStream.close();
                } catch (Throwable th3) {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (Throwable th4) {
                            th3.addSuppressed(th4);
                        }
                    }
                    throw th3;
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (ConnectException | UnknownHostException e) {
                Log.isLoggable("TRuntime.".concat("CctTransportBackend"), 6);
                return new UploadResponse(500, null, 0);
            } catch (EncodingException | IOException e2) {
                Log.isLoggable("TRuntime.".concat("CctTransportBackend"), 6);
                // An encoding or write failure is reported as 400 instead of being thrown.
                return new UploadResponse(400, null, 0);
            }

            // A failure from here on is not caught in this method and reaches the caller as
            // IOException.
            int responseCode = connection.getResponseCode();
            if (Log.isLoggable("TRuntime.".concat("CctTransportBackend"), 4)) {
                String.format("Status Code: %d", responseCode);
            }
            TransportLog.debug(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s");
            TransportLog.debug(connection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s");
            // For 301, 302 and 307 the response carries the new URL so the upload can be retried
            // there.
            if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                String locationHeader = connection.getHeaderField("Location");
                return new UploadResponse(responseCode, new URL(locationHeader), 0);
            } else if (responseCode != 200) {
                // Any other non-200 code returns that code with no redirect and a wait of 0.
                return new UploadResponse(responseCode, null, 0);
            } else {
                InputStream inputStream = connection.getInputStream();
                UploadResponse response;
                try {
                    InputStream stream;
                    // The body is decompressed only when the server labels it gzip.
                    if ("gzip".equals(connection.getHeaderField("Content-Encoding"))) {
                        stream = new GZIPInputStream(inputStream);
                    } else {
                        stream = inputStream;
                    }
                    try {
                        // Only nextRequestWaitMillis is taken from the parsed body.
                        response = new UploadResponse(responseCode, null, UploadResult.parse(new BufferedReader(new InputStreamReader(stream))).nextRequestWaitMillis);
                    } catch (Throwable th5) {
                        if (stream != null) {
                            try {
                                stream.close();
                            } catch (Throwable th6) {
                                th5.addSuppressed(th6);
                            }
                        }
                        throw th5;
                    }
                    if (stream != null) {
                        stream.close();
                    }
                } catch (Throwable th7) {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Throwable th8) {
                            th7.addSuppressed(th8);
                        }
                    }
                    throw th7;
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                return response;
            }
    }

    @Override
    public void onProgress(float scale) {
        // The progress value is applied as scale, alpha, opacity, fill, rotation or step progress
        // depending on kind. Kind 17 only invalidates and ignores the value.
        switch (kind) {
            case 0:
                View view = ((AccessSheetDialog) target).sheet;
                view.setScaleX(scale);
                view.setScaleY(scale);
                break;
            case 8:
                ((View) target).setAlpha(scale);
                break;
            case 9:
                GsBackdropView backdrop = (GsBackdropView) target;
                backdrop.setImageOpacity(scale);
                break;
            case 12:
                HoldButtonView holdButton = ((ModeMainSheetView) target).holdButton;
                holdButton.fill = scale;
                // The shine offset is reset on every update while the fill follows the progress.
                holdButton.shineOffset = 0.0f;
                holdButton.invalidate();
                break;
            case 16:
                AppsToggleView appsToggle = (AppsToggleView) target;
                appsToggle.rotation = scale;
                appsToggle.invalidate();
                break;
            case 17:
                ((SensitivityPreviewView) target).invalidate();
                break;
            case 21:
                ((FrameLayout) target).setAlpha(scale);
                break;
            case 24:
                StepperView stepper = (StepperView) target;
                stepper.animProgress = scale;
                stepper.invalidate();
                break;
            default:
                View toastView = ((ScaleViewHolder) target).view;
                toastView.setScaleX(scale);
                toastView.setScaleY(scale);
                break;
        }
    }

    @Override
    public void onStatus(String message, boolean fromCache) {
        // Kind 1 only notifies a status change. Kind 15 updates the pair overlay. Any other kind
        // refreshes the poll task's controller.
        switch (kind) {
            case 1:
                ((AccessManager) target).notifyStatusChanged();
                break;
            case 15:
                PairOverlay pairOverlay = (PairOverlay) target;
                pairOverlay.dismissed = false;
                pairOverlay.connectButton.setText(R.string.gl_pair_connect);
                // A cached result is shown with the second flag false.
                pairOverlay.setStatus(message, !fromCache);
                if (fromCache) {
                    // For a cached result, a follow-up runnable is scheduled 1200 ms later.
                    pairOverlay.handler.postDelayed(new PairOverlayRunnable(pairOverlay, 1), 1200L);
                }
                break;
            default:
                PollTask pollTask = (PollTask) target;
                // Without a host there is nothing to refresh, so the call is skipped.
                if (pollTask.controller.getHost() != null) {
                    pollTask.controller.refreshStatus();
                }
                break;
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (kind) {
            case 3:
                AndroidWebViewContainer container = (AndroidWebViewContainer) target;
                return AndroidWebViewContainer.b(container, view, insets);
            default:
                CheckInView checkInView = ((FadeOverlayDialog) target).sheet;
                // Takes the bottom edge of the insets for the type mask 519.
                int bottomInset = insets.getInsets(519).bottom;
                // Layout is requested only when the footer height actually changes, which avoids a
                // layout pass on every identical inset dispatch.
                if (bottomInset != checkInView.footerHeight) {
                    checkInView.footerHeight = bottomInset;
                    checkInView.requestLayout();
                }
                // The insets are returned unconsumed, so child views still receive them.
                return insets;
        }
    }

    /**
     * Kind 7: a sample {cpu %, gpu %, ram %, fps} of the stats bubble's monitor (its thread); the
     * battery level and temperature come from the sticky battery broadcast, the clock is the time.
     * The bubble's pill shows them on the main thread.
     */
    public void onStats(int[] sample) {
        FloatingBubbleController bubble = (FloatingBubbleController) target;
        android.content.Context context = bubble.host.context;
        // Registering a null receiver only returns the last sticky battery broadcast; no receiver
        // stays registered.
        android.content.Intent battery = context.getApplicationContext().registerReceiver(null,
                new android.content.IntentFilter(android.content.Intent.ACTION_BATTERY_CHANGED));
        int level = -1, temperature = -1;
        if (battery != null) {
            int raw = battery.getIntExtra(android.os.BatteryManager.EXTRA_LEVEL, -1);
            int scale = battery.getIntExtra(android.os.BatteryManager.EXTRA_SCALE, 100);
            // Level is a percentage: raw 45 with scale 50 gives 90. A missing level stays -1.
            if (raw >= 0 && scale > 0) level = raw * 100 / scale;
            int tenths = battery.getIntExtra(android.os.BatteryManager.EXTRA_TEMPERATURE, Integer.MIN_VALUE);
            // Temperature arrives in tenths of a degree: 352 becomes 35.2, which rounds to 35.
            if (tenths != Integer.MIN_VALUE) temperature = Math.round(tenths / 10f);
        }
        // Values are ordered cpu, gpu, ram, battery level, temperature, fps, then -1.
        int[] values = {sample[0], sample[1], sample[2], level, temperature, sample[3], -1};
        String clock = android.text.format.DateFormat.getTimeFormat(context).format(new java.util.Date());
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            // Saved fields and the panel are touched only inside this main-thread post, never on
            // the sampling thread.
            bubble.savedPosition = values;
            bubble.savedText = clock;
            // The width is recomputed only when the panel reports that its content changed.
            if (bubble.panelView != null && bubble.panelView.updateValues(values, clock)) bubble.updateWidth();
        });
    }

    @Override
    public void onSuccess(Object value) {
        AndroidAppSetIdDataSource.a(target, value);
    }

    @Override
    public void onUnityAdsTokenReady(String token) { UnityAdsAdapter.b((BiddingDataCallback) target, token); }
}
