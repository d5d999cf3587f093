// Stand-in for the app's own backend server (test-side tool), not part of the app.
package stubs.backend;

/**
 * Where the stand-in backend hands the pushes it would send through the push service.
 *
 * deviceId is the last deviceId the user's requests carried in APP-CONTEXT (may be null);
 * userId is the push account the app binds (bindAccount(user.getId())). title is the push kind
 * the app's PushMessageReceiver switches on (quark_info_change, vitality_info_change,
 * invite_code_change, notice_msg_change, user_info_update), and content is the message body,
 * the JSON {"time":ms,"data":...}.
 */
public interface PushSink {

    PushSink NONE = (deviceId, userId, title, content) -> { };

    void push(String deviceId, String userId, String title, String content);
}
