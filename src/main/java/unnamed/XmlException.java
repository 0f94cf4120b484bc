/*
 * Checked failure that XmlParser throws, carrying the pull parser or I/O error as its cause.
 */
package unnamed;

public class XmlException extends Exception {

	public XmlException(String message, Throwable cause) {
		super(message, cause);
	}
}
