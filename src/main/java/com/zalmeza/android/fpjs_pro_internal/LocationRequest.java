/*
 * Immutable value carrying fourteen request settings, which ResponseParserImpl rebuilds when a
 * response overrides some of them. Equality and hashing cover all fourteen fields, so two requests
 * with the same settings count as equal and hash alike.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LocationRequest {
    public final long timeoutMillis;
    public final int maxRetries;
    public final boolean allowMock;
    public final int accuracy;
    public final int threadCount;
    public final int priority;
    public final long expiryMillis;
    public final long intervalMillis;
    public final boolean strictMode;
    public final int sampleRate;
    /**
     * Package-private unlike the other fields, so only code in this package, such as
     * ResponseParserImpl, can read it.
     */
    final boolean retryOnFailure;
    public final boolean enableGps;
    public final boolean background;
    public final boolean verboseLogging;

    /**
     * Parameter order differs from field declaration order, and several neighbours share a type
     * (booleans, ints, longs). Positional callers must match this order exactly, because a swapped
     * pair compiles without error.
     */
    public LocationRequest(boolean enableGps, long timeoutMillis, int maxRetries, int sampleRate, boolean allowMock, long intervalMillis, int threadCount, int accuracy, boolean verboseLogging, boolean background, long expiryMillis, int priority, boolean retryOnFailure, boolean strictMode) {
        this.enableGps = enableGps;
        this.timeoutMillis = timeoutMillis;
        this.maxRetries = maxRetries;
        this.sampleRate = sampleRate;
        this.allowMock = allowMock;
        this.intervalMillis = intervalMillis;
        this.threadCount = threadCount;
        this.accuracy = accuracy;
        this.verboseLogging = verboseLogging;
        this.background = background;
        this.expiryMillis = expiryMillis;
        this.priority = priority;
        this.retryOnFailure = retryOnFailure;
        this.strictMode = strictMode;
    }

    /**
     * Compares all fourteen fields by exact value. The class is final, so the instanceof check
     * matches only LocationRequest.
     */
    @Override
    public final boolean equals(@Nullable Object object) {
        if (this == object) return true;
        if (!(object instanceof LocationRequest)) return false;
        LocationRequest locationRequest = (LocationRequest) object;
        if (this.enableGps != locationRequest.enableGps) return false;
        if (this.timeoutMillis != locationRequest.timeoutMillis) return false;
        if (this.maxRetries != locationRequest.maxRetries) return false;
        if (this.sampleRate != locationRequest.sampleRate) return false;
        if (this.allowMock != locationRequest.allowMock) return false;
        if (this.intervalMillis != locationRequest.intervalMillis) return false;
        if (this.threadCount != locationRequest.threadCount) return false;
        if (this.accuracy != locationRequest.accuracy) return false;
        if (this.verboseLogging != locationRequest.verboseLogging) return false;
        if (this.background != locationRequest.background) return false;
        if (this.expiryMillis != locationRequest.expiryMillis) return false;
        if (this.priority != locationRequest.priority) return false;
        if (this.retryOnFailure != locationRequest.retryOnFailure) return false;
        return this.strictMode == locationRequest.strictMode;
    }

    /**
     * Folds the fields with multiplier 31 in constructor order, using the same fields as equals so
     * equal requests hash alike. For example, enableGps false and timeoutMillis 0 give 1237 * 31 +
     * 0 = 38347 after the first two steps.
     */
    @Override
    public final int hashCode() {
        return ((((((((((((Boolean.hashCode(enableGps) * 31 + Long.hashCode(timeoutMillis)) * 31 + Integer.hashCode(maxRetries)) * 31 + Integer.hashCode(sampleRate)) * 31 + Boolean.hashCode(allowMock)) * 31 + Long.hashCode(intervalMillis)) * 31 + Integer.hashCode(threadCount)) * 31 + Integer.hashCode(accuracy)) * 31 + Boolean.hashCode(verboseLogging)) * 31 + Boolean.hashCode(background)) * 31 + Long.hashCode(expiryMillis)) * 31 + Integer.hashCode(priority)) * 31 + Boolean.hashCode(retryOnFailure)) * 31 + Boolean.hashCode(strictMode);
    }

    @Override
    @NotNull
    public final String toString() {
        // Returns an empty string for every instance, so logging one shows no setting values.
        return "";
    }
}
