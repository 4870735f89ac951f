/*
 * Settings screen for the call-log dial action's entry limit. onCreate reads the stored limit
 * before setupBackButton, which fills in the setting row's title and value and makes the row open
 * showLimitPicker. The picker's OK listener writes the chosen value back to limit, to the value
 * view and to the action.
 */
package com.cyviren.easyclick.action.calllogdial;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.TextView;

import com.cyviren.easyclick.LayoutIds;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.StringIds;
import com.cyviren.easyclick.action.ActionSettingActivity;
import com.cyviren.vdrivo.calllogdial.CallLogDialAction;

public class CallLogDialSettingActivity extends ActionSettingActivity {
    /**
     * Same order as the labels in showLimitPicker; LimitChoiceOkListener maps the checked row
     * through this array.
     */
    static final int[] LIMIT_VALUES = new int[] { 5, 10, 15, 20 };

    TextView limitValueView = null;
    int limit = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        setContentView(LayoutIds.activity_call_log_dial_setting);
        // The limit is read before setupBackButton because the value row displays it.
        limit = ((CallLogDialAction) action).getLimit();
        setupBackButton();
        helpMessage = getString(StringIds.title_help_message_call_log_dial);
    }

    @Override
    protected void setupBackButton() {
        super.setupBackButton();

        TextView textView = (TextView) findViewById(ResourceIds.textview_setting_item_title);
        textView.setText(getString(StringIds.title_call_log_limit));

        limitValueView = (TextView) findViewById(ResourceIds.textview_setting_item_value);
        limitValueView.setText(String.valueOf(limit));

        findViewById(ResourceIds.layout_call_log_limit).setOnClickListener(
                new LimitItemClickListener(this));
    }

    final void showLimitPicker() {
        final CharSequence[] items = { "5", "10", "15", "20" };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(StringIds.title_call_log_limit_dialog);
        // There is no item listener: the list view keeps the checked row, which the OK listener
        // reads, and the current limit starts out checked.
        builder.setSingleChoiceItems(items, limitIndex(limit), null);
        builder.setPositiveButton(StringIds.ok, new LimitChoiceOkListener(this));
        builder.setNegativeButton(StringIds.cancel, new DismissDialogListener(this));
        builder.show();
    }

    /**
     * Position of limit in LIMIT_VALUES, or 0 if it is absent; for example, 20 gives 3.
     */
    private int limitIndex(int limit) {
        for (int i = 0; i < LIMIT_VALUES.length; i++) {
            if (limit == LIMIT_VALUES[i]) {
                return i;
            }
        }
        return 0;
    }
}
