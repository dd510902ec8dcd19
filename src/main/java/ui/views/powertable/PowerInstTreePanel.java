/*
 * Builds the net and instance tree table shown for the summary property. addChildRows works in two
 * modes. Given a design node (a Cellview or HierInstance), it lists child instances with positive
 * power as rows, folds the level's primitives into one PrimitiveNetlist row carrying the leftover
 * power, and hangs a leaf row under each instance row. Given a null node, it treats the report's
 * net names as slash-separated paths and builds one folder level at a time, with a "Leaf Cells"
 * row for power the folders don't cover. Each level is sorted by natural name order and then by
 * the panel's row comparator. Columns from index 2 on get right-aligned renderers, which cleanup
 * removes before the superclass cleanup.
 */
package ui.views.powertable;

import com.jidesoft.grid.SortableTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableColumnModel;

import ui.data.HierInstance;
import ui.data.Selectable;
import ui.data.ahier.Cellview;
import ui.data.common.OptionsSource;
import ui.data.common.ValueCounts;
import ui.data.netlist.PrimitiveNetlist;
import ui.data.power.PowerBreakdown;
import ui.data.power.PowerDataFactory;
import ui.data.power.PowerReport;
import ui.resource.PAResourceKey2;
import ui.utils.HSystem;
import ui.utils.sort.NaturalOrderComparator;
import ui.views.ViewContext2;
import ui.views.powertable.powertree.AddressTreeController;

class PowerInstTreePanel extends PowerTreeTablePanel {

    private OptionsSource stats;

    /**
     * Loaded from the report on the first null-node expansion and reused for every later level.
     */
    private ArrayList netNames;
    
    
    public PowerInstTreePanel(ViewContext2 parentPanel, PowerReport power, OptionsSource stats, int index) {

        super(parentPanel, power, index, PAResourceKey2.PowerInstTreeTablePanel_POWER_INST_TREE_TABLE);
        String description = "Power inst tree table";
        this.stats = stats;

        if (AddressTreeController.isDebug()) {
            HSystem.out("BUILDING PowerInstTreeTablePanel for " + power.getPropertyName(index));
        }

        init();
    }

    @Override
    protected void createColumns() {
        
        TableColumnModel columnModel = m_treeTable.getColumnModel();
        int cCount = m_treeTable.getColumnCount();

        // Columns 0 and 1 (value and tree name) keep their default renderers; only the property
        // columns are right-aligned.
        for (int i = 2; i < cCount; i++) {
            columnModel.getColumn(i).setCellRenderer(new RightAlignedCellRenderer(this, this));
        }
    }

    protected void removeRenderers() {
        
        TableColumnModel columnModel = m_treeTable.getColumnModel();
        int cCount = m_treeTable.getColumnCount();

        for (int i = 2; i < cCount; i++) {
            columnModel.getColumn(i).setCellRenderer(null);
        }
    }

    @Override
    protected SortableTable createTable() {
        m_treeTable = new PowerInstTreeTable(this, getResource());
        return m_treeTable;
    }

    @Override
    protected void createModel() {
    	ArrayList netList = new ArrayList();
    	
    	// The model is replaced only for the summary index; for any other index, setModel receives
    	// whatever m_treeTableModel already holds.
    	if (index == power.getTypeTable().getSummaryIndex()) {
    	    m_treeTableModel = new PropertyColumnTableModel(netList, power);
        }
        setModel(m_treeTableModel);
    }

    //populate nodes of the model with specified tree nodes
    @Override
    protected boolean addChildRows(Object parentNode, PowerTreeTableRow rootRow) {

        boolean hasContent = false;
        ArrayList groupRows;
        
        if (parentNode != null) {
            Cellview view = toPowerNode(parentNode);
            if (view != null) {

                // After each instance row, addSelectionRows adds one leaf under it for the first
                // instance of that instance's master view.
                for (Iterator instIt = collectChildren(view, rootRow); instIt.hasNext();) {
                    NetTreeRow groupRow = (NetTreeRow) instIt.next();
                    Selectable selectable = groupRow.getSelectable();
                    if (selectable instanceof HierInstance) {
                        addSelectionRows(((HierInstance) selectable).getMasterView(), groupRow);
                    }
                    addRow(rootRow, groupRow);
                    hasContent = true;
                }
            }
        }
        else {
            if (netNames == null) {
                netNames = power.getNetNames();
            }
            
            ArrayList children = new ArrayList();
            // The root row lists names without any '/'; a folder row lists names whose parent path
            // equals its own path.
            if (rootRow instanceof PowerTreeRootRow) {
                children = childNames(""); // find all names that are in the root folder
            }
            else if (rootRow instanceof NetTreeRow){
                children = childNames(((NetTreeRow)rootRow).getPath());// find all names that are in NetTreeRow folder
            }
            groupRows = collectLevelRows(rootRow, children);

            for (Iterator instIt = groupRows.iterator(); instIt.hasNext();) {
                NetTreeRow groupRow = (NetTreeRow) instIt.next();
                // Each folder row except "Leaf Cells" gets one leaf child whose value is the
                // folder's own getValueByName result.
                if (!groupRow.getPath().equals("Leaf Cells")) {
                    float value = power.getValueByName(groupRow.getPath(), index);
                    addRow(groupRow, new PowerTreeLeafRow(m_treeTableModel, null, value, power));
                }
                addRow(rootRow, groupRow);
                hasContent = true;
            }
        }

        if (AddressTreeController.isDebug()) {
            HSystem.out("DUMMY COUNT PowerInstTreeTablePanel for " + power.getPropertyName(index) + " " + displayMode);
        }

        return hasContent;
    }

