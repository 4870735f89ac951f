/*
 * Queues SMS-related alerts and presents them one at a time with speech, vibration and a
 * system-overlay dialog. The head of the queue is the alert on screen. enqueue shows it when it is
 * the only item and the manager is not finished, and accept or reject removes it and fires its
 * callback. Reject moves straight on to the next item, while accept leaves the manager finished
 * until resume is called, which AlertKeyListener does on the next key press. Vibration starts with
 * each alert and stops when speech completes or on resume.
 */
package com.cyviren.vdrivo.sms;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.cyviren.tts.TtsPlayerBase;
import com.cyviren.vdrivo.DrawableIds;
import com.cyviren.vdrivo.KeyListener;
import com.cyviren.vdrivo.ResourceIds;
import com.cyviren.vdrivo.common.AlertVibrator;

import java.util.ArrayList;

public class SmsAlertManager {

    protected Context context = null;
    TtsPlayerBase speaker = null;
    private ArrayList<AlertItem> queue = null;
    /**
     * Set by acceptAlert; while true, enqueue shows nothing until resume clears it.
     */
    boolean finished = false;
    /**
     * True while an alert's dialog is up; AlertKeyListener uses it to decide whether a key answers
     * the alert.
     */
    boolean showing = false;
    protected Dialog dialog = null;
    AlertVibrator vibrator = null;
    private KeyListener keyHandler = new AlertKeyListener(this);

    public SmsAlertManager(Context context, TtsPlayerBase speaker) {

        this.context = context;
        this.speaker = speaker;
        this.queue = new ArrayList<AlertItem>();
        this.vibrator = new AlertVibrator(context);
    }

    public void enqueue(int type, String senderPhone, AlertCallback callback) {

        AlertItem item = new AlertItem(this, type, senderPhone, callback);
        // The queue is locked only around add and remove; reads such as size and get(0) are not
        // locked.
        synchronized (queue) {
            queue.add(item);
        }

        // Only a lone item triggers display; later items wait. If two are enqueued, the first
        // shows at once, and the second is shown by rejectAlert or by resume after acceptAlert.
        if (finished == false && queue.size() == 1)
            showNext();
    }

    public void resume() {

        finished = false;
        if (vibrator != null)
            vibrator.stop();
        // Shows the new head, if any, after the previous one was removed.
        if (queue.isEmpty() == false)
            showNext();
    }

    public KeyListener getKeyHandler() {
        return keyHandler;
    }

    private void showNext() {

        // The caller must make sure the queue is not empty, or get(0) throws.
        AlertItem item = queue.get(0);
        // An unknown type leaves the speech empty, but the alert still vibrates and shows a
        // dialog.
        String speech = "";
        // Types: 1 SMS, 2 location share, 3 WeChat, 4 QQ
        if (item.getType() == 1) 
            speech = speaker.getResources().getString(ResourceIds.tts_sms_message_alert, item.getText());
        else if (item.getType() == 2)
            speech = speaker.getResources().getString(ResourceIds.tts_location_share_message_alert, item.getText());
        else if (item.getType() == 3) 
            speech = speaker.getResources().getString(ResourceIds.tts_wechat_message_alert, item.getText());
        else if (item.getType() == 4)
            speech = speaker.getResources().getString(ResourceIds.tts_qq_message_alert, item.getText());

        if (vibrator != null)
            vibrator.start(1);
        // SpeechDoneListener stops the vibration started above once speaking completes.
        speaker.speakText(speech, new SpeechDoneListener(this));
        showDialog(item);
        showing = true;
    }

    public void acceptAlert() {

        showing = false;
        // Unlike rejectAlert, this does not call resume, so the next alert waits for a key press.
        finished = true;
        if (dialog != null) {
            dialog.dismiss(); 
            dialog = null;
        }

        // The head is read before removal, so its callback runs after it has left the queue.
        if (queue.isEmpty() == false) {
            AlertItem item = queue.get(0);
            synchronized (queue) {
                queue.remove(0);
            }
            item.accept();
        }
    }

    public void rejectAlert() {

        showing = false;
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        
        if (queue.isEmpty() == false) {
            AlertItem item = queue.get(0);
            synchronized (queue) {
                queue.remove(0);
            }
            item.reject();
        }
        // resume clears finished, stops vibration and shows the next queued alert.
        resume();
    }

    protected void showDialog(AlertItem item) { 

        String text = "";
        if (item.getType() == 1) 
            text = speaker.getResources().getString(ResourceIds.tts_sms_message_alert, item.getText());
        else if (item.getType() == 2)
            text = speaker.getResources().getString(ResourceIds.tts_location_share_message_alert, item.getText());
        else if (item.getType() == 3)
            text = speaker.getResources().getString(ResourceIds.tts_wechat_message_alert, item.getText());
        else if (item.getType() == 4)
            text = speaker.getResources().getString(ResourceIds.tts_qq_message_alert, item.getText());

        // Not cancelable, so the back key does not close it; only the two buttons or a key handled
        // by AlertKeyListener do.
        final AlertDialog odlg = new AlertDialog.Builder(context)
                .setIcon(DrawableIds.icon_sms_dialog).setTitle(context
                        .getString(ResourceIds.title_sms_message_alert_dialog)).setCancelable(false)
                .setMessage(text).create();
        odlg.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new CancelClickListener(this));
        odlg.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", new OkClickListener(this));

        // Show as a system alert window
        Window window = odlg.getWindow();
        // Both types need the SYSTEM_ALERT_WINDOW permission; from API 26 only the overlay type is allowed.
        window.setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

        // Kept in the field so acceptAlert and rejectAlert can dismiss it.
        dialog = odlg;
        dialog.show();
    }

}
