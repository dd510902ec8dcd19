/*
 * Renders the logical-port column of the port tree table. The cell value is looked up by name in
 * the owner's portsByName, and the port's presence and direction for the module instance's bus
 * interface mode choose the icon, with a warning overlay on required ports. A name with no
 * matching port returns the row's own freshly built cell component instead of the label.
 */
package ui.dlg.coregen.icon;

import com.jidesoft.grid.Row;
import com.jidesoft.plaf.UIDefaultsLookup;
import com.jidesoft.swing.StyleRange;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;

import ui.data.coregen.AbstractionDefinitionPort;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.dlg.definition.base.BusInterfaceMode;
import ui.dlg.definition.base.PortDirection;
import ui.dlg.definition.base.PortRequirement;
import ui.icon.HIcon;
import ui.utils.jide.table.HTreeTable;

public class PortTableCellRenderer extends IconCellRenderer {
	final IconEditorModel owner;

	public PortTableCellRenderer(IconEditorModel owner, AbstractSelectableTablePanel panel) {
		super(panel);
		this.owner = owner;
	}

	/**
	 * Selection background colour, read from the look-and-feel defaults when the renderer is
	 * built.
	 */
	Color selectionColor = UIDefaultsLookup.getColor("Table.selectionBackground");

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		JLabel l = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// The table must be an HTreeTable whose rows are PortTreeRow; the assert only runs when
		// assertions are enabled, so otherwise a wrong row fails at the cast.
		Row row1 = ((HTreeTable) table).getRowAt(row);

		assert row1 instanceof PortTreeRow;
		JComponent component = ((PortTreeRow) row1).createCellComponent(column);
		{
			AbstractionDefinitionPort currentPort = owner.portsByName.get(value.toString());
			if (currentPort == null) {
				return component;
			}
			l.setText(currentPort.getName());
			// The mode chooses which presence and direction pair applies: master and mirrored
			// master read the master fields, slave and mirrored slave read the slave fields, and
			// monitor reads its own.
			BusInterfaceMode mode = BusInterfaceMode.fromCode(owner.moduleInstance.getInterfaceMode());
			PortRequirement requirement = null;
			PortDirection direction = null;

			switch (mode) {
			case MASTER:
			case MIRROREDMASTER:
				requirement = PortRequirement.parseOrNull(currentPort.getMasterPresence());
				direction = PortDirection.fromName(currentPort.getMasterDirection());
				break;
			case SLAVE:
			case MIRROREDSLAVE:
				requirement = PortRequirement.parseOrNull(currentPort.getSlavePresence());
				direction = PortDirection.fromName(currentPort.getSlaveDirection());
				break;
			case MONITOR:
				requirement = PortRequirement.parseOrNull(currentPort.getMonitorPresence());
				direction = PortDirection.fromName(currentPort.getMonitorDirection());
				break;
			// Any other mode leaves requirement and direction null, so the label keeps the icon
			// the superclass set.
			default:
				break;
			}

			ImageIcon icon = null;
			if (direction != null) {
				switch (direction) {
				case IN:
					icon = HIcon.PORT_INPUT.getSmallIcon();
					break;
				case OUT:
					icon = HIcon.PORT_OUTPUT.getSmallIcon();
					break;
				case INOUT:
					icon = HIcon.PORT_INOUT.getSmallIcon();
					break;
				default:
					icon = HIcon.PORT_INTERFACE.getSmallIcon();
					break;
				}
			}
			// The icon changes only when both a requirement and an icon were found; requirements
			// other than REQUIRED show the bare direction icon.
			if (requirement == null || icon == null) {

			} else if (requirement == PortRequirement.REQUIRED) {
				l.setIcon(owner.overlayIcon(icon, HIcon.WARNING.getSmallIcon()));

			} else {

				l.setIcon(icon);
			}
			return l;
		}
	}

	@Override
	protected void customizeStyledLabel(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {
		Row row1 = ((HTreeTable) table).getRowAt(row);
		assert row1 instanceof PortTreeRow;
		PortTreeRow portRow = (PortTreeRow) row1;
		super.customizeStyledLabel(table, value, isSelected, hasFocus, row, column);
		// After the superclass styling, adds a style range with font style 0 and colour black.
		addStyleRange(new StyleRange(0, Color.black));
	}
}
