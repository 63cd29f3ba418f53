/*
 * The same forwarding pattern as LinenArray, applied to String elements: Object-typed overrides
 * cast to the String overloads, and those call the ArrayList methods through super, so no call
 * recurses. A non-String argument gives false or -1.
 */
package com.norbeto.reader.lc.model;

import java.util.ArrayList;

public final class LinenArrayString extends ArrayList<String> {

    public int getSize() {
        return super.size();
    }

    public boolean contains(String s) {
        return super.contains(s);
    }

    public int indexOf(String s) {
        return super.indexOf(s);
    }

    public int lastIndexOf(String s) {
        return super.lastIndexOf(s);
    }

    public boolean remove(String s) {
        return super.remove(s);
    }

    public String removeAt(int index) {
        return super.remove(index);
    }

    @Override
    public final String remove(int index) {
        return this.removeAt(index);
    }

    @Override
    public final int size() {
        return this.getSize();
    }

    @Override
    public final int lastIndexOf(Object o) {
        return o instanceof String ? this.lastIndexOf((String) o) : -1;
    }

    @Override
    public final int indexOf(Object o) {
        return o instanceof String ? this.indexOf((String) o) : -1;
    }

    @Override
    public final boolean contains(Object o) {
        return o instanceof String ? this.contains((String) o) : false;
    }

    @Override
    public final boolean remove(Object o) {
        // A null argument fails the instanceof check and returns false, so a stored null cannot be
        // removed by value. removeAt can still remove it by index.
        return o instanceof String ? this.remove((String) o) : false;
    }
}
