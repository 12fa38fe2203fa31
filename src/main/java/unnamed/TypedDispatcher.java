/*
 * One class implements many callback interfaces; the final kind changes behaviour only in
 * createPrimitive, where 28 differs from all others, and in dispatchCallback, where kinds 3 to 17
 * each call one listener method. The other methods ignore kind: they resolve module versions,
 * build cryptographic primitives from key objects by their runtime class, forward an attest
 * message from script, start a background Handler, create stream extractors and serialize an ad
 * response record to JSON. No mutable state is shared between calls.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.overlay.zzr;
import com.google.android.gms.ads.rewarded.OnAdMetadataChangedListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;

import org.json.JSONException;
import org.json.JSONObject;

/* Shared callback implementation; the instance's kind selects what some callbacks do. */
public final class TypedDispatcher implements MediaReaderFactory, KeyPrimitiveFactory, HandlerSupplier, OnUserEarnedRewardListener, JsonSerializer, VersionSource, AttestationListener, ListenerAction, AdSignalCallback, FailureCallback {

    /**
     * Instances carry nothing but kind, so these shared constants can be reused freely; kinds not
     * listed here need a new instance.
     */
    public static final TypedDispatcher kind1 = new TypedDispatcher(1);
    public static final TypedDispatcher kind3 = new TypedDispatcher(3);
    public static final TypedDispatcher kind4 = new TypedDispatcher(4);
    public static final TypedDispatcher kind5 = new TypedDispatcher(5);
    public static final TypedDispatcher kind6 = new TypedDispatcher(6);
    public static final TypedDispatcher kind7 = new TypedDispatcher(7);
    public static final TypedDispatcher kind8 = new TypedDispatcher(8);
    public static final TypedDispatcher kind9 = new TypedDispatcher(9);
    public static final TypedDispatcher kind10 = new TypedDispatcher(10);
    public static final TypedDispatcher kind11 = new TypedDispatcher(11);
    public static final TypedDispatcher kind12 = new TypedDispatcher(12);
    public static final TypedDispatcher kind13 = new TypedDispatcher(13);
    public static final TypedDispatcher kind14 = new TypedDispatcher(14);
    public static final TypedDispatcher kind15 = new TypedDispatcher(15);
    public static final TypedDispatcher kind16 = new TypedDispatcher(16);
    public static final TypedDispatcher kind17 = new TypedDispatcher(17);
    public static final TypedDispatcher kind18 = new TypedDispatcher(18);
    public static final TypedDispatcher kind20 = new TypedDispatcher(20);
    public static final TypedDispatcher kind27 = new TypedDispatcher(27);
    public static final TypedDispatcher kind28 = new TypedDispatcher(28);
    public static final TypedDispatcher kind29 = new TypedDispatcher(29);

    public final int kind;

    public TypedDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * The local version wins: the remote lookup runs only when the local one returns 0. selection
     * is 1 for local, -1 for remote and 0 when both are 0. Example: local 0, remote 12 gives
     * remoteVersion 12, localVersion 0, selection -1. Lookups go through the passed resolver, not
     * through this instance.
     */
    public ResolutionSpec resolveModule(Context context, String name, VersionSource resolver) {
        ResolutionSpec spec = new ResolutionSpec();
        spec.remoteVersion = 0;
        spec.localVersion = 0;
        spec.selection = 0;

        spec.localVersion = resolver.resolveLocal(context, name, true);
        if (spec.localVersion != 0) {
            spec.selection = 1;
        } else {
            spec.remoteVersion = resolver.resolveRemote(context, name);
            if (spec.remoteVersion != 0) {
                spec.selection = -1;
            }
        }

        return spec;
    }

    @Override
    public int resolveLocal(Context context, String name, boolean desc) {
        return VersionLookup.lookupLocal(context, name, desc);
    }

    @Override
    public int resolveRemote(Context context, String name) {
        return VersionLookup.lookupRemote(context, name);
    }

    @Override
    public Object createPrimitive(CoroutineRunner key) throws GeneralSecurityException {
        // Kind 28 expects a LegacyProtoKey. Every other kind casts to StreamCipherKey, so a key of
        // another type throws ClassCastException.
        return switch (kind) {
            case 28 -> EntryPrimitives.create((LegacyProtoKey) key);
            default -> StreamCipherPrimitives.create((StreamCipherKey) key);
        };
    }

