/*
 * Callbacks that receive push tokens and message data, each tagged with a service id.
 */
package cn.com.obdarix.mooc.component.push;

import java.util.Map;

/**
 * token listener.
 */
public interface TokenListener {
    void onToken(int serviceId,String token);

    void onMessage(int serviceId,Map<String, String> data);
}
