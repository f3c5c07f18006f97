package message.drarivio;

import java.util.Map;

/** The message server's answer: the children of its msg element. */
final class MsgInfo {
	private final Map<String, String> fields;

	MsgInfo(Map<String, String> fields) {
		this.fields = fields;
	}

	private String get(String key) {
		String value = fields.get(key);
		return value == null ? "" : value;
	}

	long getInterval() {
		return Long.parseLong(get("interval"));
	}

	String getShowFlag() {
		return get("show");
	}

	String getTitle() {
		return get("title");
	}

	String getMessage() {
		return get("message");
	}
}
