/*
 * Joins a set's strings with commas in natural string order, so {"3","1"} gives "1,3", and a null
 * element throws.
 */
package com.tornelin.BestDJMixing;

import android.text.TextUtils;

import java.util.Set;
import java.util.TreeSet;

public class Utils {

	public static String sortedToString(Set<String> set) {
		return TextUtils.join(",", new TreeSet<String>(set));
	}
}
