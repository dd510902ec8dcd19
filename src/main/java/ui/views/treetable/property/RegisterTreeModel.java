/*
 * Tree-table model for rows that wrap Register objects. A row can be expanded only when its
 * register has register parameters. Expanding it builds a RegisterParametersNode that is wired to
 * the register table given at construction. hasChild, isHierarchical and isExpandable share one
 * test.
 */
package ui.views.treetable.property;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ui.data.coregen.Register;
import ui.views.packager2.RegisterFacetTable;

public class RegisterTreeModel extends PropertyTableModel2  
{
    final RegisterFacetTable registerContext;
    
    public RegisterTreeModel(List rowModels, List properties, RegisterFacetTable registerContext) {
        super(rowModels, properties);
        this.registerContext = registerContext;
    }

    /**
     * A missing row gives false. Otherwise the selectable is cast to Register and its parameter
     * count decides.
     */
    public boolean hasChild(int row) {
        if (getTypedRow(row) == null) return false;

        PropertyTreeRow parentRow = (PropertyTreeRow) getTypedRow(row);
        Register ai = (Register) parentRow.getSelectable();
        return ai != null && ai.getAllRegisterParameters().size() > 0;
    }

    public boolean isHierarchical(int rowIndex) {
        return hasChild(rowIndex);
    }

    /**
     * A new node is built on each call. The map is empty when the register has no parameters.
     */
    public Object getChildValueAt(int rowIndex) {
        Map map = new HashMap();
        final PropertyTreeRow row = (PropertyTreeRow) getTypedRow(rowIndex);
        Register c = (Register) row.getSelectable();
        if (c.getAllRegisterParameters().size() > 0) {
            map.put("Register Parameters", new RegisterParametersNode(this, registerContext.getView(), registerContext.getParentView(), registerContext, c));
        }
        return map;
    }

    @Override
    public boolean isExpandable(int row) {
        return hasChild(row);
    }
}
