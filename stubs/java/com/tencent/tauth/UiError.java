// Stand-in for the Tencent QQ open SDK (com.tencent.tauth.UiError); no QQ service is reached.
package com.tencent.tauth;

/**
 * QQ 操作失败的原因。
 */
public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
