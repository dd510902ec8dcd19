/*
 * Draws signal tree nodes according to the design's state rather than the tree's own state. The
 * selected flag comes from the panel's selection, the icon from the panel, and drop highlighting
 * from the panel's hovered target. Component labels are rebuilt from their relative name plus a
 * clock frequency, and clock domain groups get a clock icon and a "Clock Domain - " prefix.
 */
package ui.views.blockdesign;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.RsbObjectType;
import ui.data.Selectable;
import ui.data.common.SelectableGroup;
import ui.data.coregen.CoreGenModule;
import ui.data.model.Attachment;
import ui.data.model.Component2;
import ui.data.model.Interface;
import ui.data.model.ObjectFactory;
import ui.data.model.Pin;
import ui.data.model.RsbDiagramTree;
import ui.icon.HIcon;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.CellRendererBase;
import ui.utils.swing.tree.CheckTreeNode;

class SignalTreeCellRenderer extends CellRendererBase {


    // Members
    //--------
    final SignalTreePanel panel;
    
    // Construction
    //-------------

    SignalTreeCellRenderer(SignalTreePanel panel) {    	
        this.panel = panel;
    }

    // TreeCellRenderer
    //-----------------

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value,
            boolean selected, boolean expanded, boolean leaf, int row,
            boolean hasFocus) {

    	// GET THE SELECTABLE FOR THE CHECKNODE TO DETERMINE PROPER RENDER PROPERTIES
        //	Object value is actually a DefaultMutableTreeNode
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
        Selectable obj = (Selectable)(node.getUserObject());
        
        // The selected flag passed in by JTree is replaced: a row is drawn selected only when the
        // panel has a selection that contains the node's object.
        super.getTreeCellRendererComponent(tree, value, 
        		((this.panel.getSelection() != null) && (this.panel.getSelection().isSelectedItem(obj))), 
        		expanded, leaf, row, hasFocus);

        // The icon is determined by the node's user/selectable object
        Icon icon = panel.getIconForObject(obj);
        // A null icon keeps whatever icon the base renderer already set.
        if (icon != null) {
            setIcon(icon);
        }
        
        // Clock domain groups end up with the clock region icon even when the panel supplied
        // another icon.
        if ((obj instanceof SelectableGroup) && (obj.getKind() == RsbObjectType.RSB_CLOCK_DOMAIN)) {
            setIcon(HIcon.CLOCK_REGION.getSmallIcon());
        }

        return this;
    }


    @Override
    protected boolean isDropCell(JTree tree, 
    		Object value, 
    		boolean sel, 
    		boolean expanded, 
    		boolean leaf, 
    		int row, 
    		boolean hasFocus) {
    	// Only component targets are highlighted; a cell matches when the panel's hovered target,
    	// recorded during a drag, equals the node's object.
    	if (panel.hoveredTarget != null && panel.hoveredTarget instanceof Component2) {
    		// if drop target highlight
            CheckTreeNode node = (CheckTreeNode) value;
            if (panel.hoveredTarget.equals(node.getSelectable())) {
            	return true;
            }    		
    	}
    	return false;        
    }
    
    
    @Override
    protected void customizeStyledLabel(JTree tree, Object value, boolean selected,
    		boolean expanded, boolean leaf, int row, boolean hasFocus) {
            super.customizeStyledLabel(tree, value, selected, expanded, leaf, row, hasFocus);

            DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
            Selectable userObj = (Selectable) node.getUserObject();

            // Override text with relative name for components
            if (userObj instanceof Component2) {
                String name = RsbDiagramTree.getRelativeName( (Component2)userObj );
                // Only non-sink components show a frequency, while sinks keep the bare relative
                // name; a component that is not an attachment is read as an interface here.
                if (!ObjectFactory.isSink((Component2) userObj)) {
                    String freqStr = null;
                    if (userObj instanceof Attachment) {
                        freqStr = ((Attachment)userObj).getFrequency();
                    } else {
                        freqStr = ((Interface)userObj).getFrequency();
                    }
                    // With name "clk" and frequency "100", the label becomes "clk (100 MHz)"; a
                    // frequency that fails Strings.isValid leaves the name unchanged.
                    if (Strings.isValid(freqStr)) {
                        // just show unknown for source pins whose core module
                        // is missing or locked
                        if (userObj instanceof Pin) {
                            CoreGenModule parentMod = panel.designWindow.getBlockDesign().findCoreGenModule(((Pin)userObj).getCoreGenName());
                            // A pin whose core module is not found or is locked shows "clk
                            // (Unknown)" whatever its stored frequency, and no MHz suffix is
                            // added.
                            if (parentMod == null || parentMod.isLocked()) {
                                freqStr = "Unknown";
                            }
                        }

                        if (!freqStr.equals("Unknown")) {
                            freqStr += " MHz";
                        }
                        name = String.format("%s (%s)", name, freqStr);                    
                    }
                }
                setText(name);
            } else if ((userObj instanceof SelectableGroup) && (userObj.getKind() == RsbObjectType.RSB_CLOCK_DOMAIN)) {
            	// Style ranges are cleared before the prefix is added so that earlier ranges do
            	// not land on shifted text.
            	clearStyleRanges();
            	setText(String.format("Clock Domain - %s", this.getText()));
            }

            // Check if we need to color parenthetical expressions
            SwingUtils.setTextInParensGray(this);
        }
}
