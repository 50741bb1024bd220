/*
 * Starts the local Backend, opens PreferenceActivity with a Google account present, waits for its
 * "Success" alert, then checks the loaded categories, the ids posted for the account's email and
 * the is_cat_init flag. After the server stops, a category change is expected to end in a "Fail"
 * alert.
 */
package com.tornelin.BestDJMixing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.h6ah4i.android.compat.preference.MultiSelectListPreferenceCompat;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class PreferenceActivityTest {

	/**
	 * Polls up to 300 times, 50 ms apart (about 15 seconds), running the main looper on each pass
	 * so that callbacks posted to it run, and throws AssertionError if no latest alert ever has
	 * that title.
	 */
	void awaitAlert(String title) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
			if (alert != null && title.equals(shadowOf(alert).getTitle())) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no alert " + title);
	}

	@Test
	public void categoriesAreLoadedSelectedAndSaved() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The test expects this account's name to be sent as the email, which keys
		// Backend.categoriesByEmail below.
		shadowOf(AccountManager.get(app)).addAccount(new Account("dj@example.com", "com.google"));
		// The server must be listening before the activity is built, because its category request
		// starts during setup.
		Backend.start();
		PreferenceActivity activity = Robolectric.buildActivity(PreferenceActivity.class).setup().get();
		awaitAlert("Success");

		MultiSelectListPreferenceCompat cat = (MultiSelectListPreferenceCompat) activity.findPreference("cat");
		assertArrayEquals(new CharSequence[] { "House", "Techno", "Hip Hop" }, cat.getEntries());
		// All three categories come back selected, and their sorted ids "1,2,3" are what was
		// posted back.
		assertEquals(new HashSet<String>(Arrays.asList("1", "2", "3")), cat.getValues());
		assertEquals("1,2,3", Backend.categoriesByEmail.get("dj@example.com"));
		assertTrue(app.getSharedPreferences("GCM", Context.MODE_PRIVATE).getBoolean("is_cat_init", false));

		Backend.stop();
		// Calling the listener directly acts as a user choosing only "2"; with the server stopped,
		// that request has to fail.
		cat.getOnPreferenceChangeListener().onPreferenceChange(cat, Collections.singleton("2"));
		awaitAlert("Fail");
	}
}
