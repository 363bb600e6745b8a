package com.obraren.tool.statistics.internal.crashreport;

/**
 * How the user hears of a crash report.
 */
public enum ReportingInteractionMode {
    SILENT, NOTIFICATION
}
