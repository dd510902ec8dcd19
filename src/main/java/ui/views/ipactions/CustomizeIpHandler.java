/*
 * Command that decides, for the IPs selected in a view, whether to add them to the block design or
 * to open a customization dialog. run applies its checks in a fixed order and returns at the first
 * one that declines: read-only project, the block design prompt, the integrator-only check, the
 * unsupported-IP confirmation, and only then the customization launch. Adding goes through
 * AddIpTask. Customizing goes through the memory interface task, the IP wizard task or the IP
 * customize task, each run in a task dialog. canRun uses the same support tests to enable the
 * command.
 */
package ui.views.ipactions;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.data.coregen.CoreContext;
import ui.data.coregen.CoreGenModule;
import ui.data.coregen.IpDataSummary;
import ui.data.coregen.ProjectOptions;
import ui.data.design.SourceFile;
import ui.data.model.Block;
import ui.dlg.common.TaskDialog;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.actions.CoreTreePanel;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.ipcustomize.IpCustomizeTask;
import ui.views.ipcustomize.IpWizardTask;
import ui.views.ipcustomize.MemoryInterfaceTask;

public class CustomizeIpHandler extends ViewCommand
{
    // Values set through setCustomization; the name is handed to the IP wizard
    private String customName = "";
    private String customDescription = "";

    public CustomizeIpHandler(ViewContext2 wp) {
        super(wp);
    }

    /**
     * The verdict comes from the first selected object of a recognised kind: a source file with a
     * found IP module and summary, an IP summary, or an IP module. Other objects, and source files
     * with no module, are passed over, and an empty selection gives false.
     */
    public boolean canRun() {
        if (!m_project.isIpSupported()) return false;

        CoreContext context = new CoreContext(wp.getProject().getPart());
        ProjectOptions projectConfig = m_project.getIpMgr().getCurrentProjectOptions();

        Iterator it = wp.getSelection().getSelectedObjects().iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            if (obj instanceof SourceFile) {
                CoreGenModule coreGen = m_project.getIpMgr().findInstance((SourceFile)obj);
                if (coreGen != null)
                {
                    IpDataSummary summary = IpDataSummary.fromIpData(coreGen.getIPData());
                    if (summary != null) {
                        // An IP that can't be customized may still enable the command if it could
                        // be added to a block design.
                        return summary.supportsCustomize(context, false) || isEligibleForBlockDesign(summary, context);
                    }
                }
            } else if (obj instanceof IpDataSummary) {
                IpDataSummary summary = (IpDataSummary) obj;
                return summary.supportsCustomize(context, false) || isEligibleForBlockDesign(summary, context);
            } else if (obj instanceof CoreGenModule) {
                // Raw modules are judged by their own customizer check against the current project
                // options.
                return ((CoreGenModule)obj).canRunCustomizer(projectConfig);
            }
        }

