/*
 * Returns the name of the first account of type com.google on the device, or null when there is
 * none.
 */
package com.beltevio.DJRemixMusic;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

public class DisplayMain {

	public static String getRegistrationEmail(Context context) {
		Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
		return accounts.length > 0 ? accounts[0].name : null;
	}
}
