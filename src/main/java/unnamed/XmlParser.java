package unnamed;

import android.util.Xml;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the news server's XML into maps. The root element's children become the entries of the
 * returned map: an element holding only text gives its trimmed text (String); an element holding
 * child elements gives a map of those children built the same way, and such maps are collected
 * in an ArrayList under the element's name, one per occurrence. So
 * {@code <root><total>3</total><current>1</current><item><intId>7</intId>...</item>...</root>}
 * gives "total" = "3", "current" = "1" and "item" = [{intId=7, ...}, ...].
 */
public final class XmlParser {

	public static Map<String, Object> parse(String xml) throws XmlException {
		if (xml == null) {
			throw new XmlException("no content", null);
		}
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(xml.trim()));
			parser.nextTag();
			Object root = readElement(parser);
			if (root instanceof HashMap) {
				return (HashMap<String, Object>) root;
			}
			return new HashMap<String, Object>();
		} catch (XmlPullParserException e) {
			throw new XmlException(e.getMessage(), e);
		} catch (IOException e) {
			throw new XmlException(e.getMessage(), e);
		}
	}

	/**
	 * Reads the element the parser stands on, up to its end tag.
	 */
	private static Object readElement(XmlPullParser parser) throws XmlPullParserException,
			IOException {
		HashMap<String, Object> map = null;
		StringBuilder text = new StringBuilder();
		int event;
		while ((event = parser.next()) != XmlPullParser.END_TAG) {
			if (event == XmlPullParser.START_TAG) {
				if (map == null) {
					map = new HashMap<String, Object>();
				}
				String name = parser.getName();
				Object value = readElement(parser);
				if (value instanceof HashMap) {
					Object list = map.get(name);
					if (!(list instanceof ArrayList)) {
						list = new ArrayList<Object>();
						map.put(name, list);
					}
					((ArrayList<Object>) list).add(value);
				} else {
					map.put(name, value);
				}
			} else if (event == XmlPullParser.TEXT) {
				text.append(parser.getText());
			} else if (event == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("unexpected end of document");
			}
		}
		return map != null ? map : text.toString().trim();
	}
}
