/*
 * Base for components handed the service through attach, with a protected field for keeping it.
 */
package com.cyviren.vdrivo;

public abstract class ServiceAttachable {
    protected VDrivoService service = null;
    
    public abstract void attach(VDrivoService service);
}
