/*
 * Debounces clicks: a click runs onSafeClick only if at least intervalMillis have passed since the
 * last accepted click, measured on the elapsed-realtime clock.
 */
package com.norbeto.reader.lc.helper;

import android.os.SystemClock;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SafeClickListener implements View.OnClickListener {
    private int intervalMillis;
    private final Function1<View, Unit> onSafeClick;
    private long lastClickTime;
    
    /**
     * @param onSafeCLick function for [View.OnClickListener.onClick]
     */
    public SafeClickListener(int intervalMillis, Function1<? super View, Unit> onSafeCLick){
        this.intervalMillis = intervalMillis;
        this.onSafeClick = ((Function1<View, Unit>)onSafeCLick);
    }

    /**
     * Uses an interval of 1200 ms when bit 0 of {@code defaults} is set.
     */
    public SafeClickListener(int intervalMillis, Function1<? super View, Unit> onSafeCLick, int defaults, DefaultConstructorMarker marker){
        // When bit 0 of defaults is set, the 1200 ms interval replaces the given one; the marker
        // argument is not used.
        this((defaults & 1) != 0 ? 1200 : intervalMillis, onSafeCLick);
    }
    
    @Override
    public void onClick(View v){
        // Example with 1200 ms: clicks at 5000, 5800 and 6300 ms run, are dropped, and run, since
        // 800 is below 1200 and 1300 is not.
        if((SystemClock.elapsedRealtime() - this.lastClickTime) < this.intervalMillis)return;
        this.lastClickTime = SystemClock.elapsedRealtime();
        this.onSafeClick.invoke(v);
    }
}
