// Stand-in for the WeChat SDK's platformtools helper o: a(String[]) gives the array as a mutable list.
package com.tencent.mm.sdk.platformtools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class o {

	public static List<String> a(String[] items) {
		return new ArrayList<String>(Arrays.asList(items));
	}
}
