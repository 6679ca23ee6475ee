// Stand-in for AgentWeb (com.just.agentweb), which no registry here serves: puts a platform WebView
// with a thin progress line and a main-frame error page into the given parent, and loads pages.
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A single object serves as the builder's result, the pre-load step, the creator, the URL loader
 * and the life cycle, so each of those getters returns this; AgentWeb hands out separate objects
 * for them, and the call chains still read the same.
 */
public class AgentWeb {

    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final Activity activity;
    private final FrameLayout frame;
    private final WebView webView;
    private ProgressBar indicator;
    private int errorLayout;
    private int errorClickId = -1;
    private View errorView;
    boolean interceptUnknownUrl;

    private AgentWeb(Activity activity) {
        this.activity = activity;
        frame = new FrameLayout(activity);
        webView = new WebView(activity);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(new AgentWeb(activity));
    }

    public static class AgentBuilder {
        private final AgentWeb web;
        private ViewGroup parent;
        private ViewGroup.LayoutParams params;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;

        AgentBuilder(AgentWeb web) {
            this.web = web;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            this.parent = parent;
            this.params = params;
            return this;
        }

        /** A 2 dp line along the top in the given color that follows the page's load progress. */
        public AgentBuilder useDefaultIndicator(int color) {
            ProgressBar bar = new ProgressBar(web.activity, null, android.R.attr.progressBarStyleHorizontal);
            bar.setProgressTintList(ColorStateList.valueOf(color));
            bar.setMax(100);
            bar.setVisibility(View.GONE);
            int height = Math.round(2 * web.activity.getResources().getDisplayMetrics().density);
            web.frame.addView(bar, new FrameLayout.LayoutParams(-1, height));
            web.indicator = bar;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient client) {
            this.webChromeClient = client;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient client) {
            this.webViewClient = client;
            return this;
        }

        /** The layout shown over the page when it fails to load; a click on clickId (-1: anywhere) reloads. */
        public AgentBuilder setMainFrameErrorView(int layoutRes, int clickId) {
            web.errorLayout = layoutRes;
            web.errorClickId = clickId;
            return this;
        }

        /** Only matters to JavaScript interfaces, and none are added here. */
        public AgentBuilder setSecurityType(SecurityType type) {
            return this;
        }

        /** Links to other apps' schemes are not followed. */
        public AgentBuilder interceptUnkownUrl() {
            web.interceptUnknownUrl = true;
            return this;
        }

        public AgentWeb createAgentWeb() {
            WebViewClient client = webViewClient != null ? webViewClient : new WebViewClient();
            client.agentWeb = web;
            web.webView.setWebViewClient(client);
            WebChromeClient chrome = webChromeClient != null ? webChromeClient : new WebChromeClient();
            chrome.agentWeb = web;
            web.webView.setWebChromeClient(chrome);
            parent.addView(web.frame, params);
            return web;
        }
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        loadUrl(url);
        return this;
    }

    public AgentWeb getWebCreator() {
        return this;
    }

    public WebView getWebView() {
        return webView;
    }

    public AgentWeb getUrlLoader() {
        return this;
    }

    public void loadUrl(String url) {
        hideError();
        webView.loadUrl(url);
    }

    public AgentWeb getWebLifeCycle() {
        return this;
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    public void onDestroy() {
        webView.stopLoading();
        frame.removeAllViews();
        webView.destroy();
    }

    void setProgress(int progress) {
        if (indicator != null) {
            indicator.setProgress(progress);
            indicator.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
        }
    }

    void showError() {
        if (errorLayout == 0) {
            return;
        }
        if (errorView == null) {
            errorView = LayoutInflater.from(activity).inflate(errorLayout, frame, false);
            View target = errorClickId == -1 ? errorView : errorView.findViewById(errorClickId);
            if (target != null) {
                target.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideError();
                        webView.reload();
                    }
                });
            }
            frame.addView(errorView);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }
}
