package com.cyviren.easyclick.action.plugin;

import android.content.Context;
import android.graphics.Bitmap;

import com.cyviren.vdrivo.action.AbstractAction;

/**
 * An action from the plugin list (one row of PluginActionDbHelper's table); running it opens its
 * setting screen, NewActionSettingActivity.
 */
public class PluginAction extends AbstractAction {
	private String name;
	private double price;
	public String getName() {
		return name;
	}
	public double getPrice() {
		return price;
	}
	public String getDescription() {
		return description;
	}
	
	@Override
	public void execute() {
		super.execute();
		
		openMain();
	}
	
	protected PluginAction (Context context, int id, String name, String owner, String description, double price, Bitmap icon) {
		super(context, NewActionSettingActivity.class);
		this.actionId = id;
		this.title = name;
		this.name = name;
		this.owner = owner;
		this.description = description;
		this.price = price;
		this.icon = icon;
	}
}
