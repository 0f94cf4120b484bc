/*
 * Collects the text of each element and, at its end tag, keeps the trimmed value of version,
 * description or downloadurl, matched case-insensitively. A getter returns null for an element
 * that was never seen. A repeated element keeps its last value.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 解析升级服务器返回的xml:
 * &lt;update&gt;&lt;version/&gt;&lt;description/&gt;&lt;downloadurl/&gt;&lt;/update&gt;
 */
final class UpdateXmlHandler extends DefaultHandler {
	final UpdateChecker checker;
	private StringBuilder text = new StringBuilder();
	private String version = null;
	private String description = null;
	private String downloadUrl = null;

	UpdateXmlHandler(UpdateChecker checker) {
		super();
		this.checker = checker;
	}

	@Override
	public final void startElement(String uri, String localName, String qName, Attributes attributes) {
		// Clearing at each start tag keeps only the innermost element's own text.
		text.setLength(0);
	}

	@Override
	public final void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		// Without namespace awareness, localName can be empty, so the qualified name is used.
		String name = localName.length() > 0 ? localName : qName;
		// For example, "<version> 1.2 </version>" stores "1.2".
		String value = text.toString().trim();
		if (name.equalsIgnoreCase("version")) {
			version = value;
		} else if (name.equalsIgnoreCase("description")) {
			description = value;
		} else if (name.equalsIgnoreCase("downloadurl")) {
			downloadUrl = value;
		}
		text.setLength(0);
	}

	public final String getVersion() {
		return version;
	}

	public final String getDescription() {
		return description;
	}

	public final String getDownloadUrl() {
		return downloadUrl;
	}
}
