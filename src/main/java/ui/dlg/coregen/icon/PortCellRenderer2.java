/*
 * Renders each AbstractionDefinitionPort in the port list as its name with an icon for its master
 * direction: input, output, in-out or a generic port icon. Values that are not ports keep the
 * default text and icon from DefaultListCellRenderer.
 */
package ui.dlg.coregen.icon;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JList;

import ui.data.coregen.AbstractionDefinitionPort;
import ui.dlg.definition.base.PortDirection;
import ui.icon.HIcon;

class PortCellRenderer2 extends DefaultListCellRenderer
{
    //The parent
    final InterfaceChooserDialog dialog;
    
    PortCellRenderer2(InterfaceChooserDialog dialog)
    {
        super();
        this.dialog = dialog;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
        // false is passed for cellHasFocus, so the focus border is never drawn; the superclass
        // call also sets the selection colours.
        super.getListCellRendererComponent(list, value, index, isSelected, false);
        
        if (value instanceof AbstractionDefinitionPort)
        {
            setText(((AbstractionDefinitionPort)value).getName());
            
            // The master direction name is mapped to a PortDirection; when fromName gives null the
            // icon stays null, which also clears an icon left by an earlier cell because the
            // renderer is reused.
            PortDirection dir = PortDirection.fromName(((AbstractionDefinitionPort)value).getMasterDirection());
            
            ImageIcon icon = null;
            if (dir != null)
            {
                switch (dir)
                {
                    case IN:
                        icon = HIcon.PORT_INPUT.getSmallIcon();
                        break;
                        
                    case OUT:
                        icon = HIcon.PORT_OUTPUT.getSmallIcon();
                        break;
                        
                    case INOUT:
                        icon = HIcon.PORT_INOUT.getSmallIcon();
                        break;
                        
                    // Directions other than IN, OUT and INOUT get the generic interface port icon.
                    default:
                        icon = HIcon.PORT_INTERFACE.getSmallIcon();
                }
            }
            
            setIcon(icon);
        }

        return this;
    }

}
