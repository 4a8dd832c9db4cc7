/*
 * Base for Date-to-Date conversions bound to a target class; subclasses implement convert, and
 * FACTORY holds one shared DateTypeAdapter.
 */
package com.zendetor.support;

import java.util.Date;

public abstract class DateAdapter {
	public static final DateTypeAdapter FACTORY = new DateTypeAdapter();
	public final Class targetClass;

	public DateAdapter(Class targetClass) {
		this.targetClass = targetClass;
	}

	public abstract Date convert(Date date);
}
