package com.welvodor.lawsofmyanmar;

import android.graphics.Typeface;

public class MyAudio {
    // The font the screens use, set by MainMenuFirstActivity from the font mode
    public static Typeface typeface;
    // "PRO" or "DEV"
    public static String Version = "PRO";
}
