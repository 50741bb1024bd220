/*
 * Declares Snippet, with a main method whose body is empty.
 */
package com.tornelin.BestDJMixing;

public class Snippet {

	public static void main(String[] args) {

	}

}
