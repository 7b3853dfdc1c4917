package com.lorberio;

/**
 * Lets the platform starter show or hide ads. The desktop starter ignores the call.
 */
public interface IActivityRequestHandler {
	public void showAds(boolean show);
}
