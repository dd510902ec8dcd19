/*
 * Builds a combo box editor for link property cells, with choices taken from the owner panel's
 * property provider. For a link row the list holds that link's options. For a link group row it
 * merges the options of every link the group's iterator yields, dropping duplicates and keeping
 * first-seen order. In both cases the cell's current value is then selected in the new model.
 */
package ui.views.link.tree;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JTable;

import ui.data.Selectable;
import ui.data.common.EnumRange;
import ui.data.labtools.siolink.Link;
import ui.data.labtools.siolink.LinkGroup;
import ui.data.labtools.siolink.SioLinkIter;
import ui.views.propertyeditor.TableCellEditorBase;

/**
 * ComboBox based link property editor
 */
class LinkCellEditor2 extends TableCellEditorBase {

	final HardwareSioLinkTreePanel owner;
	
	LinkCellEditor2(HardwareSioLinkTreePanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		Component component = super.getTableCellEditorComponent(table, value,
				isSelected, row, column);
		
		// The view column is mapped to the model and then through the JIDE wrapper chain, so the
		// index passed to ColumnKeys.getCellText refers to the innermost model rather than to the
		// displayed position.
		int viewColumn = table.convertColumnIndexToModel(column);
		int columnIndex = TableModelWrapperUtils.getActualColumnAt(table.getModel(), viewColumn);
		Selectable current = this.owner.getSelectableAt(row);
		
		if (current instanceof Link) {
			String propertyValue = ColumnKeys.getCellText((Link)current, columnIndex);
			Class<?> enumMember = this.owner.propertyProvider.getValueType(current, propertyValue);
			
			// isAssignableFrom is true when the reported type is EnumRange or one of its
			// supertypes; any other type leaves the editor's existing model untouched.
			if (enumMember.isAssignableFrom(EnumRange.class)) {
				List<Object> enumValues = new ArrayList<Object>();
				Object[] values = this.owner.propertyProvider.getOptions(current, propertyValue);
				Collections.addAll(enumValues, values);
				
				DefaultComboBoxModel model = new DefaultComboBoxModel(enumValues
						.toArray());
				this.setModel(model);
				
				model.setSelectedItem(value);
			}
		}
		else if (current instanceof LinkGroup) {
			SioLinkIter itor = ((LinkGroup)current).createLinkIter();
			String propertyValue;
			Link link;
			Class<?> enumMember;
			// The set merges options across links; for example, links offering A,B and B,C give
			// the combo A, B, C.
			LinkedHashSet<Object> distinctValues = new LinkedHashSet<Object>();

			while (itor.hasNext()) {
				link = itor.nextLink();
				propertyValue = ColumnKeys.getCellText(link, columnIndex);
				enumMember = this.owner.propertyProvider.getValueType(link,
						propertyValue);
				if (enumMember.isAssignableFrom(EnumRange.class)) {
					Object[] values = this.owner.propertyProvider.getOptions(link,
							propertyValue);
					Collections.addAll(distinctValues, values);
				}
			}
			DefaultComboBoxModel model = new DefaultComboBoxModel(distinctValues
					.toArray());
			this.setModel(model);
			
			model.setSelectedItem(value);
		}
		return component;
	}
}
