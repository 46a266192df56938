package com.garneren.mobile.app.user.bean;

import java.io.Serializable;

/**
 * 地址列表项（本地示例数据用）。
 */
public class AddressBean implements Serializable {
}
