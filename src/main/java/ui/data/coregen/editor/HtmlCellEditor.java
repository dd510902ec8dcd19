/*
 * Renders a gui text in a table cell through a single StyledTextPanel built once in the
 * constructor. Each render recolors that panel from the customizer's object color and resets its
 * padding. Every cell gets the same component, so any state not reset on render carries over to
 * the next cell. The editor side never supplies a component, and its value is the gui text's
 * current text.
 */
package ui.data.coregen.editor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.customizerjni.HACGCGuiText;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.RgbColor;
import ui.frmwork.resource.HResource;
import ui.utils.swing.border.ScaledEmptyBorder;

/**
 * Table cell renderer showing a gui text.
 * 
 */
public class HtmlCellEditor extends AbstractCellEditor implements SwingConstants, TableCellEditor, TableCellRenderer {

	StyledTextPanel label;
	private HACGCJModel jModel; 
	

	
	/**
	 * creates the label component for the given gui text
	 */
	public HtmlCellEditor(HACGCJModel jModel, HACGCGuiText guiText) {
		this.label = new StyledTextPanel(jModel, guiText, (HResource) null);
		this.jModel = jModel;
		
		// Padding of 1 above and below and 4 on each side, with no inner border.
		label.setBorder(new CompoundBorder (new ScaledEmptyBorder(new Insets(1, 4, 1, 4)),null));
		
		if (label.getGuiText().isCenterAligned() ) {
			label.setHorizontalAlignment(SwingConstants.CENTER);
		}
	}

	
	
	@Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    	RgbColor color = new RgbColor();
    	// getObjectColor fills color and reports whether one is set. Without a color, the
    	// background is cleared and made transparent so a color from an earlier cell does not
    	// stay.
    	if (jModel.getCustomizer().getGuiData().getObjectColor(label.getGuiText(), color)) {
    		label.setBackground(new Color(color.getRed(), color.getGreen(), color.getBlue()));
    		label.setOpaque(true);
    	} else {
    		label.setBackground(null);
    		label.setOpaque(false);
    	}
		
		// The padding is set again on every render because the panel's own onModelAdded can
		// replace its border with a line border or none.
		label.setBorder(new CompoundBorder (new ScaledEmptyBorder(new Insets(1, 4, 1, 4)),null));
		
		
		return label;
	}

	/**
	 * Both sizes come from the panel's preferred size with its current text and padding.
	 */
	public int getMinWidth() {
		return label.getPreferredSize().width;
	}

	public int getMinHeight() {
		return label.getPreferredSize().height;
	}

	

	@Override
     public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// Returning null means this cell offers no editing component.
		return null;
	}

	@Override
     public Object getCellEditorValue() {
		return label.getGuiText().getText();
	}

}
