// Stand-in for the navigation engine's head-up display data (engine library, not served).
package com.baidu.navisdk.ui.routeguide.model;

import android.os.Bundle;

/** The engine's latest HUD values, such as "hud_head_angle". */
public class RGHUDDataModel {
	private static final RGHUDDataModel INSTANCE = new RGHUDDataModel();

	private final Bundle data = new Bundle();

	public static RGHUDDataModel getInstance() {
		return INSTANCE;
	}

	public Bundle getData() {
		return data;
	}
}