    /**
     * Path rows carry no count data, so all four counts passed on stay zero.
     */
    private ArrayList collectLevelRows(PowerTreeTableRow rootRow, ArrayList children) {

        ArrayList result = new ArrayList();
        float sum = 0f;
        int instCount = 0;
        int netCount = 0;
        int rkCount = 0;
        int rlCount = 0;
        for (Iterator childIt = children.iterator(); childIt.hasNext();) {
            String childName = (String) childIt.next();
            float value = power.getValueByName(childName, index);
            sum += value;
            result.add(new NetTreeRow(m_treeTableModel, childName, value, power, instCount, netCount, rkCount, rlCount, index));
        }

        // Power not covered by the child rows goes to a "Leaf Cells" row
        float missing = rootRow.getValue() - sum;
        if (missing > 0.0f) {
            result.add(new NetTreeRow(m_treeTableModel, "Leaf Cells", missing, power, instCount, netCount, rkCount, rlCount, index));
        }
        // Collections.sort is stable, so rows that tie under the row comparator keep the natural
        // name order set by the first sort.
        Collections.sort(result, new NaturalOrderComparator()); 
        Collections.sort(result, createRowComparator());

        return result;
    }

    /**
     * Example: folder "a/b" matches "a/b/n1" but not "a/b/c/n2" or "a/bx/n". The empty folder
     * matches non-empty names with no '/', and also names like "/n", whose parent part is empty.
     */
    private ArrayList childNames(String folderName) {
        
        ArrayList result = new ArrayList();
        
        if (netNames != null) {
            for (Iterator nameIt = netNames.iterator(); nameIt.hasNext();) {
                String name = (String) nameIt.next();
                int lastIndex = name.lastIndexOf("/");
                if (lastIndex != -1 && folderName.equals(name.substring(0, lastIndex))) { // valid net with path
                    result.add(name);
                }
                else if (lastIndex == -1 && folderName.isEmpty() && !name.isEmpty()) { // valid net without path
                    result.add(name);
                }
            }
        }
        
        return result;
    }
    
    //populate leaves of the model with specified tree nodes
    @Override
    protected boolean addSelectionRows(Object node, PowerTreeTableRow row) {
        boolean hasContent = false;

        if (node != null) {
            Cellview view = toPowerNode(node);

            if (view != null) {

                // Only the first instance of the view is used; the loop breaks right after taking
                // it.
                HierInstance instance = null;
                for (Iterator instIt = view.createInstanceIterator(); instIt.hasNext();) {
                    instance = (HierInstance) instIt.next();
                    break; // use only 1st instance
                }
                if (instance != null) {
                    float value = power.getValueFor(instance, index);
                    PowerTreeLeafRow leafRow = new PowerTreeLeafRow(m_treeTableModel, instance, value, power);   

                    // With no parent row nothing is added and false is returned. displayMode
                    // counts the leaves added and is printed in the debug message.
                    if (row != null) {
                        addRow(row, leafRow);
                        hasContent = true;
                        displayMode++;
                    }
                }
            }
        }
        return hasContent;
    }
    
    /**
     * Any other object type yields null, which both callers treat as having no children.
     */
    private Cellview toPowerNode(Object object) {
        Cellview view = null;
        if (object instanceof Cellview) {
            view = (Cellview) object;
        }
        else if (object instanceof HierInstance) {
            view = ((HierInstance) object).getMasterView();
        }
        return view;
    }

