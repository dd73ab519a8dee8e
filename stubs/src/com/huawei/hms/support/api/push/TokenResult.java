package com.huawei.hms.support.api.push;

/**
 * Stand-in for HMS push's TokenResult: the status of a token request. The token itself arrives
 * later through PushReceiver.onToken, as with the real service.
 */
public class TokenResult {
    private final int statusCode;

    public TokenResult(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
