/*
 * Stand-in for the Umeng push SDK (com.umeng.message), which no registry serves: the device's push
 * tags, kept here and sent nowhere. a adds tags, b removes them, as the code calls them.
 */
package com.umeng.message;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagManager {

	private final Set<String> tags = new LinkedHashSet<String>();

	public synchronized void a(String... added) {
		tags.addAll(Arrays.asList(added));
	}

	public synchronized void b(String... removed) {
		tags.removeAll(Arrays.asList(removed));
	}
}
