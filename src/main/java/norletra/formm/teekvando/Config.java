/*
 * Static helpers shared by the screens. They turn a menu Model into a click handler that starts
 * the matching activity with the model's path as an extra, resolve such paths back to models, keep
 * bookmarks as those paths in SharedPreferences, and build dialogs and asset bitmaps. A path is
 * the model's index in MainActivity.listModel, then its index in each parent's ListRow, joined by
 * underscores. GetPath writes a path and GetModel reads it, so both rely on listModel being loaded
 * in the same order.
 */
package norletra.formm.teekvando;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import com.SDTCOStyle.Layers.Model;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Config	{

	public static boolean DirRTL()	{
		return Boolean.parseBoolean(C.DirRTL);
	}

	public static String GetActivityName(String name)	{
		return C.PackageName + "." + name;
	}

	/** path: 0-based indexes, first into list, then into each model's ListRow; null where it leads nowhere */
	public static Model GetModel(List<Model> list, String[] path, int index)	{
		int i;
		try {
			// A segment that is not a number gives null, and the caller must keep index below
			// path.length.
			i = Integer.parseInt(path[index]);
		} catch (NumberFormatException e) {
			return null;
		}
		if (i < 0 || i >= list.size())
			return null;
		// Example: for "1_3", index 0 picks list[1] and recurses into its ListRow with index 1,
		// where entry 3 is the last segment and is returned.
		if (index == path.length - 1)
			return list.get(i);
		return GetModel(list.get(i).e.ListRow, path, index + 1);
	}

	public static View.OnClickListener GetOnclick(final Context context, final Model model, boolean b)	{
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click is refused with a toast whenever the first element of CheckOpen is
				// false, and nothing is started.
				if (Extensions.CheckOpen(context, model).first == false)	{
					Toast.makeText(context, Extensions.PayMessage, Toast.LENGTH_LONG).show();
					return;
				}
				String name;
				// Page and gallery hand the model to their screen through its static M before the
				// start, bookmarks passes only the path, and none does nothing.
				switch (model.e.Type)	{
				case page:
					PageActivity.M = model;
					name = "PageActivity";
					break;
				case gallery:
					GalleryActivity.M = model;
					name = "GalleryActivity";
					break;
				case bookmarks:
					name = "BookmarksActivity";
					break;
				default:
					return;
				}
				// The path extra lets the target screen find its model again after a process
				// restart has cleared M.
				context.startActivity(new Intent(GetActivityName(name)).putExtra("path", GetPath(model)));
			}
		};
	}

	public static void showQuest(String title, String message, Context context, List<Pair<String,	View.OnClickListener>> Btns)	{
		AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message).create();
		// Buttons take positive, negative, then neutral in list order, so Btns holds at most three
		// entries, and each listener is called with a null View.
		int[] which = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
		for (int i = 0; i < Btns.size(); i++)	{
			final View.OnClickListener listener = Btns.get(i).second;
			dialog.setButton(which[i], Btns.get(i).first, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface d, int w) {
					listener.onClick(null);
				}
			});
		}
		dialog.show();
	}

	public static Bitmap getBitmapFromAsset(Context context, String path) throws IOException	{
		InputStream in = context.getAssets().open(path);
		// BitmapFactory gives null for data it cannot decode, and that null is returned as is.
		Bitmap bit = BitmapFactory.decodeStream(in);
		in.close();
		return bit;
	}

	// bookmarks: paths as GetModel reads them, in the order they were added
	private static List<String> Bookmarks(Context context)	{
		// All bookmarks sit in one comma-joined string under "bookmarks" in the "setting"
		// preferences. The empty-string check keeps an empty store from splitting into one blank
		// path.
		String s = context.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("bookmarks", "");
		List<String> list = new ArrayList<String>();
		if (s.length() != 0)
			list.addAll(Arrays.asList(s.split(",")));
		return list;
	}

	private static void saveBookmarks(Context context, List<String> list)	{
		SharedPreferences.Editor edit = context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit();
		edit.putString("bookmarks", TextUtils.join(",", list));
		edit.commit();
	}

	public static String[] getBookmarks(Context context)	{
		List<String> list = Bookmarks(context);
		// The caller gets null, not an empty array, when nothing is stored.
		return list.size() == 0 ? null : list.toArray(new String[0]);
	}

	public static void addBookmark(Context context, Model model)	{
		String path = GetPath(model);
		List<String> list = Bookmarks(context);
		// Bookmarking the same page twice keeps one entry, though the list is saved either way.
		if (!list.contains(path))
			list.add(path);
		saveBookmarks(context, list);
	}

	public static void deleteBookmark(Context context, String path)	{
		List<String> list = Bookmarks(context);
		// Only the first equal entry is removed, and a path that is absent leaves the store
		// unchanged.
		list.remove(path);
		saveBookmarks(context, list);
	}

	public static void deleteBookmark(Context context, Model model)	{
		deleteBookmark(context, GetPath(model));
	}

	private static String GetPath(Model model)	{
		if (model.Parent == null)
			return "" + MainActivity.listModel.indexOf(model);
		// Example: the third child of the second top-level item gives "1" + "_" + "2", that is
		// "1_2".
		return GetPath(model.Parent) + "_" + model.Parent.e.ListRow.indexOf(model);
	}
}
