/*
 * Reads a color resource with Context.getColor on API 23 and up, and through Resources below that.
 */
package norletra.formm.teekvando;

import android.content.Context;
import android.os.Build;

public class OldNew	{

	public static int getColor(Context context, int id)	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			return context.getColor(id);
		else
			return context.getResources().getColor(id);
	}
}
