package com.stone.abccleaner.presenter;

import com.stone.abccleaner.application.App;
import com.stone.abccleaner.contract.RateUsContract;

public class RateUsPresenterImpl implements RateUsContract.RateUsPresenter {
	private final RateUsContract.RateUsView view;

	public RateUsPresenterImpl(RateUsContract.RateUsView view) {
		this.view = view;
	}

	@Override
	public void onRateClick() {
		com.c.a.b.a(App.getInstance(), "sc_appear_rateus_clickrateus");
	}

	@Override
	public void onLaterClick() {
		com.c.a.b.a(App.getInstance(), "sc_appear_rateus_clickletmethink");
	}

	@Override
	public void onRateShown() {
		com.c.a.b.a(App.getInstance(), "sc_appear_rateus");
	}
}
