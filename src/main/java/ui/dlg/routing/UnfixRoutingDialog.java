/*
 * Asks whether to also unfix the source cells and load cells on the net when unfixing the routing
 * of a list of cells, then runs UnfixRoutingTask in a TaskDialog. The two checkboxes and the cells
 * list are package fields that the task reads while it runs, so OK only starts the task and passes
 * it the dialog itself.
 */
package ui.dlg.routing;

import java.awt.Component;
import java.util.List;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.views.ViewContext;

/**
 * Dialog for the command: Unfix Routing
 */
public class UnfixRoutingDialog extends AbstractInfoDialog {

    /**
     * Package-visible so UnfixRoutingTask can reuse it for its title and initial message.
     */
    static String title = "Unfix Routing";

    ResourceCheckBox loadCellsCheckBox;

    ResourceCheckBox sourceCellsCheckBox;

    /**
     * Cells passed to unfixRoutes and reselected when the task ends.
     */
    List cells;

    ViewContext view;

    public UnfixRoutingDialog(ViewContext view, List cells) {
        super(view.getTopLevelFrame(), title);
        this.cells = cells;
        this.view = view;
        setupDialog();
    }

    private void setupDialog() {
        setPreferredWidth(SwingUtils.scaleSize(200));
        init();
    }

    /*
     * (non-Javadoc)
     *
     * @see ui.dlg.common.AbstractInfoDialog#getInfoText()
     */
    protected String getInfoText() {
        return "Unfix Routing.";
    }

    /* (non-Javadoc)
     * @see ui.dlg.common.AbstractInfoDialog#getInfoResource()
     */
    protected HResource getInfoResource() {
        return PaResourceKeysTtoZ.UnfixRoutingDialog_UNFIX_ROUTING;
    }

    /*
     * (non-Javadoc)
     *
     * @see ui.dlg.common.AbstractInfoDialog#createActionContent()
     */
    protected Component createActionContent() {
        GridPanel panel = new GridPanel();

        // Label on row 0, source checkbox on row 1, load checkbox on row 2; row is not advanced
        // after its last use.
        int row = 0;
        panel.createLabel(0, row++, "Also unfix:", PaResourceKeysTtoZ.UnfixRoutingDialog_ALSO_UNFIX, true);
        sourceCellsCheckBox = panel.createCheckBox(0, row++, "Source cells on net", true,
                PaResourceKeysTtoZ.UnfixRoutingDialog_SOURCE_CELLS_ON_NET, true, true);
        loadCellsCheckBox = panel.createCheckBox(0, row, "Load cells on net", true,
                PaResourceKeysTtoZ.UnfixRoutingDialog_LOAD_CELLS_ON_NET, true, true);
        return panel;
    }

    /*
     * (non-Javadoc)
     *
     * @see ui.dlg.common.AbstractInfoDialog#onOK()
     */
    public void onOK() {
        // The task is built after super.onOK() and reads the checkboxes only when it runs.
        super.onOK();

        // Tell fed engine to unfix the routing
        UnfixRoutingTask unrouteTask = new UnfixRoutingTask(this);
        TaskDialog taskDialog = new TaskDialog(view.getTopLevelFrame(), unrouteTask);
        taskDialog.startLongTask();
    }
}
