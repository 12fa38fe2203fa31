/*
 * Turns a finished result into a new ListenableTask. It does this by asking a RequestService for a
 * response and then passing that response through a RequestResultTransform on an executor. Kind 0
 * expects a SizedWrapper result and calls requestPrimary through RequestServices. Any other kind
 * expects a Throwable and calls requestFallback through a FallbackLoader. Both paths first set a
 * boolean flag in the request's extras bundle.
 */
package unnamed;

import android.os.BaseBundle;

/**
 * Re-issues a request through one of two services, marking its extras bundle first.
 */
public final class ChainedFutureFunction implements ResultConverter {
    public final int kind;
    public final Object payload;
    public final PreloadEvent request;
    public final int requestCode;

    public ChainedFutureFunction(Object payload, PreloadEvent request, int requestCode, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.request = request;
        this.requestCode = requestCode;
    }

    @Override
    public final ListenableTask convert(Object result) {
        int kind = this.kind;
        int requestCode = this.requestCode;
        PreloadEvent request = this.request;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                RequestServices optionViews = (RequestServices) payload;
                SizedWrapper response = (SizedWrapper) result;

                // In this branch a null request only skips setting the flag, and the null request
                // is still passed to requestPrimary.
                if (request != null) {
                    BaseBundle bundle = request.bundle;
                    if (null != bundle) {
                        bundle.putBoolean("", true);
                    }
                }

                ListenableTask e = ((RequestService) ((LazyProvider) optionViews.serviceProvider).get())
                        .requestPrimary(request, requestCode);
                // The transform gets 0 here and 1 in the fallback branch, which tells it which
                // path produced the result.
                return DispatchHelper.transform(e, new RequestResultTransform(request, 0),
                        (SafeExecutorService) optionViews.executor);
            default:
                FallbackLoader loader = (FallbackLoader) payload;
                Throwable error = (Throwable) result;

                // This branch does not check request for null, so a null request throws
                // NullPointerException here.
                BaseBundle bundle = request.bundle;
                if (bundle != null) {
                    bundle.putBoolean("", true);
                }

                // The loader provides both the service provider and the executor, just as
                // RequestServices does in the primary branch.
                ListenableTask f = ((RequestService) loader.serviceProvider.get()).requestFallback(request, requestCode);
                return DispatchHelper.transform(f, new RequestResultTransform(request, 1), loader.executor);
        }
    }
}
