/*
 * Renders cells of constraint tables, starting from the label that the IconCellRenderer superclass
 * builds and then restyling it by row and column. Each call maps the view row and column back to
 * the underlying ConstraintTableModel through any JIDE wrapper models, then fetches that row's
 * Constraint. A selectable row on a panel that suppresses editing becomes an italic prompt
 * inviting a double click. Other rows are styled by column: column 0 is replaced by a panel
 * holding an icon and text, and column 98 shows the constraint's source file name.
 */
package ui.views.timing.constraints2;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import ui.data.common.SourceInfo;
import ui.data.design.SourceFile;
import ui.data.timing.sdc.Constraint;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.utils.Strings;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.views.ViewContext2;
import ui.views.treetable.XdcEditorViewerPanel;

public class ConstraintCellRenderer extends IconCellRenderer {

	public ConstraintCellRenderer(ConstraintTablePanel parent) {
		super(parent);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {		
		Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// The table model may be wrapped by JIDE, for sorting for example, so the actual model and
		// actual row are looked up instead of using the view row; later steps check for a null
		// constraint.
		ConstraintTableModel ctm = (ConstraintTableModel) TableModelWrapperUtils.getActualTableModel(table.getModel(), ConstraintTableModel.class);
		int actualRow = TableModelWrapperUtils.getActualRowAt(table.getModel(), row, ctm);
		Constraint constraintObject = ctm.getConstraintAt(actualRow); 
		Color fg			   = (isSelected) ? table.getSelectionForeground() : table.getForeground();
		// The prompt row applies only when the model marks the row selectable and the panel
		// suppresses editing; both panels in this package return true from isEditingSuppressed.
		if (ctm.isRowSelectable(actualRow) && ((ConstraintTablePanel)m_parent).isEditingSuppressed() ) {

			if ( HLookAndFeel.isSyntheticaLNF() ) {
				component.setForeground(HColorUtils.getLabelForeground()); 
			} else {
				component.setForeground(Color.gray);
			}
			((JLabel)component).setIcon(null);
			((JLabel)component).setHorizontalAlignment(SwingConstants.LEADING);
			component.setFont(getFont().deriveFont(Font.ITALIC));
			String msg = "Double click to create a ";
			// With a selected timing object its name is inserted before "constraint"; without one
			// the text reads "Double click to create a constraint".
			if ( ((ConstraintTablePanel)m_parent).getSelectedTimingObject() != null ) {
				msg += ((ConstraintTablePanel)m_parent).getSelectedTimingObject().getName()+ " ";
			}
			msg += "constraint";
			((JLabel)component).setText(msg);						
			component.setEnabled(true);
		} else {
			// The view column is converted to a model column and then unwrapped like the row, so
			// the identifier does not depend on how the columns are ordered in the view.
			int modelColumn = table.convertColumnIndexToModel(column);
			int actualColumnIndex = TableModelWrapperUtils.getActualColumnAt(table.getModel(), modelColumn, ctm);
			int columnIdentifier = ctm.getColumnIdentifier(actualColumnIndex);
			// column 0 shows the constraint with its icon
			if ( columnIdentifier == 0 ) {
				// An icon appears only for a non-null constraint that reports itself invalid;
				// valid constraints and null rows get none.
				Icon icon = null;
				if ( constraintObject == null ) {
					icon = null;
				} else if ( constraintObject.isValid() ) {
					icon = null;
				} else {
					icon = m_parent.getIconForObject(constraintObject);
				}
				
				// Column 0 returns a new panel instead of the shared label, with the icon at the
				// west and the text in the center; the panel copies the label's background so that
				// selection colouring carries over.
				JPanel panelContent = new JPanel(new BorderLayout());
				panelContent.setBackground(component.getBackground());
				
				JLabel labelIcon = new JLabel(icon, LEADING);
				labelIcon.setOpaque(false);
				panelContent.add(labelIcon, BorderLayout.WEST);

				// A text of "-1" is shown as an empty cell.
				String text = (getText().equals("-1")) ? "" : getText(); 
					
				JLabel label = new JLabel(text, LEADING);
				label.setOpaque(false);
				label.setForeground(fg);
				label.setBorder(SwingUtils.createEmptyBorder(0, 5, 0, 0));
				panelContent.add(label, BorderLayout.CENTER);
				component = panelContent;					
			} else {
				// Column classes whose direct superclass is Number, such as Double, are aligned
				// trailing; String or Boolean columns are aligned leading.
				Class<?> columnClass = ctm.getColumnClass(actualColumnIndex);
				((JLabel)component).setHorizontalAlignment(columnClass.getSuperclass() == Number.class ? SwingConstants.TRAILING : SwingConstants.LEADING);
			}

			setFont(getFont().deriveFont(Font.PLAIN));
			component.setForeground(fg);
			// A cell is enabled when its column identifier is 2 or more, or when the row's
			// constraint is invalid; column 0 of a valid constraint, for example, renders
			// disabled.
			component.setEnabled(columnIdentifier >= 2 || constraintObject!=null && !constraintObject.isValid());
			
			// column 98 shows the source file of the constraint
			if (columnIdentifier == 98 && constraintObject != null) {

				ViewContext2 viewContext = null;

				if ( table instanceof BaseCellEditor ) {
					viewContext = ((BaseCellEditor)table).getCaretHandler().getView();
				}
				
				// The source file is looked up through the view only when the table is a
				// BaseCellEditor; otherwise sf stays null and the fallbacks below decide the text.
				SourceFile sf = viewContext != null ? XdcEditorViewerPanel.findSourceFile(viewContext, constraintObject) : null;
								
				if (sf != null) {
					((JLabel) component).setText(sf.getName());					
				} else if ( constraintObject.getLineNumber() == SourceInfo.SCOPED_XDC_SOURCE_TYPE
						|| Strings.isValid(constraintObject.getFileName()) ) {
					// Only the last path segment is shown: for "dir/top.xdc" the separator is "/"
					// and the text becomes "top.xdc". A name with no separator gives lastIndexOf
					// -1, so the substring starts at 0 and the whole name is kept.
					String infoFileStr = constraintObject.getFileName();
					if (Strings.isValid(infoFileStr)) {
						String separator = infoFileStr.contains("/") ? "/" : "\\";
						String infoFileStrNew = infoFileStr.substring(infoFileStr.lastIndexOf(separator)+1, infoFileStr.length());
						((JLabel) component).setText(infoFileStrNew);
					}
				} else {
					((JLabel) component).setText(XdcEditorViewerPanel.UNSAVED_LABEL);
				}
			}
			
		}			
		return component;
	}

}
