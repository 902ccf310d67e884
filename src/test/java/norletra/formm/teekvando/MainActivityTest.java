/*
 * Robolectric tests that drive the real screens against the bundled data.json. They cover menu
 * taps, rebuilding a page from its path extra, the paid-item gate, GetModel bounds, bookmarks and
 * the gallery pager. Every test starts from a new MainActivity. Because listModel and the
 * Extensions fields are static and outlive each test, reset puts them back after every test.
 */
package norletra.formm.teekvando;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.SDTCOStyle.Layers.Model;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Hashtable;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * setup() runs the activity through resume, so listModel is loaded and the buttons exist
	 * before any test body runs.
	 */
	MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();

	// taps menu item i and returns the intent it starts, checked to resolve to cls
	Intent tap(int i, Class<? extends Activity> cls) {
		((LinearLayout) main.findViewById(R.id.Main_list)).getChildAt(i).performClick();
		// Resolving the implicit intent through the package manager checks that the name built by
		// GetActivityName maps to cls.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(cls.getName(), main.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		return intent;
	}

	/**
	 * This writes a static field of Extensions by reflection, so the target object passed to set
	 * is null.
	 */
	static void setExtensions(String name, Object value) throws Exception {
		Field f = Extensions.class.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	@After
	public void reset() throws Exception {
		// Clearing listModel makes the next test's MainActivity read data.json again instead of
		// seeing items added here.
		setExtensions("ListPayModel", "");
		setExtensions("ListClose", new Hashtable<String, Object>());
		MainActivity.listModel = null;
	}

	@Test
	public void menuOpensPageAndBackAsksBeforeExit() {
		LinearLayout list = (LinearLayout) main.findViewById(R.id.Main_list);
		// There are four top-level items: the later tests tap 0 and 1 for pages, 2 for the gallery
		// and 3 for bookmarks.
		assertEquals(4, list.getChildCount());
		assertEquals("کمربندها", ((TextView) list.getChildAt(1)).getText().toString());
		Intent intent = tap(1, PageActivity.class);
		PageActivity.M = null;	// the process restarted on this screen: statics are gone, the intent stays
		MainActivity.listModel = null;
		// Here PageActivity can only find its model through the "path" extra "1" and LoadList.
		PageActivity page = Robolectric.buildActivity(PageActivity.class, intent).setup().get();
		assertEquals("کمربندها", page.getTitle().toString());
		assertTrue(((TextView) page.findViewById(R.id.page_text)).getText().toString().startsWith("رنگ کمربند"));

		main.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(Extensions.ConfirmExitText, shadowOf(dialog).getMessage().toString());
		assertEquals(Extensions.ConfirmExitKeyCancel, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Running the main looper lets the dialog's queued button click reach the listener that
		// calls finish().
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void paidItemStaysShutUntilPayed() throws Exception {
		// The item added here lands at index 4, one past the four loaded items, and has one child.
		Model pay = new Model("vip;", false, "", Model.eventType.none, null);
		pay.e.ListRow.add(new Model("", false, "0", Model.eventType.none, pay));
		MainActivity.listModel.add(pay);
		setExtensions("ListPayModel", "4");

		((LinearLayout) main.findViewById(R.id.Main_list)).getChildAt(0).performClick();
		// After ListPayModel is set to "4", a tap on item 0 starts nothing and shows PayMessage.
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals(Extensions.PayMessage, ShadowToast.getTextOfLatestToast());
		Model child = new Model("", false, "", Model.eventType.page, MainActivity.listModel.get(0));
		assertEquals("vip", Extensions.CheckOpen(main, child).second);
		assertFalse(Extensions.CheckOpen(main, child).first);
		assertTrue(Extensions.CheckOpen(main, MainActivity.listModel.get(1)).first);

		// Once "vip" is marked paid, the same tap opens PageActivity.
		ConfigExtensions.setPayOK(main, "vip");
		tap(0, PageActivity.class);
	}

	@Test
	public void getModelFollowsPathAndGivesNullPastTheEnd() {
		// "2" is in range. "4" equals the list size, so it gives null. "0_0" gives null because
		// item 0 has no children.
		assertSame(MainActivity.listModel.get(2), Config.GetModel(MainActivity.listModel, "2".split("_"), 0));
		assertNull(Config.GetModel(MainActivity.listModel, "4".split("_"), 0));
		assertNull(Config.GetModel(MainActivity.listModel, "0_0".split("_"), 0));
	}

	@Test
	public void bookmarkedPageIsListedOpenedAndDeleted() {
		PageActivity page = Robolectric.buildActivity(PageActivity.class, tap(0, PageActivity.class)).setup().get();
		page.findViewById(R.id.page_bookmarkBtn).performClick();
		// The second press adds nothing, which the count of one below confirms.
		page.findViewById(R.id.page_bookmarkBtn).performClick();
		Intent intent = tap(3, BookmarksActivity.class);
		// With listModel cleared, the bookmarks screen must rebuild the tree itself to show the
		// title of item 0.
		MainActivity.listModel = null;
		BookmarksActivity bookmarks = Robolectric.buildActivity(BookmarksActivity.class, intent).setup().get();
		ListView list = (ListView) bookmarks.findViewById(R.id.Bookmarks_mainListView);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		TextView text = (TextView) row.findViewById(R.id.RowBookmarks_id);
		assertEquals("تاریخچه تکواندو", text.getText().toString());

		PageActivity.M = null;
		// The row sets PageActivity.M to item 0 and starts the page screen. M is then cleared
		// again to show that the intent alone restores the page.
		text.performClick();
		assertSame(MainActivity.listModel.get(0), PageActivity.M);
		intent = shadowOf(bookmarks).getNextStartedActivity();
		assertEquals(PageActivity.class.getName(), bookmarks.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		PageActivity.M = null;
		assertEquals("تاریخچه تکواندو", Robolectric.buildActivity(PageActivity.class, intent).setup().get().getTitle().toString());

		// Deleting the only bookmark leaves the list with no adapter and makes the empty-text view
		// visible.
		row.findViewById(R.id.RowBookmarks_deleteBtn).performClick();
		assertNull(list.getAdapter());
		assertEquals(View.VISIBLE, bookmarks.findViewById(R.id.bookmark_emptyTXT).getVisibility());
	}

	@Test
	public void bookmarkThatLeadsNowhereIsDropped() {
		Config.addBookmark(main, MainActivity.listModel.get(1));
		Config.addBookmark(main, MainActivity.listModel.get(3));
		// After the removal, "3" equals the new size of three and leads nowhere. Opening the
		// bookmarks screen removes it from storage and leaves only "1".
		MainActivity.listModel.remove(3);
		Robolectric.buildActivity(BookmarksActivity.class).setup();
		assertArrayEquals(new String[] {"1"}, Config.getBookmarks(main));
	}

	@Test
	public void galleryPagesThroughPicturesWithADotEach() {
		// Item 2 is a gallery of three pictures. Each has a dot below the pager: the current dot
		// is fully opaque and the others are dimmer.
		Intent intent = tap(2, GalleryActivity.class);
		GalleryActivity.M = null;
		MainActivity.listModel = null;
		GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
		ViewPager pager = (ViewPager) gallery.findViewById(R.id.pager);
		assertEquals(3, pager.getAdapter().getCount());
		assertNotNull(((BitmapDrawable) ((ImageView) ((ViewGroup) pager.getChildAt(0)).getChildAt(0)).getDrawable()).getBitmap());
		LinearLayout doter = (LinearLayout) gallery.findViewById(R.id.gallery_page_dot);
		assertEquals(3, doter.getChildCount());
		assertEquals(255, doter.getChildAt(0).getBackground().getAlpha());
		assertTrue(doter.getChildAt(2).getBackground().getAlpha() < 255);

		// Two half-width drags to the left move one page, so dots 0 and 2 share the dimmer alpha
		// and dot 1 becomes opaque.
		pager.beginFakeDrag();
		pager.fakeDragBy(-pager.getWidth() / 2);
		pager.fakeDragBy(-pager.getWidth() / 2);
		pager.endFakeDrag();
		assertEquals(1, pager.getCurrentItem());
		assertEquals(doter.getChildAt(2).getBackground().getAlpha(), doter.getChildAt(0).getBackground().getAlpha());
		assertEquals(255, doter.getChildAt(1).getBackground().getAlpha());
	}
}
