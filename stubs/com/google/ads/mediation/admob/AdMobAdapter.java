// Stand-in for Google Mobile Ads' AdMob mediation adapter: only names the network an extras bundle is for.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
