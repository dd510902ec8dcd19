/*
 * Turns a menu message tree into a Swing ContextMenu and remembers which message each entry came
 * from. build stores the current selection and calls buildRoot, which resets the name map and
 * passes each top-level item to addItem. addItem calls itself for sub-items, so nested messages
 * become nested SubMenus. Each non-separator, non-sub-menu entry gets a MenuItemActionListener
 * that reads itemsByName, selection and host from this builder when clicked, so those fields must
 * stay set while the menu is showing.
 */
package ui.views.menu;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import ui.CommandsProcessor;
import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.actions.ResourceCheckBoxMenuItem;
import ui.actions.SubMenu;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.views.simulation.SimulationView;
import ui.views.scope.ExecutionContext;
import ui.views.simulation2.SimulationUtils;
import ui.views.waveform.WaveformView;
import ui.views.waveform.executive.protobuf.WVMenu$WVMenuItemMessage;
import ui.views.waveform.executive.protobuf.WVMenu$WVMenuItemMessage$Type;
import ui.views.waveform.executive.protobuf.WVMenu$WVMenuMessage;
import ui.views.waveform.helpers.WaveformHelper;

/**
 * Builds a Swing context menu from a WVMenu$WVMenuMessage; itemsByName maps display names to messages for
 * the click handler.
 */
public class MenuBuilder  {
	/**
	 * Selection from the most recent build call; click handlers read it at click time, so a later
	 * build also changes what an earlier menu's clicks send.
	 */
	Collection selection;
	/**
	 * Keys are display names with the '&' already removed. When two items share a name, the later
	 * put wins, so a click on either resolves to the later message.
	 */
	HashMap itemsByName = new HashMap(50);
	/**
	 * Supplies the current tab and executeMenuItem to the click handlers.
	 */
	ExecutionContext host;
		
	public MenuBuilder(ExecutionContext pHost) {
		host = pHost;
	}
    
    /**
     * A null menu returns null and leaves the stored selection and name map untouched; otherwise
     * the selection is recorded before building because listeners read it on click.
     */
    public ContextMenu build(WVMenu$WVMenuMessage menu, Collection pSelection)	{
	    if(menu == null) {
	    	return null;
	    }
	    
	    this.selection = pSelection;
	    
    	return buildRoot(menu);
    }

    private ContextMenu buildRoot(WVMenu$WVMenuMessage menu) {
    	// Entries from a previously built menu are dropped here, so only the latest menu's items
    	// resolve on click.
    	itemsByName.clear();
        ContextMenu root = new ContextMenu(null);
       	List<WVMenu$WVMenuItemMessage> items = menu.getItemsList();
   			for(WVMenu$WVMenuItemMessage wvMenuItemMessage : items) {
   	            addItem(wvMenuItemMessage, root, null);
   			}
        return root;
    }

