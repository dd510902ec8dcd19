/*
 * Contract that the property tables also implement, so panels, editors and the transfer handler
 * can reach the shown object, per-row value choices, descriptions, row lookup by name and the
 * getAddedNames list.
 */
package ui.views.objects;

import java.util.List;

import ui.data.common.TclAnyAccessor;

interface PropertyTableModel2 {

    public void setData(TclAnyAccessor newData);

    public TclAnyAccessor getData();

    public Object[] getValuesForRow(int row);

    public String getDescriptionAt(int rowIndex);

    public List getAddedNames();

    public void removeProperty(String propName);

    public boolean isResettable(String propName);

    public int findRow(String name);
}
