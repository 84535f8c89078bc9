// Stand-in for AppLovin MAX's reward: the project reads none of it.
package com.applovin.mediation;

public class MaxReward {
}
