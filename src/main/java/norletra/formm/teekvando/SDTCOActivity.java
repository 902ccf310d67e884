/*
 * Base activity: a subclass stores a layout id with SetLayout, then calls the two-argument
 * onCreate, which makes that layout the content view.
 */
package norletra.formm.teekvando;

import android.app.Activity;
import android.os.Bundle;

public class SDTCOActivity extends Activity {

	int Layout;

	public void SetLayout(int layout)	{
		Layout = layout;
	}

	protected void onCreate(Bundle savedInstanceState, boolean b) {
		super.onCreate(savedInstanceState);
		setContentView(Layout);
	}
}
