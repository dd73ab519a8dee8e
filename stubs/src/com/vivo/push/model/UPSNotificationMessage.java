package com.vivo.push.model;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for vivo push's notification message (vendor SDK, not served): its parameters. */
public class UPSNotificationMessage {
    private final Map<String, String> params = new HashMap<>();

    public Map<String, String> getParams() {
        return params;
    }
}
