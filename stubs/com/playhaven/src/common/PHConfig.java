// Stand-in for the PlayHaven ad SDK's PHConfig: holds the publisher credentials.
package com.playhaven.src.common;

public class PHConfig {
	public static String token;
	public static String secret;
}
