// Stand-in for Unity's player class. Unity is the engine that hosts this plug-in and is not rebuilt
// here: this holds only what the plug-in reads, the activity that Unity's player runs in, which the
// host sets.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer
{
	public static Activity currentActivity;
}
