/*
 * A tree table for sysmon measurements. It owns a ParamRegistry over the model and registers
 * itself as a model listener. In rebuildRows it turns each registry group into a folder row with
 * one ParamNode child per measurement: groups in sorted name order, and measurements in parse
 * order within each group. Clearing, popup, action and model-removed callbacks do nothing.
 */
package ui.data.coregen.configpages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JPopupMenu;

import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.data.Selectable;
import ui.data.coregen.psconfig.ParamFolder;
import ui.data.coregen.psconfig.ParameterTreePanel;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTreeTableRow;

public class ParamTreeTable extends ParameterTreePanel  implements ActionListener, ModelListener
{
    private HACGCJModel model; 
    private ParamRegistry registry;
    
    public ParamTreeTable(HACGCJModel model, HashMap columns, HashMap params, boolean defaultExp, HResource resource) 
    {
        super(model, columns, params, defaultExp, resource);
        // model and registry are assigned only after super and configureTable, so any override
        // reached from those calls sees them as null.
        configureTable();
        this.model = model;
        registry = registry = new ParamRegistry(this.model);
        this.model.addListener(this);
        reloadTable();
    }
    @Override
    public void clearTable()
    {
        
    }
    @Override
    protected void rebuildRows()
    {
        // Rows are added only when load returns true, which happens on the first load that finds
        // monitoring enabled. Later calls add nothing.
        if (registry.load())
        {
            TreeMap groups = registry.getGroups();
            Iterator itr = groups.keySet().iterator();
            while (itr.hasNext())
            {
                String group = (String)itr.next();
                Vector items = (Vector)groups.get(group);
                ParamFolder folder = new ParamFolder(group);
                TreeRowItem row = new TreeRowItem(folder, m_treeTableModel);
                addRow(null, row);
                Iterator it = items.iterator();
                while (it.hasNext())
                {
                    Measurement m = (Measurement)it.next();
                    // Each node shares the registry, so its cells come from the editors built
                    // during load.
                    addNodeRow(new ParamNode(registry, m), row);
                }
            }
        }
        
    }
    protected HTreeTableRow addNodeRow(ParamNode node, HTreeTableRow parentRow) 
    {
        TreeRowItem row = new TreeRowItem(node, m_treeTableModel);
        addRow(parentRow, row);
        return row;
    }
    @Override
    public void actionPerformed(ActionEvent e) 
    {
    }
    @Override
    public void onModelRemoved(HACGCJModel m) 
    {
    }
    @Override
    protected void initPopup(JPopupMenu _westpopup) 
    {
    }
    @Override
    public Icon getIconForObject(Selectable obj) 
    {
        return null;
    }
}
