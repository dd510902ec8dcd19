/*
 * Reads a logical port's presence and direction for the owner's interface mode, then builds its
 * icon through the owner's combineIcons and mapped-ports table.
 */
package ui.dlg.coregen.icon;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;

import ui.data.coregen.AbstractionDefinitionPort;
import ui.dlg.definition.base.BusInterfaceMode;
import ui.dlg.definition.base.PortDirection;
import ui.dlg.definition.base.PortRequirement;
import ui.icon.HIcon;
import ui.utils.Strings;

/**
 * Shows each logical port with an icon for its direction, marked when the port is mapped or required.
 */
class PortCellRenderer extends DefaultListCellRenderer {
    final InterfacePortMappingPanel owner;

    PortCellRenderer(InterfacePortMappingPanel owner) {
        this.owner = owner;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        // Starts from the default label so that selection colours and font come from the list.
        JLabel tf = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        // Without a loaded interface or a valid value, the default text, the value's toString, is
        // kept.
        if ((owner.interfaceModule == null) || (value == null || !Strings.isValid(value))) {
            return tf;
        }
        AbstractionDefinitionPort port = (AbstractionDefinitionPort) value;

        if (port == null) {
            return tf;
        }
        tf.setText(port.getName());

        BusInterfaceMode interfaceMode = BusInterfaceMode.fromCode(owner.interfaceModule.getInterfaceMode());

        PortRequirement interfaceModePresence = null;
        PortDirection interfaceModeDirection = null;

        // Mirrored modes use the same presence and direction as the plain mode; unlike
        // isDirectionCompatible, the direction is not flipped here.
        switch (interfaceMode) {
            case MASTER:
            case MIRROREDMASTER:
                interfaceModePresence = PortRequirement.parseOrNull(port.getMasterPresence());
                interfaceModeDirection = PortDirection.fromName(port.getMasterDirection());
                break;
            case SLAVE:
            case MIRROREDSLAVE:
                interfaceModePresence = PortRequirement.parseOrNull(port.getSlavePresence());
                interfaceModeDirection = PortDirection.fromName(port.getSlaveDirection());
                break;
            case MONITOR:
                interfaceModePresence = PortRequirement.parseOrNull(port.getMonitorPresence());
                interfaceModeDirection = PortDirection.fromName(port.getMonitorDirection());
                break;
        }

        ImageIcon icon = null;
        // An unparsed direction leaves no icon; enum values other than IN, OUT and INOUT get the
        // interface icon.
        if (interfaceModeDirection != null) {
            switch (interfaceModeDirection) {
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

        // An icon is set only when both presence and direction parsed; otherwise the label has
        // none, since the default renderer clears the icon for non-icon values.
        if ((interfaceModePresence != null) && (icon != null)) {
            // Mapped wins: a required port that is mapped shows the green check, and only required
            // ports that are not mapped show the warning badge.
            if (owner.getMappedPortsTable().isPortMapped(port.getName())) {
                tf.setIcon(owner.combineIcons(icon, HIcon.CHECKMARK_GREEN.getSmallIcon()));
            } else if (interfaceModePresence == PortRequirement.REQUIRED) {
                tf.setIcon(owner.combineIcons(icon, HIcon.WARNING.getSmallIcon()));
            } else {
                tf.setIcon(icon);
            }
        }
        return tf;
    }
}
