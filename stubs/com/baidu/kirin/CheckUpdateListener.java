// Stand-in for the update agent of the statistics SDK (com.baidu.kirin), which no registry
// serves: told the outcome of StatUpdateAgent.checkUpdate on the main thread.
package com.baidu.kirin;

import com.baidu.kirin.objects.KirinCheckState;

import java.util.HashMap;

public interface CheckUpdateListener {
    /**
     * With NEWER_VERSION_FOUND, info holds the newer version's buildid, version, appname, appurl
     * and note; otherwise it is empty.
     */
    void checkUpdateResponse(KirinCheckState state, HashMap<String, String> info);
}
