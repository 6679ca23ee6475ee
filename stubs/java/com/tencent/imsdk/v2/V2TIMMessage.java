// Stand-in for the chat SDK's message: a text or a custom element, and its sender and receiver once
// V2TIMManager has sent it.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    private String text;
    private V2TIMCustomElem customElem;
    String sender;
    String receiver;

    public static V2TIMMessage createText(String text) {
        V2TIMMessage message = new V2TIMMessage();
        message.text = text;
        return message;
    }

    public static V2TIMMessage createCustom(byte[] data, String description, byte[] extension) {
        V2TIMMessage message = new V2TIMMessage();
        message.customElem = new V2TIMCustomElem(data, description, extension);
        return message;
    }

    /** The text, or null for a custom message. */
    public String getText() {
        return text;
    }

    /** The custom element, or null for a text message. */
    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public String getSender() {
        return sender;
    }

    public String getReceiver() {
        return receiver;
    }
}
