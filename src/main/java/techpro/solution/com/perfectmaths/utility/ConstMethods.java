/*
 * Stateless static helpers for dp conversion, long toasts, error-level logging, and turning
 * millisecond values into week numbers, eight-digit dates and HH:mm:ss strings.
 */
package techpro.solution.com.perfectmaths.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.util.TypedValue;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ConstMethods {

	/**
	 * Treats the argument as a dp value and returns the matching pixel count for the device
	 * density. For example, 10 on a density of 2.0 gives 20.0.
	 */
	public static float getDp(Resources resource, int pixel) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pixel,
				resource.getDisplayMetrics());
	}

	public static void showMsg(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

	public static void showLog(String msg) {
		Log.e("techpro.solution.com.perfectmath", msg);
	}

	/**
	 * Formatting to yyyyMMdd and parsing back drops the time of day, so the week is taken from
	 * local midnight of that day. The week numbering follows the default Calendar locale, and -1
	 * is returned if the parse fails.
	 */
	@SuppressLint("SimpleDateFormat")
	public static int getWeekOfTheYear(long millisec) {

		String dateFormat = "yyyyMMdd";
		// Create a DateFormatter object for displaying date in specified
		// format.
		Date netDate = new Date(millisec);
		SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
		System.out.println(formatter.format(netDate));
		int weekno = -1;
		String inputString1 = formatter.format(netDate);

		Date d1;
		try {
			d1 = formatter.parse(inputString1);

			Calendar cal = Calendar.getInstance();
			cal.setTime(d1);

			weekno = cal.get(Calendar.WEEK_OF_YEAR);

			System.out.println("WEEK NO " + weekno);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return weekno;

	}

	public static long getTimeInMilis() {

		return System.currentTimeMillis();

	}
	
	/**
	 * Returns the local date as eight digits, year then month then day, the same pattern
	 * getWeekOfTheYear formats with.
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getDateDDMMYY(long millisec) {

		String dateFormat = "yyyyMMdd";
		// Create a DateFormatter object for displaying date in specified
		// format.
		Date netDate = new Date(millisec);
		SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
		System.out.println(formatter.format(netDate));
		return formatter.format(netDate);

	}

	/**
	 * Treats the input as a duration and splits it into hour, minute and second fields, padding
	 * each to two digits. Hours wrap at 24, so 3,725,000 ms gives 01:02:05 and 90,000,000 ms (25
	 * hours) gives 01:00:00.
	 */
	public static String getCalculatedDateTime(long timeInMilis) {

		String date = null;
		long diffSeconds = timeInMilis / 1000 % 60;
		long diffMinutes = timeInMilis / (60 * 1000) % 60;
		long diffHours = timeInMilis / (60 * 60 * 1000) % 24;

		String hr;
		String min;
		String sec;
		if ((diffHours + "").length() == 1) {
			hr = "0" + diffHours;
		} else {
			hr = diffHours + "";
		}
		if ((diffMinutes + "").length() == 1) {
			min = "0" + diffMinutes;
		} else {
			min = diffMinutes + "";
		}
		if ((diffSeconds + "").length() == 1) {
			sec = "0" + diffSeconds;
		} else {
			sec = diffSeconds + "";
		}
		// The built string is parsed and then reformatted, which returns in-range fields
		// unchanged. A string that fails to parse yields 00:00:00 instead.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");

		date = hr + ":" + min + ":" + sec;
		System.out.println("Date " + date);
		Date d1;
		try {
			d1 = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return "00:00:00";
		}

		return sdf.format(d1);
	}
}
