/*
 * Wraps a fixed SQL string as a SupportSQLiteQuery that has no bind arguments.
 */
package com.zendetor.support;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class SimpleSqlQuery implements SupportSQLiteQuery {
	@Override
	public final String getSql() {
		return sql;
	}

	@Override
	public final int getArgCount() {
		// Kept at 0 to match bindTo, which binds nothing.
		return 0;
	}

	// The query has no arguments to bind.
	@Override
	public final void bindTo(SupportSQLiteProgram statement) {
	}

	public SimpleSqlQuery(String query) {
		// The query is checked as a parameter before it is stored.
		NullChecks.checkParameter(query, "query");
		this.sql = query;
	}

	public final String sql;
}
