package com.cyviren.vdrivo.datasearch.navigation;

import android.content.Context;

import com.cyviren.vdrivo.ResourceIds;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.datasearch.SearchItem;
import com.cyviren.vdrivo.location.Coordinates;
import com.cyviren.vdrivo.sms.SmsService;

/**
 * The display text is built once, in the constructor. Context must be set and title must be
 * non-null by then.
 */
public class LocationResult extends SearchItem
{
	private String	title		=null;
	private String	detail	=null;
	private Coordinates locationPoint	=null;
	private Context	context	=null;
	private String displayText = "";
	
	public LocationResult(Context context, String title, String detail, Coordinates locationPoint)
	{
		super(title);
		
		this.context=context;
		this.title=title;
		this.detail=detail;
		this.locationPoint = locationPoint;
		this.displayText = createDisplayText();
	}
	
	@Override
	public void select()
	{
		// A titled result at the 0.1/0.1 placeholder point goes to SmsService instead of the navigation engine
		if (!title.isEmpty() && (locationPoint.getLatitude() == 0.1) && (locationPoint.getLongitude() == 0.1)) {
			SmsService.getInstance().broadcastNavigation(title);
		} else {
	        VDrivoService service=VDrivoService.getInstance();
	        if(service!=null)service.getNavigationManager().navigateWithDefault(title, detail, locationPoint);
		}
	}

	public String getDisplayText() {
		return this.displayText;
	}
	
	public String getTitle() {
		return this.title;
	}
	
	public String getDetail() {
		return this.detail;
	}
	
	public Coordinates getLocation() {
		return this.locationPoint;
	}
	
	/**
	 * Appends a keyword and detail characters, with the detail capped at the configured limit
	 * counted from the start of detail. When the detail begins with the title in any case, that
	 * prefix is dropped, and a prefix that reaches the limit leaves no detail. Example: title "Park",
	 * detail "Park Road 5", limit 20 gives "Park <keyword>  Road 5".
	 */
	private String createDisplayText() {
		String displayText = title;
		
		if (detail != null && !detail.isEmpty()) {
			String detailPrefix = "";
			// The prefix is checked only when detail is strictly longer than the title. An
			// equal-length detail is appended whole.
			if (detail.length() > title.length()) {
					detailPrefix = detail.substring(0, title.length());
			}
			
			displayText = displayText + " " + context.getString(ResourceIds.location_detail_keyword) + " ";
			int maxLength = detail.length();
			String s = context.getString(ResourceIds.location_text_len);
			// location_text_len must hold an integer string, or Integer.valueOf throws
			// NumberFormatException.
			int configureLength = Integer.valueOf(s);
			
			if(maxLength > configureLength) {
				maxLength = configureLength;
			}
			if(title.equalsIgnoreCase(detailPrefix)) {
				displayText += detail.substring(title.length(), Math.max(title.length(), maxLength));
			} else {
				displayText += detail.substring(0, maxLength);				
			}
		}
		return displayText;
	}
	
    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof LocationResult) {
            final LocationResult other = (LocationResult) obj;
            return other.getLocation().equals(locationPoint);
        }
        return false;
    }
}
