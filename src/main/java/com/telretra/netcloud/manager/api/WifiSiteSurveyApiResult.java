package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.RouterDevice;

import org.json.JSONObject;

public class WifiSiteSurveyApiResult extends BaseApiResult {

	private RouterDevice mRouter;

	/** Constructs an api result object from the given data */
	public WifiSiteSurveyApiResult(JSONObject result, int status){
		super();
		mStatusCode = status;
		// Only 200 and 204 mark success; any other status keeps whatever mResult the superclass
		// constructor set.
		if (mStatusCode == 200 || mStatusCode == 204) {
			mResult = Result.SUCCESS;
		}
		mResultMessage = mResult.toString();
	}

	/**
	 * Gets the router wrapped in the api result
	 * @return Router held by this result
	 */
	public RouterDevice getRouter() {
		return mRouter;
	}

	public void setRouter(RouterDevice router) {
		mRouter = router;
	}
}