    @Override
    public Object createKeyPrimitive(KeyHandle handle) throws GeneralSecurityException {
        // Key types are tested in a fixed order and the first match builds the primitive; a key
        // matching none of them throws GeneralSecurityException naming its class.
        CoroutineRunner key = handle.key;
        if (key instanceof LegacyProtoKey) {
            return EntryPrimitives.create((LegacyProtoKey) key);
        }

        if (key instanceof AesGcmKeyLiteProto) {
            AesGcmKeyLiteProto gcmKey = (AesGcmKeyLiteProto) key;
            return new SoftwareAead(((SecretBytes) gcmKey.keyData.value).toBytes(), gcmKey.extra);
        }

        if (key instanceof StreamCipherKey) {
            return StreamCipherPrimitives.create((StreamCipherKey) key);
        }
        if (key instanceof AesEaxKeyFormatProto) {
            return EaxPrimitives.create((AesEaxKeyFormatProto) key);
        }
        if (key instanceof BlockCipherKey) {
            BlockCipherKey blockKey = (BlockCipherKey) key;
            SecretBytes extraBytes = blockKey.extra;
            KeyMaterial keyData = blockKey.keyData;
            boolean isKeySupported = true;
            // Creating a cipher here only probes whether the platform provides it; on
            // GeneralSecurityException a SoftwareAead in mode 2 is returned instead.
            try {
                CipherAead.newCipher();
            } catch (GeneralSecurityException unused) {
                isKeySupported = false;
            }
            if (!isKeySupported) {
                return new SoftwareAead(2, ((SecretBytes) keyData.value).toBytes(), extraBytes.toBytes());
            }
            // The cipher is created a second time only to pass its provider on to CipherAead.
            Cipher cipher = CipherAead.newCipher();
            return new CipherAead(((SecretBytes) keyData.value).toBytes(), extraBytes.toBytes(), cipher.getProvider());
        }
        if (key instanceof AeadKeyProto) {
            AeadKeyProto aeadKey = (AeadKeyProto) key;
            SecretBytes extraBytes2 = aeadKey.extra;
            KeyMaterial keyData2 = aeadKey.keyData;
            boolean isKeySupported2 = true;
            // Same probe as for BlockCipherKey, but the fallback uses mode 3 and success builds a
            // StreamingCipherAead.
            try {
                CipherAead.newCipher();
            } catch (GeneralSecurityException unused2) {
                isKeySupported2 = false;
            }
            if (!isKeySupported2) {
                return new SoftwareAead(3, ((SecretBytes) keyData2.value).toBytes(), extraBytes2.toBytes());
            }
            Cipher cipher2 = CipherAead.newCipher();
            return new StreamingCipherAead(((SecretBytes) keyData2.value).toBytes(), extraBytes2.toBytes(), cipher2.getProvider());
        }

        if (key instanceof TaggedCipherKey) {
            TaggedCipherKey taggedKey = (TaggedCipherKey) key;
            // Unlike the other keys, TaggedAead also receives the key's spec value.
            return new TaggedAead(((SecretBytes) taggedKey.keyData.value).toBytes(), taggedKey.extra, taggedKey.spec.value);
        }
        Class<?> cls = key.getClass();
        throw new GeneralSecurityException("Unknown key class: ".concat(String.valueOf(cls)));
    }

