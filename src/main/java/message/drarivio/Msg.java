/*
 * Records usage, then loads and syncs messages, both through MsgManager.
 */
package message.drarivio;

import android.content.Context;

public class Msg {
	public static void init(Context context) {
		MsgManager.getInstance().recordUsage(context);
		MsgManager.getInstance().loadAndSync(context);
	}
}
