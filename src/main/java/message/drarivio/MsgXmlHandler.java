package message.drarivio;

import android.content.Context;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.HashMap;
import java.util.Map;

final class MsgXmlHandler extends DefaultHandler {
	private final Map<String, String> fields = new HashMap<String, String>();
	private final StringBuilder text = new StringBuilder();
	private boolean hasMsg = false;

	MsgXmlHandler(Context context) {
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		hasMsg |= qName.equals("msg");
		text.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		fields.put(qName, text.toString().trim());
		text.setLength(0);
	}

	/** The msg element's children, or null when the answer has no msg. */
	MsgInfo getMsgInfo() {
		return hasMsg ? new MsgInfo(fields) : null;
	}
}
