/*
 * Draws the repository tree rows. IP nodes get their display name with the VLNV key in grey and an
 * icon for their state. Repository nodes and group label nodes get no icon, and other data gets
 * the project tab's icon. It relies on the dialog's isIpDisabled so the icons agree with the
 * dialog's disabled-IP note.
 */
package ui.dlg.common;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import ui.PlanAhead;
import ui.data.Selectable;
import ui.data.coregen.CoreContext;
import ui.data.coregen.IPRepository;
import ui.data.coregen.IpData;
import ui.icon.HIcon;
import ui.utils.swing.tree.CheckTreeNode;

class RepositoryTreeCellRenderer extends DefaultTreeCellRenderer {
  
  final AddRepositoryDialog dialog;
  
  RepositoryTreeCellRenderer(AddRepositoryDialog dialog) {
    super();
    this.dialog = dialog;
  }

  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
    super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
    // Every node in the model must be a CheckTreeNode, or this cast fails.
    final CheckTreeNode ctTreeNode = (CheckTreeNode) value;
    if (ctTreeNode.getSelectable() != null) {
      final Selectable data = ctTreeNode.getSelectable();
      if (data instanceof IpData) {
        final IpData ipData = (IpData) data;
        setText("<html>" + ipData.getDisplayName() + "<span style='color: rgb(128, 128, 128)'>&nbsp;(" + ipData.getVlnv().getKey() + ")</span></html>");
        CoreContext coreContext = new CoreContext(PlanAhead.sharedInstance().getActiveProjectTab().getProject().getPart());
        HIcon fetchedIcon = HIcon.IP;
        // Icon precedence is disabled first, then advertisement, then superseded, else the plain
        // IP icon; an IP that is both superseded and advertised shows ADV_IP.
        if (dialog.isIpDisabled(ipData, coreContext)) {
          fetchedIcon = HIcon.IP_INCOMPATIBLE;
        }
        else {
          fetchedIcon = ipData.isAdvertisementIP() ? HIcon.ADV_IP : ipData.isSuperseded(coreContext) ? HIcon.IP_NONPRODUCTION : HIcon.IP;
        }
        setIcon(fetchedIcon.getSmallIcon());
      }
      else if (data instanceof IPRepository) {
        setIcon(null);
      }
      else {
        setIcon(PlanAhead.sharedInstance().getActiveProjectTab().getIconForObject(data, true));
      }
    }
    else {
      setIcon(null);
    }
    return this;
  }
}
