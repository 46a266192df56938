// Stand-in for the EasyPay library's prepay bean (io.github.xiong_it.easypay.pay.PrePayInfo, the app's modified copy), written from this app's calls.
package io.github.xiong_it.easypay.pay;

import com.google.gson.annotations.SerializedName;

/**
 * 预支付信息。DataBean 是服务端 Pay / EasyPay 接口返回的 data：
 * 支付宝为 sdk（订单串），微信为预支付字段。
 */
public class PrePayInfo {

    public static class DataBean {
        private String sdk;
        private String appid;
        private String partnerid;
        private String prepayid;
        @SerializedName("package")
        private String packageValue;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getSdk() {
            return sdk;
        }

        @Override
        public String toString() {
            return "DataBean{sdk='" + sdk + "', appid='" + appid + "', partnerid='" + partnerid
                    + "', prepayid='" + prepayid + "', package='" + packageValue + "', noncestr='" + noncestr
                    + "', timestamp='" + timestamp + "', sign='" + sign + "'}";
        }
    }
}
