/*
 * Logs an analytics event for each rate-us dialog action: when it is shown, when rate is tapped
 * and when the later option is tapped. The held view is not used by these methods.
 */
package com.stone.abccleaner.presenter;

import com.stone.abccleaner.application.App;
import com.stone.abccleaner.contract.RateUsContract;
import com.umeng.analytics.MobclickAgent;

public class RateUsPresenterImpl implements RateUsContract.RateUsPresenter {
	private final RateUsContract.RateUsView view;

	public RateUsPresenterImpl(RateUsContract.RateUsView view) {
		this.view = view;
	}

	@Override
	public void onRateClick() {
		MobclickAgent.onEvent(App.getInstance(), "sc_appear_rateus_clickrateus");
	}

	@Override
	public void onLaterClick() {
		MobclickAgent.onEvent(App.getInstance(), "sc_appear_rateus_clickletmethink");
	}

	@Override
	public void onRateShown() {
		MobclickAgent.onEvent(App.getInstance(), "sc_appear_rateus");
	}
}
