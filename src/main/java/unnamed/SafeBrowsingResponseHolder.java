/*
 * Holds a platform SafeBrowsingResponse and a boundary-interface response in public fields;
 * neither is set here.
 */
package unnamed;

import android.webkit.SafeBrowsingResponse;

import org.chromium.support_lib_boundary.SafeBrowsingResponseBoundaryInterface;

public final class SafeBrowsingResponseHolder extends SafeBrowsingResponseBase {
    public SafeBrowsingResponse platformResponse;
    public SafeBrowsingResponseBoundaryInterface boundaryResponse;
}
