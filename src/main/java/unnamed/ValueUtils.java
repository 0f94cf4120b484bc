/*
 * Formats epoch milliseconds with a SimpleDateFormat pattern in the default time zone and locale,
 * and turns loosely typed values into numbers.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class ValueUtils {

	public static String formatDate(long millis, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(millis));
	}

	public static String formatCurrentDate(String pattern) {
		return formatDate(System.currentTimeMillis(), pattern);
	}

	/**
	 * Numbers and numeric text (also "12.0") give their int value; anything else gives 0.
	 */
	public static int toInteger(Object value) {
		return toDouble(value).intValue();
	}

	public static Double toDouble(Object value) {
		if (value instanceof Number) {
			return Double.valueOf(((Number) value).doubleValue());
		}
		try {
			// A null value becomes the text "null", which fails to parse and so gives 0, as any
			// unparsable text does.
			return Double.valueOf(String.valueOf(value).trim());
		} catch (NumberFormatException e) {
			return Double.valueOf(0);
		}
	}
}
