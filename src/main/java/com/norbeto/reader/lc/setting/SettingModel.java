/*
 * Holds the text and the icon drawable id of one settings row. Equality, hash and toString all use
 * both fields.
 */
package com.norbeto.reader.lc.setting;

import com.norbeto.lcreaderdemo.R;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SettingModel {
    private final String text;
    private int icon;

    public final int getIcon() {
        return this.icon;
    }

    public final String getText() {
        return this.text;
    }

    public SettingModel() {
        // Mask 3 sets both bits, so this gives empty text and the account box icon.
        this(null, 0, 3, null);
    }

    public SettingModel(String text, int icon) {
        this.text = text;
        this.icon = icon;
    }

    // Text only: mask 2 gives the default account icon.
    public SettingModel(String text) {
        this(text, 0, 2, null);
    }

    // Uses the default value for each argument whose bit is set in mask.
    public SettingModel(String text, int icon, int mask, DefaultConstructorMarker marker) {
        // Bit 1 replaces text with an empty string, and bit 2 replaces icon with the account box
        // drawable.
        this((mask & 1) != 0 ? "" : text, (mask & 2) != 0 ? R.drawable.ic_account_box_black_24dp : icon);
    }

    public String toString() {
        return "SettingModel(text=" + this.text + ", icon=" + this.icon + ")";
    }

    public int hashCode() {
        String text = this.text;
        // For example, text "ab" hashes to 3105, times 31 gives 96255, and the icon id is then
        // added. A null text counts as 0, so the hash is then just the icon.
        int result = (text != null ? text.hashCode() : 0) * 31;
        return result + this.icon;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SettingModel) {
                SettingModel other = (SettingModel) o;
                if (Objects.equals(this.text, other.text) && this.icon == other.icon) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
