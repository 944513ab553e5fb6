package br.com.solvevia;

import static org.junit.Assert.assertEquals;

import android.content.pm.PackageInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void launcherShowsWebApp() {
		// Registers a WebView provider package for the shadow environment before the activity
		// builds its WebView.
		var webView = new PackageInfo();
		webView.packageName = "com.android.webview";
		webView.versionName = "120";
		ShadowWebView.setCurrentWebViewPackage(webView);
		var launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("br.com.solvevia");
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		// setup() runs the activity through create, start and resume, so the bridge has already
		// issued its load before the URL check.
		var activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		assertEquals("https://localhost", Shadows.shadowOf(activity.getBridge().getWebView()).getLastLoadedUrl());
	}
}
