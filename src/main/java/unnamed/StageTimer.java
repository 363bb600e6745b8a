/*
 * Records timestamps for page, load, click and ad stages with SystemClock.elapsedRealtime, which
 * is monotonic and ignores wall-clock changes, and derives durations from pairs of them. Each
 * setter stamps the current time and each duration getter subtracts two stamps, clamping at zero.
 * An unset end stamp therefore yields 0, but an unset start stamp (still 0) yields a large value,
 * so the matching setters must be called in order.
 */
package unnamed;

import android.os.SystemClock;

public class StageTimer {
 private long adShowTime;
 private long pageStartTime;
 private long adStartTime;
 private long finishTime;
 private long beginTime;
 private long renderTime;
 private long startTime;
 private long clickTime;
 private long requestTime;
 private long loadFinishTime;
 private long loadEndTime;
 private long viewTime;
 /**
  * Unlike the other fields, this one is set by the caller rather than from the clock.
  */
 private long sessionId;
 private long resumeTime;
 private long loadStartTime;
 private long adEndTime;
 private long lastPageTime;
 private long showTime;
 private long loadTime;

 public long getSessionId() {
  return this.sessionId;
 }

 public long getLastPageTime() {
  return this.lastPageTime;
 }

 public void setSessionId(long sessionId) {
  this.sessionId = sessionId;
 }

 public void setLastPageTime() {
  this.lastPageTime = SystemClock.elapsedRealtime();
 }

 public void setStartTime() {
  this.startTime = SystemClock.elapsedRealtime();
 }

 public long getEffectiveStartTime() {
  // Falls back to pageStartTime when setStartTime was never called, since an unset field stays 0.
  return this.startTime != 0 ? this.startTime : this.pageStartTime;
 }

 /**
  * Example: lastPageTime 1000, unset startTime 0 and pageStartTime 1500 give -1000 first, then the
  * fallback gives 500.
  */
 public long getAdjustedDuration() {
  long duration = this.startTime - this.lastPageTime;
  if (duration <= 0) {
   duration = this.pageStartTime - this.lastPageTime;
  }
  return Math.max(0, duration);
 }

 public long getPageDuration() {
  return Math.max(0, this.finishTime - this.beginTime);
 }

 public void setPageStartTime() {
  this.pageStartTime = SystemClock.elapsedRealtime();
 }

 public void setBeginTime() {
  this.beginTime = SystemClock.elapsedRealtime();
 }

 public void setFinishTime() {
  this.finishTime = SystemClock.elapsedRealtime();
 }

 public void setLoadStartTime() {
  this.loadStartTime = SystemClock.elapsedRealtime();
 }

 public void setRenderTime() {
  this.renderTime = SystemClock.elapsedRealtime();
 }

 public long getLoadDuration() {
  return Math.max(0, this.renderTime - this.loadStartTime);
 }

 public void setResumeTime() {
  this.resumeTime = SystemClock.elapsedRealtime();
 }

 public void setClickTime() {
  this.clickTime = SystemClock.elapsedRealtime();
 }

 public long getResumeDuration() {
  return Math.max(0, this.resumeTime - this.clickTime);
 }

 public void setAdStartTime() {
  this.adStartTime = SystemClock.elapsedRealtime();
 }

 public void setAdShowTime() {
  this.adShowTime = SystemClock.elapsedRealtime();
 }

 /**
  * Pairs adEndTime with viewTime, not adStartTime, so setViewTime must come before setAdEndTime.
  */
 public long getAdDuration() {
  return Math.max(0, this.adEndTime - this.viewTime);
 }

 public void setLoadFinishTime() {
  this.loadFinishTime = SystemClock.elapsedRealtime();
 }

 /**
  * Measures from adShowTime to loadFinishTime, so setAdShowTime must be called first.
  */
 public long getAdEndDuration() {
  return Math.max(0, this.loadFinishTime - this.adShowTime);
 }

 public void setLoadEndTime() {
  this.loadEndTime = SystemClock.elapsedRealtime();
 }

 /**
  * Subtracts showTime from loadEndTime, so the show stamp must come first or the result clamps to
  * 0.
  */
 public long getLoadToShowDuration() {
  return Math.max(0, this.loadEndTime - this.showTime);
 }

 public void setShowTime() {
  this.showTime = SystemClock.elapsedRealtime();
 }

 public void setViewTime() {
  this.viewTime = SystemClock.elapsedRealtime();
 }

 public void setAdEndTime() {
  this.adEndTime = SystemClock.elapsedRealtime();
 }

 public void setLoadTime() {
  this.loadTime = SystemClock.elapsedRealtime();
 }
 public void setRequestTime() {
  this.requestTime = SystemClock.elapsedRealtime();
 }

 /**
  * Measures the time from setAdStartTime to setRequestTime; for example, 2000 and 2350 give 350
  * ms.
  */
 public long getRequestDelay() {
  return Math.max(0, this.requestTime - this.adStartTime);
 }
}
