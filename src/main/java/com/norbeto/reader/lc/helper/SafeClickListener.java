package com.norbeto.reader.lc.helper;

import android.os.SystemClock;
import android.view.View;

import g.r;
import g.x.c.l;
import g.x.d.g_2;

/**
 * Click listener that drops repeat clicks arriving within the interval after the last accepted
 * click.
 */
public final class SafeClickListener extends Object implements View.OnClickListener {
    private int intervalMillis;
    private final l<View, r> onSafeClick;
    private long lastClickTime;
    
    /**
     * @param onSafeCLick function for [View.OnClickListener.onClick]
     */
    public SafeClickListener(int intervalMillis, l<? super View, r> onSafeCLick){
        this.intervalMillis = intervalMillis;
        this.onSafeClick = ((l<View, r>)onSafeCLick);
    }

    /**
     * Uses an interval of 1200 ms when bit 0 of {@code defaults} is set.
     */
    public SafeClickListener(int intervalMillis, l<? super View, r> onSafeCLick, int defaults, g_2 marker){
        // Bit 0 of defaults replaces the given interval with 1200 ms. The marker argument is
        // ignored.
        this((defaults & 1) != 0 ? 1200 : intervalMillis, onSafeCLick);
    }
    
    @Override
    public void onClick(View v){
        // Uses elapsedRealtime, so changing the wall clock does not affect it. lastClickTime
        // starts at 0, so the first click passes.
        if((SystemClock.elapsedRealtime() - this.lastClickTime) < Long.valueOf((long) this.intervalMillis))return;
        // The time is taken before the callback, so clicks during a slow callback are still
        // throttled.
        this.lastClickTime = SystemClock.elapsedRealtime();
        this.onSafeClick.c(v);
    }
}