        return false;
    }

    /**
     * Eligible only if no label text is reported for the IP, it is neither a memory interface nor
     * restricted, and it is integrator compliant. For example, a memory interface IP is refused
     * whatever the other tests say.
     */
    private boolean isEligibleForBlockDesign(IpDataSummary summary, CoreContext context)
    {
        boolean compliant = true;

        {
            // an incompatibility message rules the IP out
            String name = CoreTreePanel.getCoreLabel(summary, context);
            compliant = !Strings.isValid(name);
        }

        {
            compliant &= !summary.isMemoryInterface();
        }

        {
            compliant &= !summary.isRestrictedStatus();
        }
        
        {
            // The && form skips isIntegratorCompliant when an earlier test has already failed.
            compliant = compliant && summary.isIntegratorCompliant();
        }
        
        return compliant;
    }

    public void run()
    {
        if (!wp.checkReadOnlyProject())
        {
            return;
        }
        // If this is a block design, prompt the user to add IP instead
        // of customizing the IP for RTL
        if (promptAddToBlockDesign())
        {
            return;
        }

        if (!checkIpIntegratorOnly()) { return; }

        if (!confirmUnsupportedIps()) {
            return;
        }

        // The loop stops at the first selected IP that can't be customized or that launches a
        // dialog. A customizable IP with neither a memory interface wizard nor a GUI is passed
        // over in favour of the next.
        for (Object obj : wp.getSelection().getSelectedObjects())
        {
            if (obj == null || !(obj instanceof IpDataSummary))
            {
                continue;
            }

            final IpDataSummary lic = (IpDataSummary) obj;
            if (!lic.supportsCustomize(new CoreContext(wp.getProject().getPart()), false))
            {
                break;
            }

            // The memory interface wizard takes precedence over the generic IP GUI.
            if (lic.usesMemoryInterfaceWizard())
            {
                MemoryInterfaceTask task = new MemoryInterfaceTask(wp, lic);
                TaskDialog dlg = new CustomizeIpDialog(this, wp.getTopLevelFrame(), task);
                dlg.setCancelCallback(task);
                dlg.startLongTask();
                break;
            }
            if (lic.hasIPGUI())
            {
                openCustomizeIp(lic);
                break;

            }
        }
    }

    /**
     * Refuses with a warning when any IP reaching this point can be used only within IP Integrator
     * or only in a diagram. A single such IP is named in the message; with more, only their count
     * is shown, e.g. "'3' selected IPs can be used within IP Integrator only."
     */
    private boolean checkIpIntegratorOnly() {
        ArrayList<IpDataSummary> incompatLabToolsIps = new ArrayList<IpDataSummary>();

        for (Object obj : wp.getSelection().getSelectedObjects())
        {
            if (obj instanceof IpDataSummary)
            {
                final IpDataSummary lic = (IpDataSummary) obj;
                if (lic.supportsIPIonly() || lic.isDiagramOnly())
                {
                    incompatLabToolsIps.add(lic);
                }
            }
        }

        if (incompatLabToolsIps.size() > 0)
        {
            String msg = "IP '" + incompatLabToolsIps.get(0).getName() + "' can be used within IP Integrator only.";
            if (incompatLabToolsIps.size() > 1)
            {
                msg = "'" + incompatLabToolsIps.size() + "' selected IPs can be used within IP Integrator only.";
            }

            MessageDialogs.showMessage(wp.getTopLevelFrame(), msg, "Add IP", JOptionPane.WARNING_MESSAGE);
            return false;
        }

        return true;
    }

    /**
     * Applies only inside a block design window; elsewhere it passes. IPs lacking an IP Integrator
     * tool context, or not supported by the design source, trigger one confirmation that names the
     * first of them. Any answer other than result 0 stops the command.
     */
    public boolean confirmUnsupportedIps() {

        if (!(wp instanceof BlockDesignWindow)) return true;

        ArrayList<IpDataSummary> ips = new ArrayList<IpDataSummary>();
        for (Object obj : wp.getSelection().getSelectedObjects()) {
            if (obj instanceof IpDataSummary) {
                final IpDataSummary lic = (IpDataSummary)obj;
                if (!lic.hasIPIToolContext() || !wp.getDesign().getDesignSource().isSupportedIp(lic)) {
                    ips.add(lic);
                }
            }
        }

        if (ips.size() > 0) {
            String msg =
                "IP '" + ips.get(0).getName() + "' is not supported in IP Integrator and therefore cannot be added to block design." +
                " Would you like to customize this IP and add it as RTL module to project?";

            int action = MessageDialogs.showConfirm(wp.getTopLevelFrame(), msg, "Add IP", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
            if (action != 0) { return false; }
        }

        return true;
    }

    /**
     * Returns true when the command is fully handled here, either by adding IPs or by the user
     * cancelling, and false when customization should continue. IPs are gathered only when the
     * design has a diagram, and only if they have an IP Integrator tool context that the design
     * source supports.
     */
    private boolean promptAddToBlockDesign() {

        ArrayList<IpDataSummary> ips = new ArrayList<IpDataSummary>();
        ArrayList<IpDataSummary> incompatLabToolsIps = new ArrayList<IpDataSummary>();
        if (wp.getDesign().hasDiagram()) {
            for (Object obj : wp.getSelection().getSelectedObjects()) {
                if (obj instanceof IpDataSummary) {
                    final IpDataSummary lic = (IpDataSummary) obj;
                    if (lic.hasIPIToolContext() && wp.getDesign().getDesignSource().isSupportedIp(lic)) {
                        if (lic.supportsIPIonly() || lic.isDiagramOnly()) {
                            incompatLabToolsIps.add(lic);
                        }
                        ips.add(lic);
                    }
                }
            }
        }

        if (ips.size() == 0) return false;

        // If any gathered IP is integrator-only, the question is skipped and every gathered IP is
        // added straight to the block design.
        if (incompatLabToolsIps.size() == 0) {
            String msg = "Would you like to add ";
            if (ips.size() == 1) {
                msg += "'" + ips.get(0).getName() + "' IP to your block design, or customize it and add it as an RTL module to your project?";
            } else {
                // e.g. with 2 IPs: "Would you like to add 2 selected IP to your block design, or
                // customize them and add them as RTL modules to your project?"
                msg += ips.size() + " selected IP to your block design, or customize them and add them as RTL modules to your project?";
            }

            String[] options = {"Add IP to Block Design", "Customize IP", "Cancel"};
            // Result 0 adds to the block design, result 1 hands back to customization, and any
            // other result, such as Cancel, ends the command. "Customize IP" is preselected.
            int action = MessageDialogs.showOptions(wp.getTopLevelFrame(), msg, "Add IP", 1,
                                    3, options, options[1]);
            if (action == 1) {
                return false;
            } else if (action != 0) {
                return true;
            }
        }

        // This empty list is filled by AddIpTask.runTask and read back in its endTask.
        ArrayList<Block> blocks = new ArrayList<Block>();
        AddIpTask task = new AddIpTask(this, ips, blocks);
        new TaskDialog(wp.getTopLevelFrame(), task).startLongTask();

        return true;
    }

    private void openCustomizeIp(IpDataSummary lic) {
        TaskDialog dlg;
        // In IP GUI start mode the wizard receives the name set through setCustomization. The name
        // is cleared right after, so a later run starts without it.
        if (HSystem.isStartIPGuiMode())
        {
            IpWizardTask task = new IpWizardTask(wp, lic, customName);
            dlg = new TaskDialog(wp.getTopLevelFrame(), task);
            customName = "";
        }
        else
        {
            IpCustomizeTask task = new IpCustomizeTask(wp, lic);
            dlg = new CustomizeIpGuiDialog(this, wp.getTopLevelFrame(), task);
            // The task doubles as the cancel callback, so cancelling the dialog reaches the
            // customization task.
            dlg.setCancelCallback(task);
        }
        dlg.startLongTask();
    }

    public String getHandlerName()
    {
        return "CustomizeCore";
    }


    /**
     * The stored name is used by the next wizard launch in openCustomizeIp, which then clears it.
     */
    public void setCustomization(String name, String description) {
        customName = name;
        customDescription = description;
    }
}
