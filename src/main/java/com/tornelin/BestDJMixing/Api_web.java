/*
 * Sends GET requests for paths relative to GCM_Config.BASE_URL through one static AsyncHttpClient
 * that all callers share, and the given handler receives the reply asynchronously.
 */
package com.tornelin.BestDJMixing;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

public class Api_web {
	private static AsyncHttpClient client = new AsyncHttpClient();
	private static Map<String, AsyncHttpResponseHandler> handlers = new HashMap<String, AsyncHttpResponseHandler>();

	public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		handlers.put(url, responseHandler);
		// The url is appended to BASE_URL as is, with no separator added between them.
		client.get(GCM_Config.BASE_URL + url, params, responseHandler);
	}
}