    /**
     * Adds one message to parent, or to root when parent is null, which happens only for top-level
     * items. Separators return early with no map entry. Items with children become SubMenus; the
     * rest become check-box or plain items with tooltip, enabled state, icon, mnemonic and a click
     * listener.
     */
    private void addItem(WVMenu$WVMenuItemMessage item, ContextMenu root, JMenu parent) {
        /* Insert a separator */
        if(item.getType() == WVMenu$WVMenuItemMessage$Type.Separator) {
            if(parent != null)
                parent.addSeparator();
            else
                root.addSeparator();
            return;
        }

        /* Build a menu item; '&' marks the mnemonic character */
        char mnemo = (char) 0;
        String name = item.getName();
        Icon icon = loadIcon(item.getIcon());
        int i = 0;
        // Only the first '&' is handled: "Save &As" gives mnemonic 'A' and name "Save As". A '&'
        // as the last character makes charAt throw StringIndexOutOfBoundsException.
        if((i = name.indexOf('&')) != -1) {
        	mnemo = name.charAt(i+1);
        	name = name.substring(0,i) + name.substring(i+1);
        }

        // Stored before the sub-menu check, so sub-menu names enter the map too.
        itemsByName.put(name, item);
        
        JMenuItem mitem = null;

        /* Create a sub-menu */

        if(item.getItemsCount() > 0) {
			// Having child items makes a sub-menu whatever its type; it gets no listener, tooltip,
			// icon or mnemonic.
			JMenu menu = new SubMenu(name, (HResource) null);
			
            if(parent != null)
                parent.add(menu);
            else
                root.add(menu);

	        // Children get this SubMenu as parent, so root is only used at the top level.
	        for(int i2 = 0; i2 < item.getItemsCount(); i2++)
	            addItem(item.getItems(i2), root, menu);

	        // Enabled state is applied after the children are added and comes straight from the
	        // message.
	        menu.setEnabled(item.getEnabled());
            return;}

        // A Checkable item starts with the message's checked state; on click its isSelected value
        // becomes the command argument.
        if(item.getType() == WVMenu$WVMenuItemMessage$Type.Checkable) {
            mitem = new ResourceCheckBoxMenuItem(name, item.getChecked(), (HResource) null);
            // The Tcl requirement is cleared only when the message carries an explicit enabled
            // field.
            if (item.hasEnabled())
            	((ResourceCheckBoxMenuItem)mitem).setRequiresTcl(false);

            if (parent != null)
                parent.add(mitem);
            else
                root.add(mitem);
            SimulationUtils.debug(name + ": " + item.getChecked() + " (item.getChecked)");
        }
        else {
        	MenuItem menuItem = new MenuItem(name, (HResource) null);
            // For plain items, a long-task message keeps the Tcl requirement even when enabled is
            // set.
            if (item.hasEnabled() && !item.hasLongtaskMsg())
            	menuItem.setRequiresTcl(false);
    		menuItem.setEnabled((item.hasEnabled())?(item.getEnabled()):false);
            if (parent != null)
                mitem = parent.add(menuItem);
            else
                mitem = root.add(menuItem);
        }
        mitem.setToolTipText(item.getStatustip());		        
		// Tooltip text comes from the message's status tip, and the enabled state from its enabled
		// field.
		mitem.setEnabled(item.getEnabled());

        mitem.setIcon(icon);
        if(mnemo != (char)0) mitem.setMnemonic(mnemo);
        JMenuItem final_item = mitem;
        item.getTooltip();

        // The listener holds this builder, not the message; it finds the message again through
        // itemsByName by the item's text.
        mitem.addActionListener(new MenuItemActionListener(this, final_item));
    }

	/**
	 * Makes the wave configuration of the given simulation current when it has
	 * waveform views open.
	 * @param simulation the active simulation
	 */
	public static void selectWaveConfig(SimulationView simulation) {

		String wcfgName = simulation.getWcfgName();
		WaveformView selected = null;

		ArrayList<WaveformView> waveforms = simulation.getViewManager().getWaveformViews();
		if(waveforms.size() > 0) {
			for (WaveformView waveform : waveforms) {
				// Suffix match: a file "run/top.wcfg" matches a wcfgName of "top.wcfg".
				if(waveform.getExecutive().getFileName().endsWith(wcfgName)){
					selected = waveform;
					break;
				}
			}
			// With no match the first view is used, so the command runs whenever at least one view
			// is open.
			if (selected == null) selected = waveforms.get(0);// take first
			
			if (selected != null) {
				// Braces make Tcl take the name as one word even with spaces; the command names
				// wcfgName, not the chosen view's file.
				String cmd = "current_wave_config {" + wcfgName + "}";
				CommandsProcessor.sharedInstance().execTclCommand(cmd);					
			}
		}
	}
	
    /**
     * Empty names give no icon; other names are looked up in WaveformHelper.iconMap.
     */
    private Icon loadIcon(String icon) {
    	if(Strings.isEmpty(icon)) {
    		return null;
    	}
	     return (Icon) WaveformHelper.iconMap.get(icon);
    }

	/**
	 * build must not be called afterwards, since itemsByName is then null.
	 */
	public void cleanup() {
		itemsByName.clear();
		itemsByName = null;
		selection = null;
		host = null;
	}

}
