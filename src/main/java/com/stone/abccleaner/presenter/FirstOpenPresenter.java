/*
 * Chooses between showing and skipping the welcome page based on a stored boolean preference. When
 * the page is shown it logs a first-open analytics event carrying the device language.
 */
package com.stone.abccleaner.presenter;

import com.stone.abccleaner.application.App;
import com.stone.abccleaner.contract.FirstOpenContract;
import com.stone.abccleaner.util.PrefsUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FirstOpenPresenter {
	
	private FirstOpenContract.FirstOpenView view;
	
	public FirstOpenPresenter(FirstOpenContract.FirstOpenView view){
		this.view = view;
	}

	private void trackFirstOpen() {
		Map<String, String> map = new HashMap<>();
		map.put("value", "0");
		map.put("cn", "portal");
		map.put("lan", Locale.getDefault().getLanguage());
		MobclickAgent.onEvent(App.getInstance(), "sc_firstopen", map);
	}
	
	/**
	 * Does not set the flag itself, so the welcome page keeps appearing until markDefaultStart is
	 * called; the return value is the flag as read.
	 */
	public boolean handleStartup() {
		boolean first = PrefsUtils.getBoolean("is_default_start");
		if (first) {
			view.skipWelcomePage();
		} else {
			view.showWelcomePage();
			trackFirstOpen();
		}
		return first;
	}

	public void markDefaultStart() {
		PrefsUtils.putBoolean("is_default_start", true);
	}
}
