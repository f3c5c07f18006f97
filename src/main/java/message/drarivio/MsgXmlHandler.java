/*
 * SAX handler that gathers element text into a MsgInfo begun at each msg start tag. Elements
 * before the first msg are dropped, and a later msg starts a fresh map.
 */
package message.drarivio;

import android.content.Context;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

final class MsgXmlHandler extends DefaultHandler {
	private final StringBuilder text = new StringBuilder();
	private MsgInfo msgInfo = null;

	MsgXmlHandler(Context context) {
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if (qName.equals("msg")) {
			msgInfo = new MsgInfo();
		}
		text.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (msgInfo != null) {
			// Runs for msg's own end tag and for every tag after it too, so those names are stored
			// as well.
			msgInfo.put(qName, text.toString().trim());
		}
	}

	MsgInfo getMsgInfo() {
		return msgInfo;
	}
}
