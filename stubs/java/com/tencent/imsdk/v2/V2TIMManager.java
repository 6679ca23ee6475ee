// Stand-in for the chat SDK's manager. The chat server can't be reached here: this plays it in
// memory, in this process. Each user's conversations are kept by the other party's id, latest first,
// with their messages and unread counts; the logged-in user's listeners hear of new messages and of
// changes to the total unread count. deliver() is the server's side and lets a test or a try play
// the other party.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.Inflater;

public class V2TIMManager {
    public static final int ERR_INVALID_PARAMETERS = 1;
    public static final int ERR_NOT_LOGGED_IN = 2;
    public static final int ERR_USER_SIG_REFUSED = 3;

    /** Hears every message sent to or by the logged-in user. */
    public interface MessageListener {
        void onNewMessage(V2TIMMessage message);
    }

    private static class Conversation {
        final List<V2TIMMessage> messages = new ArrayList<>();
        int unread;
    }

    private static final V2TIMManager instance = new V2TIMManager();
    private static final V2TIMConversationManager conversationManager = new V2TIMConversationManager();

    private String loginUser;
    private final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();
    private final Map<String, Map<String, Conversation>> conversations = new HashMap<>();
    private final List<MessageListener> messageListeners = new ArrayList<>();

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMConversationManager getConversationManager() {
        return conversationManager;
    }

    /**
     * Why the server refuses this UserSig for userID, or null. The sig is read as the SDK's docs
     * describe it (URL-safe Base64 of deflated JSON); the stand-in holds no secret key, so it checks
     * the user and the expiry, not the HMAC.
     */
    private static String refuseUserSig(String userID, String userSig) {
        try {
            Inflater inflater = new Inflater();
            inflater.setInput(Base64.decode(userSig.replace('*', '+').replace('-', '/').replace('_', '='), Base64.DEFAULT));
            byte[] buffer = new byte[4096];
            int length = inflater.inflate(buffer);
            inflater.end();
            JSONObject sig = new JSONObject(new String(buffer, 0, length, StandardCharsets.UTF_8));
            if (!userID.equals(sig.getString("TLS.identifier"))) {
                return "userSig was made for another user";
            }
            if (sig.getLong("TLS.time") + sig.getLong("TLS.expire") <= System.currentTimeMillis() / 1000) {
                return "userSig expired";
            }
            return null;
        } catch (Exception e) {
            return "userSig unreadable";
        }
    }

    /** Logs in as userID; the result comes later on the main thread, as from a server. */
    public void login(final String userID, final String userSig, final V2TIMCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
                    callback.onError(ERR_INVALID_PARAMETERS, "userID and userSig are required");
                    return;
                }
                String refusal = refuseUserSig(userID, userSig);
                if (refusal != null) {
                    callback.onError(ERR_USER_SIG_REFUSED, refusal);
                    return;
                }
                loginUser = userID;
                callback.onSuccess();
                conversationManager.notifyTotalUnread(getTotalUnreadMessageCount());
            }
        });
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (loginUser == null) {
            callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        profiles.put(loginUser, info);
        callback.onSuccess();
    }

    /** The profile userID set, or null. */
    public V2TIMUserFullInfo getUserInfo(String userID) {
        return profiles.get(userID);
    }

    public void sendC2CMessage(V2TIMMessage message, String receiver, V2TIMCallback callback) {
        if (loginUser == null) {
            callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
        } else if (TextUtils.isEmpty(receiver)) {
            callback.onError(ERR_INVALID_PARAMETERS, "no receiver");
        } else {
            deliver(loginUser, receiver, message);
            callback.onSuccess();
        }
    }

    /** Stores a message from sender to receiver and tells the logged-in user's listeners. */
    public void deliver(String sender, String receiver, V2TIMMessage message) {
        message.sender = sender;
        message.receiver = receiver;
        latest(sender, receiver).messages.add(message);
        if (!sender.equals(receiver)) {
            Conversation incoming = latest(receiver, sender);
            incoming.messages.add(message);
            incoming.unread++;
        }
        if (sender.equals(loginUser) || receiver.equals(loginUser)) {
            for (MessageListener listener : new ArrayList<>(messageListeners)) {
                listener.onNewMessage(message);
            }
        }
        if (receiver.equals(loginUser) && !sender.equals(receiver)) {
            conversationManager.notifyTotalUnread(getTotalUnreadMessageCount());
        }
    }

    /** The logged-in user's messages with peer, oldest first. */
    public List<V2TIMMessage> getC2CHistory(String peer) {
        if (loginUser == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(conversation(loginUser, peer).messages);
    }

    public void markC2CRead(String peer) {
        if (loginUser == null) {
            return;
        }
        Conversation conversation = conversation(loginUser, peer);
        if (conversation.unread > 0) {
            conversation.unread = 0;
            conversationManager.notifyTotalUnread(getTotalUnreadMessageCount());
        }
    }

    /** The peers of the logged-in user's conversations, the latest first. */
    public List<String> getC2CPeers() {
        List<String> peers = new ArrayList<>();
        Map<String, Conversation> own = conversations.get(loginUser);
        if (own != null) {
            for (String peer : own.keySet()) {
                peers.add(0, peer);
            }
        }
        return peers;
    }

    public int getC2CUnreadCount(String peer) {
        return loginUser == null ? 0 : conversation(loginUser, peer).unread;
    }

    public long getTotalUnreadMessageCount() {
        long total = 0;
        Map<String, Conversation> own = conversations.get(loginUser);
        if (own != null) {
            for (Conversation conversation : own.values()) {
                total += conversation.unread;
            }
        }
        return total;
    }

    public void addMessageListener(MessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(MessageListener listener) {
        messageListeners.remove(listener);
    }

    /** The conversation, moved to the end of its owner's list (the owner's latest). */
    private Conversation latest(String owner, String peer) {
        Conversation conversation = conversation(owner, peer);
        Map<String, Conversation> own = conversations.get(owner);
        own.remove(peer);
        own.put(peer, conversation);
        return conversation;
    }

    private Conversation conversation(String owner, String peer) {
        Map<String, Conversation> own = conversations.get(owner);
        if (own == null) {
            own = new LinkedHashMap<>();
            conversations.put(owner, own);
        }
        Conversation conversation = own.get(peer);
        if (conversation == null) {
            conversation = new Conversation();
            own.put(peer, conversation);
        }
        return conversation;
    }
}
