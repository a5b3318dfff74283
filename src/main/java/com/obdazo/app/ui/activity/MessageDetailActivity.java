package com.obdazo.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.obdazo.app.R;
import com.obdazo.app.base.activity.BaseTitleActivity;
import com.obdazo.app.model.Message;
import com.obdazo.app.network.AppOkCallback;
import com.obdazo.app.network.RequestException;
import com.obdazo.app.network.RequestUtils;

/**
 * 消息详情: shows the message from the list at once, then its full content from the server.
 */
public class MessageDetailActivity extends BaseTitleActivity {

    public static final String MESSAGE = "message";

    public static Intent newIntent(Context mContext, Message message) {
        Intent intent = new Intent(mContext, MessageDetailActivity.class);
        intent.putExtra(MESSAGE, message);
        return intent;
    }

    public TextView tvTitle;
    public TextView tvTime;
    public TextView tvContent;
    public Message mMessage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTtle("消息详情");
        tvTitle = findViewById(R.id.tvTitle);
        tvTime = findViewById(R.id.tvTime);
        tvContent = findViewById(R.id.tvContent);
        mMessage = (Message) getIntent().getSerializableExtra(MESSAGE);
    }

    @Override
    public void initData() {
        if (mMessage == null) {
            return;
        }
        setMessage(mMessage);
        RequestUtils.getMessageInfo(mMessage.getId(), new AppOkCallback<Message>(mContext) {
            @Override
            public void onSuccessful(Message message) {
                if (message != null) {
                    setMessage(message);
                }
            }

            @Override
            public void onError(RequestException e) {
                e.printStackTrace();
                showToast(e.errorMessage);
            }
        });
    }

    private void setMessage(Message message) {
        tvTitle.setText(message.getTitle());
        tvTime.setText(message.getCreate_time());
        if (message.getContent() != null) {
            tvContent.setText(Html.fromHtml(message.getContent()));
        }
    }
}
