// Plain stand-in for the iFlytek speech SDK (com.iflytek.speech), an outside speech engine that
// no registry serves: a module of the engine (here only the synthesizer).
package com.iflytek.speech;

public interface ISpeechModule {
}
