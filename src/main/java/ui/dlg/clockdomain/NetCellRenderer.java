/*
 * Renders list entries as styled labels that always carry the small net icon. The icon is set
 * after the superclass has prepared the label. The styling hook lets the superclass style the text
 * first and then applies SwingUtils.setTextInParensGray to the label.
 */
package ui.dlg.clockdomain;

import com.jidesoft.list.StyledListCellRenderer;

import java.awt.Component;

import javax.swing.JList;

import ui.icon.HIcon;
import ui.utils.swing.SwingUtils;

public class NetCellRenderer extends StyledListCellRenderer {

    public NetCellRenderer() {}
    
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
    	super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    	
    	setIcon(HIcon.NET.getSmallIcon());
    	
    	return this;
    }

    protected void customizeStyledLabel(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
    	super.customizeStyledLabel(list, value, index, isSelected, cellHasFocus);
    	
        SwingUtils.setTextInParensGray(NetCellRenderer.this);    	
    }
}
