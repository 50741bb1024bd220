/*
 * Shows the preference screen from R.xml.preferences and fills its multi-select "cat" list from
 * the server when the use_cat resource reads "true". It fetches getCategories.php with the
 * registration email and maps each cat_name to its id. On first run (is_cat_init is false in the
 * "GCM" preferences) it selects every category, sends that selection to setCategories.php and
 * opens the list. After a SUCCESS reply, the flag is stored. Each later change is sent the same
 * way, with a progress dialog open until the reply arrives.
 */
package com.tornelin.BestDJMixing;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.util.Log;
import android.widget.Adapter;

import com.h6ah4i.android.compat.preference.MultiSelectListPreferenceCompat;
import com.beltevio.DJRemixMusic.DisplayMain;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class PreferenceActivity extends android.preference.PreferenceActivity {
	ProgressDialog mProgressDialog;
	RequestParams param;
	private String mOrigSummaryText;
	MultiSelectListPreferenceCompat cat;
	CharSequence value[];
	CharSequence key[];
	String mypref;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);

		// sp and edit are declared further down but are set here, before any callback can read
		// them.
		sp = getSharedPreferences("GCM", MODE_PRIVATE);
		edit = sp.edit();
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setMessage("Loading...");
		mProgressDialog.setCancelable(false);

		cat = (MultiSelectListPreferenceCompat) findPreference("cat");

		// The comparison ignores case, so "TRUE" also enables category selection.
		if (getResources().getString(R.string.use_cat).equalsIgnoreCase("true")) {
			mProgressDialog.show();
			// param is created only in this branch. updatePreference is only called from here and
			// reuses the same object, overwriting its "email" and adding "cat".
			param = new RequestParams();
			param.put("email",
					DisplayMain.getRegistrationEmail(getApplicationContext()));
			Api_web.get("getCategories.php", param,
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(String response) {
							Set<String> mValues = new HashSet<String>();
							try {
								JSONArray ja = new JSONArray(response);

								// key holds the display names and value holds the ids at the same
								// index. For example, [{"cat_name":"House","id":"3"}] gives key
								// ["House"], value ["3"] and mValues {"3"}.
								key = new CharSequence[ja.length()];
								value = new CharSequence[ja.length()];
								for (int i = 0; i < ja.length(); i++) {
									key[i] = ja.getJSONObject(i).getString(
											"cat_name");
									value[i] = ja.getJSONObject(i).getString(
											"id");
									mValues.add(ja.getJSONObject(i).getString(
											"id"));
								}

							} catch (Exception e) {

							}

							cat.setEntries(key);
							cat.setEntryValues(value);
							mProgressDialog.cancel();
							mOrigSummaryText = cat.getSummary().toString();

							// check if categories have done before or not
							if (!sp.getBoolean(IS_CAT_INIT, false)) {
								// On first run every fetched id is sent to the server and checked
								// in the list. The list is then opened so the user can narrow the
								// selection.
								updatePreference(makeSummaryText("", mValues));

								cat.setValues(mValues);
								openPreference("cat");
							}
						}

						@Override
						public void onFailure(Throwable error, String content) {
							super.onFailure(error, content);
							// After a failed fetch the list is given empty arrays, so it shows no
							// entries.
							key = new CharSequence[0];
							value = new CharSequence[0];
							cat.setEntries(key);
							cat.setEntryValues(value);
							mProgressDialog.cancel();
						}
					});

			// newValue is the set of selected ids. Returning true lets the preference store it
			// while the request runs.
			cat.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

				public boolean onPreferenceChange(Preference preference,
						Object newValue) {
					mProgressDialog.show();
					mypref = makeSummaryText("", (Set<String>) newValue);					
					updatePreference(mypref);
					return true;
				}
			});

		} else {
			cat.setEnabled(false);
			cat.setSummary("Categories selection is disabled by Admin!");
		}
	}

	String IS_CAT_INIT = "is_cat_init";
	SharedPreferences sp;
	SharedPreferences.Editor edit;

	/**
	 * Searches depth-first for the PreferenceScreen that directly holds a preference with this
	 * key, starting at the root screen when parent is null. It descends only into items whose
	 * class is exactly PreferenceScreen and returns null if no match is found.
	 */
	private PreferenceScreen findPreferenceScreenForPreference(String key,
			PreferenceScreen parent) {
		PreferenceScreen result = null;
		if (parent == null)
			parent = getPreferenceScreen();
		Adapter ada = parent.getRootAdapter();

		for (int i = 0; i < ada.getCount(); ++i) {
			String prefKey = ((Preference) ada.getItem(i)).getKey();
			if (prefKey != null && prefKey.equals(key)) {
				result = parent;
				break;
			}

			if (ada.getItem(i).getClass().equals(PreferenceScreen.class)) {
				result = findPreferenceScreenForPreference(key,
						(PreferenceScreen) ada.getItem(i));
				if (result != null) {

					break;
				}
			}
		}

		return result;
	}

	/**
	 * Sends the email and the selection string to setCategories.php. The first-run flag is stored
	 * only after a reply whose status is "SUCCESS" in any case. A reply with any other status
	 * closes the progress dialog without showing an alert.
	 */
	private void updatePreference(String data) {
		param.put("email",
				DisplayMain.getRegistrationEmail(getApplicationContext()));
		param.put("cat", data);
		Api_web.get("setCategories.php", param, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				try {
					Log.d("SET CATEGORIES", response);
					// The dialog is cancelled before parsing, so it closes even if the JSON cannot
					// be read.
					mProgressDialog.cancel();
					JSONObject jo = new JSONObject(response);
					if (jo.getString("status").equalsIgnoreCase("SUCCESS")) {
						if (!sp.getBoolean(IS_CAT_INIT, false)) {
							edit.putBoolean(IS_CAT_INIT, true);
							edit.commit();
						}
						showAlert("Success", "Your Preference Updated!");
					}

				} catch (Exception e) {

				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				// This branch can run after the dialog was already dismissed, so cancel is called
				// only while it is showing.
				if (mProgressDialog.isShowing()) {
					mProgressDialog.cancel();
				}
				showAlert("Fail", "There is some problem. please try again later!");
			}
		});
	}

	private void openPreference(String key) {
		PreferenceScreen screen = findPreferenceScreenForPreference(key, null);
		if (screen != null) {
			// Imitates a tap on the list, passing the preference's order as the clicked position.
			screen.onItemClick(null, null, findPreference(key).getOrder(), 0);
		}
	}

	public static String makeSummaryText(String baseString,
			Set<String> selected) {
		// The result comes only from Utils.sortedToString on the selected set, and that string is
		// what gets sent as "cat".
		return Utils.sortedToString(selected);
	}

	/**
	 * Shows a dialog with a single OK button that dismisses it.
	 */
	public void showAlert(String title, String msg) {
		new AlertDialog.Builder(this)
				.setTitle(title)
				.setMessage(msg)
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).create().show();
	}
}
