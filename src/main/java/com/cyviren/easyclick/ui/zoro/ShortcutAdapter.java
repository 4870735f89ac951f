/*
 * Supplies the zoro shortcut list rows from the activity's shortcuts list. Each row shows the
 * bound action's icon and title, or an add prompt when the row is empty. It also shows a badge
 * with the click type and the button name derived from the row's shortcutKey. Views are recycled
 * through a ViewHolder stored as the row's tag.
 */
package com.cyviren.easyclick.ui.zoro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyviren.easyclick.Drawable;
import com.cyviren.easyclick.LayoutIds;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.StringIds;

class ShortcutAdapter extends BaseAdapter {
    final ZoroMainActivity activity;
    ShortcutAdapter(ZoroMainActivity zoroMainActivity) {
        activity = zoroMainActivity;
    }
    @Override
    public Object getItem(int position) {
        // Rows are looked up by position in activity.shortcuts, so items and ids are not used by
        // the listeners shown here.
        return null;
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public int getCount() {
        // Before onCreate builds the list, the count is 0, so no getView call can index into a
        // null list.
        return activity.shortcuts != null ? activity.shortcuts.size() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new row view is inflated and its children are looked up only once; recycled views
        // reuse the holder kept in their tag.
        if (convertView == null) {
            holder = new ViewHolder(this);
            convertView = LayoutInflater.from(activity).inflate(
                    LayoutIds.item_shortcut_action, null);
            holder.icon = (ImageView) convertView
                    .findViewById(ResourceIds.action_icon);
            holder.nameView = (TextView) convertView
                    .findViewById(ResourceIds.action_name);
            holder.shortcutLayout = convertView
                    .findViewById(ResourceIds.linearlayout_shortcut);
            holder.keyView = (TextView) convertView
                    .findViewById(ResourceIds.textview_shortcut_key);
            holder.typeIcon = (ImageView) convertView
                    .findViewById(ResourceIds.imageview_shortcut_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Recycled views keep their old icon and text, so both branches must set every field.
        if (activity.shortcuts.get(position).action != null) {
            holder.icon.setImageResource(activity.shortcuts.get(position).action.getIconRes());
            holder.nameView.setText(activity.shortcuts.get(position).action.getTitle());
        } else {
            holder.icon.setImageResource(Drawable.icon_add);
            holder.nameView.setText(StringIds.action_add_action_name);
        }
        // Example: key 4 is even, so its type is 2, which gives the long-click badge with the
        // up-button label. Key 0 would be type 0, which hides the badge.
        if (shortcutType(activity.shortcuts.get(position).shortcutKey) == 1) {
            holder.typeIcon.setImageResource(Drawable.icon_shortcut_double_click);
            holder.keyView.setText(shortcutLabel(activity.shortcuts.get(position).shortcutKey));
            holder.shortcutLayout.setVisibility(View.VISIBLE);
        } else if (shortcutType(activity.shortcuts.get(position).shortcutKey) == 2) {
            holder.typeIcon.setImageResource(Drawable.icon_shortcut_long_click);
            holder.keyView.setText(shortcutLabel(activity.shortcuts.get(position).shortcutKey));
            holder.shortcutLayout.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so a row without a shortcut takes no space for the
            // badge.
            holder.shortcutLayout.setVisibility(View.GONE);
        }
        return convertView;
    }

    // Odd keys are double clicks, even keys long clicks, 0 has no shortcut.
    private int shortcutType(int key) {
        int type = key % 2 == 0 ? 2 : 1;

        return key == 0 ? 0 : type;
    }

    private String shortcutLabel(int key) {
        String keyLabel = "";

        // Keys come in pairs per button: 1 and 2 give the OK button, 3 and 4 give up, and 5 and 6
        // give down. Anything else gives an empty label.
        if ((key >= 1) && (key <= 2)) {
            keyLabel = activity
                    .getString(StringIds.title_action_shortcut_header_ok_button);
        } else if ((key >= 3) && (key <= 4)) {
            keyLabel = activity
                    .getString(StringIds.title_action_shortcut_header_up_button);
        } else if ((key >= 5) && (key <= 6)) {
            keyLabel = activity
                    .getString(StringIds.title_action_shortcut_header_down_button);
        } else {
            keyLabel = "";
        }
        return keyLabel;
    }

}
