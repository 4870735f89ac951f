/*
 * One queued alert, holding its type, the sender text used in the spoken and shown message, and an
 * optional callback fired once the user accepts or rejects it.
 */
package com.cyviren.vdrivo.sms;

public class AlertItem {

    final SmsAlertManager manager;
    private int type = 0;
    private String text = null;
    private AlertCallback callback = null;

    public AlertItem(SmsAlertManager manager, int type, String senderPhone, AlertCallback callback) {

        this.manager = manager;
        this.type = type;
        this.text = senderPhone;
        this.callback = callback;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }
    
    /**
     * Both accept and reject do nothing when no callback was given.
     */
    public void accept() {
        
        if (this.callback != null)
            callback.onAccept();
    }
    
    public void reject() {
        
        if (this.callback != null)
            callback.onReject();
    }
}
