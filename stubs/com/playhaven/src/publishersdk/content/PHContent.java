// Stand-in for the PlayHaven ad SDK's PHContent; the stand-in never has content to show.
package com.playhaven.src.publishersdk.content;

public class PHContent {
}
