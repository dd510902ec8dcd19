/*
 * Tree row for file groups and files. Group rows named by a string are swapped for an IP data
 * summary when the project's IP manager knows that name. File group rows show their language as a
 * name and no type. Their include cell combines the children's values when read and passes each
 * write down to every child.
 */
package ui.views.treetable.property;

import java.util.ArrayList;
import java.util.HashSet;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.common.SelectableGroup;
import ui.data.coregen.BaseObject;
import ui.data.coregen.File2;
import ui.data.coregen.Facet;
import ui.data.coregen.FileFacets;
import ui.data.coregen.FileGroup;
import ui.data.coregen.FileGroupType;
import ui.data.coregen.IpData;
import ui.data.coregen.IpDataSummary;
import ui.dlg.packaging.tasks.Languages;
import ui.utils.jide.table.HTreeTableModel;
import ui.views.packager2.FileGroupFacetTable;

/**
 * Project Tree Row
 * <p/>
 * Tree row for file groups and files. Group rows aggregate the include flag
 * of their children.
 */
public class ProjectTreeRow extends PortTreeRow {
    /**
     * Set only by the label constructor, so item-backed rows never try the IP data substitution.
     */
    private FileGroupFacetTable owner;
    
    // - public methods

    public ProjectTreeRow(HTreeTableModel model, Selectable item) {
        super(model, item);
    }

    public ProjectTreeRow(FileGroupFacetTable t, HTreeTableModel m, String label) {
      super(m, label);
      owner = t;
      if (getSelectable() instanceof SelectableGroup)
        ((SelectableGroup) getSelectable()).setParent(ObjectType.IP_COMPONENT);
    }

    public String getName(boolean leaf) {
      return getDisplayName();
    }

    public Selectable getSelectable() {
        Selectable selectable = super.getSelectable();

        // Each call builds a new IpDataSummary, so callers that call getSelectable several times
        // get different objects.
        if (selectable != null && selectable instanceof SelectableGroup && owner != null) {
            // Each link of the view, project and IP manager chain is checked, so a partly built
            // owner just returns the plain group.
            if (owner.getView() != null && owner.getView().getProject() != null && 
                    owner.getView().getProject().getIpMgr() != null) {
                IpData ipData = 
                    owner.getView().getProject().getIpMgr().findIPData(selectable.getName());
                
                if (ipData != null) {
                    IpDataSummary summary = new IpDataSummary(ipData);
                    return summary;
                }
            }
        }

        return selectable;
    }
    
    private String getDisplayName() {
      if (getSelectable() == null)
        return "";
      if (getSelectable() instanceof FileGroup)
        return Languages.getLanguageName((FileGroup) getSelectable());
      else
        return super.getName(false);
    }

    public FileGroupType getGroup() {
        return (getSelectable() != null && 
                getSelectable() instanceof FileGroup) ?
                ((FileGroup) getSelectable()).getFileGroupType() : null; 
    }

    public File2 getFacet() {
        return (getSelectable() != null && 
                getSelectable() instanceof File2) ?
                (File2) getSelectable() : null;
    }

    public boolean isCellEditable(int column) {
        boolean superSelectCell = super.isCellEditable(column);

        // The type cell of a file group is always locked.
        if (getColumnSource().getProperty(column).sameAs(FileFacets.getType())) {
            if (getSelectable() instanceof FileGroup) {
                superSelectCell = false;
            }
        }

        // A file group's include cell is unlocked when it has children, even if the base check
        // refused it, so the whole group can be toggled.
        if (getColumnSource().getProperty(column).sameAs(FileFacets.getIsInclude())) {
            if (getSelectable() instanceof FileGroup) {
                if (hasChildren())
                    superSelectCell = true;
            }
            
        }

        return superSelectCell;
    }

    // toggle all the children items as well
    public void setValueAt(Object o, int column) {
        if (getColumnSource() == null) return;

        Facet property = getColumnSource().getProperty(column);

        if (property == null) return;

        // A group include write is copied to each child row, and child groups pass it on
        // recursively; a null value changes nothing.
        if (property.sameAs(FileFacets.getIsInclude()) &&
                (getSelectable() instanceof FileGroup || getSelectable() instanceof SelectableGroup)) {
            ArrayList al = (ArrayList) getChildren();
            if (o != null) {
                for (int i = 0; i < al.size(); i++) {
                    PortTreeRow ptr = (PortTreeRow) al.get(i);
                    ptr.setValueAt(o, column);
                }
            }
        } else {
            super.setValueAt(o, column);
        }
    }

    public Object getRowValueAt(int columnIndex) {
        if (getColumnSource() == null) 
            return null;
        
        Facet property = getColumnSource().getProperty(columnIndex);
        
        if (property == null) 
            return null;
        
        // The name column gives the row itself instead of a stored value.
        if (property.sameAs(FileFacets.getName())) { 
            return this; 
        }

        if (!(getSelectable() instanceof BaseObject)) {
            return null;
        }

        if ((getSelectable() instanceof FileGroup) && property.sameAs(FileFacets.getType())) {
          return null;
        }

        HashSet hs = new HashSet();

        // Child values that are neither String nor Boolean are skipped, so a nested group that
        // reports mixed (the Integer 2) adds nothing here.
        if (property.sameAs(FileFacets.getIsInclude()) && (getSelectable() instanceof FileGroup)) {
            ArrayList al = (ArrayList) getChildren();
            
            for (int i = 0; i < al.size(); i++) {
                PortTreeRow ptr = (PortTreeRow) al.get(i);
                Object ooo = ptr.getRowValueAt(columnIndex);
                if (ooo instanceof String || ooo instanceof Boolean)
                    hs.add((ooo instanceof String) ? Boolean.valueOf((String) ooo).booleanValue() : ((Boolean) ooo).booleanValue());
            }
            
            // A group with no children, or with no readable child values, reads as not included.
            if (al.size() == 0)
                return Boolean.FALSE;
            
            if (hs.size() == 0) 
                return Boolean.FALSE;
            
            if (hs.size() == 1) 
                return (Boolean) hs.iterator().next();
            
            // mixed values among the children
            return 2;

        } else {
            return PropertyTableUtils.readPropertyValue(property,
                    (BaseObject)getSelectable());
        }
    }
}
