/*
 * Starts guidance inside this app instead of through a URI. The navigator is registered under this
 * app's own package name, and startNavigation launches RouteGuideExampleActivity directly with the
 * place and both coordinates as extras.
 */
package com.cyviren.vdrivo.navigation;

import android.content.Context;
import android.content.Intent;

import com.baidu.navisdk.ui.routeguide.RouteGuideExampleActivity;
import com.cyviren.tts.TtsPlayerBase;
import com.cyviren.vdrivo.common.StatusReporter;
import com.cyviren.vdrivo.location.Coordinates;

/**
 * This app's own package: opens the built-in route-guidance screen, guiding to the destination.
 */
class BuiltInNavigator extends NavigatorApp
{
    BuiltInNavigator(Context context, TtsPlayerBase voicePlayer, StatusReporter statusReporter)
    {
        super(context, context.getPackageName(), voicePlayer, statusReporter);
    }

    @Override
    protected void startNavigation(String location, Coordinates destination)
    {
        Intent intent = new Intent(this.context, RouteGuideExampleActivity.class);
        intent.putExtra("address", location);
        intent.putExtra("latitude", destination.getLatitude());
        intent.putExtra("longitude", destination.getLongitude());
        // Needed when the context is not an Activity, for example a service, because starting an
        // activity from such a context without a new task fails.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.startActivity(intent);
    }
}
