package unnamed;

import java.security.MessageDigest;

public final class CacheKeys {

	/**
	 * MD5 of the uri in lower-case hex, used as the cache key and file name.
	 */
	public static String keyFor(String uri) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(String.valueOf(uri).getBytes("utf-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return String.valueOf(String.valueOf(uri).hashCode());
		}
	}
}
