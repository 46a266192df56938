// Stand-in for the Meiqia SDK chat screen; no chat service is reached.
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Map;

/**
 * 客服聊天替身页：只显示一行“客服聊天在此不可用”和客户名。
 */
public class ChatStandInActivity extends Activity {
    public static final String EXTRA_CLIENT_INFO = "client_info";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        StringBuilder sb = new StringBuilder("客服聊天在此不可用");
        // Only the name entry of the client info map is shown, and no conversation is opened,
        // unlike the Meiqia chat screen.
        Map<?, ?> clientInfo = (Map<?, ?>) getIntent().getSerializableExtra(EXTRA_CLIENT_INFO);
        if (clientInfo != null && clientInfo.get("name") != null) {
            sb.append("\n").append(clientInfo.get("name"));
        }
        text.setText(sb);
        setContentView(text);
    }
}
