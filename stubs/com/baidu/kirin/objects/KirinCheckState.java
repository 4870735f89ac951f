// Stand-in for the update agent of the statistics SDK (com.baidu.kirin), which no registry
// serves: the outcome of an update check.
package com.baidu.kirin.objects;

public enum KirinCheckState {
    ALREADY_UP_TO_DATE,
    ERROR_CHECK_VERSION,
    NEWER_VERSION_FOUND
}
