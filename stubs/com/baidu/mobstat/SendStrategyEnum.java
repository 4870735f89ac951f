// Plain stand-in for the usage-statistics SDK (com.baidu.mobstat), which no registry serves:
// when statistics would be sent.
package com.baidu.mobstat;

public enum SendStrategyEnum {
    /**
     * The statistics SDK's enum also has ONCE_A_DAY and SET_TIME_INTERVAL; this stub has only
     * APP_START.
     */
    APP_START
}
