package com.garneren.mobile.app.user.bean;

import java.io.Serializable;

/**
 * 常见问题列表项（本地示例数据用，列表不绑定内容）。
 */
public class QuestionBean implements Serializable {
}
