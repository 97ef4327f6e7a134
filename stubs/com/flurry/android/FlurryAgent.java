// Stand-in for the Flurry Analytics SDK that the plug-in was built against: the versions that Maven
// Central serves (12.x, 13.x) no longer have onStartSession(Context, String) or setLogEvents. This is
// a small working replacement with only the members the plug-in calls. It keeps the session and its
// events in memory and sends nothing anywhere; what it does is written to android.util.Log under the
// tag FlurryAgent while logging is enabled.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FlurryAgent
{
	private static final String TAG = "FlurryAgent";

	private record Event(String name, Map<String, String> parameters) {}

	private static boolean logEnabled = false;
	private static boolean logEvents = false;
	private static int logLevel = Log.WARN;

	private static String sessionApiKey;
	private static String sessionPackageName;
	// Null while no session is open.
	private static List<Event> sessionEvents;

	private FlurryAgent()
	{
	}

	public static void setLogEnabled(boolean enabled)
	{
		logEnabled = enabled;
	}

	public static void setLogEvents(boolean enabled)
	{
		logEvents = enabled;
	}

	public static void setLogLevel(int level)
	{
		logLevel = level;
	}

	public static void onStartSession(Context context, String apiKey)
	{
		sessionApiKey = apiKey;
		sessionPackageName = context.getPackageName();
		sessionEvents = new ArrayList<Event>();
	}

	public static void onEndSession(Context context)
	{
		if (sessionEvents == null)
		{
			log(Log.WARN, "onEndSession: no session is open");
			return;
		}
		log(Log.INFO, "Session ended: apiKey=" + sessionApiKey + ", package=" + sessionPackageName
				+ ", events=" + sessionEvents.size());
		sessionEvents = null;
	}

	public static void logEvent(String eventName)
	{
		logEvent(eventName, Collections.<String, String>emptyMap());
	}

	public static void logEvent(String eventName, Map<String, String> parameters)
	{
		if (sessionEvents == null)
		{
			log(Log.WARN, "logEvent: no session is open, event dropped: " + eventName);
			return;
		}
		sessionEvents.add(new Event(eventName, new HashMap<String, String>(parameters)));
		if (logEvents)
			log(Log.DEBUG, "Event: " + eventName + " " + parameters);
	}

	private static void log(int priority, String message)
	{
		if (logEnabled && priority >= logLevel)
			Log.println(priority, TAG, message);
	}
}
