/*
 * Waveform view for hardware ILA captures that links the waveform to an ILA core through its
 * title. hasCapturedData strips the title and looks the core up through LabTools. That lookup
 * decides which toolbar buttons show, whether export is offered and which core is selected before
 * each toolbar command. The buttons used by updateToolbarState and updateToolbar are created in
 * insertExtraToolbarBtns, so that method must run before either of them. confirmClose saves the
 * waveform configuration to its file unless a task is running or no file is set.
 */
package ui.views.ila.probes;

import ui.utils.GuiUtils;
import com.jidesoft.docking.DockableFrame;
import com.jidesoft.swing.JideButton;

import java.awt.event.ActionEvent;

import javax.swing.JPopupMenu;

import ui.actions.MenuItem;
import ui.actions.SelectionMenu;
import ui.data.labtools.DeviceOptions;
import ui.data.labtools.LabTools;
import ui.frmwork.ActionCommand;
import ui.icon.HIcon;
import ui.resource.PAResourceEtoH;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.views.PlanAheadTab2;
import ui.views.ViewContext2;
import ui.views.targetactions.ExportIlaDataCommand;
import ui.views.hardware.HardwareView;
import ui.views.waveform.WaveformView;
import ui.views.waveform.helpers.WaveformHelper;

public class WaveformView2 extends WaveformView {

    /**
     * Kept here to reach commands, the shared selection and the hardware view through the same
     * context given to the base view.
     */
    private ViewContext2 core;

    private JideButton runTriggerButton;
    private JideButton runImmediateButton;
    private JideButton autoRetriggerButton;
    private ResourceButton stopTriggerButton;
    private ResourceButton exportDataButton;

    /**
     * Null until setDockableFrame is called, and getDockableFrame returns it as is.
     */
    protected DockableFrame dockableFrame = null;

    public WaveformView2(ViewContext2 core, long waveformId, long selectionType) {
        super(core, waveformId, selectionType, true);
        this.core = core;
    }

    @Override
    public boolean updateToolbarState() {
        super.updateToolbarState();
        // Without a matching ILA core, the add, remove and four trigger buttons are hidden; the
        // save button is hidden in every case, and the export button is not touched here.
        boolean isEnabled = hasCapturedData();

        m_addBtn.setVisible(isEnabled);
        m_removeBtn.setVisible(isEnabled);
        m_saveBtn.setVisible(false);

        runTriggerButton.setVisible(isEnabled);
        runImmediateButton.setVisible(isEnabled);
        autoRetriggerButton.setVisible(isEnabled);
        stopTriggerButton.setVisible(isEnabled);

        return true;
    }

    public void setDockableFrame(DockableFrame frame) {
        dockableFrame = frame;
    }

    @Override
    public DockableFrame getDockableFrame() {
        return dockableFrame;
    }

    /**
     * A waveform view may be used in a secondary dashboard while its waveform is still alive.
     */
    public boolean canBeSecondary() {
        return !m_executive.isDead();
    }

    @Override
    public boolean canSaveConfiguration() {
        return false;
    }

    public boolean confirmClose() {
        // While a long task or a command is running, the close goes ahead without saving.
        if(HSystem.isLongTaskRunning() || HSystem.isCommandRunning()) {
            return true;
        }

        //Don't write out a WCFG if no file is set.
        if(!Strings.isValid(m_executive.getFileName())) {
            return true;
        }

        // A true result from checkLongTaskRunning, given the top-level window, vetoes the close.
        if(HSystem.checkLongTaskRunning(this.getTopLevelAncestor())) {
            return false;
        }

        //Make sure we save as the current Wcfg.
        m_executive.setCurrentWcfg();
        // The close goes ahead only when saveWcfg reports success, so a failed save keeps the view
        // open.
        return WaveformHelper.saveWcfg(this, m_executive.getFileName(), true);
    }

    @Override
    public void insertAdditionalMenus(JPopupMenu menu) {
        // The enumeration item takes the index of "Show as Enumeration", pushing that entry down;
        // an index of zero or less appends it at the end instead.
        int enumeration_index = SwingUtils.findMenuItem(menu, "Show as Enumeration");
        MenuItem enumeration_item = GuiUtils.createMenuItem(ActionCommand.EDIT_PROBE_ENUMERATION, core);

        if(enumeration_item != null && enumeration_item.isEnabled()) {
            if(enumeration_index > 0) {
                menu.insert(enumeration_item, enumeration_index);
            } else {
                menu.add(enumeration_item);
            }
        }

        // New Virtual Bus
        int item_index = SwingUtils.findMenuItem(menu, "New Virtual Bus");
        MenuItem virtual_bus_item = GuiUtils.createMenuItem(ActionCommand.CREATE_USER_DEFINED_DEBUG_PROBE, core);

        if(virtual_bus_item != null && virtual_bus_item.isEnabled()) {
            if(item_index > 0) {
                // The virtual bus item is placed right after the "New Virtual Bus" entry.
                menu.insert(virtual_bus_item, item_index + 1);
            } else {
                menu.add(virtual_bus_item);
            }
        }

        // Export ILA data
        if(hasCapturedData()) {
            ExportIlaDataCommand cmd =
                    (ExportIlaDataCommand) core.findCommand(ActionCommand.EXPORT_ILA_DATA);
            cmd.setExportPath(LabTools.stripExtension(getTitle()));

            MenuItem exportItem = GuiUtils.createMenuItem(ActionCommand.EXPORT_ILA_DATA, core);
            menu.addSeparator();
            if(exportItem != null && exportItem.isEnabled()) {
                menu.add(exportItem);
            }
        }
    }

