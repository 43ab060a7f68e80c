/*
 * Walks a section's child items by index and reads the child count on every hasNext call, so
 * children added or removed meanwhile change where the walk ends; remove leaves the section
 * unchanged.
 */
package com.selnoren.common.cardaudit;

import java.util.Iterator;

class ChildItemIterator implements Iterator {

    private final CardAuditUISection section;

    private int position;

    ChildItemIterator (final CardAuditUISection section) {
        this.section = section;
        this.position = 0;
    }

    @Override
    public Object next () {
        return nextChild();
    }

    @Override
    public boolean hasNext () {
        return position < section.getChildCount();
    }

    public CardAuditUIItem nextChild () {
        return section.getChildAt(position++);
    }

    @Override
    public void remove () {
        // do nothing
    }

}
