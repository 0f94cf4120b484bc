/*
 * Fixes the type List<Map<String, Object>> so that its getType() result tells Gson in
 * ConsultByIdRunnable what to build.
 */
package com.calbedor.Tc_medical.thread;

import java.util.List;
import java.util.Map;

import unnamed.TypeToken;

final class ConsultByIdTypeToken extends TypeToken<List<Map<String, Object>>>
{
	final ConsultByIdRunnable runnable;

	ConsultByIdTypeToken(ConsultByIdRunnable runnable)
	{
		super();
		this.runnable = runnable;
	}
}
