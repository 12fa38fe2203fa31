// Stand-in for the Unity Ads gateway protocol SDK class gatewayprotocol.v1.DiagnosticEventRequestOuterClass; no ad service is rebuilt.
package gatewayprotocol.v1;

public final class DiagnosticEventRequestOuterClass {
    public static final class DiagnosticEvent {
    }
}
