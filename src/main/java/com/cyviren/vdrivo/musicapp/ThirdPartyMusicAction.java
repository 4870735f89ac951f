/*
 * Lets the user pick a music player and drives it: either this app's own player or an installed
 * app that plays audio files, receives media-button broadcasts and can be launched. notifyInit
 * builds the candidate list and checks the saved choice against it, while openMain and
 * isTargetActivityOnTop branch on whether the choice is this app's package. MusicKeyListener hands
 * keys either to controlPlayback, which calls PlaybackService directly, or to dispatchMediaKey,
 * which broadcasts media-key events to the chosen package. The choice is persisted under one JSON
 * key.
 */
package com.cyviren.vdrivo.musicapp;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;

import com.cyviren.util.TaskUtil;
import com.cyviren.vdrivo.DrawableIds;
import com.cyviren.vdrivo.ResourceIds;
import com.cyviren.vdrivo.action.AbstractAction;
import com.cyviren.vdrivo.action.ActionCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.seldador.vanilla.FullPlaybackActivity;
import org.seldador.vanilla.PlaybackService;

public class ThirdPartyMusicAction extends AbstractAction
{
    /**
     * Filtered out in extractPackageNames from both queries, so a package listed here never
     * becomes a candidate.
     */
    private static final List<String> excludedPackages = 
            Arrays.asList("com.estrongs.android.pop");
    
    /**
     * Null until notifyInit runs, so getAvailableApps returns null before then.
     */
    private List<String> packageCandidates = null;
    /**
     * Compared with context.getPackageName() to choose between the built-in player and an external
     * app.
     */
    private String selectedPackage = "";
    
    public ThirdPartyMusicAction(Context context, Class<?> targetActivityClass)
    {
        super(context, targetActivityClass);
        
        this.actionId = 100016;
        this.iconRes = DrawableIds.icon_third_party_music_app;
        this.title = this.context.getString(ResourceIds.action_third_party_music_app_name);
        this.order = ResourceIds.tts_action_third_party_music_app; 
        
        // The built-in player's service is started with the action and stopped in onReset, so the
        // two calls must stay paired.
        this.context.startService(new Intent(this.context, PlaybackService.class));
    }
    
    @Override
    protected void notifyInit(ActionCallback callback)
    {
        // Candidates are built before the saved choice is loaded, so that the choice can be
        // checked against installed apps. A choice that is no longer a candidate is replaced by
        // the first entry, which findCandidatePackages always makes this app's own package.
        super.notifyInit(callback);
        
        packageCandidates = findCandidatePackages();
        
        load();
        
        if (!packageCandidates.contains(selectedPackage))
        {
            selectedPackage = "";
            
            if (!packageCandidates.isEmpty())
            {
                selectedPackage = packageCandidates.get(0);
            }
        }
    }

    @Override
    protected void onReset()
    {
        context.stopService(new Intent(context, PlaybackService.class));
    }

    @Override
    public void execute()
    {
        // Runs the base behaviour, then brings the chosen player to the front.
        super.execute();
        openMain();
    }
    
