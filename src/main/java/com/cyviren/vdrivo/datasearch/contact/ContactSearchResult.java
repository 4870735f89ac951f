/*
 * Search item for a contact name. Selecting it looks up the contact's numbers and either speaks a
 * prompt and calls the single number, or turns the numbers into ContactNumberResult items passed
 * to the SearchListener.
 */
package com.cyviren.vdrivo.datasearch.contact;

import android.content.Context;

import com.cyviren.tts.TtsPlayerBase;
import com.cyviren.vdrivo.ResourceIds;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.datasearch.SearchItem;
import com.cyviren.vdrivo.datasearch.SearchListener;

import java.util.ArrayList;

public class ContactSearchResult extends SearchItem {
	
	private Context context = null;
	private TtsPlayerBase speaker = null;
	private ContactNumberSource contacts = null;
	private SearchListener listener = null;
	
	public ContactSearchResult(String contactName, Context context, TtsPlayerBase speaker, ContactNumberSource contactSource, SearchListener listener) {
		super(contactName);
		this.context  = context;
		this.speaker  = speaker;
		this.contacts = contactSource;
		this.listener = listener;
	}
	
	@Override
	public void select() {
		// Looks up by the contact name given to the constructor.
		ArrayList<ContactNumber> numbers = contacts.lookup(this.text);
		// Only exactly one number dials directly; zero or several take the list path.
		if (numbers.size() == 1) {
			// Play-back TTS feedback and then dial the number
			VDrivoService service = VDrivoService.getInstance();
			if (service != null) {
				// The prompt speaks the contact name, while the call uses the number.
				final String number = numbers.get(0).getNumber();					
				speaker.speakText(speaker.getResources().getString(ResourceIds.tts_make_call, numbers.get(0).getName()),
						new ContactCallListener(this, service, number));
			}
		} else {
			ArrayList<SearchItem> list = new ArrayList<SearchItem>();
			for (ContactNumber cn : numbers) {
				// getTypeLabel may return null; ContactNumberResult then shows the other2 string.
				list.add(new ContactNumberResult(cn.getTypeLabel(context), cn.getNumber(), context, speaker));
			}
			// With no listener, several numbers produce no effect.
			if(listener!=null)
			{
				if(list.isEmpty())
				{
					// No numbers: the search ends with nothing spoken.
					listener.onSearchEnd();
				}
				else
				{
					// Speaks the count, for example 3, before handing the list over.
					speaker.speakText(speaker.getResources().getString(ResourceIds.tts_multi_phone_number_for_contact, list.size()), null);
					listener.onResults(list);
				}
			}
		}
	}
}
