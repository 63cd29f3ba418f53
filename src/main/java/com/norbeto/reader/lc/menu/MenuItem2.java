/*
 * Holds one menu entry: an icon resource id, a title and an isOne flag. equals, hashCode and
 * toString are built from all three fields.
 */
package com.norbeto.reader.lc.menu;

import kotlin.jvm.internal.Intrinsics;

public final class MenuItem2 {
    private int icon;
    private String title;
    private boolean isOne;

    public MenuItem2(int icon, String title, boolean isOne) {
         Intrinsics.checkNotNullParameter(title, "title");
        this.icon = icon;
        this.title = title;
        this.isOne = isOne;
    }

    // Default-argument constructor: isOne omitted means false.
    public MenuItem2(int icon, String title) {
        // Calling MenuItem2(icon, "Scan") gives the same item as MenuItem2(icon, "Scan", false).
        this(icon, title, false);
    }

    public final int getIcon() {
        return this.icon;
    }

    public final boolean isOne() {
        return this.isOne;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof MenuItem2) {
            MenuItem2 item = (MenuItem2)other;
            // All three fields must match, with the title compared by equals, so equal items also
            // produce equal hash codes.
            if (this.icon == item.icon && Intrinsics.areEqual((Object) this.title, (Object) item.title)
                    && this.isOne == item.isOne) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        int result = this.icon;
        String title = this.title;
        // The hash is (titleHash + icon*31)*31 + flag. For icon 2, a title hash of 5 and isOne
        // true, that is (5+62)*31+1 = 2078.
        int combined = (title != null ? title.hashCode() : 0) + result * 31;
        int flag = this.isOne ? 1 : 0;
        return combined * 31 + flag;
    }

    @Override
    public String toString() {
        // The text names the class as "Menuitem" and the flag as "isone"; anything that parses
        // this string must use those exact spellings.
        return "Menuitem(icon=" + this.icon + ", title=" + this.title
                + ", isone=" + this.isOne + ")";
    }
}
