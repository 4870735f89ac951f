/*
 * Bundles chosen actions into one action and steps through them with two keys.
 * ActionGroupKeyListener turns those keys into selectNext or selectPrevious, which record a
 * pending child and post a commit task on commitHandler; when the task runs it starts the new
 * child and exits the old one, and any other key goes to the active child. notifyInit starts every
 * child, and ActionGroupCompletionListener reports back once all of them have finished. The list
 * is stored as a name plus child ids, and each edit calls save().
 */
package com.cyviren.vdrivo.actiongroup;

import android.content.Context;
import android.os.Handler;

import com.cyviren.tts.TtsPlayerBase;
import com.cyviren.vdrivo.DrawableIds;
import com.cyviren.vdrivo.ResourceIds;
import com.cyviren.vdrivo.action.AbstractAction;
import com.cyviren.vdrivo.action.ActionCallback;
import com.cyviren.vdrivo.action.ActionRegistry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActionGroup extends AbstractAction
{
    private TtsPlayerBase ttsPlayer = null;

    /**
     * Package-private, as are completedCount and activeAction, because the listener classes read
     * them directly.
     */
    List<AbstractAction> actions = null;
    /**
     * Children that have reported init since the last notifyInit; compared against actions.size().
     */
    int completedCount = 0;
    /**
     * -1 after resetSelection, otherwise a valid index once a step key has been pressed.
     */
    private int currentIndex = 0;
    /**
     * Child now running; set only by commitPendingSelection, and null until the first commit after
     * execute.
     */
    AbstractAction activeAction = null;
    /**
     * previousAction and nextAction form the pending switch; both are null when nothing awaits a
     * commit.
     */
    private AbstractAction previousAction = null;
    private AbstractAction nextAction = null;
    /**
     * Resolves stored ids back to action instances in loadState.
     */
    private ActionRegistry actionRepository = null;
    /**
     * One instance is handed to every child, so all of them count into the group's completedCount.
     */
    private ActionCallback completionListener = 
            new ActionGroupCompletionListener(this);
    // Posts the delayed commit tasks, so that cancelPending can remove them.
    private final Handler commitHandler = new Handler(context.getMainLooper());

    public ActionGroup(Context context,
                       Class<?> targetActivityClass,
                       int actionId,
                       ActionRegistry actionRepository,
                       TtsPlayerBase ttsPlayer)
    {
        super(context, targetActivityClass);
        
        this.actionRepository = actionRepository;
        this.ttsPlayer = ttsPlayer;
        
        actions = new ArrayList<AbstractAction>();

        this.actionId = actionId;
        this.iconRes = DrawableIds.icon_user_group;
        this.title = this.context.getString(ResourceIds.action_user_group_name);
        this.order = ResourceIds.tts_action_user_group;
    }
    
    @Override
    protected void notifyInit(ActionCallback completionCallback)
    {
        // With no children there is nothing to wait for, so the base class handles the callback.
        // Otherwise the listener fires it once every child has reported, e.g. on the third report
        // for three children.
        if (actions.isEmpty())
        {
            super.notifyInit(completionCallback);
        }
        else
        {
            this.callback = completionCallback;
            // Reset before the children start so that reports from an earlier round don't count
            // toward this one.
            completedCount = 0;
            
            for (int i = 0; i < actions.size(); i++)
            {
                actions.get(i).init(completionListener);
            }
        }
    }

    @Override
    protected void onReset()
    {
        super.onReset();
        
        for (int i = 0; i < actions.size(); i++)
        {
            actions.get(i).reset();
        }
    }

    @Override
    public void execute()
    {
        super.execute();
        
        // From the reset index -1, the first step key lands on index 0 in either direction.
        resetSelection();

        // Children lose auto-run while the group drives them; exit turns it back on.
        for (int i = 0; i < actions.size(); i++)
        {
            actions.get(i).setAutoRun(false);
        }

        openMain();
    }
    
    @Override
    public void exit()
    {
        super.exit();
        // Pending tasks are cancelled first, so no commit can start a child after the group has
        // exited.
        cancelPending();

        for (int i = 0; i < actions.size(); i++)
        {
            actions.get(i).setAutoRun(true);
        }
        
        if (activeAction != null)
        {
            activeAction.exit();
        }
    }

    @Override
    public void onPause()
    {
        // Only the pending switch is dropped; the active child keeps running.
        cancelPending();
    }
    
    @Override
    public void launchMainActivity(boolean launch)
    {
        // While a child runs, its screen is brought up instead of the group's.
        if (activeAction != null)
        {
            activeAction.launchMainActivity(launch);
        }
        else
        {
            super.launchMainActivity(launch);
        }
    }

    @Override
    protected void createDefaultHandler()
    {
        handler = new ActionGroupKeyListener(this);
    }

    public List<AbstractAction> getActions()
    {
        return actions;
    }

    public void addAction(AbstractAction action)
    {
        // Duplicates, judged by equals, are skipped without saving.
        boolean found = false;
        
        for (int i = 0; i < actions.size(); i++)
        {
            if (actions.get(i).equals(action))
            {
                found = true;
                break;
            }
        }
        
        if (!found)
        {
            actions.add(action);
            save();
        }
    }

    public void removeAction(AbstractAction action)
    {
        // Only the first equal entry is removed, and save() runs even when nothing matched.
        for (int i = 0; i < actions.size(); i++)
        {
            if (actions.get(i).equals(action))
            {
                actions.remove(i);
                break;
            }
        }
        
        save();
    }

    public void moveAction(int from, int to)
    {
        // to is an index into the list after removal: for [A, B, C], moveAction(0, 2) removes A to
        // give [B, C] and then yields [B, C, A]. Indexes out of range throw
        // IndexOutOfBoundsException.
        AbstractAction abstractAction = actions.get(from);
        
        actions.remove(from);
        actions.add(to, abstractAction);
        
        save();
    }

    public void setGroupName(String name)
    {
        this.title = name;

        save();
    }
    
    /**
     * Clamps at the first action, so from the reset index -1 this also lands on index 0. A target
     * that is already pending posts nothing, and stepping back to the active one drops the pending
     * step. An empty group ignores the key.
     */
    final void selectPrevious()
    {
        if (actions.isEmpty())
        {
            return;
        }
        
        currentIndex--;
        
        if (currentIndex < 0)
        {
            currentIndex = 0;
        }
        
        AbstractAction action = actions.get(currentIndex);
        
        if (!action.equals(nextAction) && !action.equals(activeAction))
        {
            previousAction = activeAction;
            nextAction = action;
            
            // The switch is committed after a short delay.
            // Several presses within 1000 ms each post a task. The first task to run commits the
            // latest target, and the later tasks find nextAction null and do nothing.
            commitHandler.postDelayed(new PrevActionCommitTask(this), 1000);
        }
        else if (action.equals(activeAction))
        {
            cancelPending();
        }
    }
    
    /**
     * Mirror of selectPrevious, clamped at the last index: with three children, repeated presses
     * from -1 visit 0, 1, 2, 2.
     */
    final void selectNext()
    {
        if (actions.isEmpty())
        {
            return;
        }
        
        currentIndex++;
        
        if (currentIndex >= actions.size())
        {
            currentIndex = actions.size() - 1;
        }
        
        AbstractAction action = actions.get(currentIndex);
        
        if (!action.equals(nextAction) && !action.equals(activeAction))
        {
            previousAction = activeAction;
            nextAction = action;
            
            // Committed after the same 1000 ms delay by a task that also calls
            // commitPendingSelection.
            commitHandler.postDelayed(new NextActionCommitTask(this), 1000);
        }
        else if (action.equals(activeAction))
        {
            cancelPending();
        }
    }
    
    final void commitPendingSelection()
    {
        // The new child is started before the old one is exited. A cancelled or already committed
        // switch leaves both fields null, so the task then does nothing.
        if (nextAction != null)
        {
            nextAction.execute();
            activeAction = nextAction;
            nextAction = null;
        }
        
        if (previousAction != null)
        {
            previousAction.exit();
            previousAction = null;
        }
    }
    
    /**
     * Drops a selection that is waiting for its commit task.
     */
    final void cancelPending()
    {
        // The null token removes every callback and message on this handler, so both kinds of
        // commit task are dropped.
        commitHandler.removeCallbacksAndMessages(null);
        nextAction = null;
        previousAction = null;
    }
    
    private void resetSelection()
    {
        currentIndex = -1;
        activeAction = null;
        previousAction = null;
        nextAction = null;
    }

    @Override
    protected void loadState(JSONObject jsonObject) throws JSONException
    {
        // getString and getJSONArray throw JSONException when a key is missing.
        title = jsonObject.getString("name");
        
        // Cleared so that a reload replaces the list rather than appending to it.
        actions.clear();
        
        JSONArray jsonArray = jsonObject.getJSONArray("action_list");
        
        for (int i = 0; i < jsonArray.length(); i++)
        {
            JSONObject itemObject = jsonArray.getJSONObject(i);
            int actionId = itemObject.getInt("action_id");
            AbstractAction action = actionRepository.getAction(actionId);
            
            // Ids the registry no longer knows are dropped silently, so the next save omits them.
            if (action != null)
            {
                actions.add(action);
            }
        }
    }

    @Override
    protected void saveState(JSONObject jsonObject) throws JSONException
    {
        // Writes the same keys loadState reads: name, and action_list holding action_id objects.
        jsonObject.put("name", title);
        JSONArray jsonArray = new JSONArray();
        
        // Only ids are stored, in list order, so loadState rebuilds the same order from the
        // registry.
        for (int i = 0; i < actions.size(); i++)
        {
            JSONObject itemObject = new JSONObject();
            
            itemObject.put("action_id", 
                    actions.get(i).getActionId());
            
            jsonArray.put(itemObject);
        }
        
        jsonObject.put("action_list", jsonArray);
    }

}
