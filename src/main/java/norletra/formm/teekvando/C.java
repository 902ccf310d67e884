package norletra.formm.teekvando;

/**
 * Settings are held as strings, following the textual defaults noted above each.
 */
public final class C {
	public static String PackageName = "norletra.formm.teekvando";
	
	// default = 1
	public static String MenuAnimationBtn = "1";
	// default = 1
	public static String CellAnimationBtn = "1";
	// default = False
	public static String ScreenLight = "False";
	// default = 3
	public static String DelaySplash = "3";
	/**
	 * Empty by default.
	 */
	public static String start_path = "";
	// default = False
	public static String ShowBanner = "False";
	// default = True
	public static String DirRTL = "True";
	// default = True
	public static String ShowConfirmSearch = "True";
	// default = False
	public static String LinkifyText = "False";
	// default = 0
	public static String ScrollMode = "0";
	// default = False
	public static String OneShowSplash = "False";	
}
