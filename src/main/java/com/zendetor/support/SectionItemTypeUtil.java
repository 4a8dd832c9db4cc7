/*
 * Maps a section entity to view type -99 for headers and -100 otherwise.
 */
package com.zendetor.support;

import com.chad.library.adapter.base.entity.SectionEntity;

public abstract class SectionItemTypeUtil {

    public static int getItemType(SectionEntity entity) {
        return entity.isHeader() ? -99 : -100;
    }

}
