/*
 * Opens a right-click context menu over the owning panel's run tree, offering to add, remove and
 * edit reports. Each item sends its action command ("new", "remove" or "EDIT") to the owner, which
 * is registered as the item's ActionListener, so the owner's handler must match these exact
 * strings. No menu appears when no experiment is set or when the experiment is not user defined.
 */
package ui.dlg.incremental;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.ResourceStrings2;
import ui.utils.swing.SwingUtils;

/**
 * Shows a context menu for adding, removing and editing the reports of a user defined report strategy.
 */
class ReportMenuListener extends MouseAdapter { 
	final ReportConfigsPanel owner;
    ReportMenuListener(ReportConfigsPanel owner) { 
    	this.owner = owner;
    }
     
    @Override
	public void mousePressed(MouseEvent e) { 
    	if(!SwingUtilities.isRightMouseButton(e)) return;
    	
        if (owner.experiment == null) return;
        
        if (owner.experiment.isUserDefined()) {
        	
	        JPopupMenu popup = new ContextMenu();
				MenuItem item;
				item = new MenuItem("Add Report...",HIcon.ADD, ResourceStrings2.ReportConfigsPanel_ADD_REPORT);
	            item.setActionCommand("new");
	            item.addActionListener(owner);
	            item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.ALT_MASK));
	            popup.add(item);
	        item = new MenuItem("Remove Report",HIcon.REMOVE_ROW, ResourceStrings2.ReportConfigsPanel_REMOVE_REPORT);
	            item.addActionListener(owner);
	            item.setActionCommand("remove");
	            // Remove and Edit take their enabled state from owner.canDelete and owner.canEdit,
	            // which are checked again on every press.
	            item.setEnabled(owner.canDelete());
	            item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
	            popup.add(item);
	        // Edit has no help resource and no accelerator, unlike Add (Alt+A) and Remove
	        // (Delete).
	        item = new MenuItem("Edit Report", HIcon.EDIT, (HResource)null);
	            item.addActionListener(owner);
	            item.setActionCommand("EDIT");
	            item.setEnabled(owner.canEdit());
	            popup.add(item);
	        SwingUtils.showPopup(popup, owner.runTree, e);
        }
    }          
   
}
