/*
 * View for one SVF hardware target, split into a device chain diagram and the SVF operations
 * panel. It listens to hardware target and configuration memory events from the shared Tcl event
 * broker, rebuilds the chain diagram when an event concerns it, and closes itself when its target
 * is deleted. When the user closes it and no command is running, it asks for confirmation and then
 * deletes the target through hardware commands. Zoom requests are passed on to the chain diagram.
 */
package ui.views.jtag.dialogs;

import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.cmd.HwCommands;
import ui.data.SelectionModel;
import ui.data.labtools.HwTarget;
import ui.data.labtools.HwTargetVector;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.ZoomableView;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.utils.HSystem;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.views.BaseView;
import ui.views.PlanAheadTab2;
import ui.views.ViewType;

public class SvfTargetView extends BaseView implements ZoomableView, HTclEventListener {
    private NlviewView deviceChainPanel;
    private SvfStepsPanel operationsPanel;
    private PlanAheadTab2 tab;
    private HwTarget target;

    public SvfTargetView(PlanAheadTab2 planAheadTab2, HwTarget hwTarget) {
        super(ViewType.SVF_TARGET, planAheadTab2);
        this.tab = planAheadTab2;
        this.target = hwTarget;
        // The title is the text after the last "/" of the target name, so "a/b/svf1" gives "svf1".
        // A name with no "/" is used whole, because lastIndexOf returns -1 and substring(0) keeps
        // everything.
        setTitle(hwTarget.getName().substring(hwTarget.getName().lastIndexOf("/") + 1));
        createPanels();
        // Listeners are added after createPanels because each handled event touches
        // deviceChainPanel; cleanup removes them all.
        HTclEventBroker.sharedInstance().addListener(RDITclEventType.HW_TARGET_UPDATE, null, this);
        HTclEventBroker.sharedInstance().addListener(RDITclEventType.HW_TARGET_CLOSE, null, this);
        HTclEventBroker.sharedInstance().addListener(RDITclEventType.HW_CFGMEM_PART_CHANGE, null, this);
        HTclEventBroker.sharedInstance().addListener(RDITclEventType.HW_CFGMEM_DELETE, null, this);
        HTclEventBroker.sharedInstance().addListener(RDITclEventType.HW_TARGET_DELETE, null, this);
        HTclEventBroker.sharedInstance().addListener(RDITclEventType.HW_CFGMEM_PART_CHANGE, null, this);
        this.deviceChainPanel.rebuild();
    }

    public HwTarget getTarget() {
        return this.target;
    }

    public NlviewView getDeviceChainPanel() {
        return this.deviceChainPanel;
    }

    public SvfStepsPanel getOperationsPanel() {
        return this.operationsPanel;
    }

    public SelectionModel getSelection() {
        return this.tab.getSelection();
    }

    private void createPanels() {
        JideSplitPane splitPane = new ThemedSplitPane(0);
        JPanel jPanel = new JPanel(new BorderLayout());
        jPanel.setBorder(SwingUtils.createTitledBorderNoIndent("Device Chain"));
        this.deviceChainPanel = new NlviewView(this.tab, this);
        this.deviceChainPanel.setBorder(SwingUtils.createMatteBorder(2, 0, 2, 0, HColorUtils.getSyntheticaThickBorderColor()));
        jPanel.add(this.deviceChainPanel, "Center");
        splitPane.add(jPanel);
        this.operationsPanel = new SvfStepsPanel(this);
        splitPane.add(this.operationsPanel);
        splitPane.setShowGripper(true);
        splitPane.setProportionalLayout(true);
        // A single proportion of 0.5 splits the space evenly between the two panes.
        splitPane.setProportions(new double[]{0.5d});
        add(splitPane, "Center");
    }

    @Override
    public boolean okToClose() {
        // While a command is running the view closes without asking, and viewClosing then leaves
        // the target in place.
        if (HSystem.isCommandRunning()) {
            return true;
        }
        return MessageDialogs.showConfirm(this, "OK to delete SVF hardware target '" + getTitle() + "'?", "Delete SVF Target", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.OK_OPTION;
    }

    @Override
    public void viewClosing() {
        super.viewClosing();
        if (!HSystem.isCommandRunning()) {
            // An open target is closed before it is deleted, with the view manager in batch-update
            // mode for both steps.
            this.tab.getViewManager().setBatchUpdate(true);
            if (getTarget().isOpened()) {
                HwCommands.closeTarget(getTarget().getHandle());
            }
            HwCommands.deleteHwTargets(Collections.singletonList(getTarget()));
            this.tab.getViewManager().setBatchUpdate(false);
        }
    }

    @Override
    public void handleTclEvent(HTclEvent hTclEvent) {
        RDITclEventType eventType = (RDITclEventType) hTclEvent.getType();
        switch (eventType) {
            case HW_TARGET_CLOSE:
            case HW_TARGET_UPDATE:
                // Rebuilds only when the event's target is an SVF target, which need not be the
                // target of this view.
                if (new HwTarget(hTclEvent.getDataCPtr()).isSvfTarget()) {
                    this.deviceChainPanel.rebuild();
                    return;
                }
                return;
            case HW_CFGMEM_PART_CHANGE:
                this.deviceChainPanel.rebuild();
                return;
            case HW_CFGMEM_DELETE:
                // A delete causes a rebuild only for the event flagged as after.
                if (hTclEvent.isAfter()) {
                    this.deviceChainPanel.rebuild();
                    return;
                }
                return;
            case HW_TARGET_DELETE:
                // The event carries a list of deleted targets. If this view's target is among
                // them, the view closes itself, drops its listeners and stops scanning.
                Iterator it = new HwTargetVector(hTclEvent.getDataCPtr()).iterator();
                while (it.hasNext()) {
                    if (((HwTarget) it.next()).equals(this.target)) {
                        this.tab.getViewManager().closeView(this);
                        cleanup();
                        return;
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public boolean canZoomIn() {
        return this.deviceChainPanel.canZoomIn();
    }

    @Override
    public boolean canZoomOut() {
        return this.deviceChainPanel.canZoomOut();
    }

    @Override
    public boolean canZoom() {
        return this.deviceChainPanel.canZoom();
    }

    @Override
    public void zoomIn() {
        this.deviceChainPanel.zoomIn();
    }

    @Override
    public void zoomOut() {
        this.deviceChainPanel.zoomOut();
    }

    @Override
    public void zoomFit() {
        this.deviceChainPanel.zoomFit();
    }

    @Override
    public void zoomArea() {
        this.deviceChainPanel.zoomArea();
    }

    @Override
    public void cleanup() {
        // For a view already marked dead, cleanup does nothing.
        if (!isDead()) {
            HTclEventBroker.sharedInstance().removeListener(this);
            this.deviceChainPanel.cleanup();
            super.cleanup();
        }
    }
}
