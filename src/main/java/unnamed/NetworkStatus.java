/*
 * Plain snapshot of one network reading. "—" marks text not known yet, and -1 marks numbers not
 * measured yet.
 */
package unnamed;

import java.util.Arrays;

/** One network sample for the network panel, built by NetworkStatusMonitor on each tick. */
public final class NetworkStatus {
    /** 0 none, 1 Wi-Fi, 2 mobile. */
    public int transport;
    public String networkName;
    public String band = "—";
    public String signal = "—";
    public String speed = "—";
    public int signalLevel;
    /** No shell session: only the transport is known. */
    public boolean noAccess;
    /** No game server found yet. */
    public boolean noServer;
    /**
     * These stay at -1 (or -1f for loss) until a measurement replaces them.
     */
    public int currentPing = -1;
    public int jitter = -1;
    public float packetLoss = -1f;
    public final int[] pingHistory = new int[15];

    public NetworkStatus() {
        // All 15 slots start at -1, meaning that slot holds no sample.
        Arrays.fill(pingHistory, -1);
    }
}
