package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Locale;
import java.util.Objects;

public final class DelegatingWebViewClient extends WebViewClient {

    // ConsentHolder in mode 0, the wrapped WebViewClient in mode 1
    public final Object delegate;

    // 0: handles consent:// links itself, 1: forwards to the wrapped client
    public final int mode;

    /**
     * Rejects a null holder at once, since the mode-0 handlers dereference it.
     */
    public DelegatingWebViewClient(ConsentHolder context) {
        mode = 0;
        delegate = Objects.requireNonNull(context);
    }

    /**
     * Each mode-1 callback casts delegate to WebViewClient and calls it directly.
     */
    public DelegatingWebViewClient(WebViewClient client) {
        mode = 1;
        delegate = client;
    }

    @Override
    public void doUpdateVisitedHistory(WebView webView, String url, boolean partial) {
        // Non-final callbacks like this one forward only in mode 1; any other mode uses the
        // WebViewClient default.
        switch (mode) {
            case 1: {
                ((WebViewClient) delegate).doUpdateVisitedHistory(webView, url, partial);
                break;
            }
            default: {
                super.doUpdateVisitedHistory(webView, url, partial);
                break;
            }
        }
    }

    @Override
    public void onFormResubmission(WebView webView, Message dontResend, Message resend) {
        switch (mode) {
            case 1: {
                ((WebViewClient) delegate).onFormResubmission(webView, dontResend, resend);
                break;
            }
            default: {
                super.onFormResubmission(webView, dontResend, resend);
                break;
            }
        }
    }

    @Override
    public final void onLoadResource(WebView webView, String url) {
        // Final callbacks switch the other way: mode 0 has its own handling and any other mode
        // forwards.
        switch (mode) {
            case 0: {
                boolean consumed = url != null && url.startsWith("consent://");
                if (consumed) {
                    ((ConsentHolder) delegate).planRow.handleConsentUrl(url);
                }
                break;
            }
            default: {
                ((WebViewClient) delegate).onLoadResource(webView, url);
                break;
            }
        }
    }

