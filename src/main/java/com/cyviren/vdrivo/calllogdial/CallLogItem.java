/*
 * Call-log list entry whose text is the caller's name or number. Selecting it looks up the number
 * through the number source and announces the call before dialling.
 */
package com.cyviren.vdrivo.calllogdial;

import android.content.Context;

import com.cyviren.tts.TtsPlayerBase;
import com.cyviren.vdrivo.ResourceIds;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.datasearch.SearchItem;
import com.cyviren.vdrivo.datasearch.contact.ContactNumber;
import com.cyviren.vdrivo.datasearch.contact.ContactNumberSource;

import java.util.ArrayList;

public class CallLogItem extends SearchItem {
    private Context context = null;
    private TtsPlayerBase speaker = null;
    private ContactNumberSource numberSource = null;
    public CallLogItem(String text, 
            Context context, 
            TtsPlayerBase speaker,
            ContactNumberSource numberSource) {
        super(text);
        this.context = context;
        this.speaker = speaker;
        this.numberSource = numberSource;
    }
    
    @Override
    public void select() {
        // The call-log source returns at most one match, holding the number stored for this exact
        // text; element 0 supplies both the spoken name and the dialled number.
        ArrayList<ContactNumber> numbers = this.numberSource.lookup(this.text);
        
        VDrivoService vServ = VDrivoService.getInstance();
        // Nothing is spoken or dialled when no service instance exists.
        if (vServ != null) {
        	final String number = numbers.get(0).getNumber();
        	// Dialling waits until the prompt finishes, through CallLogDialer.onComplete.
        	speaker.speakText(speaker.getResources().getString(ResourceIds.tts_make_call, numbers.get(0).getName()), new CallLogDialer(this, vServ, number));
        }
    }
}
