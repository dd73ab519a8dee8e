/*
 * Receives MiPush callbacks for service id 1. A successful registration result is the only event
 * forwarded to PushManager, as the token; notification arrivals, clicks and pass-through messages
 * only record their topic or alias and write a log line. The last registration id, alias, account,
 * topic and accept-time window are kept in this receiver's instance fields.
 */
package cn.com.obdarix.mooc.component.push;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class XMMessageReceiver extends PushMessageReceiver {
    private String mRegId;
    private String mAlias;
    private String mTopic;
    private String mAccount;
    private String mStartTime;
    private String mEndTime;
    private static final String TAG = "XMMessageReceiver";

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        // A non-empty topic is recorded in preference to the alias; when both are empty, neither
        // field changes.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }

        PushManager.logPush(1,"onNotificationMessageArrived is called. ");
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
        PushManager.logPush(1,"onNotificationMessageClicked is called. ");

    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }

        PushManager.logPush(1,"onReceivePassThroughMessage is called. ");
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Missing arguments give null: with one argument only cmdArg2 is null, and with none both
        // are.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // A result code of 0 marks success; a failed command leaves every field unchanged but
            // is still logged below.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                // Unsetting stores the alias named in the command, the same way setting it does.
                mAlias = cmdArg1;
            }
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
            }
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            // The accept-time command carries two arguments, which are stored as the window's
            // start and end.
            if (message.getResultCode() == 0L) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;

            }
        }
        // This log line is written whatever the command or result.
        PushManager.logPush(1,"onCommandResult is called. ");

    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        // Only a successful register command reaches the listener, as the MiPush token; any other
        // command, or a non-zero code, is just logged.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                PushManager.dispatchToken(1, mRegId);
            }
        }

        PushManager.logPush(1,"onReceiveRegisterResult is called. ");
    }

}
