/*
 * Zero-argument function that, on each invoke, calls one static no-argument method chosen by the
 * index and returns its result. Nothing is cached, so every invoke makes the call again.
 */
package unnamed;

import com.ironsource.T;
import com.ironsource.Ub;
import com.unity3d.ads.adplayer.WebViewAdPlayer;
import com.unity3d.ads.core.domain.WebViewScreenCapture;

/**
 * Returns the value picked by the index given at construction.
 */
public final class IndexedSupplier implements kotlin.jvm.functions.Function0 {
    /**
     * Any int is accepted; every value outside 0 to 28 takes the default branch.
     */
    public final int index;

    public IndexedSupplier(int i) {
        this.index = i;
    }

    @Override // unnamed.Thunk
    public final Object invoke() {
        // Indices 0 to 5 go to methods of T, and 6 to 27 go to methods of Ub. Index 28 goes to
        // WebViewAdPlayer.g. Every other value, including negative ones and anything above 28,
        // goes to WebViewScreenCapture.a.
        switch (this.index) {
            case 0:
                return T.i();
            case 1:
                return T.j();
            case 2:
                return T.k();
            case 3:
                return T.h();
            case 4:
                return T.l();
            case 5:
                return T.m();
            case 6:
                return Ub.M0();
            case 7:
                return Ub.J0();
            case 8:
                return Ub.U0();
            case 9:
                return Ub.W0();
            case 10:
                return Ub.Y0();
            case 11:
                return Ub.I0();
            case 12:
                return Ub.L0();
            case 13:
                return Ub.G0();
            case 14:
                return Ub.K0();
            case 15:
                return Ub.Z0();
            case 16:
                return Ub.V0();
            case 17:
                return Ub.Q0();
            case 18:
                return Ub.b1();
            case 19:
                return Ub.H0();
            case 20:
                return Ub.T0();
            case 21:
                return Ub.R0();
            case 22:
                return Ub.X0();
            case 23:
                return Ub.c1();
            case 24:
                return Ub.P0();
            case 25:
                return Ub.N0();
            case 26:
                return Ub.S0();
            case 27:
                return Ub.O0();
            case 28:
                return WebViewAdPlayer.g();
            default:
                return WebViewScreenCapture.a();
        }
    }
}
