package com.meizu.cloud.pushsdk.platform.message;

/** Stand-in for Meizu push's SubTagsStatus (vendor SDK, not served); the app only receives it. */
public class SubTagsStatus {
}
