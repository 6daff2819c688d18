// Stand-in for the outside utility com.wm.util.Strings: only the member this library calls.
package com.wm.util;

public class Strings {
	
	public static boolean isEmpty(String text) {
		return text == null || text.isEmpty();
	}
	
}
