/*
 * Turns a cursor into a query result chosen by kind: 0 collects every mapped row into a list, 1
 * yields the one mapped row or null, and any other value collects rows but returns a deferred
 * result when the first row fetch is itself deferred. Rows are mapped by the query's mapper, and
 * invoke only casts its argument before delegating to mapCursor.
 */
package com.zendetor.support;

import java.util.ArrayList;

public final class QueryMapper extends BaseMapper implements LoadRequest {

    /**
     * Selects the mode in mapCursor; any value other than 0 or 1 takes the same path as 2.
     */
    public final int kind;
    public final Query query;

    public QueryMapper(Query query, int kind) {
        super(1);
        this.kind = kind;
        this.query = query;
    }

    public final QueryOutcome mapCursor(Cursor2 c) {
        QueryOutcome qoc;

        switch (kind) {
            case 0:
                // all rows
                ParamChecks.checkNotNullParameter(c, "cursor");
                ArrayList res = new ArrayList();

                // Each test calls getRow() again and the mapper runs in the update clause, so a
                // row is added only after hasNext reads true; an empty cursor gives an empty list.
                for (; ((Boolean) ((ResultCursor) c).getRow().hasNext).booleanValue(); res.add(query.getMapper().invoke(c))) {
                }

                qoc = new QueryValue(res);
                break;

            case 1:
                // at most one row
                ParamChecks.checkNotNullParameter(c, "cursor");
                if (!((Boolean) ((ResultCursor) c).getRow().hasNext).booleanValue()) {
                    qoc = new QueryValue((Object) null);
                } else {
                    Object res1 = query.getMapper().invoke(c);
                    // A second true hasNext means more than one row matched, which this mode
                    // rejects: two matching rows throw rather than return the first.
                    boolean hasnext = ((Boolean) ((ResultCursor) c).getRow().hasNext).booleanValue();
                    if (hasnext) {
                        String arg10000 = "ResultSet returned more than 1 row for " + query;
                        throw new IllegalStateException(arg10000.toString());
                    }
                    qoc = new QueryValue(res1);

                }
                break;

            case 2:
            default:
                // all rows, deferred when the first step is deferred
                ParamChecks.checkNotNullParameter(c, "cursor");
                QueryValue h = ((ResultCursor) c).getRow();

                ArrayList res2 = new ArrayList();

                // A deferred first fetch passes the empty list, query and cursor to DeferredSource
                // without mapping any row here, so the caller gets a DeferredValue.
                if (((Object) h) instanceof DeferredValue) {
                    DeferredSource definedExternally = new DeferredSource(h, res2, this.query, c, null);
                    qoc = new DeferredValue(definedExternally);

                } else {
                    if (!((Boolean) h.hasNext).booleanValue()) {
                        qoc = new QueryValue(res2);
                    } else {
                        res2.add(query.getMapper().invoke(c));
                        while (((Boolean) ((ResultCursor) c).getRow().hasNext).booleanValue()) {
                            res2.add(query.getMapper().invoke(c));
                        }
                        qoc = new QueryValue(res2);
                    }
                }
        }
        return qoc;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0:
                return mapCursor((Cursor2) o);
            case 1:
                return mapCursor((Cursor2) o);
            default:
                return mapCursor((Cursor2) o);
        }
    }
}
