/*
 * Renders a JIDE tab list row. When the value is the tabbed pane itself, the row shows that tab's
 * title and tooltip, bold when the tab is selected and disabled when the tab is disabled. Other
 * values get the default rendering.
 */
package ui.utils.swing.tabs;

import com.jidesoft.swing.JideTabbedPane;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JList;

public class TabTitleCellRenderer extends JideTabbedPane.TabListCellRenderer {

	public @Override Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

		if (value instanceof JideTabbedPane) {

			JideTabbedPane tabbedPane = (JideTabbedPane)value;

			String text  = tabbedPane.getTitleAt(index),
			tooltipText  = tabbedPane.getToolTipTextAt(index);

			JLabel label = (JLabel)super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
			
			label.setToolTipText(tooltipText);
			
			// The font is set to plain first, so only the selected tab's row ends up bold.
			Font f = tabbedPane.getFont().deriveFont(Font.PLAIN);

			if (tabbedPane.getSelectedIndex() == index) f = f.deriveFont(Font.BOLD);
			
			label.setFont(f);
			label.setEnabled(tabbedPane.isEnabledAt(index));

			return label;
		}
		else
			return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
	}
}
