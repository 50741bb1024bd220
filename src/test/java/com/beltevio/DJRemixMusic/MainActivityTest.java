/*
 * Robolectric test that clicks the main screen's howto view, checks that HowtoUse was started,
 * then builds HowtoUse from that intent and checks six white, non-empty text views.
 */
package com.beltevio.DJRemixMusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import com.tornelin.BestDJMixing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void howToUseOpensWhiteHelpTexts() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// performClick goes through the view's own click handling, so this covers the layout's
		// wiring to MainActivity.howto rather than calling that method directly.
		main.findViewById(R.id.howto).performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(HowtoUse.class.getName(), started.getComponent().getClassName());

		// HowtoUse is built from the captured intent instead of a fresh one, so it keeps any
		// extras MainActivity put in.
		HowtoUse howto = Robolectric.buildActivity(HowtoUse.class, started).setup().get();
		int[] ids = { R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5, R.id.textView6 };
		for (int id : ids) {
			TextView text = (TextView) howto.findViewById(id);
			assertEquals(Color.WHITE, text.getCurrentTextColor());
			assertFalse(text.getText().toString().isEmpty());
		}
	}
}
