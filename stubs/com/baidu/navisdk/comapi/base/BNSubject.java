// Stand-in for the navigation engine's observable base type (engine library, not served).
package com.baidu.navisdk.comapi.base;

/** The sender that engine observers receive. */
public class BNSubject {
}
