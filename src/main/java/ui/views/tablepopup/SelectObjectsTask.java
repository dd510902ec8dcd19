/*
 * Background task that cannot be cancelled and turns the ids in a ReportCell into design or device
 * objects, then selects them. runTask fills the shared result list from the owner editor's current
 * cell. endTask then changes the panel view's selection on the Swing event thread. The title,
 * message and object type all read owner.value as it stands when each method runs.
 */
package ui.views.tablepopup;

import java.util.List;

import javax.swing.SwingUtilities;

import ui.data.HierInstance;
import ui.data.device.ClockRegion;
import ui.data.device.site.Site;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.physdb.RouteNode;
import ui.data.reports.rda.ObjectType;
import ui.views.messages.BackgroundTask;

class SelectObjectsTask extends BackgroundTask {
    final List rows;
    final List result;
    final boolean appendSelection;
    final HyperlinkCellEditor owner;
    SelectObjectsTask(HyperlinkCellEditor owner, List rows, List result, boolean shouldAppendSelection) {
        this.owner = owner;
        this.rows = rows;
        this.result = result;
        this.appendSelection = shouldAppendSelection;
    }
    @Override
    public String getTaskTitle() {
        // The column name comes from the editor's current ReportCell, for example "Select Loads"
        // for a column named Loads.
        return "Select " + owner.value.getColumn().getColumnName();
    }
    
    @Override
    public String getTaskInitialMessage() {
        return "Selecting " + owner.value.getColumn().getColumnName();
    }
    
    @Override
    public boolean canCancelTask() {
        return false;
    }

    @Override
    public void runTask() {
        // Each element is unboxed to a long id, so a null element would throw a
        // NullPointerException.
        for (long row : (List<Long>)rows) {
            // The cell's source type picks the object built for every id. Types not listed here
            // add nothing, which leaves result empty.
            if (owner.value.getSourceType().equals(ObjectType.CELL)) {
                result.add(new HierInstance(row));
            } else if (owner.value.getSourceType().equals(ObjectType.NET)) {
                result.add(new Net(row));
            }else if (owner.value.getSourceType().equals(ObjectType.PIN)) {
                result.add(new InstTerm(row));
            }else if (owner.value.getSourceType().equals(ObjectType.CLOCK_REGION)) {
                result.add(new ClockRegion(row));
            } else if (owner.value.getSourceType().equals(ObjectType.ROUTE_NODE)) {
                // For ROUTE_NODE the node returned by getNode is added, not the RouteNode wrapper.
                result.add(new RouteNode(row).getNode());
            } else if (owner.value.getSourceType().equals(ObjectType.NODE)) {
                // NODE ids are resolved through the device model of the panel's floorplan.
                result.add(owner.owner.floorplan.getDeviceModel().getNode(row));                
            } else if (owner.value.getSourceType().equals(ObjectType.SITE)) {
                // A SITE id becomes a new Site object.
                result.add(new Site(row));
            }
        }
        
    }
    @Override
    public void endTask(int taskStatus) {
        // When nothing was built, the existing selection is left untouched.
        if (result.isEmpty()) return;
        
        // Selection changes run later on the Swing event thread.
        SwingUtilities.invokeLater(() -> {
            // Unless Ctrl was held, the panel's selection is cleared first, so the new objects
            // replace it.
            if (!appendSelection) {
                owner.owner.view.getSelection().clearSelected(owner.owner);
            }
            owner.owner.view.getSelection().addToSelection(result.iterator(), 
                                    owner.owner);
        });
        
    }
    
}
