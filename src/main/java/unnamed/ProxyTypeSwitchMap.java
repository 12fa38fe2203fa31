/*
 * Builds a lookup from each Proxy.Type ordinal to a switch index: DIRECT gives 1, HTTP gives 2,
 * and any other type stays 0.
 */
package unnamed;

import java.net.Proxy;

/** Maps {@link Proxy.Type} constants to switch indices. */
public abstract class ProxyTypeSwitchMap {
    public static final int[] $SwitchMap$java$net$Proxy$Type;

    static {
        int[] map = new int[Proxy.Type.values().length];
        map[Proxy.Type.DIRECT.ordinal()] = 1;
        map[Proxy.Type.HTTP.ordinal()] = 2;
        $SwitchMap$java$net$Proxy$Type = map;
    }
}
