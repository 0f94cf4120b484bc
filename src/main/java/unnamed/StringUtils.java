/*
 * Text helpers: readStream reads a whole stream as text in the given charset and closes it, and
 * matches does a case-insensitive regular-expression search.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtils {	
	
	public static String readStream(InputStream is, String charSet) throws IOException {

		StringBuilder sb = new StringBuilder();
		try {
			Logger.log("charset", "getString:charSet=" + charSet);
			InputStreamReader iSR = new InputStreamReader(is, charSet);
			BufferedReader bR = new BufferedReader(iSR);
			String line = null;

			// readLine drops each line ending and CRLF is appended after every line, so input "a",
			// newline, "b" becomes "a" CRLF "b" CRLF, including a trailing CRLF.
			while ((line = bR.readLine()) != null) {
				sb.append(line);
				sb.append("\r\n");
			}				

		} catch (Exception e) {
			e.printStackTrace();
			// A failed read is no text: the caller gets the error.
			is.close();
			throw new IOException(e);
		}

		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	
	/**
	 * CASE_INSENSITIVE: 在这种模式下，匹配时不考虑大小写;
	 * UNICODE_CASE: 不区分大小写时按Unicode标准匹配;
	 */
	public static boolean matches(String deviceModel, String keyword) {
		if (deviceModel == null || keyword == null) {
			return false;
		}

		// The keyword is a regular expression and find matches it anywhere, so "abc" matches
		// "xABCy"; null for either argument gives false.
		Matcher matcher = Pattern.compile(keyword, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(deviceModel);

		return matcher.find();
	}

}