    @Override
    public void onMessage(String name, JSONObject message) {
        // Only messages named "attest" are handled. A missing mechanism, version or
        // attestationArgs entry throws JSONException, which the outer catch absorbs, so such a
        // message is dropped.
        if ("attest".equals(name)) {
            try {
                final String nonbinding = message.getString("mechanism");
                String nonce = message.getString("version");
                final JSONObject nonBinding = message.getJSONObject("attestationArgs");
                ExecutorService executorService = AttestationExecutors.executor;
                final HashMap hashMap = new HashMap();
                try {
                    HashMap newMap = new HashMap();
                    Iterator<String> keys = nonBinding.keys();
                    // Only String values are copied; numbers, booleans and nested objects are
                    // skipped. Example: {"a":"x","b":2} yields {a=x}.
                    while (keys.hasNext()) {
                        String argName = keys.next();
                        Object value = nonBinding.get(argName);
                        if (value instanceof String) {
                            newMap.put(argName, (String) value);
                        }
                    }
                    hashMap.putAll(newMap);
                    // version is added after the arguments, so it replaces any argument also named
                    // "version".
                    hashMap.put("version", nonce);
                    Settings2 settings = new Settings2(hashMap);
                    // ContextHolder.instance must already hold a context, or this step fails and
                    // the message is dropped.
                    Context applicationContext = ContextHolder.instance.context.getApplicationContext();
                    CollectionUtils.attest(applicationContext, nonbinding, settings);
                } catch (Exception e) {
                    // The wrapped exception is caught by the outer catch as well, so onMessage
                    // never throws.
                    throw new RuntimeException("Failed to parse JSON to Map", e);
                }
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public String getListenerName() {
        // The name is constant and does not depend on kind.
        return "omidJsAttestationListener";
    }

    @Override
    public Object createHandler() {
        // Each call starts a new thread at priority 10 and returns a Handler bound to its looper;
        // the thread runs until its looper is quit elsewhere.
        HandlerThread handlerThread = new HandlerThread("OverlayDisplayService", 10);
        handlerThread.start();
        return new Handler(handlerThread.getLooper());
    }

    @Override
    public void dispatchCallback(Object ml){
        // kind picks both the listener type and the method called; any kind without its own case,
        // such as 1 or 18, reaches the default and calls onVideoStart. An object of the wrong type
        // throws ClassCastException.
        switch (kind) {
            case 3:
                AdLoadedListener loadListener = (AdLoadedListener) ml;
                loadListener.onLoaded();
                break;
            case 4:
                AdLifecycleListener lifecycleListener = (AdLifecycleListener) ml;
                lifecycleListener.onShown();
                break;
            case 5:
                AdLifecycleListener lifecycleListener2 = (AdLifecycleListener) ml;
                lifecycleListener2.onClosed();
                break;
            case 6:
                OnAdMetadataChangedListener metadataListener = (OnAdMetadataChangedListener) ml;
                metadataListener.onAdMetadataChanged();
                break;
            case 7:
                zzr overlay = (zzr) ml;
                overlay.zzdq();
                break;
            case 8:
                zzr overlay2 = (zzr) ml;
                overlay2.zzdw();
                break;
            case 9:
                zzr overlay3 = (zzr) ml;
                overlay3.zzdz();
                break;
            case 10:
                AdClickListener clickListener = (AdClickListener) ml;
                clickListener.onClicked();
                break;
            case 11:
                AdImpressionListener impressionListener = (AdImpressionListener) ml;
                impressionListener.onImpression();
                break;
            case 12:
                AdOpenListener openListener = (AdOpenListener) ml;
                openListener.onOpened();
                break;
            case 13:
                AdLeaveListener leaveListener = (AdLeaveListener) ml;
                leaveListener.onLeftApplication();
                break;
            case 14:
                AdRewardListener rewardListener = (AdRewardListener) ml;
                rewardListener.onRewarded();
                break;
            case 15:
                AdCompletionListener completionListener = (AdCompletionListener) ml;
                completionListener.onCompleted();
                break;
            case 16:
                PendingCall pendingCall = (PendingCall) ml;
                // The pending call runs at most once: done is set only after the callback returns,
                // so if it throws, a later dispatch calls it again.
                if (!pendingCall.done) {
                    pendingCall.callback.accept(pendingCall.first, pendingCall.second);
                    pendingCall.done = true;
                    break;
                }
                break;
            case 17:
                VideoController.VideoLifecycleCallbacks videoLifecycleCallbacks = (VideoController.VideoLifecycleCallbacks) ml;
                videoLifecycleCallbacks.onVideoEnd();
                break;
            default:
                VideoController.VideoLifecycleCallbacks videoLifecycleCallbacks2 = (VideoController.VideoLifecycleCallbacks) ml;
                videoLifecycleCallbacks2.onVideoStart();
                break;
        }
    }

    /**
     * Failures are dropped with no logging and no state change.
     */
    @Override
    public void onFailure(Throwable throwable) {
    }

    @Override
    public StreamExtractor[] createExtractors() {
        AtomicInteger counter = ExtractorRegistry.instanceCount;
        // Each call returns new extractors, with the container extractor ahead of the raw stream
        // extractor.
        return new StreamExtractor[]{
                new ContainerExtractor(),
                new RawStreamExtractor(),
        };
    }

    @Override
    public void onSignalReady(Object o) {
        ((AdSignalListener) o).signal();
    }

    @Override
    public JSONObject toJson(Object obj) throws JSONException {
        AdResponseRecord record = (AdResponseRecord) obj;
        JSONObject json = new JSONObject();
        JSONObject requestJson = new JSONObject();
        JSONObject responseJson = new JSONObject();

        // The request URL and post body are added only when the AD_REQUEST_DETAILS flag is true;
        // base_url and signals are always written.
        if (((Boolean) zzba.zzc().a(AdFlags.AD_REQUEST_DETAILS)).booleanValue()) {
            AdRequestDetails requestInfo = record.request;
            requestJson.put("ad_request_url", requestInfo.adRequestUrl);
            requestJson.put("ad_request_post_body", requestInfo.postBody);
        }

        AdRequestDetails requestInfo2 = record.request;
        requestJson.put("base_url", requestInfo2.baseUrl);
        requestJson.put("signals", record.signals);

        AdHttpResponse response = record.response;

        // The response part always holds body, headers, response_code and latency.
        responseJson.put("body", response.body);
        responseJson.put("headers", zzay.zza().zzm(response.headers));
        responseJson.put("response_code", response.responseCode);
        responseJson.put("latency", response.latency);

        json.put("request", requestJson);
        json.put("response", responseJson);
        // flags come from the request but sit at the top level beside request and response, giving
        // {"request":{...},"response":{...},"flags":...}.
        json.put("flags", requestInfo2.flags);

        return json;
    }

    /**
     * Earned rewards are ignored.
     */
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {

    }

    /**
     * Nothing happens on start.
     */
    @Override
    public void onStart() {

    }
}
