/*
 * Decrypts a device record with the public key parsed in the constructor through RsaHelper, then
 * slices the plaintext. Bytes 0-15 are a bit mask over DefaultActions.ACTIONS, 16-19 and 20-23 are
 * big-endian ints, and the name follows; when format is above 1, byte 24 is a level. The format
 * that picks the layout is the one last read from prefs "v", or set by load(int), because
 * load(byte[]) parses with whatever format is already held. getSerial returns the ciphertext, and
 * isValid compares a candidate record against it.
 */
package com.cyviren.easyclick.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;

import com.cyviren.easyclick.DefaultActions;
import com.cyviren.easyclick.action2.RsaHelper;
import com.cyviren.util.AppLogger;

import java.math.BigInteger;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Turns the encrypted device record into action ids, device id, name and level. The record comes
 * from load(byte[]) or from prefs "v" and "w". A failed parse leaves earlier values in place.
 */
public class DeviceSerialInterpreter {
	private Context context = null;
	private RsaHelper cipher = null;
	private PublicKey publicKey = null;
    private byte[] decodedData = null;
    private byte[] encodedData = null;
    private List<Integer> primaryIds = null;
    private List<Integer> secondaryIds = null;
    /**
     * Stays -1 until a record parses.
     */
    private int deviceId = -1;
    private int serial = -1;
    private String deviceName = "";
    /**
     * At 0 or 1 the name is 29 bytes from offset 24; above 1 it is 28 bytes from offset 25, and
     * byte 24 holds the level.
     */
    private int format = 0;
    /**
     * Keeps 1, or the last parsed value, when format is 1 or below;
     * EasyClickRemoteDevice.updateProfile picks its key map from it.
     */
    private int level = 1;
    
	public DeviceSerialInterpreter(Context context) {
		this.context = context;
		cipher = new RsaHelper();
		publicKey = cipher.parsePublicKey("MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBANgIVBAbbu1vz8CfA11gFFOHLFasTKRLmVpwGfdBF0UMF9fvzOtQM8lDlC7SvdPjBTHDnwgLqQwp4UNo1fTpMA8CAwEAAQ==");
		primaryIds = new ArrayList<Integer>();
		secondaryIds = new ArrayList<Integer>();
	}
	
	/**
	 * This reparses the stored record and then sets format to 0, so a later load(byte[]) uses the
	 * 29-byte name layout and skips the level.
	 */
	public void reset() {
		load(0);
	}
	
	public void load(int format) {
		// encodedData is cleared first, so isValid accepts anything if nothing is stored.
		// Parsing uses the stored format, and the argument replaces it afterwards.
		encodedData = null;
		loadFromPrefs();
		this.format = format;
	}
	
	public void load(byte[] data) {
		try {
			// Assigned before decryption, so a record that fails to decrypt still becomes what
			// getSerial returns and what isValid compares against.
			encodedData = data;
	        decodedData = cipher.decrypt(data, publicKey);
        	parseAll();
		} catch (Exception e) {
			AppLogger.error(TAG, Log.getStackTraceString(e));			
        }
	}
	
	public byte[] getSerial() {
		return encodedData;
	}

	public List<Integer> getPrimaryIds() {
		return primaryIds;
	}

	public List<Integer> getSecondaryIds() {
		return secondaryIds;
	}

	public int getProjectId() {
		return deviceId;
	}
	
	public int getLevel() {
		return level;
	}
	
	public int getPrimaryCount() {
		if (primaryIds.isEmpty()) {
			return 0;
		}
		return primaryIds.size();
	}
	
	/**
	 * Compares content with Arrays.equals; once a record is held, a null argument gives false.
	 */
	public boolean isValid(byte[] data) {
		if (encodedData == null) {
			return true;
		}
		return Arrays.equals(encodedData, data);
	}
	
