/*
 * Background task that filters a collection of selectables down to debuggable nets, then shows a
 * dialog listing what was removed. runTask replaces the nets field with the filtered result.
 * getSelectables therefore returns the input before the task runs and the filtered nets after.
 */
package ui.dlg.clockdomain;

import java.awt.Component;
import java.util.Collection;

import ui.data.common.collections.StringVector;
import ui.project.Design;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;

public class FilterNetsTask extends BackgroundTask
{
	private ViewContext2 window;
	private Collection nets;
	private Component parent;
	private StringVector nonDebuggableNets = new StringVector();
	private StringVector nonDebuggableReasons = new StringVector();
	
	public FilterNetsTask(ViewContext2 window, Collection selectables, Component parent)
	{
		super(window);
		this.window = window;
		nets = selectables;
		this.parent = parent;
	}
	
	@Override
    public String getTaskTitle()
	{
		return "Filtering Net";
	}
	
	@Override
    public String getTaskInitialMessage()
	{
		// Example: 1 gives "Filtering net for 1 net..." and 4 give "Filtering net for 4 nets...".
		return "Filtering net for " + nets.size() + " net" + (nets.size() > 1 ? "s..." : "...");
	}
	
	@Override
    public boolean canCancelTask()
	{
		return false;
	}
	
	@Override
    public void runTask()
	{
        Design design = window.getDesign();
        // Falls back to the project's default design when the window has none.
        if (design == null) {
            design = window.getProject().getDefaultDesign();
        }

	    nets = NonDebuggableNetsDialog.filterNetsInto(window.getProject(), design, nets, nonDebuggableNets, nonDebuggableReasons);
	}
	
	public Collection getSelectables()
	{
		return nets;
	}
	
	@Override
    public void endTask(int ret)
	{
		// The dialog opens only when the filter reported at least one message or reason.
		if (nonDebuggableNets.size() > 0 || nonDebuggableReasons.size() > 0) {
			NonDebuggableNetsDialog dlg = new NonDebuggableNetsDialog(parent);
			dlg.showNets(nonDebuggableNets, nonDebuggableReasons);
			dlg.showDialog();
		}
	}
	
}
