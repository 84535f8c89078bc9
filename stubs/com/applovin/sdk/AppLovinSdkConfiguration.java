// Stand-in for AppLovin's SDK configuration: the project reads none of it.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
