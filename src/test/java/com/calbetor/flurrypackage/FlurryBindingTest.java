/*
 * Tests the binding by reading back what the in-memory FlurryAgent writes to the Android log,
 * captured by Robolectric's ShadowLog. Each test starts from a fresh session opened in setUp, then
 * checks the last FlurryAgent message or the messages under the Flurry tag.
 */
package com.calbetor.flurrypackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FlurryBindingTest
{
	private final FlurryBinding flurry = FlurryBinding.instance();

	@Before
	public void setUp()
	{
		// The activity must be set before OnStartSession, since the session takes its package name
		// from it.
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		flurry.OnStartSession("TESTKEY");
	}

	private static List<String> messages(String tag)
	{
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	private static String lastAgentMessage()
	{
		List<String> agent = messages("FlurryAgent");
		// Fails with an index error if nothing was logged under FlurryAgent.
		return agent.get(agent.size() - 1);
	}

	@Test
	public void startSessionCarriesKeyAndPackage()
	{
		flurry.EndSession();
		// Reports events=0 because setUp opened a new session with an empty event list.
		assertEquals("Session ended: apiKey=TESTKEY, package="
				+ UnityPlayer.currentActivity.getPackageName() + ", events=0", lastAgentMessage());
	}

	@Test
	public void logEventSendsPlainEvent()
	{
		flurry.logEvent("game_start");
		assertEquals("Event: game_start {}", lastAgentMessage());
	}

	@Test
	public void logEventSendsPairsAsParameters()
	{
		flurry.logEvent("level_up", "level,3,mode,hard");
		String event = lastAgentMessage();
		// The order of the parameters in the printed map is not checked, so each pair is matched
		// on its own.
		assertTrue(event, event.startsWith("Event: level_up {"));
		assertTrue(event, event.contains("level=3"));
		assertTrue(event, event.contains("mode=hard"));
	}

	@Test
	public void endSessionClosesIt()
	{
		flurry.logEvent("game_over");
		flurry.EndSession();
		assertTrue(lastAgentMessage().endsWith("events=1"));
		flurry.logEvent("late");
		// Once the session has ended, an event is dropped with a warning instead of being counted.
		assertEquals("logEvent: no session is open, event dropped: late", lastAgentMessage());
	}

	@Test
	public void badParameterListsSendNothing()
	{
		flurry.logEvent("odd", "a,b,c");
		assertTrue(messages("Flurry").contains("LogEvent:Event Params Are not even"));
		flurry.logEvent("commas", ",,,");
		assertTrue(messages("Flurry").contains("LogEvent:Event Params is Zero size"));
		assertThrows(NullPointerException.class, () -> flurry.logEvent("none", null));
		flurry.EndSession();
		// None of the three rejected calls reached the session, so its count is still zero.
		assertTrue(lastAgentMessage().endsWith("events=0"));
	}
}
