/*
 * List of IPs whose context menu adds the controller's items to the standard menu. When no usable
 * tooltip exists, it shows the IP's component XML path. The popup is turned on in addNotify and
 * off in removeNotify, so it is active only while the list sits in a displayable hierarchy.
 */
package ui.dlg.settings;

import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.ListModel;

import ui.data.coregen.IpData;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.swing.list.HList;

class IpListWithPopup extends HList {
    
    final IpPanelController controller;
    
    IpListWithPopup(IpPanelController controller, ListModel lm, HResource initFocusRes) {
        super(lm, initFocusRes);
        this.controller = controller;
    }


    @Override
    public void addNotify() {
        super.addNotify();
        this.setPopupMenuEnabled(true);
    }

    @Override
    public void removeNotify() {
        this.setPopupMenuEnabled(false);
        super.removeNotify();
    }

    @Override
    protected JPopupMenu createPopupMenu() {
      // The controller adds its items every time a menu is created.
      JPopupMenu popup = super.createPopupMenu();
      this.controller.addPopupMenuItems(popup);
      return popup;
    }
    
    @Override
    public String getToolTipText(MouseEvent event) {
        String tooltip= super.getToolTipText(event);
        // The base tooltip is replaced when it is invalid or contains "@". For example, hovering
        // an IpData row that has no tooltip shows that IP's XML path. An index of -1, as for an
        // empty list, keeps the base tooltip.
        if ((!Strings.isValid(tooltip) || tooltip.contains("@")) && event != null) {
            int row = locationToIndex(event.getPoint());
            if(row > -1) {
                Object elem= getModel().getElementAt(row);
                if (elem != null) {
                    if (elem instanceof IpData) {
                        tooltip = ((IpData)elem).getComponentXMLPath();
                    }
                } 
            }
        }
        return tooltip; 
    }

    @Override
    protected boolean needToolTip(JLabel renderer) {
        return true;
    }
    
    // Virtual.
    @Override
    public boolean showInlineTooltips() {
        return false;
    }
}
