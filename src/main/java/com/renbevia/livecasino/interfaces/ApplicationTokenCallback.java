/*
 * Reports either an obtained token string or a failure with no details.
 */
package com.renbevia.livecasino.interfaces;

public interface ApplicationTokenCallback {

    void tokenCallback(String token);
    void errorCallback();
}
