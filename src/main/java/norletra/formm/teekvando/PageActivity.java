/*
 * Shows one page model: its Text as the title, the whole asset file named by its URL as the body,
 * and a button that bookmarks it.
 */
package norletra.formm.teekvando;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.SDTCOStyle.Layers.Model;

import java.io.IOException;
import java.util.Scanner;

public class PageActivity extends SDTCOActivity {

	public static Model M;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		SetLayout(R.layout.activity_page);
		super.onCreate(savedInstanceState, false);
		if (M == null)	// the process restarted here: find the page again by the path its intent carries
			M = Config.GetModel(MainActivity.LoadList(this), getIntent().getStringExtra("path").split("_"), 0);
		setTitle(M.Text);
		// A missing or unreadable asset is rethrown unchecked and stops the screen.
		try {
			((TextView) findViewById(R.id.page_text)).setText(new Scanner(getAssets().open(M.e.URL), "UTF-8").useDelimiter("\\A").next());
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		// The listener keeps the model shown now, because the static M can be replaced when
		// another page is opened.
		final Model model = M;
		findViewById(R.id.page_bookmarkBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Config.addBookmark(PageActivity.this, model);
			}
		});
	}
}
