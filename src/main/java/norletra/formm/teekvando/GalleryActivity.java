/*
 * Shows the entries of a model's e.Page list as swipeable fragments, one per page, with a row of
 * small dots marking the current page. The model comes from the static M when it is already set;
 * otherwise it comes from the "path" extra resolved against the list that MainActivity.LoadList
 * returns. A static context keeps only the newest instance, because creating one finishes the
 * previous one. refreshDoter builds the dots on its first call and afterwards moves the highlight
 * as the pager scrolls.
 */
package norletra.formm.teekvando;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.SDTCOStyle.Layers.Model;

public class GalleryActivity extends FragmentActivity {

	/**
	 * The {@link android.support.v4.view.PagerAdapter} that will provide
	 * fragments for each of the pages. We use a {@link FragmentPagerAdapter}
	 * derivative, which will keep every loaded fragment in memory.
	 */
	SectionsPagerAdapter mSectionsPagerAdapter;

	/**
	 * The {@link ViewPager} that will host the section contents.
	 */
	ViewPager mViewPager;
	
	/**
	 * Holds the page dots, one child per page, in page order.
	 */
	LinearLayout doter;
	public static Model M;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (context != null)
        	((Activity) context).finish();
        context = this;
		// When M is already non-null at creation, it is used as is and the path extra is not read.
		if (M == null)
			M = Config.GetModel(MainActivity.LoadList(this), getIntent().getStringExtra("path").split("_"), 0);
        
		setContentView(R.layout.activity_gallery);

		// Create the adapter that will return a fragment for each page.
		mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(mSectionsPagerAdapter);
		
		doter = (LinearLayout) findViewById(R.id.gallery_page_dot);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

		    public void onPageSelected(int position) {
		    	
		    }
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Position is the first page in view during a scroll, so the highlight follows the
				// swipe.
				refreshDoter(position);
			}
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		
		refreshDoter(0);
	}
	/**
	 * Index of the highlighted dot; it is -1 until the first update after the dots are built.
	 */
	int old = -1;
	void refreshDoter(int position)	{
		// The first call builds the dots at 5x5 pixels: the one at position is opaque, and the
		// rest are at alpha 64 of 255.
		if (doter.getChildCount() == 0)	{
			for (int i=0;i < M.e.Page.size();i++)	{
				View d = new View(this);
				d.setBackgroundColor( OldNew.getColor(context, R.color.doter_color));
				if (i == position)
					d.getBackground().setAlpha(255);
				else	
					d.getBackground().setAlpha(64);
				d.setLayoutParams(new LinearLayout.LayoutParams(5, 5));  
				// lp is the params object just set on d, so changing its margins takes effect
				// without setting it again.
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)d.getLayoutParams();
				lp.setMargins(2, 2, 2, 2);
				doter.addView(d);
			}	
		}
		else	{
			// Dims the previously highlighted dot, then highlights the new one; position must be
			// below the child count.
			if (old >= 0)	{
				View d = doter.getChildAt(old);
				d.getBackground().setAlpha(64);
			}
			old = position;
			View d = doter.getChildAt(position);
			d.getBackground().setAlpha(255);
		}
	}
	
	public static Context context;


	public class SectionsPagerAdapter extends FragmentPagerAdapter {

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * Page numbers passed on are 1-based, while the page data is taken from the same 0-based
		 * index.
		 */
		@Override
		public Fragment getItem(int position) {
			// getItem is called to instantiate the fragment for the given page.
			return new PlaceholderGallery().newInstance(GalleryActivity.this,position + 1,R.layout.one_gallery, M.e.Page.get(position));
		}

		@Override
		public int getCount() {
			return M.e.Page.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return null;
		}
	}

}
