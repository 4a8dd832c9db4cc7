package com.zendetor.support;

/**
 * list的filter实现
 */
public final class FilterMapper implements ListOperation {

    /**
     * Selects the mode. 0 treats source as an ItemPredicate, and any other value treats it as an
     * int array of indexes.
     */
    public final int filterValue;
    public final Object source;

    public FilterMapper(Object source, int type) {
        this.filterValue = type;
        this.source = source;
    }

    @Override
    public final Object apply(IndexAccess indexAccess, Object obj, Object obj2) {
        int i = this.filterValue;
        Object source = this.source;
        switch (i) {
            case 0:
                Object obj3 = null;
                // A null input yields null rather than an empty list.
                if (obj2 != null) {
                    ResultList resultList = new ResultList();
                    if (obj2 instanceof Iterable) {
                        for (Object obj4 : (Iterable) obj2) {
                            // The predicate receives the whole container and the current item, so
                            // it can judge an item in context.
                            if (((ItemPredicate) source).matches(indexAccess, obj, obj2, obj4)) {
                                resultList.add(obj4);
                            }
                        }
                        obj3 = resultList;
                    } else if (((ItemPredicate) source).matches(indexAccess, obj, obj2, obj2)) {
                        obj3 = obj2;
                    }
                }
                return obj3;
            default:
                ResultList arrayList = new ResultList(((int[]) source).length);
                // The result keeps index order and repeats duplicates. For example, indexes {2, 0,
                // 2} give elements 2, 0 and 2.
                for (int index : (int[]) source) {
                    Object item = IndexAccess.elementAt(index, obj2);
                    arrayList.add(item);
                }
                return arrayList;
        }
    }
}
