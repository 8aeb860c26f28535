/*
 * Hosts a WebView fragment that loads either a binding page or the user's custom main page. It
 * keeps the WebView hidden behind a progress dialog until the custom page finishes, and it exposes
 * a script bridge. The activity stores itself in a static field, so the fragment's bridge and URL
 * checks can finish it and open the main UI when navigation reaches a goMobileHome URL. Launch
 * extras become the fragment's arguments, and from.type picks the start URL.
 */
package com.fenvanix.mobile.view.main;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.util.LogUtils;
import com.fenvanix.mobile.util.UIUtils;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.view.base.BaseFragmentActivity;
import com.fenvanix.mobile.view.base.BaseWebViewFragment;

public class MainCustomActivity extends BaseFragmentActivity {

	/**
	 * Set in init and read by the fragment to finish this activity.
	 */
	public static MainCustomActivity mainCustomActivity;
	@Override
	public void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		mainCustomActivity = this;
		Fragment fragment = new CustomFragment();
		// Intent extras pass through as fragment arguments, which is how from.type reaches the
		// fragment.
		fragment.setArguments(getIntent().getExtras());
		// On recreation the saved fragment is restored, so the fresh one built above is left
		// unused instead of being added twice.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(getContainerId(), fragment).commit();
		}
	}

	@Override
	protected void onDestroy() {
		// Only clears the static reference when it still points at this instance, so a newer
		// instance is not wiped out when an older one is destroyed.
		if (mainCustomActivity == this)
			mainCustomActivity = null;
		super.onDestroy();
	}

	public static class CustomFragment extends BaseWebViewFragment {

		/**
		 * Starts empty, so isCustomPage returns false until init fills it in.
		 */
		private String mCustomPage = "";
		/**
		 * Set when a custom page starts loading; onPageFinished reveals the WebView only while it
		 * is set.
		 */
		private boolean isLoadingCustomPage;

		@Override
		public void init() {
			Bundle bundle = getArguments();
			// Without arguments init returns before super.init(), so no URL is chosen.
			if (bundle == null)
				return;

			// Defaults to 1; only the value 2 selects the binding page, and any other value loads
			// the custom main page.
			int type = bundle.getInt("from.type", 1);

			// Computed for both types, because the URL checks and the login redirect use it even
			// when the binding page loads first.
			mCustomPage = UrlManager.getHeaderUrl(UserManager.getManager().getUser().appMainPage);

			if (type == 2) {
				mUrl = UrlManager.getBindingUrl() + RunTimeManager.getInstance().getServerBinding();
			} else {
				mUrl = UrlManager.getRootUrl() + mCustomPage;
			}
			// Called only after mUrl has been assigned.
			super.init();
		}



		@Override
		protected void onPreInitWebView() {
			// Hidden from the start so only a fully loaded custom page becomes visible.
			mWebView.setVisibility(View.INVISIBLE);
		}

		@Override
		protected void initClient() {
			super.initClient();
			// Exposes Myjs to page scripts as "zentario". Only methods marked @JavascriptInterface
			// are callable.
			mWebView.addJavascriptInterface(new Myjs(), "zentario");
		}

		public class Myjs extends JsInteration {

			@JavascriptInterface
			public void back() {
				// Only shows a short toast with fixed text; it does not navigate.
				Toast.makeText(mContext,"进入乐盟",Toast.LENGTH_SHORT).show();
			}

			@JavascriptInterface
			public void home() {
				// Same hand-off as goApp: open the main UI with 1, then finish the host activity
				// through the static reference.
				UIUtils.enterMainUI(mContext,1);
				mainCustomActivity.finish();
			}

		}

		@Override
		public WebViewClient getWebViewClient() {
			return new WebViewClient() {

				@Override
				public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
					super.onReceivedSslError(view, handler, error);
				}

				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					LogUtils.d("webview", "开始加载:" + url);
					// A progress dialog starts for every page, custom or not.
					startProgressDialog();
					if (isCustomPage(url)) {
						isLoadingCustomPage = true;
					} else {
						// Any other page hides the WebView again while it loads.
						mWebView.setVisibility(View.INVISIBLE);
					}
					super.onPageStarted(view, url, favicon);
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);

					LogUtils.d("webview", "加载完成:" + url);
					if (isLoadingCustomPage) {
						// onPageFinished can fire before loading is complete, so the page is
						// revealed and the dialog closed only when loadProgress reads 100.
						if (loadProgress == 100) {
							mWebView.setVisibility(View.VISIBLE);
							stopProgressDialog();
						}
					}

				}

				@Override
				public void onLoadResource(WebView view, String url) {
					super.onLoadResource(view, url);
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// This branch returns only for URLs that are not goMobileHome URLs, so the
					// goMobileHome check still runs on the same URL.
					if (isLoginSuccess(url)) {
						// Replaces the requested page with the custom main page.
						view.loadUrl(UrlManager.getRootUrl() + mCustomPage);
						if (!isGoAppUrl(url))
							return true;
					}

					if(isGoAppUrl(url)){
						goApp();
						return true;
					}

					// URLs that match neither check get the base class's handling.
					return super.shouldOverrideUrlLoading(view, url);
				}
			};
		}

		/**
		 * Plain substring test: with mCustomPage "/p/main.jsp", the URL ".../p/main.jsp?x=1"
		 * matches, and an empty mCustomPage matches nothing.
		 */
		private boolean isCustomPage(String url) {
			if (TextUtils.isEmpty(mCustomPage))
				return false;

			return StringUtils.contains(url, mCustomPage);
		}

		private void goApp(){
			UIUtils.enterMainUI(mContext,1);
			mainCustomActivity.finish();
		}

		private boolean isGoAppUrl(String url){
			boolean is = false;
			// Substring match, so the path also counts when it appears inside a query string.
			if(StringUtils.contains(url, "/goMobileHome.action")){
				is = true;
			}
			return is;
		}

		private boolean isLoginSuccess(String url) {
			boolean isSuccess = false;
			String str = url;
			// Ignore anything after ';' (e.g. a session suffix) when comparing
			int pos = str.indexOf(";");
			if (pos != -1) {
				str = str.substring(0, pos);
			}

			// The two fixed URLs are compared against the trimmed string, while isHome gets the
			// full URL; any match also sets AppContext.islogining to true.
			if (str.equals(UrlTools.weixinUrl + UrlTools.loginWeb) || str.equals(UrlTools.weixinUrl + "/main.action")
					|| UrlManager.getManager().isHome(url)) {
				isSuccess = true;
				AppContext.islogining = true;

			}
			return isSuccess;
		}
	}
}
