/*
 * Dialog that shows a title and a list of strings with one entry checked, plus cancel and OK
 * buttons that both close it. Callers set the items, title and selection before showing it,
 * because onCreate copies the title into its view only once. The adapter reads items and
 * selectedIndex directly from this dialog. Row taps write selectedIndex, and getSelectedIndex
 * returns it after the dialog closes.
 */
package com.cyviren.easyclick.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviren.easyclick.LayoutIds;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.StyleIds;

import java.util.List;

public class SingleChoiceDialog extends Dialog {

    private View    buttonLayout = null;
    private TextView titleView   = null;
    private ListView  listView    = null;
    
    List<String> items = null; 
    /**
     * Defaults to 0, so the first item shows as checked unless this is changed.
     */
    int selectedIndex = 0;
    private String title = "";
    
    public SingleChoiceDialog(Context context ) {
        super(context, StyleIds.EasyClickDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.dialog_single_choice_list);

        initViews();
    }
    
    public void setItems(List<String> items){
        this.items = items;
    }
    
    public void setSelectedIndex(int index){
        // Only stores the index; a list already on screen shows it at its next redraw.
        selectedIndex = index;
    }
    
    public int getSelectedIndex(){
        return selectedIndex;
    }
    
    public void setDialogTitle(String title){
        this.title = title;
    }

    private void initViews() {
        
        titleView = (TextView)findViewById(ResourceIds.textview_title);        
        titleView.setText(title);
        
        listView = (ListView)findViewById(ResourceIds.listview_item);
        
        // The adapter is given this dialog rather than a copy of the list, so it sees the items
        // set before show.
        SingleChoiceAdapter adapter = new SingleChoiceAdapter(SingleChoiceDialog.this);
        listView.setAdapter(adapter);
        

        buttonLayout = findViewById(ResourceIds.linearlayout_button);
        
        View button = findViewById(ResourceIds.button_cancel);
        button.setOnClickListener(new CancelClickListener(this));
        
        button = findViewById(ResourceIds.button_ok);
        button.setOnClickListener(new ConfirmClickListener(this));
    }

}
