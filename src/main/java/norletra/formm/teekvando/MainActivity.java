/*
 * Launcher screen: it loads the menu tree from the data.json asset into the static listModel and
 * shows one button per top-level model, wired through Config.GetOnclick. On back, it asks before
 * closing. Other screens call LoadList to rebuild the same tree when they start after the process
 * has lost it.
 */
package norletra.formm.teekvando;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.SDTCOStyle.Layers.Model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class MainActivity extends SDTCOActivity {

	public static List<Model> listModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// SetLayout must come before the two-argument super.onCreate, which inflates the stored
		// layout that findViewById needs.
		SetLayout(R.layout.activity_main);
		super.onCreate(savedInstanceState, false);
		LoadList(this);
		LinearLayout list = (LinearLayout) findViewById(R.id.Main_list);
		for (Model m: listModel)	{
			Button btn = new Button(this);
			btn.setText(m.Text);
			btn.setOnClickListener(Config.GetOnclick(this, m, false));
			list.addView(btn);
		}
	}

	// read once; again where the process restarts on a later screen and listModel is gone
	static List<Model> LoadList(Context context)	{
		if (listModel == null)
			try {
				// The "\A" delimiter makes next() return the whole file as one token, and any read
				// or parse failure is rethrown unchecked.
				listModel = Load(new JSONArray(new Scanner(context.getAssets().open("data.json"), "UTF-8").useDelimiter("\\A").next()), null);
			} catch (IOException | JSONException e) {
				throw new RuntimeException(e);
			}
		return listModel;
	}

	// data.json: an array of items {Text, Type, URL, ListRow, Page}; ListRow holds the children
	private static List<Model> Load(JSONArray arr, Model parent) throws JSONException {
		List<Model> list = new ArrayList<Model>();
		for (int i = 0; i < arr.length(); i++)	{
			JSONObject o = arr.getJSONObject(i);
			// Text is required, a missing URL becomes an empty string, and a missing Type means
			// none. A Type name outside the enum makes valueOf throw.
			Model m = new Model(o.getString("Text"), false, o.optString("URL"), Model.eventType.valueOf(o.optString("Type", "none")), parent);
			JSONArray rows = o.optJSONArray("ListRow");
			if (rows != null)
				m.e.ListRow = Load(rows, m);
			JSONArray page = o.optJSONArray("Page");
			for (int j = 0; page != null && j < page.length(); j++)
				m.e.Page.add(page.getString(j));
			list.add(m);
		}
		return list;
	}

	@Override
	public void onBackPressed() {
		Extensions.ConfirmExit(this, this, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
