/*
 * Adapts one of three static AndroidDiagnosticEventRepository methods to a Kotlin Function1, so a
 * single class serves three callbacks; the kind number given at construction picks the method that
 * every invoke call uses.
 */
package unnamed;

import com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository;

import gatewayprotocol.v1.DiagnosticEventRequestOuterClass;

public final class DiagnosticEventFunction implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final AndroidDiagnosticEventRepository repository;

    public DiagnosticEventFunction(AndroidDiagnosticEventRepository androidDiagnosticEventRepository, int i) {
        this.kind = i;
        this.repository = androidDiagnosticEventRepository;
    }

    @Override
    public final Object invoke(Object it) {
        int i = this.kind;
        AndroidDiagnosticEventRepository androidDiagnosticEventRepository = this.repository;
        DiagnosticEventRequestOuterClass.DiagnosticEvent event = (DiagnosticEventRequestOuterClass.DiagnosticEvent) it;
        // The argument is cast to DiagnosticEvent before the switch, so a wrong type throws
        // ClassCastException whatever the kind; kind 0 calls d, 1 calls c, and any other value,
        // negatives included, calls e.
        switch (i) {
            case 0:
                return AndroidDiagnosticEventRepository.d(androidDiagnosticEventRepository, event);
            case 1:
                return AndroidDiagnosticEventRepository.c(androidDiagnosticEventRepository, event);
            default:
                return AndroidDiagnosticEventRepository.e(androidDiagnosticEventRepository, event);
        }
    }
}
