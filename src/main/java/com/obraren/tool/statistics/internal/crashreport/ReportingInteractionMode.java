package com.obraren.tool.statistics.internal.crashreport;

/**
 * How the user is told about a recorded crash.
 */
public enum ReportingInteractionMode {
    /** A notification in the status bar. */
    NOTIFICATION
}
