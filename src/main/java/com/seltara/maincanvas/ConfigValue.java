package com.seltara.maincanvas;

/**
 * Name, version and vendor shown on the About screen.
 */
public class ConfigValue {
	public static String AppNAme = "Seltara";
	public static String AppVer = "1.0.0";
	public static String VenderName = "Bluefin Games";
}
