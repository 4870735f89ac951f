/*
 * Search item for one phone number of a contact. It shows a label with the number's digits and,
 * when selected, speaks a call prompt and then dials the number through the service.
 */
package com.cyviren.vdrivo.datasearch.contact;

import android.content.Context;

import com.cyviren.tts.TtsPlayerBase;
import com.cyviren.vdrivo.ResourceIds;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.datasearch.SearchItem;

public class ContactNumberResult extends SearchItem
{	
	private Context	context	=null;
	private TtsPlayerBase	speaker	=null;
	private String name = null;
	private String number = null;
	private String displayText = null;
	
	
	public ContactNumberResult(String name, String number, Context context, TtsPlayerBase speaker)
	{
		// Text is set below, once the name is known.
		super("");
		
		this.context  = context;
		this.speaker  = speaker;
		this.name     = name;
		this.number   = number;
		
		if (this.name == null) {
			// A null name, as from getTypeLabel for unlisted types, becomes the other2 resource
			// string.
			this.name = this.context.getString(ResourceIds.other2);
		}
		
		this.text = this.name + ":  " + this.number;
		// Example: name "mobile", number "+1 (555) 010-2" gives display text mobile:  "15550102";
		// text keeps the raw number.
		this.displayText = this.name + ":  " + digitsOnly(this.number);
	}

	
	public String getDisplayText() {
		return this.displayText;
	}
	
	
	@Override
	public void select()
	{
		// Launch the Phone Call
		VDrivoService service=VDrivoService.getInstance();
		// Without a running service, selection does nothing.
		if(service!=null)
		{
			speaker.speakText(speaker.getResources().getString(ResourceIds.tts_make_call, this.displayText), 
					new NumberCallListener(this, service, this.number));
		}
	}
	
	

	// Keeps only the digits of the input and wraps them in quotes; empty when there are none
	private String digitsOnly(String input)
	{
		String output = "";
		
		for(int i=0; i<input.length(); ++i)
		{
			char ch = keepDigit(input.charAt(i));
			if(ch!=0)output+=ch;
		}
		
		if(!output.isEmpty())output="\""+output+"\"";
		
		return(output);
	}
	
	private char keepDigit(char ch)
	{
		// A zero char marks a dropped character; the digit '0' is not zero, so it is kept.
		if(ch<'0' || ch>'9')return(0);
		return(ch);
	}
}
