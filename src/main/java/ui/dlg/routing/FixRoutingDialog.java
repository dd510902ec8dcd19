/*
 * Lets the user pick which load pins of one net get their routing fixed, then runs the fix as a
 * long task. The constructor stores the net and the view before setupDialog calls init, so
 * anything built during init can read them. While the dialog is open, createActionContent puts the
 * view's selection into silent mode; onOK and onCancel each clear the selection, reselect the net
 * and switch silent mode off again. On OK the checked pins become either no list (meaning the
 * whole net) or an explicit InstTerm list, which is handed to FixRoutingTask through a TaskDialog.
 */
package ui.dlg.routing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;

import ui.data.ahier.AHNet;
import ui.data.netlist.InstTerm;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.TaskDialog;
import ui.dlg.netview.InstTermTablePanel;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.panel.HPanel;
import ui.views.ViewContext;

/**
 * Dialog for the command: Fix Routing
 */
public class FixRoutingDialog extends AbstractInfoDialog {

    /**
     * Table of the net's load pins; read in onOK and driven directly by SelectAllListener and
     * SelectNoneListener.
     */
    InstTermTablePanel pinTable;

    /**
     * The net being fixed; also the net reselected whenever the dialog closes.
     */
    private AHNet hierNode;

    ViewContext view;

    private static final String title = "Fix Routing";

    public FixRoutingDialog(ViewContext view, AHNet hierNode) {
        super(view.getTopLevelFrame(), title + ": " + hierNode.getName());
        this.hierNode = hierNode;
        this.view = view;
        setupDialog();
    }

    private void setupDialog() {
        setPreferredWidth(SwingUtils.scaleSize(500));
        setPreferredHeight(SwingUtils.scaleSize(400));
        init();
    }

    /* (non-Javadoc)
     * @see ui.dlg.common.AbstractInfoDialog#getInfoText()
     */
    protected String getInfoText() {
        return "Please choose load cell pins you want to fix the routing to.";
    }


    /* (non-Javadoc)
     * @see ui.dlg.common.AbstractInfoDialog#getInfoResource()
     */
    protected HResource getInfoResource() {
        return PAResourceEtoH.FixRoutingDialog_CHOOSE_LOAD_CELL_PINS_YOU_WANT;
    }


    /* (non-Javadoc)
     * @see ui.dlg.common.AbstractInfoDialog#createActionContent()
     */
    protected Component createActionContent() {
        JPanel panel = new HPanel(new BorderLayout(10, 10));
        panel.setBorder(new TitledBorder2("Load Cell Pins"));
        createPinTable();
        panel.add(pinTable);
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        ResourceButton2 selectAll = new ResourceButton2("Select All", PAResourceEtoH.FixRoutingDialog_SELECT_ALL);
        ResourceButton2 selectNone = new ResourceButton2("Select None", PAResourceEtoH.FixRoutingDialog_SELECT_NONE);
        buttonPanel.add(selectAll);
        buttonPanel.add(selectNone);
        panel.add(buttonPanel, BorderLayout.SOUTH);

        selectAll.addActionListener(new SelectAllListener(this));
        selectNone.addActionListener(new SelectNoneListener(this));

        // Don't change the selection when selecting net
        view.getSelection().setSilent(true);

        return panel;
    }

    private void createPinTable() {
       pinTable = new InstTermTablePanel(view, false, true, true, true);
       // Fills the table from the route API's load instance terminals for this net, passing the
       // net along as well.
       pinTable.setRouteSelection(view.getNetlist(), view.getRouteApi().getLoadInstTermsForNet(hierNode).iterator(), hierNode);
       pinTable.setIgnoreRightMouseClick(true);
    }

    public void onOK() {
        super.onOK();
        ArrayList al = pinTable.getSelectedObjects();
        // Now restore the net selection...
        view.getSelection().clear(this);
        view.getSelection().select(hierNode, this);
        // Silent mode was switched on in createActionContent; it is switched off only after the
        // net has been reselected.
        view.getSelection().setSilent(false);

        // An empty selection and a full one both mean the whole net: with 5 load pins, checking 0
        // or 5 passes null, while checking 2 passes a two-element list.
        if (al.size() == 0 || al.size() == pinTable.getNumItems()) {
            // Tell fed engine to fix route everything
            runFixTask(hierNode, null);
        } else {
            // Tell fed engine to fix route only what's in the al
            // build up the list of instance terminals:
            ArrayList instTerms = new ArrayList(al.size());
            // Copies the selection into a new list, casting each element; an element that is not
            // an InstTerm throws ClassCastException here.
            for (Iterator i = al.iterator(); i.hasNext();) {
                InstTerm instTerm = (InstTerm) i.next();
                instTerms.add(instTerm);
            }
            runFixTask(hierNode, instTerms);
        }

    }

    /**
     * A null selected list tells FixRoutingTask to fix the whole net rather than only the listed
     * loads.
     */
    private void runFixTask(AHNet hierNode, ArrayList selected) {
        FixRoutingTask fixTask = new FixRoutingTask(this, selected, hierNode);
        TaskDialog taskDialog = new TaskDialog(view.getTopLevelFrame(), fixTask);
        taskDialog.startLongTask();
    }

    /**
     * Mirrors the restore in onOK, so silent mode is switched off on either exit; no task is
     * started here.
     */
    public void onCancel() {
        super.onCancel();
        // Now restore the net selection...
        view.getSelection().clear(this);
        view.getSelection().select(hierNode, this);
        view.getSelection().setSilent(false);
    }

}
