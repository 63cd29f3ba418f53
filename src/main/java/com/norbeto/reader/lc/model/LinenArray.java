/*
 * An ArrayList of LinenCountWithTag whose Object-typed lookup and removal overrides forward to
 * typed overloads. A non-matching or null argument gives false or -1 without any search, so
 * contains(null) is false even after a null was added. The size and index-removal overrides also
 * route through getSize and removeAt.
 */
package com.norbeto.reader.lc.model;

import java.util.ArrayList;

public final class LinenArray extends ArrayList<LinenCountWithTag> {

    public int getSize() {
        return super.size();
    }

    public boolean contains(LinenCountWithTag tag) {
        // The typed overloads call super directly, so they never loop back into the Object
        // overrides that forward to them.
        return super.contains(tag);
    }

    public int indexOf(LinenCountWithTag tag) {
        return super.indexOf(tag);
    }

    public int lastIndexOf(LinenCountWithTag tag) {
        return super.lastIndexOf(tag);
    }

    public boolean remove(LinenCountWithTag tag) {
        return super.remove(tag);
    }

    @Override
    public final boolean remove(Object o) {
        // For example, passing a String returns false. A LinenCountWithTag argument removes only
        // the first element that equals it.
        return o instanceof LinenCountWithTag ? this.remove((LinenCountWithTag) o) : false;
    }

    public LinenCountWithTag removeAt(int index) {
        return super.remove(index);
    }

    @Override
    public final LinenCountWithTag remove(int index) {
        return this.removeAt(index);
    }

    @Override
    public final int size() {
        return this.getSize();
    }

    @Override
    public final int lastIndexOf(Object o) {
        return o instanceof LinenCountWithTag ? this.lastIndexOf((LinenCountWithTag) o) : -1;
    }

    @Override
    public final int indexOf(Object o) {
        return o instanceof LinenCountWithTag ? this.indexOf((LinenCountWithTag) o) : -1;
    }

    @Override
    public final boolean contains(Object o) {
        return o instanceof LinenCountWithTag ? this.contains((LinenCountWithTag) o) : false;
    }
}
