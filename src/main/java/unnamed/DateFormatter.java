/*
 * Turns epoch-millisecond timestamps into short display strings that depend on whether the time is
 * today, earlier in the current year or in another year, and parses "yyyy-MM-dd HH:mm" text back
 * into milliseconds. A lazily created singleton keeps reusable Calendar and SimpleDateFormat
 * objects that every call overwrites, with no synchronization. release() nulls those fields and
 * drops the instance, so the next getInstance() builds a fresh one.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateFormatter {

    private Calendar currentCalendar = Calendar.getInstance();
    private Calendar compareCalendar = Calendar.getInstance();
    private Calendar todayCalendar = Calendar.getInstance();
    private SimpleDateFormat hourMinuteFormat;
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat monthDayFormat;
    private SimpleDateFormat fullFormat;

    private DateFormatter(){
        Date date = new Date(System.currentTimeMillis());
        currentCalendar.setTime(date);
        compareCalendar.setTime(date);
        todayCalendar.setTime(date);

        hourMinuteFormat = new SimpleDateFormat("HH:mm");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        monthDayFormat = new SimpleDateFormat("MM-dd HH:mm");
        fullFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }

    private void clearFields(){
        todayCalendar = null;
        compareCalendar = null;
        currentCalendar = null;
        monthDayFormat = null;
        hourMinuteFormat = null;
        dateFormat = null;
    }

    private static DateFormatter instance;

    public static DateFormatter getInstance(){
        // Built on first use; there is no locking around this check.
        if (null == instance){
            instance = new DateFormatter();
        }
        return instance;
    }

    /**
     * A reference to the old instance kept after release has null calendars and formats, so
     * calling formatTime on it throws NullPointerException; callers must go back through
     * getInstance().
     */
    public static void release(){
        if (null != instance){
            instance.clearFields();
            instance = null;
        }
    }

    /**转换为指定时间样式:
     * 如果是今天,显示HH:mm
     * 如果是今年,显示MM-dd HH:mm
     * 其他年份,显示yyyy-MM-dd
     */
    public String formatTime(long time){
        long current = System.currentTimeMillis();
        // currentCalendar holds the time being formatted and compareCalendar holds the present
        // moment; the branches below compare these two.
        currentCalendar.setTime(new Date(time));
        compareCalendar.setTime(new Date(current));
        todayCalendar.set(compareCalendar.get(Calendar.YEAR), compareCalendar.get(Calendar.MONTH),
                compareCalendar.get(Calendar.DATE), 0, 0, 0);
        long todayZero = todayCalendar.getTime().getTime();
        String result;
        // Year is checked before day-of-year because a DAY_OF_YEAR value repeats every year.
        // Example: same year and same day gives "HH:mm" such as "09:05"; same year on another day
        // gives "MM-dd HH:mm" such as "03-04 09:05".
        if (currentCalendar.get(Calendar.YEAR) == compareCalendar.get(Calendar.YEAR)){
            if (currentCalendar.get(Calendar.DAY_OF_YEAR) == compareCalendar.get(Calendar.DAY_OF_YEAR)){
                //同一天的，显示时间
                result = hourMinuteFormat.format(currentCalendar.getTime());
            } else {
                result = monthDayFormat.format(currentCalendar.getTime());
            }
        } else {
            // Any other year, past or future, gets only the date in "yyyy-MM-dd" form, with no
            // time part.
            result = dateFormat.format(currentCalendar.getTime());
        }
        return result;
    }

    /**
     * Returns 0 when the text does not match "yyyy-MM-dd HH:mm"; the ParseException is printed and
     * swallowed, so 0 is the only failure signal callers get.
     */
    public long parseTime(String timeStr){
        Date date = null;
        try {
            date = fullFormat.parse(timeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date != null ? date.getTime() : 0L;
    }
}
