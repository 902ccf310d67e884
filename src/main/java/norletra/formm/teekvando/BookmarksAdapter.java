/*
 * Turns each bookmark string into a list row. A bookmark is an underscore-joined path: for
 * example, "2_5_1" splits to ["2","5","1"], which getView resolves against MainActivity.listModel.
 * A row whose path no longer resolves deletes its bookmark and asks the owning BookmarksActivity
 * to Refresh, so the context passed in must be that activity. Clicking a row's text opens the page
 * for its model, and its delete button removes the bookmark and refreshes.
 */
package norletra.formm.teekvando;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.SDTCOStyle.Layers.Model;

import java.util.ArrayList;
import java.util.List;

public class BookmarksAdapter extends ArrayAdapter<String>	{

	/**
	 * Pairs a bookmark path with its row view, which getView inflates once and then reuses in
	 * place of convertView.
	 */
	private class Model_Bookmark	{
		public Model_Bookmark(View v, String[] P) {
			Path = P;
			V = v;
		}
		public String[] Path ;
		public View V = null;
		/**
		 * Rebuilds the stored bookmark key: for example, ["2","5","1"] gives "2_5_1", and an empty
		 * path gives an empty string.
		 */
		public String join()	{
			StringBuffer sb = new StringBuffer();  
			for (int i = 0; i < Path.length; i++) {
				if (i != 0)
					sb.append('_');
				sb.append(Path[i]);
			}                        
			return sb.toString();
		}
	}
	
	private List<Model_Bookmark> values = new ArrayList<Model_Bookmark>();
	private LayoutInflater inflater;
	private Context context;
	
	public BookmarksAdapter(Context context, String[] objects) {
		super(context, Config.DirRTL() ? R.layout.row_bookmarks:R.layout.row_bookmarks_ltr, objects);
		this.context = context;
		for (String s: objects)	{
			String[] arr = s.split("_");
			values.add(new Model_Bookmark(null, arr));
		}
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE );
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Model_Bookmark v = values.get(position);
		Model m = Config.GetModel(MainActivity.listModel,v.Path,0);
		View view;
		if (m == null)	{
			Config.deleteBookmark(context, v.join());
			((BookmarksActivity)context).Refresh();
			// A blank view stands in for the removed row until the refreshed adapter replaces this
			// one.
			view = new View(context);
		} else	{
			view = v.V;
			if (view == null) 	{
				view = inflater.inflate(Config.DirRTL() ? R.layout.row_bookmarks:R.layout.row_bookmarks_ltr, null);
				TextView text = (TextView) view.findViewById(R.id.RowBookmarks_id);
				ImageButton delBtn = (ImageButton) view.findViewById(R.id.RowBookmarks_deleteBtn);
				text.setText(m.Text);
				final Model model = m;
				text.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View vi) {
						// The static PageActivity.M is set before the start, and the path extra
						// carries the joined bookmark key.
						PageActivity.M = model;
						Intent intent = new Intent(Config.GetActivityName("PageActivity")).putExtra("path", v.join());
	    				context.startActivity(intent);
					}
				});
				delBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View vi) {
						Config.deleteBookmark(context, model);
						((BookmarksActivity)context).Refresh();
					}
				});
				v.V = view;
			}
		}
		return view;
	}
}
