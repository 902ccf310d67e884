/*
 * Holds app-wide settings as static strings and exposes them through typed getters, together with
 * the paid-content lock check. Several settings are underscore-joined model paths resolved on
 * demand against MainActivity.listModel: the exit event, the music model and each entry of
 * ListPayModel. CheckOpen decides whether a model is unlocked. It builds a map from pay name to
 * locked models once, prunes names already paid, then matches the model itself or, recursively,
 * its parent. Each result is cached in the model's Payed field. Exit confirmation, a cached slimi
 * bitmap loader and ad-type selection make up the rest.
 */
package norletra.formm.teekvando;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.SDTCOStyle.Layers.Model;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class Extensions	{

	/**
	 * Result of UsingAdad; none is returned when the setting names neither of the other constants.
	 */
	public enum AdsType	{
		adad,
		magnet,
		none
	}
	
	private static String AllowPushe = "True"; // default True
	private static String Verification = "email_verification"; // default email_verification

	private static String ZoomingWebView  = "False";

	// true|false
	private static String ShowHeaderSiteNema = "True"; // default true

	private static String MagnetToken = "";

	private static String AdsTestMode = "False"; // default false

	private static String WaitingText = "منتظر بمانید...";

	private static String URL_SITENEMA = "";

	// paragraph image width
	private static String ParagraphImageWidth = "full"; // default  full
	
	// one cells row : false | true
	private static String OneCellsRow = "False";

	public static String Slimi_LEFT_1= "1.png";
	public static String Slimi_RIGHT_1= "2.png";
	public static String Slimi_LEFT_2= "3.png";
	public static String Slimi_RIGHT_2= "4.png";

	private static String Music = "";
	private static String MusicRepeat = "True"; // default True
	
	public static String ConfirmExitText = "آیا از برنامه خارج میشوید؟";
	public static String ConfirmExitKeyOK = "خیر";
	public static String ConfirmExitKeyCancel = "خروج";
	private static String ConfitmExitEvent = "";
	
	public static String RSA = "";
	private static String ListPayModel = "";
	
	public static String PayMessage = "در صورتی که قبلا پرداخت صورت گرفته است هزینه ای نخواهد داشت";
	
	private static String UsingAds = "----";
	

	public static boolean getAllowPushe() {
		boolean b = false;
		try {
			b = Boolean.parseBoolean(AllowPushe);
		} catch (Exception ex)	{
			
		}
		return b;
	}

	public static String getVerification() {
		return Verification;
	}

	/**
	 * Maps each pay name to the models it locks. It stays empty until CheckOpen first fills it
	 * from PayModel, and names already paid are removed on each uncached check.
	 */
	private static Hashtable<String, List<Model>> ListClose = new Hashtable<String, List<Model>>();

	/** Returns whether the model is open (first) and, if it is locked,
	 *  the pay name that unlocks it (second).
	 */
	
	public static Pair<Boolean,	String> CheckOpen(Context context,Model M) {
		// A cached result is returned as is, except that a locked one is upgraded to open once its
		// pay name has been recorded as paid.
		if (M.Payed != null)	{
			if (M.Payed.first == false)	{
				if (ConfigExtensions.checkPayed(context, M.Payed.second) == true)
					M.Payed = new Pair<Boolean,	String>(true,M.Payed.second);
			}
			return M.Payed;
		}
		else	{
			// The map is built lazily; if the settings define no paid content, the model is marked
			// open.
			if (ListClose.size() == 0 )	{
				ListClose = PayModel();
				if (ListClose.size() ==0 )	{
					M.Payed = new Pair<Boolean,	String>(true,"");
					return M.Payed;
				}
			}
				

			if (ListClose.size( ) != 0)	{
				// Paid names are removed from a clone because the original map is being iterated
				// over.
				Hashtable<String, List<Model>> temp = (Hashtable<String, List<Model>>) ListClose.clone();
				for (String key: ListClose.keySet())
					if (ConfigExtensions.checkPayed(context,key) == true)
						if (temp.containsKey(key))
							temp.remove(key);
				ListClose = temp;
				
				for (String payName : ListClose.keySet()) {
					List<Model> listModel = ListClose.get(payName);
					for (Model m_url: listModel)	{
						// Each listed model is resolved again through its e.URL path, so M matches
						// only the model that path currently points to.
						Model m = Config.GetModel(MainActivity.listModel,m_url.e.URL.split("_"), 0);
						if (M.equals(m))	{
							M.Payed = new Pair<Boolean,	String>(false,payName);
							return M.Payed;
						}
						else if (M != null)	{
							// When M is not itself listed, it inherits the lock of its nearest
							// locked ancestor through the recursive check, whose result is also
							// cached on the parent.
							if (M.Parent != null)	{
								Pair<Boolean,	String> check = CheckOpen(context, M.Parent);
								if (check.first == false)	{
									M.Payed = new Pair<Boolean,	String>(false,check.second);
									return M.Payed;
								}
							}
						}
					}
				}

			}
			// Reached when neither M nor any ancestor is locked by an unpaid name.
			M.Payed = new Pair<Boolean,	String>(true,"");
			return M.Payed;
			
		}
	}

	
	/**
	 * Entries of ListPayModel are separated by "↓", and each is a path such as "3_1". The key is
	 * the resolved model's Text up to the first ';', and the value is its e.ListRow. A duplicate
	 * key appends the later rows into the list already stored, which is the first model's own
	 * ListRow. Paths that resolve to null are skipped.
	 */
	private static Hashtable<String, List<Model>> PayModel() {
		Hashtable<String, List<Model>> L = new Hashtable<String, List<Model>>();
		String payList;
		try {
			payList = new String( ListPayModel.getBytes ("UTF-8") );
		} catch (UnsupportedEncodingException e) {
			payList = ListPayModel;
		}
		if (payList.length() != 0)	{
			String[] arr = payList.split("↓");
			for (String str: arr)	{
				if (str.length() != 0)	{
					Model M = Config.GetModel(MainActivity.listModel,str.split("_"), 0);
					if (M != null)	{
						String s = M.Text.split(";")[0];
						if (L.containsKey(s))
							L.get(s).addAll(M.e.ListRow);  
						else
							L.put(s, M.e.ListRow);
					}
				}
			}
		}
		return L;
	}
	
	/**
	 * Returns null when no exit-event path is set; otherwise it returns whatever Config.GetModel
	 * resolves for that path.
	 */
	private static Model ConfitmExitEvent()	{
		Model M;
		if (ConfitmExitEvent.length() == 0)
			M = null;
		else {
			M = Config.GetModel(MainActivity.listModel,ConfitmExitEvent.split("_"), 0);
		}
		return M;
	}
	
	public static void ConfirmExit(MainActivity mainActivity,Context context, View.OnClickListener OnClose)	{
		// An empty prompt text closes at once, passing a null view to the listener.
		if (ConfirmExitText.length() == 0)	{
			OnClose.onClick(null);
		}
		else	{
			List<Pair<String,	View.OnClickListener>> Btns = new ArrayList<Pair<String,	View.OnClickListener>>();
			Model M = ConfitmExitEvent();
			// The event button is added only when an exit-event model exists, and it comes before
			// the closing button.
			if (M != null)	{
				Btns.add(new Pair<String,	View.OnClickListener>(ConfirmExitKeyOK, Config.GetOnclick(context, M, false)));
			}
			Btns.add(new Pair<String,	View.OnClickListener>(ConfirmExitKeyCancel, OnClose));
			Config.showQuest("", ConfirmExitText, context, Btns);
		}
	}

	
	/**
	 * Returns the resolved music model's e.URL, or an empty string when no music path is set or
	 * the path resolves to null.
	 */
	public static  String Music(){
		String s;
		if (Music.length() == 0)
			s =  "";
		else	{
			Model M = Config.GetModel(MainActivity.listModel,Music.split("_"), 0);
			if (M == null)
				s =  "";
			else
				s =  M.e.URL;
		}
		return s;
	}
	
	public static boolean MusicRepeat() {
		// Boolean.parseBoolean returns true only for "true" in any letter case; any other text
		// gives false.
		return Boolean.parseBoolean(MusicRepeat);
	}
	
	
	public static boolean OneCellsRow()	{
		return Boolean.parseBoolean(OneCellsRow);
	}
	
	private static Hashtable<String, Bitmap> Bitmaps = new Hashtable<String, Bitmap>();
	/**
	 * Bitmaps are read from the slimi asset folder and cached by name. A null or failed load is
	 * not cached, so it is tried again on the next call.
	 */
	public static Bitmap GetSlimi(Context context,String SLIMI) {
		Bitmap bit;
		if (Bitmaps.containsKey(SLIMI)){
			bit = Bitmaps.get(SLIMI);
		} else	{
			try {
				bit = Config.getBitmapFromAsset(context, "slimi/" + SLIMI);
				if (bit != null)
					Bitmaps.put(SLIMI, bit);
			} catch (IOException e) {
				bit = null;
			}
		}
		return bit;
	}
	
	public static int getImageParagWidth() {
		// Any value containing "auto" wraps the content; others, such as the default "full", fill
		// the parent.
		if (ParagraphImageWidth.toLowerCase().contains("auto"))
			return ViewGroup.LayoutParams.WRAP_CONTENT;
		else 
			return ViewGroup.LayoutParams.MATCH_PARENT;
		
	}
	
	public static AdsType UsingAdad()	{
		// Matching ignores case and checks adad before magnet, so a value naming both gives adad.
		if (UsingAds.toLowerCase().contains("adad"))
			return AdsType.adad;
		else if (UsingAds.toLowerCase().contains("magnet"))
			return AdsType.magnet;
		else return AdsType.none;
	}



	public static String getURLSiteNema() {
		return URL_SITENEMA.trim();
	}



	public static CharSequence getWaitingText() {
		return WaitingText;
	}



	public static boolean Zoom() {
		// Parsed the same way as MusicRepeat: only "true", ignoring case, enables zoom.
		boolean b = false;
		try {
			b = Boolean.parseBoolean(ZoomingWebView);
		} catch (Exception ex)	{
			
		}
		return b;
	}



	public static boolean ShowHeader() {
		boolean b = false;
		try {
			b = Boolean.parseBoolean(ShowHeaderSiteNema);
		} catch (Exception ex)	{
			
		}
		return b;
	}



	public static String getMagnetToken() {
		return MagnetToken;
	}



	public static boolean AdsIsTestMode() {
		boolean b = false;
		try {
			b = Boolean.parseBoolean(AdsTestMode);
		} catch (Exception ex)	{
			
		}
		return b;
	}
	
}
