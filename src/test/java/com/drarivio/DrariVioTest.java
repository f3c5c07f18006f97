package com.drarivio;

import static adnetwork.Net.asked;
import static adnetwork.Net.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.MotionEvent;

import adnetwork.AdNetworkServer;
import adnetwork.Net;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DrariVioTest {
	static final String ONE_AD = "{'config':{'loadingtime':'100'},'ads':[{'id':'9','type':'web','jump':'1','creatives':{'bells':'b'}}]}";
	Activity a;
	List<String> events = new ArrayList<>();
	BellsViewListener listener = new BellsViewListener() {
		public void onLoaded() {
			events.add("loaded");
		}

		public void onFailed(int code) {
			events.add("failed " + code);
		}

		public void onPreClick() {
			events.add("preclick");
		}
	};

	@Before
	public void setUp() throws Exception {
		Net.start();
		a = Robolectric.buildActivity(Activity.class).setup().get();
		Settings.bellsIndex = -1;
	}

	void initFromServer() throws Exception {
		Net.start();
		DrariVio.init(a, "app1");
		await(() -> CellsController.getInstance().getAdItems().size() == 3);
	}

	/** init with sdata, the server answering nothing. */
	void initWithout(String sdata) throws Exception {
		AdNetworkServer.www = new File("none");
		int n = asked("/ad/ads.php");
		DrariVio.init(a, "app1", sdata);
		await(() -> asked("/ad/ads.php") > n);
	}

	void install(String pkg) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		shadowOf(a.getPackageManager()).installPackage(info);
	}

	String shown(BellsView bv) {
		bv.load(listener);
		return bv.shownItem.getId();
	}

	@Test
	public void initAppliesSdataThenServerAnswer() throws Exception {
		initWithout(ONE_AD);
		assertEquals("9", CellsController.getInstance().getAdItems().get(0).getId());
		assertEquals("100", CellsMsg.getConfig(a, "loadingtime", "2500"));
		Net.start();
		DrariVio.init(a, "app1", true);
		await(() -> CellsController.getInstance().getAdItems().size() == 3);
		assertEquals("2500", CellsMsg.getConfig(a, "loadingtime", "0"));
		assertEquals("d", CellsMsg.getConfig(a, "none", "d"));
		assertTrue(ShadowLog.getLogsForTag("DrariVio").get(0).msg.contains("/ad/ads.php?appid=app1&p=com.evvitra.classic.free"));
	}

	@Test
	public void bellsViewShowsRotatesSkipsAndClicks() throws Exception {
		initWithout("{'config':{},'ads':[]}");
		new BellsView(a, "bells", 100, 50).load(listener);
		initFromServer();
		new BellsView(a, "none", 100, 50).load(listener);
		assertEquals(List.of("failed 10000", "failed 10001"), events);
		Settings.putConfig(a, "bellsinterval", "0");
		BellsView bv = new BellsView(a, "bells", 100, 50);
		assertEquals("1", shown(bv));
		await(() -> asked("type=showbells&id=1&jump=4&postag=&m=m1") == 1);
		assertEquals("2", shown(bv));
		assertEquals("1", shown(bv));
		Settings.putConfig(a, "bellsinterval", "30");
		install("com.example.one");
		assertEquals("2", shown(bv));
		assertEquals(1, bv.getChildCount());
		bv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		bv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		assertEquals("preclick", events.get(events.size() - 1));
		assertEquals("http://www.adnetwork.example/two", shadowOf(a).getNextStartedActivity().getDataString());
		await(() -> asked("type=clickbells&id=2") == 1);
	}

	@Test
	public void resumedBellsViewFollowsNewDataUntilPause() throws Exception {
		initFromServer();
		BellsView bv = new BellsView(a, "bells", 100, 50);
		DrariVio.onResume(a, bv);
		assertEquals("1", bv.shownItem.getId());
		initWithout(ONE_AD);
		assertEquals("9", bv.shownItem.getId());
		DrariVio.onPause(a);
		assertNull(BellsHolder.bellsView);
		await(() -> asked("type=pause") == 1);
	}

	@Test
	public void resumedCellsViewShowsAdsNotInstalled() throws Exception {
		initFromServer();
		install("com.example.three");
		CellsView cv = new CellsView(a, "cells");
		DrariVio.onResume(a, cv);
		assertEquals(2, cv.getChildCount());
		cv.getChildAt(0).performClick();
		Intent open = shadowOf(a).getNextStartedActivity();
		assertEquals("market://details?id=com.example.one", open.getDataString());
		await(() -> asked("type=clickcells&id=1") == 1);
	}
}
