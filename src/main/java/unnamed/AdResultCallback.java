package unnamed;

public interface AdResultCallback {
    void onResult(AdEvent event);
}
