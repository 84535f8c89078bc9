// Stand-in for the Facebook SDK's share result (obfuscated name).
package com.facebook.share;

public class a {
}
