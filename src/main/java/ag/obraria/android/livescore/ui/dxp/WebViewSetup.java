package ag.obraria.android.livescore.ui.dxp;

import android.webkit.WebView;

import kotlin.jvm.functions.Function1;

/**
 * Function wrapper that hands a {@link WebView} to
 * {@link DxpPageWebViewComponent#configureWebView}.
 */
public final class WebViewSetup implements Function1 {
   public WebViewSetup() {
   }

   /**
    * Unchecked cast: any argument that is not a WebView throws ClassCastException before
    * configureWebView runs.
    */
   @Override
   public final Object invoke(final Object webView) {
      return DxpPageWebViewComponent.configureWebView((WebView)webView);
   }

   public WebViewSetup(int i) {
   }
}
