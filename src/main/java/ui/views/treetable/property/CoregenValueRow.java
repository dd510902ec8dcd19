/*
 * Row whose columns come from a MergedColumnModel, which picks each column's facet by index and by
 * whether the row wraps a UserParameter. The name column reads as the row itself; other columns
 * read the facet value. A write goes to the wrapped object and then to the counterpart object that
 * the model returns for the opposite flag. With any other model the row reads null and ignores
 * writes.
 */
package ui.views.treetable.property;

import ui.data.Selectable;
import ui.data.coregen.BaseObject;
import ui.data.coregen.Facet;
import ui.data.coregen.UserParameter;
import ui.utils.jide.table.HTreeTableModel;

public class CoregenValueRow extends PortTreeRow
{
    public CoregenValueRow(HTreeTableModel model, Selectable selectable) {
        super(model, selectable);
    }
    @Override
    public Object getRowValueAt(int column) {
        if(getFolderModel() == null) {
            return null;
        }
        boolean isUserParam = (getSelectable() instanceof UserParameter);
        // The same index can map to different facets for user parameters and for other objects, so
        // the flag is part of the lookup.
        Facet facet = getFolderModel().getColumnAt(column, isUserParam);
        if (facet == null) return null;
        if (facet.getName().equals("name")) {
            return this;
        } else {
            return PropertyTableUtils.readPropertyValue(facet, (BaseObject) getSelectable());
        }
    }

    MergedColumnModel getFolderModel() {
        return m_model instanceof MergedColumnModel ? (MergedColumnModel)m_model : null;
    }

    @Override
    public void setValueAt(Object value, int column)
    {
        if(getFolderModel() == null) {
            return;
        }
        boolean isUserParam = (getSelectable() instanceof ui.data.coregen.UserParameter);        
        Facet facet = getFolderModel().getColumnAt(column, isUserParam);
        if (facet == null) return;
        // The old value is read once, before the first write, and is reused as the comparison
        // value for the counterpart write.
        Object oldValue = getValueAt(column);
        PropertyTableUtils.writePropertyValue(value, oldValue, (BaseObject) getSelectable(), facet);
        // Apply the same value to the counterpart object, if there is one.
        Facet convertedFacet = getFolderModel().getColumnAt(column,!isUserParam);
        if (convertedFacet == null) return;
        // The counterpart facet and the counterpart object must both exist. If either is null,
        // only the primary write stays done.
        ui.data.coregen.BaseObject convertedObject = getFolderModel().getCoreItem(getSelectable(), !isUserParam);
        if (convertedObject == null)
            return;
        PropertyTableUtils.writePropertyValue(value, oldValue, convertedObject, convertedFacet);
    }
    
    /**
     * Null when the row's model is not a MergedColumnModel.
     */
    @Override
    PropertyColumnModel getColumnSource() {
        return getFolderModel();
    }
}
