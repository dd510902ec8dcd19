/*
 * Orders AbstractionDefinitionPort objects by name using String.compareTo, which is
 * case-sensitive, so "Z" sorts before "a". refreshPorts uses it to sort the port list, and objects
 * of any other type make compare throw ClassCastException.
 */
package ui.dlg.coregen.icon;

import java.util.Comparator;

import ui.data.coregen.AbstractionDefinitionPort;

class NameComparator implements Comparator
{
    //The parent
    final InterfaceChooserDialog dialog;
    
    NameComparator(InterfaceChooserDialog dialog)
    {
        this.dialog = dialog;
    }
    
    public int compareByName(AbstractionDefinitionPort o1, AbstractionDefinitionPort o2)
    {
        return o1.getName().compareTo(o2.getName());
    }
    
    @Override
    public int compare(Object o1, Object o2)
    {
        return compareByName((AbstractionDefinitionPort)o1, (AbstractionDefinitionPort)o2);
    }
}