	/**
	 * parseName and parseLevel read format, so it must be set before this runs. The plaintext
	 * needs at least 53 bytes (24+29 or 25+28); a shorter one makes System.arraycopy throw, which
	 * skips the remaining parses, and the caller catches and logs the exception.
	 */
	private void parseAll() {
		parseIds();
		parseDeviceId();
		parseSerial();
		parseName();
		if (format > 1) {
			parseLevel();
		}
	}
	
	// the first 16 bytes are a bit mask of the enabled actions
	private void parseIds() {
    	primaryIds = new ArrayList<Integer>();
        byte[] activeData = new byte[16];
        System.arraycopy(decodedData, 0, activeData, 0, 16);
        // Signum 1 reads the 16 bytes as an unsigned 128-bit number, so bit i counts from the low
        // bit of the last byte. For example, action 0 is bit 0 of byte 15 and action 8 is bit 0 of
        // byte 14.
        BigInteger ids = new BigInteger(1, activeData);
        for (int i = 0; i < DefaultActions.ACTIONS.length; i++) {
            if (ids.testBit(i)) {
            	// Group 1 actions go to primaryIds, and every other group goes to secondaryIds.
            	if (DefaultActions.ACTIONS[i].getGroup() == 1) {
            		primaryIds.add(DefaultActions.ACTIONS[i].getId());
            	} else {
                	secondaryIds.add(DefaultActions.ACTIONS[i].getId());
            	}
            }
        }
	}
	
	private void parseDeviceId() {
        byte[] idData = new byte[4];
        System.arraycopy(decodedData, 16, idData, 0, 4);
        // Big-endian, so bytes 00 00 01 02 give 258.
        deviceId = bytesToInt(idData);
	}
	
	private void parseSerial() {
        byte[] serialData = new byte[4];
        System.arraycopy(decodedData, 20, serialData, 0, 4);
        serial = bytesToInt(serialData);
	}

	private void parseName() {
		int start = 24;
		int len = 29;
		if (format > 1) {
			start = 25;
			len = 28;
		}
        byte[] nameData = new byte[len];
        System.arraycopy(decodedData, start, nameData, 0, len);
        StringBuilder temp = new StringBuilder();
        for (int i = 0; i < nameData.length; i++) {
            // Stops at the first zero byte. Each byte becomes a char by sign extension, so bytes
            // 0x80 and above map to U+FF80 to U+FFFF.
            if (nameData[i] == 0) {
                break;
            }
            temp.append((char)nameData[i]);
        }
        deviceName = temp.toString();
	}
	
	private void parseLevel() {
        // A Java byte is signed, so stored values 128 to 255 come out negative.
        level = decodedData[24];
	}
	
	/**
	 * Copying into a 4-byte buffer pads shorter input with zeros on the right, so {1,2} gives
	 * 0x01020000; input longer than 4 bytes throws.
	 */
	private int bytesToInt(byte[] bytes) {
        byte[] tempData = new byte[4];
        System.arraycopy(bytes, 0, tempData, 0, bytes.length);		
		return ((tempData[3] & 0xFF)) | ((tempData[2] & 0xFF) << 8) | ((tempData[1] & 0xFF) << 16) | ((tempData[0] & 0xFF) << 24);
	}	
	
	/**
	 * EasyClickRemoteDevice.saveToPrefs writes "v" and "w". If "w" is missing or empty, the parsed
	 * fields and decodedData are left untouched, but format is still overwritten from "v".
	 */
	private void loadFromPrefs() {
	    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
	    format = prefs.getInt("v", 0);
	    String storedData = prefs.getString("w", null);
	    if (storedData != null && !storedData.isEmpty()) {
	    	try {
		    	encodedData = Base64.decode(storedData, Base64.DEFAULT);
		        decodedData = cipher.decrypt(encodedData, publicKey);
	        	parseAll();
	    	} catch (Exception e) {
	    		AppLogger.error(TAG, Log.getStackTraceString(e));			
	        }
	    }
	}

	private static final String TAG = "DeviceSerialInterpreter";	
}
