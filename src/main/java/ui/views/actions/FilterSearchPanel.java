/*
 * A search bar shared by the tabs of an IpCoresView. Its filter field is a SyncedFilterField,
 * which copies its option settings to each tab's own field. The match count shown next to the bar
 * is summed from the filtered tree tables of the core-browser and interfaces tabs. Filtering is
 * routed through the core tree's Filterable.
 */
package ui.views.actions;

import com.jidesoft.grid.DefaultTableModelWrapper;
import com.jidesoft.grid.IFilterableTableModel;
import com.jidesoft.grid.QuickTableFilterField;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.plaf.UIResource;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.swing.SwingUtils;
import ui.views.packager.InterfacesView;

class FilterSearchPanel extends AbstractSearchablePanel implements UIResource  {
    
    final IpCoresView host;
    TableFilterField filterField;
    
    FilterSearchPanel(final IpCoresView host, HResource resource) {
        super(resource);
        
        this.host = host;
        
        // The panel is passed twice: once as the owner and once as the search panel of the
        // TableFilterField base.
        this.filterField = new SyncedFilterField(this, this, host);
        
        setLayout(new FlowLayout());
 
        final JComponent searchPanel = createSearchPanel();
        searchPanel.setBorder(SwingUtils.createEmptyBorder(5, 3, 1, 0));
        setSearchPanel(searchPanel);
        
        this.setSearchPanelShowing(true);
        // The inherited row-count label starts hidden; updateRowCountLabel writes its text.
        this.m_rowCountLabel.setVisible(false);
    }
    
    @Override
    public QuickTableFilterField getFilterField() {
        return filterField;
    }
    
    @Override
    public Filterable getFilterable() {
        return host.coresPanel.getTree().getFilterable();
    }
    
    @Override
    public int getMatchCount() { 
        // Sums, over each tab whose component is a CoreBrowserView or InterfacesView, the filtered
        // rows that have no children; tabs of other kinds add nothing.
        int matches = 0;
        for (int i = 0; i < host.tabPane.getTabCount(); i++) {
            final Component c = host.tabPane.getTabComponent(i);
            
            IFilterableTableModel displayTableModel = null;
            HTreeTableModel treeTableModel = null;
            
            if (c instanceof CoreBrowserView) {
                displayTableModel = host.coresPanel.getTree().getTreeTable().getFilterField().getDisplayTableModel();
                treeTableModel = host.coresPanel.getTree().getTreeTable().getTreeTableModel();
            }
            
            if (c instanceof InterfacesView) {
                displayTableModel = host.interfacesPanel.getInterfacesTable().getTreeTable().getFilterField().getDisplayTableModel();
                treeTableModel = host.interfacesPanel.getInterfacesTable().getTreeTable().getTreeTableModel();
            }
            
            if (displayTableModel != null) {
                // The display model is cast to DefaultTableModelWrapper to read its row index
                // mapping into the tree table model. For example, indexes [0, 1, 2] where row 0
                // has children give 2 matches.
                final int[] indexes = ((DefaultTableModelWrapper)displayTableModel).getIndexes();

                // only leaf rows count as matches
                int totalRows = 0;
                for (int j = 0; j < indexes.length; j++) {
                    if (!treeTableModel.getRowAt(indexes[j]).hasChildren()) {
                        totalRows += 1;
                    }
                }
                
                matches += totalRows;
            }
        }
        
        return matches;
    }
    
    @Override
    public void updateRowCountLabel() {
        final int matchCount = getMatchCount();
        
        final StringBuilder sb = new StringBuilder();

        String f = getFilterField().getTextField().getText();
        
        // The label stays empty unless the filter text is valid; otherwise 1 gives "(1 match) "
        // and 3 gives "(3 matches) ", with a trailing space.
        if (Strings.isValid(f)) {
            sb.append("(");
            sb.append(matchCount);
            sb.append(" match");
            if (matchCount != 1) {
                sb.append("es");
            }
            sb.append(") ");
        }

        m_rowCountLabel.setText(sb.toString());
    }
}
