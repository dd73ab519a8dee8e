package com.meizu.cloud.pushsdk.platform.message;

/** Stand-in for Meizu push's UnRegisterStatus (vendor SDK, not served); the app only receives it. */
public class UnRegisterStatus {
}
