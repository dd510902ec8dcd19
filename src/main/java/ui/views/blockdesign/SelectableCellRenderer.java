/*
 * Renders each entry of the module list with the design's icon, appends the IP name in parentheses
 * to design files, and grays text in parentheses. When the hide-incompatible checkbox exists and
 * is unchecked, entries in existingModules or otherModules are grayed in full instead.
 */
package ui.views.blockdesign;

import com.jidesoft.list.StyledListCellRenderer;
import com.jidesoft.swing.StyleRange;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JList;

import ui.data.Selectable;
import ui.data.design.DesignFileObject;
import ui.utils.swing.SwingUtils;

class SelectableCellRenderer extends StyledListCellRenderer {
	
	final ModuleListPanel owner;

    SelectableCellRenderer(ModuleListPanel argOwner) {
        this.owner = argOwner;
    }

    @Override
    public Component getListCellRendererComponent(JList argList, Object argValue, int argIndex, boolean argIsSelected, boolean argCellHasFocus) {
        super.getListCellRendererComponent(argList, argValue, argIndex, argIsSelected, argCellHasFocus);
        // The value is cast to Selectable, so the list is expected to hold only Selectable items.
        setIcon(owner.owner.design.getIconForObject((Selectable) argValue, false));

        // Append the IP name to a design file's label
        if (argValue instanceof DesignFileObject) {
            DesignFileObject dfo = (DesignFileObject) argValue;
            setText(dfo.getLabel() + " (" + dfo.getIp().getName() + ")");
        }

        SwingUtils.setTextInParensGray(this);

        // When the filter box is unchecked, gray out listed design files and partitions
        String s = null;
        // The null check allows a dialog that has no hide-incompatible checkbox; in that case only
        // the parenthesised text is grayed.
        if (owner.owner.hideIncompatibleBox != null && !owner.owner.hideIncompatibleBox.isSelected() && (owner.owner.existingModules.contains((Selectable) argValue) || owner.owner.otherModules.contains((Selectable) argValue))) {
            s = getText();
            // The range starts at 0 and spans the whole text, including any appended IP name.
            addStyleRange(new StyleRange(0, s.length(), 0, Color.GRAY));
        } else {
            SwingUtils.setTextInParensGray(this);
        }

        return this;
    }
}
