/*
 * Date adapter for java.util.Date whose convert returns its argument unchanged.
 */
package com.zendetor.support;

import java.util.Date;

public final class DateTypeAdapter extends DateAdapter {
    public DateTypeAdapter(){super(Date.class);}

    @Override // com.zendetor.support.DateAdapter
    public final Date convert(Date date) {
        return date;
    }
}