    /**
     * Non-primitive instances become rows (when their power is positive) and are also kept in
     * childGroups for the leftover calculation. For primitives there are two cases. If the view
     * has an instance matching the root, the first primitive creates one aggregate and every later
     * primitive is skipped. Otherwise prims stays null and each primitive gets its own row.
     */
    private Iterator collectChildren(Cellview view, PowerTreeTableRow rootRow) {

        List rows = new ArrayList();
        PrimitiveNetlist prims = null;
        List childGroups = new ArrayList();
        // Null when the root row's item is not a HierInstance, for example at the netlist top.
        HierInstance rootInstance = rootRow.getSelectable() instanceof HierInstance ? (HierInstance) rootRow.getSelectable() : null;

        for (Iterator instIt = view.createInstanceIterator(); instIt.hasNext();) {
            HierInstance instance = (HierInstance) instIt.next();
            if (instance.isPrimitive()) {
                if (prims == null) {
                    if (view.hasMatchingInstance(rootInstance)) {
                        // primitives of this level are collected into one aggregate row
                        if (rootRow.isTop()) {
                            prims = new PrimitiveNetlist(view);
                        }
                        else {
                            prims = new PrimitiveNetlist((HierInstance) rootRow.getSelectable());
                        }
                        prims.setCount(view.getInstanceCount());
                        continue;
                    }
                    addNetNode(instance, rows);
                }
                continue;
            }
            childGroups.add(instance);
            addNetNode(instance, rows);
        }
        addLeafAggregate(childGroups, prims, rows, rootRow);
        Collections.sort(rows, new NaturalOrderComparator());
        Collections.sort(rows, createRowComparator());

        if (AddressTreeController.isDebug()) {
            HSystem.out("NODE COUNT (one level) PowerInstTreeTablePanel for " + power.getPropertyName(index) + " " + rows.size());
        }
        return rows.iterator();
    }
    
    /**
     * Looks up a count in stats with the given id lowered by one; callers pass values read from a
     * ValueCounts.
     */
    private int countAt(HierInstance groupItem, int propertyId) {
        return stats.getIndexFor(groupItem, propertyId - 1);
    }
    
    /**
     * Zero or negative power gives no row and returns null. The counts come from casting power to
     * PowerDataFactory, so this path requires the report to be that type.
     */
    private NetTreeRow addNetNode(HierInstance groupItem, List rows) {

        float value = power.getValueFor(groupItem, index);
        if (value > 0.0f) {

            int instCount = 0;
            int netCount = 0;
            int rkCount = 0;
            int rlCount = 0;
            ValueCounts counts = ((PowerDataFactory)power).countsFor(groupItem);

            instCount = counts.getTotalCount();
            netCount = counts.getIntCount();
            rkCount = counts.getDoubleCount();
            rlCount = counts.getStringCount();

            NetTreeRow newRow = new NetTreeRow(m_treeTableModel, groupItem, value, power, instCount, netCount, rkCount, rlCount, index);
            rows.add(newRow);
            return newRow;
        }
        return null;
    }
    
    /**
     * Sums the power of the child groups, counting negative values as 0. The counts are added only
     * to the counter that matches this panel's property index.
     */
    private NetTreeRow addLeafAggregate(List childGroups, PrimitiveNetlist prims, List rows, PowerTreeTableRow rootRow) {
    
        if (prims == null) {
            return null;
        }

        float sum = 0f;
        int instCount = 0;
        int netCount = 0;
        int rkCount = 0;
        int rlCount = 0;
        for (Iterator instIt = childGroups.iterator(); instIt.hasNext();) {
            HierInstance groupItem = (HierInstance) instIt.next();

            float value = power.getValueFor(groupItem, index);
            sum += value > 0 ? value : 0;

            PowerBreakdown breakdown = power.getTypeTable();
            ValueCounts counts = stats.getValueCounts();
            if (counts != null) {
                if (index == breakdown.getInstanceIndex()) {
                    instCount += countAt(groupItem, counts.getTotalCount());
                    netCount += countAt(groupItem, counts.getIntCount());
                }
                else if (index == breakdown.getDoubleIndex()) {
                    rkCount += countAt(groupItem, counts.getDoubleCount());
                }
                else if (index == breakdown.getStringIndex()) {
                    rlCount += countAt(groupItem, counts.getStringCount());
                }
            }
        }
        // Power not covered by the child groups goes to the primitives row
        float missing = rootRow.getValue() - sum;
        if (missing > 0.0f) {
            NetTreeRow newRow = new NetTreeRow(m_treeTableModel, prims, missing, power, instCount, netCount, rkCount, rlCount, index);
            rows.add(newRow);
            return newRow;
        }
        return null;
    }

    @Override
    public void cleanup() {

        // Renderers are detached before the superclass cleanup runs.
        removeRenderers();

        super.cleanup();
    }
}
