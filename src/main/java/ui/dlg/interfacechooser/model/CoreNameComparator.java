/*
 * Orders UserParameter objects by name, using the case-sensitive String.compareTo.
 * PortDualListModel passes it to HCollectionUtils.contains to detect parameters whose names are
 * already present.
 */
package ui.dlg.interfacechooser.model;

import java.util.Comparator;

import ui.data.coregen.UserParameter;

class CoreNameComparator implements Comparator
{
    //The parent
    final PortDualListModel dialog;
    
    CoreNameComparator(PortDualListModel dialog)
    {
        this.dialog = dialog;
    }
    
    public int compareNames(UserParameter userParameter1, UserParameter UserParameter2)
    {
        return userParameter1.getName().compareTo(UserParameter2.getName());
    }
    
    @Override
    public int compare(Object o1, Object o2)
    {
        return compareNames((UserParameter)o1, (UserParameter)o2);
    }
}
