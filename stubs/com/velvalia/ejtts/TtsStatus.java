// Plain stand-in for the embedded speech synthesizer SDK (com.velvalia.ejtts), an outside engine
// that no registry serves: a value that a call hands back.
package com.velvalia.ejtts;

public class TtsStatus {
    public long value = 0;

    public TtsStatus() {
    }
}
