package ui.views.noc;

import com.jidesoft.grid.SortableTable;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JPopupMenu;

import ui.data.noc.ChartValue;
import ui.data.noc.TrafficPath;
import ui.data.noc.TrafficSpec;
import ui.dlg.common.SelectableTreeTableBase;
import ui.frmwork.event.FrameworkEvent;
import ui.project.Project;
import ui.resource.PaResourceKeys;
import ui.views.ViewContext2;

/**
 * Tree table of traffic paths grouped by source, with one row per path; the filter bar decides
 * which rows appear.
 */
public class NocQosTablePanel extends SelectableTreeTableBase {
    
    public NocQosTablePanel (NocConnectivityView nocView, ViewContext2 w) {
        super (w, true, PaResourceKeys.NocConnectivityView_NOC_QOS_TABLE);
        owner = nocView;
        String title = "NoC QoS table";
        
        setModel (new NocQosTableModel (this));
        
        view.getSelection ().addEventListener (this);
    }
    
    @Override
    public void handleEvent (FrameworkEvent e) {
        super.handleEvent (e);
    }
    
    // rebuild the table with one row per item
    public void rebuildRows () {
        m_treeTableModel.clear ();
        
        resetCounts ();
        if (view.getDesign ().hasTrafficSpec()) {
            // get the traffic spec
            TrafficSpec trafficSpec = view.getDesign ().getTrafficSpec ();
            // One group row per source, so paths that share a source sit under one header, in the
            // order each source first appears.
            HashMap <ChartValue, NocQosGroupRow> map = new HashMap <ChartValue, NocQosGroupRow> ();
            
            // loop through the paths and add one row per item
            // add group headers as required
            ArrayList <TrafficPath> ssis = trafficSpec.getPaths ();
            for (TrafficPath ssi : ssis) {
                // apply any filters before adding to list
                if (!matchesAnyFilter (ssi))
                    continue;
                
                NocQosGroupRow groupRow = map.get (ssi.getMaster ());
                if (groupRow == null) {
                    groupRow = new NocQosGroupRow (this, ssi.getMaster ());
                    map.put (ssi.getMaster (), groupRow);
                    addRow (null, groupRow);
                }
                
                NocQosObjectRow items = new NocQosObjectRow (this, ssi);
                addRow (groupRow, items);
            }
        }
        // update filter counts
        updateFilterCounts ();
        
        // update calculated power
        if (view.getFloorplan () != null) {
            float sum = view.getFloorplan ().getFloorplanApi ().getNocSolution ().getComputedNocPower ();
            // Zero or negative power is shown as N/A.
            if (sum > 0.0) {
                owner.estimatedPowerLabel.setText ("Estimated Power: " + Float.toString(sum));
            } else {
                owner.estimatedPowerLabel.setText ("Estimated Power: N/A");
            }
        }
        
        // Expand before sizing, so that the column widths take child rows into account.
        expandAll ();
        
        // this does the auto-sizing
        sizeAllColumns ();
    }
    
    // reset the filter counts
    private void resetCounts () {
        for (NocFilterToggleItem filt:owner.qosFilters)
            filt.resetCount ();
    }
    
    // return true if the item matches any of the selected filters
    private boolean matchesAnyFilter (TrafficPath ssi) {
        // Does not stop at the first match: stopping early would leave the later filters' counts
        // short.
        int count = 0;
        for (NocFilterToggleItem filt:owner.qosFilters)
            count += filt.accept (ssi) ? 1 : 0;
        return count > 0;
    }
    
    // update the counts for the filters and whether they are visible
    private void updateFilterCounts () {
        boolean showAll = false;
        for (NocFilterToggleItem filt:owner.qosFilters) {
            filt.refreshLabel ();
            if (filt != owner.meetsQosFilter) {
                if (filt.isEnabled ())
                    showAll = true;
            }
        }
        owner.filterBar.setNoneSelected (!showAll);
        if (!showAll)
            owner.meetsQosFilter.setVisible (false);
        // hide the toolbar if the design has no traffic spec
        owner.getToolbar().setVisible (view.getDesign ().hasTrafficSpec ());
    }
    
    // override this to use the custom table
    @Override
    protected SortableTable createTable () {
        m_treeTable = new NocQosTreeTable (this, getResource ());
        
        return m_treeTable;
    }
    
    // override this to add the connection menu items
    @Override
    protected void initPopup (JPopupMenu pmenu) {
        // The fix item is added only when a floorplan exists.
        NocConnectionMenu cmenu = new NocConnectionMenu (view, view.getSelection ().getSelectedObjects ());
        pmenu.add (cmenu.createPropertiesItem ());
        if (view.getFloorplan () != null) {
            pmenu.addSeparator ();
            pmenu.add (cmenu.createFixMenuItem ());
        }
    }
    
    final NocConnectivityView owner;
    private Project m_project;
}
