// Plays Unity's part for one run, as the game's C# scripts would: starts a session with the key in
// the system property flurry.key, logs each item of flurry.events (split by ';'; "name:k,v,..."
// goes with its pairs, a bare "name" without), and ends the session. The Android log goes to
// standard output. Run it with
//   mvn -q test -Dtest=UnityHostExample -Dflurry.key=KEY "-Dflurry.events=start;level_up:level,3"
package com.calbetor.flurrypackage;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityHostExample
{
	@Test
	public void run()
	{
		// Unity's player activity sets this when it starts.
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		// Echoes every Android log line to standard output.
		ShadowLog.stream = System.out;

		FlurryBinding flurry = FlurryBinding.instance();
		flurry.OnStartSession(System.getProperty("flurry.key"));
		// With flurry.events unset, the split yields one empty item, which is skipped below. Empty
		// items from ";;" are skipped too.
		for (String item : System.getProperty("flurry.events", "").split(";"))
		{
			if (item.isEmpty())
				continue;
			// Only the first colon splits; the rest goes to logEvent as the pair list.
			int colon = item.indexOf(':');
			if (colon < 0)
				flurry.logEvent(item);
			else
				flurry.logEvent(item.substring(0, colon), item.substring(colon + 1));
		}
		flurry.EndSession();
	}
}
