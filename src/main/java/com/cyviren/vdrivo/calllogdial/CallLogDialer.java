/*
 * Text-to-speech callback that places a call to the stored number through the service's dialer
 * once the spoken prompt completes.
 */
package com.cyviren.vdrivo.calllogdial;

import com.cyviren.tts.TtsCallback;
import com.cyviren.vdrivo.VDrivoService;

class CallLogDialer implements TtsCallback {
	final CallLogItem owner;
	private final VDrivoService service;
	private final String number;

	CallLogDialer(CallLogItem owner, VDrivoService service, String number) {
		this.owner = owner;
		this.service = service;
		this.number = number;
    }
    @Override
    public void onComplete() {
        service.getDialer().placeCall(number, null);
    }
}
