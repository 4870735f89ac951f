// Stand-in for the navigation engine's map observer interface (engine library, not served).
package com.baidu.navisdk.comapi.mapcontrol;

import com.baidu.navisdk.comapi.base.BNSubject;

public interface BNMapObserver {
	void update(BNSubject subject, int what, int arg1, Object data);
}
