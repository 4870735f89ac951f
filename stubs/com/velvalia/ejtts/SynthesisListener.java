// Plain stand-in for the embedded speech synthesizer SDK (com.velvalia.ejtts), an outside engine
// that no registry serves: the listener a synthesizer is given for its progress; this
// synthesizer reports none.
package com.velvalia.ejtts;

public class SynthesisListener {

    public SynthesisListener() {
    }
}
