package com.quavafen.stepaward.business.net.bean.calendar;

/**
 * Calendar data (its path is hidden).
 */
public class CalendarResponse {
}
