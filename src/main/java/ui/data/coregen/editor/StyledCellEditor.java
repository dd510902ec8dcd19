/*
 * Table cell renderer that shows a model text element through one shared StyledTextLabel. It
 * colours the cell's background when the model's IP view defines a colour for that element.
 * Because the same label is returned for every cell, each call resets its background, opacity and
 * border before returning it.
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

import ui.frmwork.resource.HResource;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.jmodel.GuiColor;
import ui.jmodel.XPG_GuiText;
import ui.jmodel.XPG_JModel;

public class StyledCellEditor extends AbstractCellEditor implements SwingConstants, TableCellEditor, TableCellRenderer
{
	StyledTextLabel label;

	private XPG_JModel model;

	public StyledCellEditor(XPG_JModel model, XPG_GuiText text)
	{
		label = new StyledTextLabel(model, text, (HResource) null);
		this.model = model;

		label.setBorder(new CompoundBorder(new ScaledEmptyBorder(new Insets(1,4, 1, 4)), null));
		// Centre alignment is fixed once, at construction, from the element.
		if(label.getGuiText().isCenterAligned())
			label.setHorizontalAlignment(SwingConstants.CENTER);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		GuiColor result = new GuiColor();
		// getObjectColor fills result and reports whether a colour was found. Only then is the
		// label made opaque; otherwise it stays transparent and the table's own background shows
		// through.
		boolean isBackgroundSet = model.getXPGTop().getIpView().getObjectColor(label.getGuiText(), result);
		if(isBackgroundSet)
		{
			label.setBackground(new Color(result.getRed(), result.getGreen(), result.getBlue()));
			label.setOpaque(true);
		}
		else
		{
			label.setBackground(null);
			label.setOpaque(false);
		}

		label.setBorder(new CompoundBorder(new ScaledEmptyBorder(new Insets(1,4, 1, 4)), null));
		
		
		return label;
	}

	public int getMinWidth()
	{
		// Reports the label's preferred size, which depends on the text it currently shows.
		return label.getPreferredSize().width;
	}

	public int getMinHeight()
	{
		return label.getPreferredSize().height;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
	{
		return null;
	}

	@Override
	public Object getCellEditorValue()
	{
		// Returns the element's current text rather than an edited value.
		return label.getGuiText().getText();
	}
}
