/*
 * Shows a selection field for one hierarchical instance, or the top cell when allowed, and lets
 * the user change it through a CellSelectDialog. The chosen state lives in instance plus
 * topSelected: a null instance means either the top cell is selected or nothing is. Names come
 * from the floorplan or the netlist according to useFloorplan. The view and instance setters
 * recompute that state through init, while setSearchPaths only affects the next browse.
 */
package ui.dlg.netlist;

import java.awt.Component;
import java.awt.Dialog;
import java.util.ArrayList;

import ui.data.Floorplan;
import ui.data.Netlist;
import ui.data.ahier.AHInstance;
import ui.dlg.common.SelectionPanel;
import ui.frmwork.resource.HResource;
import ui.views.ViewContext2;

public class InstanceChooserDialog extends SelectionPanel {
    private transient AHInstance instance;
    private boolean topSelected;
    private transient Netlist netlist;
    private transient Floorplan floorplan;
    private boolean allowTop;
    private boolean useFloorplan;
    private transient ViewContext2 view;
    private Runnable changeListener;
    private transient ArrayList searchPaths;

    /**
     * Both constructors do the same setup and differ only in whether the owner passed to the
     * superclass is a Dialog or a Component.
     */
    public InstanceChooserDialog(ViewContext2 view, Dialog parent,
            HResource label, AHInstance instance,
            boolean allowTop,
            boolean useFloorplan) {
        super(parent, label, false);
        floorplan = view.getFloorplan();
        this.view = view;
        netlist = view.getNetlist();
        this.instance = instance;
        this.allowTop = allowTop;
        this.useFloorplan = useFloorplan;
        searchPaths = null;
        init();
    }

    public InstanceChooserDialog(ViewContext2 view, Component parent,
            HResource label, AHInstance instance,
            boolean allowTop,
            boolean useFloorplan) {
        super(parent, label, false);
        floorplan = view.getFloorplan();
        this.view = view;
        netlist = view.getNetlist();
        this.instance = instance;
        this.allowTop = allowTop;
        this.useFloorplan = useFloorplan;
        searchPaths = null;
        init();
    }

    /**
     * Replacing the view also replaces the floorplan and netlist used for names, and init
     * recomputes topSelected against the current instance.
     */
    public void setView(ViewContext2 view) {
        floorplan = view.getFloorplan();
        this.view = view;
        netlist = view.getNetlist();
        init();
    }

    public void setChangeListener(Runnable changeListener) {
        this.changeListener = changeListener;
    }

    public void setSearchPaths(ArrayList searchPaths) {
        this.searchPaths = searchPaths;
    }

    public void setInstance(AHInstance instance) {
        this.instance = instance;
        init();
    }

    private void init() {
        // Example: a null instance with allowTop false leaves topSelected false, so getItemText
        // returns an empty string.
        topSelected = instance == null && allowTop;
        resetText();

        getBrowseButton().setMnemonic('P');
    }

    @Override
    protected String getItemText() {
        if (topSelected)
            return getTopName();
        else if (instance != null) {
            return getInstanceName(instance);
        } else
            return "";
    }

    @Override
    protected boolean isSelectionChanged() {
        CellSelectDialog dlg;
        // The browse dialog gets the owning Dialog when one is set, and otherwise the frame.
        if (dialog != null)

            dlg =
                    new CellSelectDialog(
                            dialog,
                            view,
                            instance,
                            allowTop,
                            useFloorplan,
                            false, false, false, searchPaths);
        else
            dlg =
                    new CellSelectDialog(
                            frame,
                            view,
                            instance,
                            allowTop,
                            useFloorplan,
                            false, false, false, searchPaths);

        dlg.showDialog();

        // If OK returns with neither an instance nor a root selection, the previous choice stays
        // but the change listener still runs.
        if (dlg.isOK()) {
            AHInstance i = dlg.getSelectedInstance();
            if (i != null) {
                instance = i;
                topSelected = false;
            } else if (dlg.isRootSelected()) {
                instance = null;
                topSelected = true;
            }

            if (changeListener != null)
                changeListener.run();
        }

        return dlg.isOK();
    }

    public boolean isTopSelected() {
        return topSelected;
    }

    public AHInstance getInstance() {
        return instance;
    }

    private String getTopName() {
        // A null netlist yields an empty name whichever source useFloorplan selects.
        if (netlist == null)
            return "";
        else
            return useFloorplan ? floorplan.getTopBlock().getName()
                    : netlist.getTopView2().getName();
    }

    private String getInstanceName(AHInstance instance) {
        return useFloorplan ? floorplan.getHierName(instance)
                : netlist.getHierName(instance);
    }
}
