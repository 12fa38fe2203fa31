// Stand-in for the Unity Ads SDK class com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository; no ad service is rebuilt.
package com.unity3d.ads.core.data.repository;

public class AndroidDiagnosticEventRepository {
    public static Object d(AndroidDiagnosticEventRepository repository, gatewayprotocol.v1.DiagnosticEventRequestOuterClass.DiagnosticEvent event) {
        return null;
    }

    public static Object c(AndroidDiagnosticEventRepository repository, gatewayprotocol.v1.DiagnosticEventRequestOuterClass.DiagnosticEvent event) {
        return null;
    }

    public static Object e(AndroidDiagnosticEventRepository repository, gatewayprotocol.v1.DiagnosticEventRequestOuterClass.DiagnosticEvent event) {
        return null;
    }
}
