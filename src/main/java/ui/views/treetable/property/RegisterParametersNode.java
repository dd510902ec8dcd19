/*
 * Shows the parameters of one register as a nested table under a row of RegisterTreeModel, which
 * creates it on expansion. It keeps the register and the owning tree model. Its overrides give the
 * base table that register and the model's register table as owner panel.
 */
package ui.views.treetable.property;

import ui.data.coregen.Register;
import ui.views.ViewContext2;
import ui.views.packager.IpPackagerView;
import ui.views.packager2.RegisterFacetTable;
import ui.views.packager2.RegisterParameterFacetTable;

class RegisterParametersNode extends RegisterParameterFacetTable {
    final Register block;
    final RegisterTreeModel parentModel;

    RegisterParametersNode(RegisterTreeModel parent, ViewContext2 view, IpPackagerView packager2, RegisterFacetTable registerFacetTable, Register block) {
        super(view, packager2, registerFacetTable);
        parentModel = parent;
        this.block = block;
        // The base constructor ran without the register: its key and rows are set now
        m_treeTable.getTableColumnPreferenceKeeper().setPrefKey(getPreferenceKey());
        m_treeTable.loadTableColumnPreference();
        populateRows();
    }

    /**
     * Returns the field, which is null until the constructor assigns it after super returns.
     */
    @Override
    protected Register getRegister() {
        return block;
    }
    
    /**
     * Every node of one tree model returns that model's registerContext.
     */
    @Override
    protected RegisterFacetTable getOwnerPanel()
    {
        return parentModel.registerContext;
    }
}
