package com.seltara.maincanvas;

public class Constants {
	/**
	 * No address is known, so it points at this machine.
	 */
	public static String privacy_Policy_URL = "http://localhost/privacy.html";
}
