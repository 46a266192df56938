/*
 * Serializable holder for a store member's name, avatar URL and an int flag isbig. The no-argument
 * constructor keeps the field defaults. The two-argument constructor replaces name and headimg but
 * leaves isbig at 0.
 */
package com.garneren.mobile.app.orders.beautyorder.bean;

import java.io.Serializable;

public class StoreMemberBean implements Serializable {

    private String name = "张三";

    private String headimg = "http://www.qqzhi.com/uploadpic/2014-05-12/045917312.jpg";


    /**
     * isbig starts at 0, and neither constructor touches it; only setIsbig changes it.
     */
    private int isbig = 0;


    public StoreMemberBean() {
    }


    public StoreMemberBean(String name, String headimg) {
        this.name = name;
        this.headimg = headimg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public int getIsbig() {
        return isbig;
    }

    public void setIsbig(int isbig) {
        this.isbig = isbig;
    }

    /**
     * toString leaves out isbig, so two beans that differ only in that flag print the same text.
     */
    @Override
    public String toString() {
        return "StoreMemberBean{" +
                "name='" + name + '\'' +
                ", headimg='" + headimg + '\'' +
                '}';
    }
}
