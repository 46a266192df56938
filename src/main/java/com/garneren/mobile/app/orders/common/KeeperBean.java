/*
 * Read-only holder for one keeper record. organization is kept as a string, so a check against "1"
 * must compare text, and every getter is null until the fields are filled reflectively or by
 * deserialization.
 */
package com.garneren.mobile.app.orders.common;

import java.io.Serializable;

/**
 * 服务大厅的管家：姓名、是否为负责人(organization "1")、手机、头像(相对路径)
 */
public class KeeperBean implements Serializable {

    private String name;
    private String organization;
    private String business_usersmobile;
    private String headpic;

    public String getName() {
        return name;
    }

    public String getOrganization() {
        return organization;
    }

    public String getBusiness_usersmobile() {
        return business_usersmobile;
    }

    public String getHeadpic() {
        return headpic;
    }
}