    @Override
    public void openMain()
    {
        // Own package opens FullPlaybackActivity directly; any other package opens through its
        // launcher intent.
        String packageName = getSelectedApp();
        Intent intent = null;
        
        if (packageName.equals(context.getPackageName()))
        {
            intent = new Intent(context, FullPlaybackActivity.class);
        }
        else
        {
            intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            // An app removed since init, or no selection yet, has no launch intent: nothing opens.
            if (intent == null)
            {
                return;
            }
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
        }
        
        // NEW_TASK lets the start succeed from a Context that is not an Activity;
        // RESET_TASK_IF_NEEDED brings an existing task of that app forward in its launch state.
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED 
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public boolean isTargetActivityOnTop()
    {
        String packageName = getSelectedApp();
        
        if (packageName.equals(context.getPackageName()))
        {
            // For the built-in player, the check is the class name of its playback activity rather
            // than the package.
            return isActivityOnTop(FullPlaybackActivity.class.getName());
        }
        else
        {
            // Only the single top task is inspected, so this compares the package of the top
            // activity only; with no task, the player is not on top.
            ComponentName top = TaskUtil.getTopActivity(context);
            if (top == null)
            {
                return false;
            }
            String runningPackageName = top.getPackageName();
            
            if (packageName.equals(runningPackageName))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
    }

    @Override
    protected void createDefaultHandler()
    {
        handler = new MusicKeyListener(this);
    }

    public List<String> getAvailableApps()
    {
        // Returns the list field itself, so changes made by a caller alter the candidates.
        return packageCandidates;
    }
    
    public String getSelectedApp()
    {
        return selectedPackage;
    }
    
    public void setSelectedPackage(String selectedPackage)
    {
        // Not checked against the candidates; the next notifyInit replaces a value that is not
        // among them.
        this.selectedPackage = selectedPackage;
        
        save();
    }
    
    void controlPlayback(int keycode)
    {
        // Keys 1005, 1002 and 1001 map to play/pause, next and previous; any other key returns
        // without effect.
        org.seldador.vanilla.PlaybackAction action;
        
        switch (keycode)
        {
        case 1005:
            action = org.seldador.vanilla.PlaybackAction.PlayPause;
            break;
            
        case 1002:
            action = org.seldador.vanilla.PlaybackAction.NextSongAutoPlay;
            break;
            
        case 1001:
            action = org.seldador.vanilla.PlaybackAction.PrevSongAutoPlay;
            break;
            
        default:
            return;
        }
        
        // A player that is not running (stopped by onReset) is started here and misses this key.
        PlaybackService service = PlaybackService.get(context);
        
        if (service != null)
        {
            service.performAction(action, null);
        }
    }
    
    void dispatchMediaKey(int keycode)
    {
        // Only the three playback keys get through; other codes send nothing.
        switch (keycode)
        {
        case 1005:
        case 1002:
        case 1001:
            String pkg = getSelectedApp();
            Intent downIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
            Intent upIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
            
            // setPackage restricts delivery to the chosen app's receivers.
            downIntent.setPackage(pkg);
            upIntent.setPackage(pkg);
            
            // Simulates a press and release of the matching media key
            switch (keycode)
            {
            case 1005:
                KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, 
                        KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
                
                KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP, 
                        KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);

                downIntent.putExtra(Intent.EXTRA_KEY_EVENT, downEvent);
                upIntent.putExtra(Intent.EXTRA_KEY_EVENT, upEvent);
                break;
                
            case 1002:
                downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, 
                        KeyEvent.KEYCODE_MEDIA_NEXT);
                upEvent = new KeyEvent(KeyEvent.ACTION_UP, 
                        KeyEvent.KEYCODE_MEDIA_NEXT);
                
                downIntent.putExtra(Intent.EXTRA_KEY_EVENT, downEvent);
                upIntent.putExtra(Intent.EXTRA_KEY_EVENT, upEvent);
                break;
                
            case 1001:
                downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, 
                        KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                upEvent = new KeyEvent(KeyEvent.ACTION_UP, 
                        KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                
                downIntent.putExtra(Intent.EXTRA_KEY_EVENT, downEvent);
                upIntent.putExtra(Intent.EXTRA_KEY_EVENT, upEvent);
                break;
            }

            // The down event is sent before the up event, so the receiver sees a full press.
            context.sendOrderedBroadcast(downIntent, null);
            context.sendOrderedBroadcast(upIntent, null);
            break;
        }
    }

    private List<String> findCandidatePackages()
    {
        // Result order: this app's own package first, then, in query order, each player that also
        // receives media buttons and has a launch intent. An app that only plays audio, or only
        // receives media buttons, is left out.
        List<String> packageCandidates = new ArrayList<String>();
        List<String> musicPlayerPackages = queryMusicPlayerPackages();
        List<String> mediaButtonReceivers = queryMediaButtonReceivers();
        
        packageCandidates.add(context.getPackageName());
        
        for (String pkg : musicPlayerPackages)
        {
            if (mediaButtonReceivers.contains(pkg))
            {
                // Make sure the application can be launched
                // Some applications can listen to media buttons but cannot be launched
                // Not adding such an application to the candidate list
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(pkg);
                
                if (launchIntent != null)
                {
                    packageCandidates.add(pkg);
                }
            }
        }
        
        return packageCandidates;
    }

    private List<String> queryMusicPlayerPackages()
    {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent();
        
        // No action is set; activities are matched on an mp3 file URI with an audio MIME type.
        intent.setDataAndType(Uri.parse("file:///*.mp3"), "audio/*");        
        
        List<ResolveInfo> players = pm.queryIntentActivities(intent, 0);
        
        return extractPackageNames(players);
    }
    
    private List<String> queryMediaButtonReceivers()
    {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        // Packages with a receiver for ACTION_MEDIA_BUTTON; intersected with the player list in
        // findCandidatePackages.
        List<ResolveInfo> receivers = pm.queryBroadcastReceivers(
                intent, 0);
        
        return extractPackageNames(receivers);
    }
    
    private List<String> extractPackageNames(List<ResolveInfo> resolveInfo)
    {
        // Entries with no activityInfo are skipped, excluded packages are dropped, and repeats
        // keep only their first position, so an app with several matching components appears once.
        List<String> packageNames = new ArrayList<String>();
        
        for (ResolveInfo res : resolveInfo)
        {
            if (res.activityInfo != null)
            {
                String pkg = res.activityInfo.packageName;
                
                if (!excludedPackages.contains(pkg))
                {
                    if (!packageNames.contains(pkg))
                    {
                        packageNames.add(res.activityInfo.packageName);
                    }
                }
            }
        }
        
        return packageNames;
    }
    
    @Override
    protected void loadState(JSONObject jsonObject)
    {
        // optString does not throw for a missing key; the empty result then fails the candidate
        // check in notifyInit, which substitutes the first candidate.
        selectedPackage = jsonObject.optString(
                "third_party_music_app_package_name");
    }

    @Override
    protected void saveState(JSONObject jsonObject) throws JSONException
    {
        // Written under the same key that loadState reads.
        jsonObject.put("third_party_music_app_package_name", 
                selectedPackage);
    }

}
