/*
 * Implements the Weibo SDK authorization callbacks with empty bodies, so a success, cancellation
 * or failure reported to it is received and ignored.
 */
package com.garneren.mobile.social.sina;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

public class SinaAuthListener implements WbAuthListener{
    @Override
    public void onSuccess(Oauth2AccessToken oauth2AccessToken) {

    }

    @Override
    public void cancel() {

    }

    @Override
    public void onFailure(WbConnectErrorMessage wbConnectErrorMessage) {

    }
}
