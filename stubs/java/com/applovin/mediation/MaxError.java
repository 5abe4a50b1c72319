// Stand-in for AppLovin's MaxError (ad service, not rebuilt): only what this app's Unit_1 uses.
package com.applovin.mediation;

public interface MaxError {
}
