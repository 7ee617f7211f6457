// Stand-in for BaseRecyclerViewAdapterHelper 2.x MultiItemEntity: the 2.x line is not served.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    /** The view type BaseMultiItemQuickAdapter uses to pick this item's layout. */
    int getItemType();
}
