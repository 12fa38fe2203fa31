/*
 * Both calls take the same request and code and return a ListenableTask that the caller listens
 * on.
 */
package unnamed;

/** Sends an ad request: by the primary path, or by the fallback path after the primary failed. */
public interface RequestService {
    ListenableTask requestPrimary(PreloadEvent request, int requestCode);

    ListenableTask requestFallback(PreloadEvent request, int requestCode);
}
