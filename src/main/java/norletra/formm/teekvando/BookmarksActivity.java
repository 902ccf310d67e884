/*
 * Shows the saved bookmarks in a list and keeps only the newest instance, finishing the previous
 * one when another is created. Refresh rebuilds the adapter from Config.getBookmarks on create and
 * on every resume. The adapter calls Refresh back after it deletes a bookmark.
 */
package norletra.formm.teekvando;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

public class BookmarksActivity extends SDTCOActivity {
	protected void onCreate(Bundle savedInstanceState) {
		SetLayout( R.layout.activity_bookmarks);
		super.onCreate(savedInstanceState,false);
		if (context != null)
        	((Activity) context).finish();
        context = this;
		// Runs before Refresh because the rows resolve their bookmark paths against
		// MainActivity.listModel.
		MainActivity.LoadList(this);
		setTitle(getTitle());
		listView = (ListView) findViewById(R.id.Bookmarks_mainListView);
		Refresh();
	}
	
	public void Refresh()	{
		String[] allrow = Config.getBookmarks(context);
		// A null result means there are no bookmarks, so the empty-text view is shown and the
		// adapter is cleared.
		if (allrow != null){
			findViewById(R.id.bookmark_emptyTXT).setVisibility(View.GONE);
			BookmarksAdapter adap = new BookmarksAdapter(context, allrow);
			listView.setAdapter(adap);
		}
		else	{
			findViewById(R.id.bookmark_emptyTXT).setVisibility(View.VISIBLE);
    		listView.setAdapter(null);	
    	}
	}

	static ListView listView;
	
	@Override
	protected void onResume() {
		super.onResume();
		Refresh();
	}
	
	static Context context = null;
}
