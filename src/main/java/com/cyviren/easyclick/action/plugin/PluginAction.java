package com.cyviren.easyclick.action.plugin;

import com.cyviren.vdrivo.action.AbstractAction;

public class PluginAction extends AbstractAction {
	private String name;
	private double price;
	public String getName() {
		return name;
	}
	public double getPrice() {
		return price;
	}
	
	@Override
	public void execute() {
		super.execute();
		
		openMain();
	}
	
	protected PluginAction () {
		// Passes nulls to the base constructor; name and price start as null and 0.0.
		super(null, null);
	}
}
