/*
 * Draws the source-node cell of the out-of-context table as text with an icon. A fixed icon given
 * at construction wins; otherwise each DesignFileObject value gets its icon from the dialog's view
 * context.
 */
package ui.dlg.addsource;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;

import ui.data.design.DesignFileObject;
import ui.icon.HIcon;
import ui.utils.jide.table.editors.FormattedCellRenderer;
import ui.utils.swing.SwingUtils;

/**
 * Renders a node cell with its icon and text
 */
	@SuppressWarnings("serial")
	class NodeCellRenderer extends FormattedCellRenderer {
		private Icon icon;
		final OutOfContextDialog dialog;

		public NodeCellRenderer(OutOfContextDialog dialog, HIcon hIcon) {
			this.dialog = dialog;
			icon = (hIcon == null) ? null : hIcon.getSmallIcon();
		}
		
		@Override
		public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
			// false is passed for isSelected, so the base renderer never draws a row as selected.
			// value must not be null, since toString is called on it.
			super.getTableCellRendererComponent(table, value, false, hasFocus, row, column);
 			setIconFor(value);
			setText(value.toString());
			clearStyleRanges();
			SwingUtils.setTextInParensGray(this);
			return this;
		}

		private void setIconFor(Object value) {
 			if (icon != null) {
				setIcon(icon);
				return;
			}
			
			if (value instanceof DesignFileObject) {
				DesignFileObject node = (DesignFileObject)value;
				setIcon(dialog.wp.getHIconForObject(node).getSmallIcon());
 
			}
		}
	}
