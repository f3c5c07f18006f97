/*
 * The notify action opens the app named by the intent's pkg extra and sends a clickmsg stat. Any
 * other broadcast, such as the alarm that Settings.scheduleNext sets, makes MsgManager load and
 * sync.
 */
package message.drarivio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (Settings.NOTIFY_ACTION.equals(intent.getAction())) {
			Intent launch = context.getPackageManager().getLaunchIntentForPackage(intent.getStringExtra(Settings.NOTIFY_KEY));
			launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(launch);
			StatEvent s = new StatEvent();
			s.put("type", "clickmsg");
			s.send(context);
		} else {
			MsgManager.getInstance().loadAndSync(context);
		}
	}
}
