/*
 * Gathers the violations behind the current tree selection that are not waivable and passes them
 * to the panel's save-report dialog. A selected violation counts itself. A selected spec or
 * category row counts every violation row beneath it, found by walking the tree with
 * collectViolations. A map keyed by the source violation keeps each one once, even when it is
 * selected directly and also sits under a selected spec.
 */
package ui.views.tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import ui.data.Selectable;
import ui.data.common.SelectableGroup;
import ui.data.drc.ViolationItem;
import ui.data.drc.ViolationSpec;
import ui.utils.jide.table.HTreeTableRow;

class SaveReportListener implements ActionListener
{
    SaveReportListener(ViolationTreePanel table)
    {
        m_table = table;
    }

    public void actionPerformed(ActionEvent e)
    {
        Collection selectedObjects = m_table.getAllSelectedObjects();
        // Keys are source violations and values are the items createViolationItem makes from them;
        // HashMap order is unspecified, so the list order need not match the tree.
        HashMap reportMap = new HashMap();

        for (Object selectedObject : selectedObjects)
        {
            // If we have a single violation that's not waivable,
            // add it to the list
            if (selectedObject instanceof ViolationItem)
            {
                ViolationItem vio = (ViolationItem)selectedObject;
                if (m_table.m_panel.isWaivable(vio))
                    continue;
                
                if ((selectedObject instanceof ViolationItem) &&
                    !reportMap.containsKey(selectedObject))
                {
                    reportMap.put(selectedObject, 
                        m_table.m_panel.createViolationItem(vio));
                }
            }
            // If we have a spec or category(group),
            // gather up all the violations below it
            // that are not waivable.
            else if (selectedObject instanceof ViolationSpec ||
                    selectedObject instanceof SelectableGroup)
            {
                // getRowIndex can return null when the object has no row; such selections add
                // nothing.
                Integer row = m_table.getRowIndex((Selectable) selectedObject);

                if (row != null)
                {
                    // The view index is mapped to the underlying model row before the model is
                    // read, so a sorted table still yields the right row.
                    row = m_table.getTable().getActualRowAt(row);

                    HTreeTableRow treeTableRow = m_table
                        .m_treeTableModel.getRowAt(row);

                    ArrayList vios = new ArrayList();
                    m_table.collectViolations(treeTableRow, vios);

                    for (Object vioObj : vios)
                    {
                        // collectViolations adds only ViolationItem objects, so this cast holds.
                        ViolationItem vio = (ViolationItem)vioObj;
                        if (m_table.m_panel.isWaivable(vio))
                            continue;
                        if (!reportMap.containsKey(vio))
                        {
                            reportMap.put(vio, m_table.m_panel.createViolationItem(vio));
                        }
                    }
                }
            }
        }

        m_table.showSaveReportDialog(new ArrayList(reportMap.values()));
    }

    final ViolationTreePanel m_table;
}
