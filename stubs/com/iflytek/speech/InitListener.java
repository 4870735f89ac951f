// Plain stand-in for the iFlytek speech SDK (com.iflytek.speech), an outside speech engine that
// no registry serves: told when a module has started (code 0) or failed to.
package com.iflytek.speech;

public interface InitListener {
    void onInit(ISpeechModule module, int code);
}
