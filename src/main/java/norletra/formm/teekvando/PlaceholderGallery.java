/*
 * Fragment for one gallery picture: its arguments name a layout whose root is an ImageView and an
 * asset path that is decoded into that view.
 */
package norletra.formm.teekvando;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;

public class PlaceholderGallery extends Fragment {

	/**
	 * This sets the arguments of this same fragment and returns it, so it must be called before
	 * the fragment is attached.
	 */
	public PlaceholderGallery newInstance(Context context, int sectionNumber, int layout, String page)	{
		Bundle args = new Bundle();
		args.putInt("layout", layout);
		args.putString("page", page);
		setArguments(args);
		return this;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The cast needs the layout's root view to be an ImageView.
		ImageView view = (ImageView) inflater.inflate(getArguments().getInt("layout"), container, false);
		try {
			// If the asset cannot be read, the IOException is dropped and the view is returned
			// with no image.
			view.setImageBitmap(Config.getBitmapFromAsset(getActivity(), getArguments().getString("page")));
		} catch (IOException e) {
		}
		return view;
	}
}
