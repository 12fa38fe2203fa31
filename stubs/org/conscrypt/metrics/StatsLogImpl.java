/*
 * Accepts Conscrypt's metrics logging call and does nothing with it.
 */
package org.conscrypt.metrics;

/**
 * Stand-in for Conscrypt's TLS metrics logger, which writes to the platform's statsd (not
 * available outside the device image). b() is the logger's queued write step; with no statsd
 * there is nothing to write to, so the metrics are dropped.
 */
public final class StatsLogImpl {
    public static void b(StatsLogImpl logger) {
    }
}
