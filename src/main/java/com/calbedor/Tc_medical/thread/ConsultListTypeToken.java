/*
 * Fixes the type List<Map<String, Object>> so that its getType() result tells Gson in
 * ConsultListRunnable what to build.
 */
package com.calbedor.Tc_medical.thread;

import java.util.List;
import java.util.Map;

import unnamed.TypeToken;

final class ConsultListTypeToken extends TypeToken<List<Map<String, Object>>> {
	final ConsultListRunnable runnable;

	ConsultListTypeToken(ConsultListRunnable runnable) {
		super();
		this.runnable = runnable;
	}
}
