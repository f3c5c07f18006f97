/*
 * Robolectric tests of the message client against AdNetworkServer. sync runs one MsgTask on the
 * test thread and returns how many seconds ahead the stored httptime lies.
 */
package message.drarivio;

import static adnetwork.Net.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import adnetwork.AdNetworkServer;
import android.app.*;
import android.content.Context;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MsgTest {
	Application c = RuntimeEnvironment.getApplication();
	NotificationManager nm = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);

	long sync() {
		new MsgTask(MsgManager.getInstance(), c).run();
		return Settings.getLong(c, "httptime", 0) - System.currentTimeMillis() / 1000;
	}

	@Test
	public void initShowsMessageAndTapOpensApp() throws Exception {
		AdNetworkServer.start();
		// A stale notification under id 10001 is posted first, so the assert after init checks
		// that init cleared it.
		nm.notify(10001, new Notification());
		Msg.init(c);
		assertNull(shadowOf(nm).getNotification(10001));
		await(() -> shadowOf(nm).getNotification(10001) != null && asked("type=initmsg") == 1 && asked("type=showmsg") == 1);
		Notification n = shadowOf(nm).getNotification(10001);
		assertEquals("Classic", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("A new level is ready", n.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(c.getApplicationInfo().icon, n.icon);
		// After a good answer the next request is expected a day (86400 s) ahead, within 2 s.
		assertEquals(86400, sync(), 2);
		// Only one msg.php request so far: the sync above is expected not to fetch while httptime
		// lies ahead.
		assertEquals(1, asked("/msg/msg.php"));
		n.contentIntent.send();
		await(() -> asked("type=clickmsg") == 1);
		assertEquals("org.cocos2dx.cpp.H5View", shadowOf(c).getNextStartedActivity().getComponent().getClassName());
		// Zeroing httptime makes a request due, so the alarm's broadcast is expected to fetch
		// again.
		Settings.putLong(c, "httptime", 0);
		shadowOf((AlarmManager) c.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation.send();
		await(() -> asked("/msg/msg.php") == 2);
	}

	@Test
	public void badAnswerWaitsADayNoAnswerRetries() throws Exception {
		AdNetworkServer.start();
		// A malformed answer is expected to wait a day too; no answer at all waits only
		// RETRY_INTERVAL.
		AdNetworkServer.www = "src/test/resources/bad";
		assertEquals(86400, sync(), 2);
		AdNetworkServer.www = "none";
		Settings.putLong(c, "httptime", 0);
		assertEquals(Settings.RETRY_INTERVAL, sync(), 2);
	}
}
