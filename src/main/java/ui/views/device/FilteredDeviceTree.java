/*
 * A check-box tree that expands its top two levels on creation and builds a fresh context menu
 * each time one is requested. createPopupMenu asks the owning view for the objects tied to this
 * tree, then wraps that one list in prohibit, highlight, mark and selection actions, so every
 * entry acts on the same objects. setFiltersApplied ends any cell edit and detaches the model
 * while the display model's filters switch, keeping expansion across the change.
 */
package ui.views.device;

import com.jidesoft.tree.FilterableTreeModel;

import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.tree.TreeModel;

import ui.actions.ContextMenu;
import ui.actions.SelectionMenu;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.options.CheckTree;
import ui.utils.swing.options.CheckTreeCellEditor;

/**
 * Layer tree with check boxes and a context menu for the listed objects.
 */
class FilteredDeviceTree extends CheckTree {
	
	final DeviceOptionsView owner;
	
	FilteredDeviceTree(DeviceOptionsView owner, TreeModel model, HResource resource) {
		super(model, resource);
		this.owner = owner; 
		setCheckPropagation(false);
		setCellRenderer(new DeviceTreeCellRenderer());
		setCellEditor(new CheckTreeCellEditor(new DeviceTreeCellRenderer()));
		// A path count of 1 is the root and 2 a direct child, so only those levels are expanded;
		// the row count is read once, before any expansion adds rows.
		int rc = getRowCount();
		for (int i = 0; i < rc; i++) {
			if(getPathForRow(i).getPathCount() <= 2) {
				expandRow(i);
			}
		}
	}
	
    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
	protected JPopupMenu createPopupMenu() {
    	JPopupMenu menu = new ContextMenu();
    	
    	// This list is gathered anew on every popup request, so the menu reflects the tree at the
    	// moment it is opened.
    	ArrayList selectables = owner.collectSelectedObjects(this);
    	
    	CommandHandler setProhibit = new SetProhibitSelectionCommand(this, owner.design.viewContext, selectables);
    	CommandMenuAction setProhibitAction = new CommandMenuAction(this, this, ActionCommand.SET_PROHIBIT, setProhibit, selectables);
    	// Unless the Synthetica look and feel is active, the caption's icon is replaced by the
    	// prohibit pin icon.
    	if (!HLookAndFeel.isSyntheticaLNF()) setProhibitAction.putValue(Action.SMALL_ICON, HIcon.PACKAGE_PIN_PROHIBIT.getSmallIcon());
        menu.add(setProhibitAction);
   
        CommandHandler c = new ClearProhibitSelectionCommand(this, owner.design.viewContext, selectables);
        menu.add(new CommandMenuAction(this, this, ActionCommand.CLEAR_PROHIBIT, c, selectables));
    	menu.addSeparator();

        SelectionMenu sel = new SelectionMenu(owner.design.viewContext, selectables, true);
        // This call receives the menu under construction together with the shared list.
        sel.filterForSchematicAddHighlight(menu, selectables);
        
        CommandHandler unhilightSelection = new UnhighlightSelectionCommand(this, owner.design.viewContext, selectables);
        menu.add(new CommandMenuAction(this, this, ActionCommand.UNHIGHLIGHT_SELECTION, unhilightSelection, selectables));

        CommandHandler markSelection = new MarkSelectionCommand(this, owner.design.viewContext, selectables);
        menu.add(new CommandMenuAction(this, this, ActionCommand.MARK, markSelection, selectables));
        
        CommandHandler unmarkSelection = new UnmarkSelectionCommand(this, owner.design.viewContext, selectables);
        menu.add(new CommandMenuAction(this, this, ActionCommand.UNMARK_SELECTION, unmarkSelection, selectables));

        menu.add(new SelectObjectsAction(this, this, selectables));
                
        AddToSelectionAction cff = new AddToSelectionAction(this, this, selectables);
        menu.add(cff);
        
        return menu;
	}
	
	@Override
	public void setCheckedAtRow(boolean state, int row) {
		super.setCheckedAtRow(state, row);
	}
	
	@Override
	public void setFiltersApplied(boolean enable) {
		// An open edit is committed first; if the editor refuses to stop, the edit is cancelled so
		// no editor stays on a row the filter may remove.
		if (isEditing() && !getCellEditor().stopCellEditing()) {
			getCellEditor().cancelCellEditing();
		}
		
		TreeModel model = getModel();
		FilterableTreeModel displayModel = getFilterField().getDisplayTreeModel();
		
		// JTree drops expanded paths when its model is replaced, so they are saved here and
		// reapplied after the model is reattached.
		saveExpandedState();
		
    	// the model is detached while the filters change
    	setModel(null);
    	displayModel.setFiltersApplied(enable);
    	setModel(model);
    	
    	restoreExpandedState();
    }
}
