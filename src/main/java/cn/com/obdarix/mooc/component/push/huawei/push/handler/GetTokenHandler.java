/*
 * Callback for the outcome of a push token request: it receives an integer status code and the
 * request's TokenResult.
 */
package cn.com.obdarix.mooc.component.push.huawei.push.handler;

import com.huawei.hms.support.api.push.TokenResult;

/**
 * Result of HMSAgent.Push.getToken: the status code and the request's result.
 */
public interface GetTokenHandler {
    void onResult(int statusCode, TokenResult tokenResult);
}
