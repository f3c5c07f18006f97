/*
 * Map from element name to trimmed text, filled by MsgXmlHandler; a missing key reads as an empty
 * string.
 */
package message.drarivio;

import java.util.HashMap;

/** The children of the message server's msg element. */
final class MsgInfo extends HashMap<String, String> {
	private String field(String key) {
		String value = get(key);
		return value == null ? "" : value;
	}

	long getInterval() {
		// A missing or non-numeric interval throws NumberFormatException, since parseLong rejects
		// the empty string.
		return Long.parseLong(field("interval"));
	}

	String getShowFlag() {
		return field("show");
	}

	String getTitle() {
		return field("title");
	}

	String getMessage() {
		return field("message");
	}
}
