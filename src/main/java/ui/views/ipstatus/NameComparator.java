/*
 * Orders the instance name column of the IP status table, registered by the panel for its name
 * column context, by comparing the names of the row selectables.
 */
package ui.views.ipstatus;

import java.util.Comparator;

import ui.data.Selectable;
import ui.data.ObjectType;
import ui.data.common.SelectableGroup;
import ui.frmwork.resource.HResource;

class NameComparator implements Comparator {

  final IpStatusTablePanel owner;

  NameComparator(IpStatusTablePanel owner) {
    this.owner = owner;
  }
  
  @Override
  public int compare(Object o1, Object o2) {
      // Values that are not rows, or rows without a selectable, get a placeholder group named by
      // their toString, so they sort by that text.
      Selectable selectable1 = new SelectableGroup(ObjectType.NONE, o1.toString(), (HResource)null);
      Selectable selectable2 = new SelectableGroup(ObjectType.NONE, o2.toString(), (HResource)null);
      if ((o1 instanceof IpTreeTableRow) && (((IpTreeTableRow) o1).getSelectable() != null)) {
          selectable1 = ((IpTreeTableRow) o1).getSelectable();
      }
      if ((o2 instanceof IpTreeTableRow) && (((IpTreeTableRow) o2).getSelectable() != null)) {
          selectable2 = ((IpTreeTableRow) o2).getSelectable();
      }

    // Case-sensitive String ordering, so "B" sorts before "a".
    return selectable1.getName().compareTo(selectable2.getName());
  }
}