    private boolean hasCapturedData() {
        // The title, minus its extension and data part, must name a hardware ILA that LabTools can
        // find.
        return LabTools.findHwIlaByName(LabTools.stripExtensionAndData(getTitle())) != null;
    }

    @Override
    public void updateToolbar() {
        super.updateToolbar();

        boolean actionsInProgress = HSystem.isLongTaskRunning() || HSystem.isCommandRunning();
        // The run buttons are disabled while any long task or command runs, but stop stays enabled
        // in every case, so a running trigger can still be stopped.
        runTriggerButton.setEnabled(!actionsInProgress);
        runImmediateButton.setEnabled(!actionsInProgress);
        stopTriggerButton.setEnabled(true);
        exportDataButton.setEnabled(hasCapturedData());
        // The auto-retrigger toggle mirrors the hardware view's target flag for this core, and
        // only when the context is a PlanAheadTab2.
        if(core != null && core instanceof PlanAheadTab2) {
            autoRetriggerButton.setSelected(
                    core.getHardwareView()
                                            .isTargetFlagSet(
                                                    LabTools.stripExtensionAndData(getTitle())
                                                )
                    );
        }
    }

    @Override
    public void insertExtraToolbarBtns() {
        m_toolBar.addSeparator();
        // actionPerformed matches these buttons by their action command strings; the toggle uses
        // the literal "auto_retrigger" instead of an ActionCommand key.
        autoRetriggerButton = m_toolBar.addToggleButton("auto_retrigger",
                "Toggle auto re-trigger mode for this ILA core",
                PAResourceEtoH.HardwareIlaWaveformView_TOGGLE_AUTO_RE_TRIGGER_MODE);

        runTriggerButton = m_toolBar.addButton(ActionCommand.RUN_TRIGGER.getKey(), HIcon.RUN_TRIGGER,
                "Run trigger for this ILA core", PAResourceEtoH.HardwareIlaWaveformView_RUN_TRIGGER_FOR_THIS_ILA_CORE);
        runImmediateButton = m_toolBar.addButton(ActionCommand.TRIGGER_IMMEDIATE.getKey(), HIcon.RUN_TRIGGER_IMMEDIATE,
                "Run trigger immediate for this ILA core", PAResourceEtoH.HardwareIlaWaveformView_RUN_TRIGGER_IMMEDIATE_FOR_THIS_ILA_CORE);
        stopTriggerButton = m_toolBar.addButton(ActionCommand.STOP_TRIGGER.getKey(), HIcon.STOP,
                "Stop trigger for this ILA core", PAResourceEtoH.HardwareIlaWaveformView_STOP_TRIGGER_FOR_THIS_ILA_CORE);
        stopTriggerButton.setRequiresTcl(false);
        exportDataButton = m_toolBar.addButton(ActionCommand.EXPORT_ILA_DATA.getKey(), HIcon.SAVE_STATS,
                "Export ILA waveform data", PAResourceEtoH.HardwareIlaWaveformView_EXPORT_ILA_WAVEFORM_DATA);
        m_toolBar.addSeparator();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        String currentSelectedParentIla = LabTools.stripExtensionAndData(getTitle());
        DeviceOptions parent = LabTools.findHwIlaByName(currentSelectedParentIla);
        // The core named by the title is selected with this view as the source; when no core
        // matches, the selection is left as it is and the command still runs.
        if(parent != null) {
            core.getSelection().select(parent, this);
        }

        if(command.equals(ActionCommand.RUN_TRIGGER.getKey())) {
            core.findCommand(ActionCommand.RUN_TRIGGER).runCommand();
        } else if(command.equals(ActionCommand.TRIGGER_IMMEDIATE.getKey())) {
            core.findCommand(ActionCommand.TRIGGER_IMMEDIATE).runCommand();
        } else if(command.equals(ActionCommand.STOP_TRIGGER.getKey())) {
            core.findCommand(ActionCommand.STOP_TRIGGER).runCommand();
        } else if(command.equals("auto_retrigger")) {
            HardwareView hardwareView = core.getHardwareView();
            // Flips the hardware view's flag for this core; updateToolbar later reads that flag
            // back to set the toggle's selected state.
            hardwareView.putTargetFlag(currentSelectedParentIla, !hardwareView.isTargetFlagSet(currentSelectedParentIla));
        } else if(command.equals(ActionCommand.EXPORT_ILA_DATA.getKey())) {
            ExportIlaDataCommand cmd =
                    (ExportIlaDataCommand) core.findCommand(ActionCommand.EXPORT_ILA_DATA);
            cmd.setExportPath(LabTools.stripExtension(getTitle()));
            cmd.runCommand();
        }
        // Every event, whether or not it was handled above, is also passed on to the base view.
        super.actionPerformed(e);
    }
}
