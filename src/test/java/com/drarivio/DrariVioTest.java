/*
 * Robolectric tests of the ad client against AdNetworkServer. setUp applies an empty ad list with
 * no files served, and initFromServer then loads the served three-ad list. The class is its own
 * BellsViewListener, logging failure codes and preclicks into events for the tests to compare;
 * requests are checked by counting what the server recorded.
 */
package com.drarivio;

import static adnetwork.Net.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import adnetwork.AdNetworkServer;
import android.app.*;
import android.content.Intent;
import android.view.MotionEvent;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DrariVioTest implements BellsViewListener {
	/**
	 * One web ad with id 9 and only a bells creative, plus one config value.
	 */
	static final String ONE_AD = "{'config':{'loadingtime':'100'},'ads':[{'id':'9','type':'web','creatives':{'bells':'b'}}]}";
	Activity a;
	List<Object> events = new ArrayList<>();

	public void onLoaded() {
	}

	public void onFailed(int code) {
		events.add(code);
	}

	public void onPreClick() {
		events.add("preclick");
	}

	@Before
	public void setUp() throws Exception {
		a = Robolectric.buildActivity(Activity.class).setup().get();
		// bellsIndex is static and outlives a test, so it is reset each time.
		Settings.bellsIndex = -1;
		initWithout("{'config':{},'ads':[]}");
	}

	void initWithout(String sdata) throws Exception {
		AdNetworkServer.start();
		// With www set to none the server finds no files, so the fetch gets 404, apply fails, and
		// the sdata passed in stays applied.
		AdNetworkServer.www = "none";
		DrariVio.init(a, "app1", sdata);
		await(() -> asked("/ad/ads.php") == 1);
	}

	void initFromServer() throws Exception {
		AdNetworkServer.start();
		DrariVio.init(a, "app1");
		await(() -> CellsController.getInstance().getAdItems().size() == 3);
	}

	String shown(BellsView bv) {
		bv.load(this);
		return bv.shownItem.getId();
	}

	@Test
	public void initAppliesSdataThenServerAnswer() throws Exception {
		initWithout(ONE_AD);
		assertEquals("9", CellsController.getInstance().getAdItems().get(0).getId());
		assertEquals("100", CellsMsg.getConfig(a, "loadingtime", "2500"));
		AdNetworkServer.start();
		DrariVio.init(a, "app1", true);
		await(() -> CellsController.getInstance().getAdItems().size() == 3);
		// The served config replaced loadingtime, while a key never stored falls back to its
		// default.
		assertEquals("2500", CellsMsg.getConfig(a, "loadingtime", "0"));
		assertEquals("d", CellsMsg.getConfig(a, "none", "d"));
		// Settings.get logs only when isDebug is set, so this checks that the ads request was
		// logged with the app id and package.
		assertTrue(ShadowLog.getLogsForTag("DrariVio").get(0).msg.contains("/ad/ads.php?appid=app1&p=com.evvitra.classic.free"));
	}

	@Test
	public void bellsViewShowsRotatesSkipsAndClicks() throws Exception {
		// Loading before any ads exist, and later loading for a slot no ad fills, are expected to
		// report 10000 and 10001 to onFailed.
		new BellsView(a, "bells", 100, 50).load(this);
		initFromServer();
		new BellsView(a, "none", 100, 50).load(this);
		assertEquals(List.of(10000, 10001), events);
		Settings.putConfig(a, "bellsinterval", "0");
		BellsView bv = new BellsView(a, "bells", 100, 50);
		assertEquals("1", shown(bv));
		await(() -> asked("type=showbells&id=1&jump=4&postag=&m=m1") == 1);
		assertEquals("2", shown(bv));
		assertEquals("2", shown(new BellsView(a, "bells", 100, 50)));
		assertEquals("1", shown(bv));
		Settings.putConfig(a, "bellsinterval", "30");
		// Installing ad 1's package is expected to make the view pass it over, so 2 shows.
		shadowOf(a.getPackageManager()).addPackage("com.example.one");
		assertEquals("2", shown(bv));
		// Down then up: the listener consumes the down, so the up arrives and counts as a click.
		bv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		bv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		assertEquals("preclick", events.get(2));
		assertEquals("http://www.adnetwork.example/two", shadowOf(a).getNextStartedActivity().getDataString());
		await(() -> asked("type=clickbells&id=2") == 1);
	}

	@Test
	public void resumedBellsViewFollowsNewDataUntilPause() throws Exception {
		initFromServer();
		BellsView bv = new BellsView(a, "bells", 100, 50);
		// onResume is expected to show an ad at once and to register bv for later data, which the
		// next apply then shows as ad 9.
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
		shadowOf(a.getPackageManager()).addPackage("com.example.three");
		CellsView cv = new CellsView(a, "cells");
		DrariVio.onResume(a, cv);
		// Of the three ads, the one whose package was just installed is expected to be left out.
		assertEquals(2, cv.getChildCount());
		cv.getChildAt(0).performClick();
		assertEquals("market://details?id=com.example.one", shadowOf(a).getNextStartedActivity().getDataString());
		await(() -> asked("type=clickcells&id=1") == 1);
	}

	@Test
	public void showHViewLoadsThenShowsAndCloses() throws Exception {
		DrariVio.showHView(a, true, events::add);
		assertEquals("failed", HViewState.getCacheState());
		initFromServer();
		DrariVio.showHView(a, true, events::add);
		assertEquals("2", HViewState.getId());
		DrariVio.showHView(a, true, events::add);
		Intent intent = shadowOf(a).getNextStartedActivity();
		HView hview = Robolectric.buildActivity(HView.class, intent).setup().get();
		await(() -> asked("type=showhview&id=2") == 1);
		shadowOf(hview).getContentView().performClick();
		assertTrue(hview.isFinishing());
		assertEquals("http://www.adnetwork.example/two", shadowOf(hview).getNextStartedActivity().getDataString());
		await(() -> asked("type=clickhview&id=2") == 1);
		HView back = Robolectric.buildActivity(HView.class, intent).setup().get();
		back.onBackPressed();
		assertTrue(back.isFinishing());
		// Expected: two 10001 codes before HView opens, then 0 from the tap's close and 0 from
		// back.
		assertEquals(List.of(10001, 10001, 0, 0), events);
		assertEquals(3, CellsMsg.getNumBeforeHView());
		assertEquals(2, CellsMsg.getNumAfterHView());
	}
}
