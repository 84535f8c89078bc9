// Stand-in for myTarget's reward: the project reads none of it.
package com.my.target.ads;

public class Reward {
}