    @Override
    public void onPageCommitVisible(WebView webView, String url) {
        switch (mode) {
            case 1: {
                ((WebViewClient) delegate).onPageCommitVisible(webView, url);
                break;
            }
            default: {
                super.onPageCommitVisible(webView, url);
                break;
            }
        }
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        switch (mode) {
            case 0: {
                ConsentHolder holder = (ConsentHolder) delegate;
                // Only the first finish sets the flag; later page loads leave it true.
                if (!holder.pageFinished) {
                    holder.pageFinished = true;
                }
                break;
            }
            // Mode 1 leaves page-finished tracking entirely to the wrapped client.
            default: {
                ((WebViewClient) delegate).onPageFinished(webView, url);
                break;
            }
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        switch (mode) {
            case 1: {
                ((WebViewClient) delegate).onPageStarted(webView, url, favicon);
                break;
            }
            default: {
                super.onPageStarted(webView, url, favicon);
                break;
            }
        }
    }

    @Override
    public void onReceivedClientCertRequest(WebView webView, ClientCertRequest request) {
        switch (mode) {
            case 1: {
                ((WebViewClient) delegate).onReceivedClientCertRequest(webView, request);
                break;
            }
            default: {
                super.onReceivedClientCertRequest(webView, request);
                break;
            }
        }
    }

    @Override
    public final void onReceivedError(WebView webView, int code, String message, String url) {
        // Mode 0 intercepts only this legacy error callback; the request-based overload below goes
        // to the default.
        switch (mode) {
            case 0: {
                // For example, code -2 for page.html with message "net error" is reported as
                // category 2 with "WebResourceError(-2, page.html): net error", formatted under
                // Locale.US.
                PlanRow planRow = ((ConsentHolder) delegate).planRow;
                ((ErrorSink) planRow.sink).report(
                        new ErrorInfo(
                                2,
                                String.format(Locale.US, "WebResourceError(%d, %s): %s", code, url, message)
                        )
                );
                break;
            }
            default: {
                ((WebViewClient) delegate).onReceivedError(webView, code, message, url);
                break;
            }
        }
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        switch (mode) {
            case 1: {
                ((WebViewClient) delegate).onReceivedError(webView, request, error);
                break;
            }
            default: {
                super.onReceivedError(webView, request, error);
                break;
            }
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler handler, String host, String realm) {
        switch (mode) {
            case 1: {
                ((WebViewClient) delegate).onReceivedHttpAuthRequest(webView, handler, host, realm);
                break;
            }
            default: {
                super.onReceivedHttpAuthRequest(webView, handler, host, realm);
                break;
            }
        }
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
        switch (mode) {
            case 1: {
                ((WebViewClient) delegate).onReceivedHttpError(webView, request, errorResponse);
                break;
            }
            default: {
                super.onReceivedHttpError(webView, request, errorResponse);
                break;
            }
        }
    }

    @Override
    public void onReceivedLoginRequest(WebView webView, String realm, String account, String args) {
        switch (mode) {
            case 1: {
                ((WebViewClient) delegate).onReceivedLoginRequest(webView, realm, account, args);
                break;
            }
            default: {
                super.onReceivedLoginRequest(webView, realm, account, args);
                break;
            }
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        switch (mode) {
            case 1: {
                ((WebViewClient) delegate).onReceivedSslError(webView, handler, error);
                break;
            }
            default: {
                super.onReceivedSslError(webView, handler, error);
                break;
            }
        }
    }

    @Override
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail detail) {
        switch (mode) {
            case 0: {
                // Returning true tells WebView the app handled the renderer loss, so the app
                // process is not killed. The dead WebView can no longer be used, so it is detached
                // from its parent and destroyed. True is returned even when webView is null.
                if (webView != null) {
                    detail.didCrash();
                    detail.rendererPriorityAtExit();
                    ViewGroup parent = (ViewGroup) webView.getParent();
                    if (parent != null) {
                        parent.removeView(webView);
                    }
                    webView.destroy();
                }
                return true;
            }
            default: {
                // In mode 1 the wrapped client decides whether the renderer loss counts as
                // handled.
                return ((WebViewClient) delegate).onRenderProcessGone(webView, detail);
            }
        }
    }

    @Override
    public void onSafeBrowsingHit(WebView webView, WebResourceRequest request, int threatType, SafeBrowsingResponse response) {
        switch (mode) {
            case 1: {
                ((WebViewClient) delegate).onSafeBrowsingHit(webView, request, threatType, response);
                break;
            }
            default: {
                super.onSafeBrowsingHit(webView, request, threatType, response);
                break;
            }
        }
    }

    @Override
    public void onScaleChanged(WebView webView, float oldScale, float newScale) {
        switch (mode) {
            case 1: {
                ((WebViewClient) delegate).onScaleChanged(webView, oldScale, newScale);
                break;
            }
            default: {
                super.onScaleChanged(webView, oldScale, newScale);
                break;
            }
        }
    }

    @Override
    public void onUnhandledKeyEvent(WebView webView, KeyEvent event) {
        switch (mode) {
            case 1: {
                ((WebViewClient) delegate).onUnhandledKeyEvent(webView, event);
                break;
            }
            default: {
                super.onUnhandledKeyEvent(webView, event);
                break;
            }
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
        switch (mode) {
            case 1: {
                // The wrapped client's response, where null means WebView loads the request
                // itself, is returned unchanged.
                return ((WebViewClient) delegate).shouldInterceptRequest(webView, request);
            }
            default: {
                return super.shouldInterceptRequest(webView, request);
            }
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        switch (mode) {
            case 1: {
                return ((WebViewClient) delegate).shouldInterceptRequest(webView, url);
            }
            default: {
                return super.shouldInterceptRequest(webView, url);
            }
        }
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent event) {
        switch (mode) {
            case 1: {
                return ((WebViewClient) delegate).shouldOverrideKeyEvent(webView, event);
            }
            default: {
                return super.shouldOverrideKeyEvent(webView, event);
            }
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        switch (mode) {
            case 0: {
                // Consent URLs are consumed (true) so WebView does not load them. Anything else
                // returns false and loads normally.
                String url = request.getUrl().toString();
                boolean consumed = url != null && url.startsWith("consent://");
                if (consumed) {
                    ((ConsentHolder) delegate).planRow.handleConsentUrl(url);
                }
                return consumed;
            }
            default: {
                // URLs matched by UrlUtils.isIgnored are blocked by returning true, without
                // consulting the wrapped client.
                if (!UrlUtils.isIgnored(request.getUrl().toString())) {
                    return ((WebViewClient) delegate).shouldOverrideUrlLoading(webView, request);
                }
                return true;
            }
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        switch (mode) {
            case 0: {
                // Same consent handling as the request-based overload, for the String-URL
                // callback; a null URL is not consumed.
                boolean consumed = url != null && url.startsWith("consent://");
                if (consumed) {
                    ((ConsentHolder) delegate).planRow.handleConsentUrl(url);
                }
                return consumed;
            }
            default: {
                // Same ignore rule as the request-based overload.
                if (!UrlUtils.isIgnored(url)) {
                    return ((WebViewClient) delegate).shouldOverrideUrlLoading(webView, url);
                }
                return true;
            }
        }
    }
}
