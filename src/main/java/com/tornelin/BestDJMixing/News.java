/*
 * Plain holder for one message's four strings, which DatabaseHandler.addNews stores as a row.
 */
package com.tornelin.BestDJMixing;

public class News {
	String title, message, link, emotion;

	public News(String title, String message, String link, String emotion) {
		this.title = title;
		this.message = message;
		this.link = link;
		this.emotion = emotion;
	}
}
