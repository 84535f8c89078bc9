// Stand-in for Google Mobile Ads' reward item: the project reads none of its fields.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
