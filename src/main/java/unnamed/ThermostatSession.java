/*
 * Turns battery temperature readings into a 0/1/2 heat state and alerts on rises. refresh
 * registers or unregisters the battery receiver whenever its inputs change. On registration it
 * feeds the sticky intent straight to handleIntent, so the state reflects the current temperature.
 * handleIntent maps the temperature against settings.limit (hot) and settings.value (warm), and
 * applyState shows a toast through owner only when the state goes up. The session's flags are read
 * on each call, so refresh must be called after any of them changes.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;

import com.selderel.optimize.R;

import java.util.concurrent.ExecutorService;

/**
 * The heat alert: while the overlays are shown and the alert is on (heat_on), the battery
 * temperature is read from the sticky BATTERY_CHANGED broadcast. State 0 normal, 1 warm (from the
 * warm limit), 2 hot (from the hot limit); each rise to a higher state shows one alert.
 */
public final class ThermostatSession {
    public final Context context;
    public final ExecutorService executor;
    public final Handler handler;
    public SliderState settings;
    public final FloatingBallController owner;
    public final DispatchReceiver receiver = new DispatchReceiver(this, 3);
    public boolean enabled;
    public boolean released;
    public boolean receiverRegistered;
    public boolean popupShown;
    /** Alerts shown since the alert was last enabled. */
    public int count;
    public int state;
    public float temperature;

    public ThermostatSession(Context context, ExecutorService executor, Handler handler,
                             SliderState settings, FloatingBallController owner) {
        this.context = context;
        this.executor = executor;
        this.handler = handler;
        this.settings = settings;
        this.owner = owner;
    }

    /** Registers the battery receiver while enabled, the alert on and no popup open. */
    public final void refresh() {
        // The receiver is wanted only while the session is live and enabled, settings.autoAdjust
        // is set, and no popup is open.
        boolean want = !this.released && this.enabled && this.settings.autoAdjust && !this.popupShown;
        // With no change in the wanted state the call does nothing, so repeated refreshes never
        // register twice.
        if (want == this.receiverRegistered) return;
        this.receiverRegistered = want;
        if (want) {
            Intent sticky = IndexChecks.registerReceiver(this.context, this.receiver,
                    new IntentFilter(Intent.ACTION_BATTERY_CHANGED), null, 4);
            // The sticky intent gives the current reading at once, without waiting for the next
            // broadcast.
            if (sticky != null) handleIntent(sticky);
        } else {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; that exception is ignored here.
            try {
                this.context.unregisterReceiver(this.receiver);
            } catch (IllegalArgumentException ignored) {
            }
            // Resetting to normal makes the first reading over a limit after re-registration count
            // as a rise, so it alerts again.
            this.state = 0;
        }
    }

    public final void handleIntent(Intent intent) {
        if (this.released || !Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) return;
        // EXTRA_TEMPERATURE is in tenths of a degree Celsius. Integer.MIN_VALUE marks an intent
        // that lacks it.
        int tenths = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, Integer.MIN_VALUE);
        if (tenths == Integer.MIN_VALUE) return;
        this.temperature = tenths / 10.0F;
        // The hot check comes first, so a reading over both limits is hot. For example, 412 tenths
        // is 41.2; with limit 45 and value 40 that gives state 1.
        int next = this.temperature >= this.settings.limit ? 2 : this.temperature >= this.settings.value ? 1 : 0;
        applyState(next);
    }

    /** A rise to warm or hot shows an alert; a fall only records the state. */
    public final void applyState(int next) {
        int previous = this.state;
        this.state = next;
        // Only rises alert. 0→2 gives one hot alert, 0→1→2 gives two, and 2→1 is silent until the
        // next rise.
        if (next > previous && this.enabled && !this.popupShown && !this.owner.released) {
            this.count++;
            String label = this.context.getString(next == 2 ? R.string.gs_temp_hot : R.string.gs_temp_warm);
            // Hot uses toast kind 2 and warm uses kind 3. The temperature is rounded, so 41.6
            // shows as 42°C.
            this.owner.showToast(next == 2 ? 2 : 3, label + " · " + Math.round(this.temperature) + "°C");
        }
    }
}
