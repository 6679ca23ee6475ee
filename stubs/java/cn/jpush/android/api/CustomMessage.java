// Stand-in for the push SDK's in-app (custom) message, with the fields the app reads.
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
    public String extra;
}
