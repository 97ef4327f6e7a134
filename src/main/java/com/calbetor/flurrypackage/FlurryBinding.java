/*
 * Forwards analytics calls from the Unity player to FlurryAgent through one lazily created shared
 * instance. OnStartSession opens a session with the current Unity activity's application context
 * and turns on debug logging, and EndSession closes it with the same context. The two-argument
 * logEvent turns one comma-separated string into key and value pairs.
 */
package com.calbetor.flurrypackage;

import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlurryBinding
{
	public static FlurryBinding m_instance = null;

	public static FlurryBinding instance()
	{
		if(m_instance == null){
			m_instance = new FlurryBinding();
		}
		return m_instance;
	}

	private FlurryBinding()
	{
	}

	public void OnStartSession(String sAPIKey)
	{
		FlurryAgent.onStartSession(UnityPlayer.currentActivity.getApplicationContext(), sAPIKey);
		FlurryAgent.setLogEnabled(true);
		FlurryAgent.setLogEvents(true);
		FlurryAgent.setLogLevel(Log.DEBUG);
		Log.v("Flurry","OnStartSession:ApiKey:" +sAPIKey);
	}

	public void logEvent(String sEventName)
	{
		FlurryAgent.logEvent(sEventName);
		Log.v("Flurry","logEvent:EventName:" +sEventName);
	}

	public void logEvent(String sEventName, String sParamWithKVPairs)
	{
		// For example, "level,3,mode,hard" splits into four items, which become the pairs level=3
		// and mode=hard.
		List<String> Paremeters = Arrays.asList(sParamWithKVPairs.split(","));
		// An odd count such as "a,1,b" only logs a message, and no event is sent to Flurry.
		if(Paremeters.size()!=0 && Paremeters.size()%2==0)
		{
			Log.v("Flurry","logEvent:Paremeter:EventName:" +sEventName);
			Map<String, String> EventParams = new HashMap<String, String>();
			for (int i = 0; i < Paremeters.size(); i+=2)
			{
				Log.v("Flurry","logEvent:Paremeter:Index" +i+":Param1:" +Paremeters.get(i)+":Param2:"+Paremeters.get(i+1));
				// If a key repeats, the later value replaces the earlier one.
				EventParams.put(Paremeters.get(i), Paremeters.get(i + 1));
			}
			FlurryAgent.logEvent(sEventName ,EventParams);
		}
		else
		{
			if(Paremeters.size()==0)
				Log.v("Flurry", "LogEvent:Event Params is Zero size");
			else
				Log.v("Flurry", "LogEvent:Event Params Are not even");
		}

	}

	public void EndSession()
	{
		FlurryAgent.onEndSession(UnityPlayer.currentActivity.getApplicationContext() );
	}
}
