/*
 * Hosts the data check table. DataCheckDialog is its edit dialog, and its table is a
 * DataCheckCellEditor. Three static factories build the clock, source and destination selection
 * dialogs. The cell editor calls them on the first edit of the matching column and keeps the
 * results. This panel's own cleanup disposes the clock dialog it stores.
 */
package ui.views.timing.constraints2;

import com.jidesoft.grid.SortableTable;

import java.awt.Component;
import java.util.ArrayList;

import ui.dlg.find.ObjectType;
import ui.dlg.timing.constraint.CommandRouter;
import ui.dlg.timing.constraint.DataCheckDialog;
import ui.dlg.common.SelectionListener;
import ui.resource.PAResourceEtoH;
import ui.sdc.ClockConstraintDialog;
import ui.sdc.SdcObjectsDialog;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext;
import ui.views.ViewContext2;
import ui.views.timing.table.editor.FromThruToTable;

/**
 * UI panel for editing of Set Data Check commands.
 */
public class DataCheckTablePanel extends FromThruToTable {

    /**
     * Set lazily by DataCheckCellEditor for the clock column; null before then and again after
     * cleanup.
     */
    SdcObjectsDialog clockDialog;
    
    /**
     * Object types shared by every source and destination dialog, and, being static, by all
     * panels. Whichever factory runs first fills it with instance pin and port, and the emptiness
     * check stops later calls from adding duplicates.
     */
    private static ArrayList objectTypes = new ArrayList();

    public DataCheckTablePanel(TimingContext context, ConstraintTableModel tableModel) {
        super(context, tableModel,
                PAResourceEtoH.EditSetDataCheckTablePanel_EDIT_SET_DATA_CHECK_TABLE);
    }

    @Override
    protected CommandRouter createEditDialog(ViewContext viewContext) {
        return new DataCheckDialog(viewContext);
    }

    /**
     * Create table view.
     *
     * @return Table view
     */
    protected ExtendedTable createTableView() {
        table = new DataCheckCellEditor(this, this, getResource());
        return table;
    }
    
    /**
     * Builds the clock selection dialog with a fixed title, tooltip and help id. The listener is
     * attached only when non-null, so a caller may pass null.
     */
    public static ClockConstraintDialog createClockSelectDialog(ViewContext2 parent, Component top,
    		SelectionListener listener) {
    	String toolTip = "Specify the clock at the related (from) pin of the data check";
    	PAResourceEtoH helpId = PAResourceEtoH.EditSetDataCheckTablePanel_SPECIFY_CLOCK_AT_RELATED;
    	ClockConstraintDialog result = new ClockConstraintDialog(true, parent, true, 
    			"Specify Clock", top, helpId, toolTip, helpId, true);
    	if (listener != null) {
    		result.setListener(listener);
    	}
    	return result;
    }
    
    public static SdcObjectsDialog createSourceObjectsDialog(ViewContext2 parent, Component top,
    		SelectionListener listener) {
        // Fills the shared list lazily; the source and destination dialogs both receive this same
        // list instance.
        if (objectTypes.isEmpty()) {
            objectTypes.add(ObjectType.INSTANCE_PIN);
            objectTypes.add(ObjectType.PORT);
        }
    	String toolTip = "Specify source objects for data-to-data check";
    	PAResourceEtoH helpId = PAResourceEtoH.EditSetDataCheckTablePanel_SPECIFY_SOURCE_OBJECTS_FOR_DATA_TO_DATA;
        SdcObjectsDialog result = new SdcObjectsDialog(parent, objectTypes, ObjectType.INSTANCE_PIN, false,
                "Specify Source Objects", top, helpId, toolTip, helpId, true);
    	if (listener != null) {
    		result.setListener(listener);
    	}
    	return result;    	
    }
    
    /**
     * Same as the source factory apart from title, tooltip and help id.
     */
    public static SdcObjectsDialog createDestinationObjectsDialog(ViewContext2 parent, Component top,
    		SelectionListener listener) {
        if (objectTypes.isEmpty()) {
            objectTypes.add(ObjectType.INSTANCE_PIN);
            objectTypes.add(ObjectType.PORT);
        }
    	String toolTip = "Specify destination objects for data-to-data check";
    	PAResourceEtoH helpId = PAResourceEtoH.EditSetDataCheckTablePanel_SPECIFY_DESTINATION_OBJECTS;
        SdcObjectsDialog result = new SdcObjectsDialog(parent, objectTypes, ObjectType.INSTANCE_PIN, false,
                "Specify Destination Objects", top, helpId, toolTip, helpId, true);
    	if (listener != null) {
    		result.setListener(listener);
    	}
    	return result;        
    }

    public void cleanup() {
        // Only the clock dialog is disposed here, before the base cleanup. It is nulled so the
        // next clock edit recreates it.
        if (clockDialog != null) {
            clockDialog.cleanup();
            clockDialog = null;
        }
        super.cleanup();
    }

    protected SortableTable createTable() {
        return createTableView();
    }
}
