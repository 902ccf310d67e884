/*
 * Records and checks purchases per pay name in the private "setting" preferences. setPayOK stores
 * a token built from the device's build data and the pay name under "smf_" plus the pay name.
 * checkPayed recomputes that token and compares it with the stored one, so a stored token matches
 * only while the build data is unchanged. startAddGoogleAccountIntent opens the system add-account
 * settings screen.
 */
package norletra.formm.teekvando;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

public class ConfigExtensions	{
	
	public static boolean checkPayed(Context context,String payName)	{
		SharedPreferences sharedPreferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
		
		String smf = sharedPreferences.getString("smf_"+payName, "null");
		// A missing key yields the default. Otherwise both tokens are trimmed, which drops the
		// line break that Base64.DEFAULT appends, and they are compared ignoring case.
		if (smf == "null")
			return false;
		else
			return getSMF(payName).trim().equalsIgnoreCase(smf.trim());
	}
	
	// Device-bound token: Base64 of build info, the product of the SDK version's digits and the pay name
	private static String getSMF(String payName)	{
		int SDK = android.os.Build.VERSION.SDK_INT;
		int last_num;
		int FactSDK = 1;
		// Multiplies the decimal digits of SDK_INT: for example, 28 gives 8*2 = 16, and any zero
		// digit, as in 30, gives 0.
		while (SDK > 0)	{
			last_num = SDK % 10;
			FactSDK = FactSDK * last_num;
			SDK = SDK / 10;
		}
		String data = Build.VERSION.CODENAME + Build.BRAND + Build.MODEL + "'" + FactSDK + "'" + Build.ID + payName;
	     
	    byte[] data2= data.getBytes();
	    String base64 = Base64.encodeToString(data2, Base64.DEFAULT);
		return base64;
	}
	
	public static void setPayOK(Context context,String payName){
		String SMF = getSMF(payName);
		SharedPreferences sharedP = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sharedP.edit();
		edit.putString("smf_"+payName, SMF);
		// commit writes synchronously, so the token is stored before this method returns.
		edit.commit();
	}

	public static void startAddGoogleAccountIntent(Context context) {
		context.startActivity(new Intent(Settings.ACTION_ADD_ACCOUNT)); 
	}
	
}
