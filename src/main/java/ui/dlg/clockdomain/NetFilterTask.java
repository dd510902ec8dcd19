/*
 * Filters a selection of nets and instance terms in the background, then marks, connects or
 * disconnects debug channels and ports depending on the type of the source object. runTask opens a
 * source command, and endTask finishes it. runTask filters through
 * NonDebuggableNetsDialog.filterNetsInto, which fills the included and excluded vectors that
 * endTask later shows. Progress goes to the shared TaskStatus at 40, 60 and 90 percent. Each
 * cancellation check marks the task cancelled and returns early.
 */
package ui.dlg.clockdomain;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import ui.CommandsProcessor;
import ui.cmd.DebugCommands;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.ahier.AHNet;
import ui.data.ahier.BusNet;
import ui.data.chipscope.DebugChannel;
import ui.data.chipscope.DebugPort;
import ui.data.common.SelectableGroup;
import ui.data.common.TaskStatus;
import ui.data.common.collections.StringVector;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.project.Design;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;

/**
 * Create a task for the msg manager to run.
 */
public class NetFilterTask extends BackgroundTask {
    private ViewContext2 m_context;
    private Collection m_selectables;
    private Component m_parent;
    /**
     * Filled by filterNetsInto during runTask and read by endTask to decide whether to show the
     * dialog.
     */
    private StringVector m_included = new StringVector();
    private StringVector m_excluded = new StringVector();
    private boolean m_cancelled = false;
    /**
     * Its type picks the branch in runTask: group, bus net or net marks nets; DebugChannel or
     * DebugPort connects the filtered nets.
     */
    private Selectable source;
    /**
     * Used only when it is a DebugCoresTreeDialog, to drop channels that belong to ports already
     * disconnected.
     */
    private Component portOwner;

    public NetFilterTask(ViewContext2 context, Collection selectables, Selectable source, Component parent, Component portOwner) {
        super(context);
        m_context = context;
        m_selectables = selectables;
        m_parent = parent;
        this.source = source;
        this.portOwner = portOwner;
    }

    /**
     * Gets the task title
     */
    @Override
    public String getTaskTitle() {
        return "Filtering Net";
    }

    @Override
    public String getTaskInitialMessage() {
        // Example: one selectable gives "Filtering net for 1 net...", three give "Filtering net
        // for 3 nets...".
        return "Filtering net for " + m_selectables.size() + " net" + ((m_selectables.size() > 1) ? "s..." : "...");
    }

    @Override
    public boolean canCancelTask() {
        return false;
    }

    @Override
    public void runTask() {
        // Falls back to the project's active design when the context has none; this design is used
        // only for filtering.
        Design design = (m_context.getDesign() == null) ? m_context.getProject().getActiveDesign() : m_context.getDesign();
        TaskStatus taskStatus = CommandsProcessor.getTaskStatus();
        taskStatus.setDeterminate(false);
        // Must stay paired with finishSourceCommand in endTask; the early returns on cancel do not
        // finish the command themselves.
        CommandsProcessor.sharedInstance().startSourceCommand();
        // Only nets that pass filtering come back here; rejected ones are recorded in the included
        // and excluded vectors.
        Collection filteredConcreteNets = NonDebuggableNetsDialog.filterNetsInto(m_context.getProject(), design, m_selectables, m_included, m_excluded);
        // selected instance terms are passed on as they are
        for (Iterator it = m_selectables.iterator(); it.hasNext();) {
            Selectable selectable = (Selectable) it.next();
            if (selectable instanceof InstTerm)
                filteredConcreteNets.add(selectable);
        }
        taskStatus.setPercentComplete(40.0);
        // disconnect the connected debug channels of the selection first
        DebugCommands dcmds = new DebugCommands();
        // Only selected channels that currently probe a net or an instance term are disconnected;
        // unconnected channels are skipped.
        if ((source instanceof DebugChannel) || (source instanceof DebugPort)) {
            Collection channels = m_context.getSelection().findObjects(ObjectType.DEBUG_CHANNEL);
            // Progress is determinate only while the loops run, and each cancel path sets it back
            // to indeterminate before returning.
            taskStatus.setDeterminate(true);
            for (Iterator apit = channels.iterator(); apit.hasNext();) {
                if (taskStatus.isCanceled()) {
                    m_cancelled = true;
                    taskStatus.setDeterminate(false);
                    return;
                }
                Selectable selectable = (Selectable) apit.next();
                if (selectable instanceof DebugChannel) {
                    DebugChannel dport = (DebugChannel) selectable;
                    if ((dport.getProbedNet() != null) || (dport.getProbedITerm() != null)) {
                        dcmds.disconnectDebugPortByIndex(m_context.getProject(), m_context.getDesign(), dport);
                    }
                }
            }
        }
        taskStatus.setPercentComplete(60.0);
        if (filteredConcreteNets.size() > 0) {
            boolean connectProbe = false;
            // Hierarchical names are kept instead of Net objects and are looked up again with
            // findNetByName after the connect commands, to build the new selection.
            ArrayList nets = new ArrayList();
            for (Iterator it = filteredConcreteNets.iterator(); it.hasNext();) {
                Selectable selectable = (Selectable) it.next();
                if (selectable instanceof Net) {
                    Net n = (Net) selectable;
                    nets.add(m_context.getNetlist().getHierName(n));
                }
            }
            // For this kind of source, the filtered nets are marked for debug. When the owner is
            // the tree dialog, each selected port is disconnected and its child channels are
            // removed from the channel list through excludeChildren. Only the channels that remain
            // and are still connected are then disconnected one by one.
            if (source instanceof SelectableGroup || source instanceof BusNet || source instanceof Net) {
                dcmds.markDebugNets(m_context.getProject(), m_context.getDesign(), filteredConcreteNets, true);
                if (portOwner != null && portOwner instanceof DebugCoresTreeDialog) {
                    Collection ports = m_context.getSelection().findObjects(ObjectType.DEBUG_PORT);
                    Collection channels = m_context.getSelection().findObjects(ObjectType.DEBUG_CHANNEL);
                    for (Iterator apit = ports.iterator(); apit.hasNext();) {
                        if (taskStatus.isCanceled()) {
                            m_cancelled = true;
                            taskStatus.setDeterminate(false);
                            return;
                        }
                        Selectable selectable = (Selectable) apit.next();
                        if (selectable instanceof DebugPort) {
                            DebugPort dcont = (DebugPort) selectable;
                            dcmds.disconnectDebugPort(m_context.getProject(), m_context.getDesign(), dcont);
                            channels = ((DebugCoresTreeDialog) portOwner).excludeChildren(channels, dcont);
                        }
                    }
                    for (Iterator apit = channels.iterator(); apit.hasNext();) {
                        if (taskStatus.isCanceled()) {
                            m_cancelled = true;
                            taskStatus.setDeterminate(false);
                            return;
                        }
                        Selectable selectable = (Selectable) apit.next();
                        if (selectable instanceof DebugChannel) {
                            DebugChannel dport = (DebugChannel) selectable;
                            if ((dport.getProbedNet() != null) || (dport.getProbedITerm() != null)) {
                                dcmds.disconnectDebugPortByIndex(m_context.getProject(), m_context.getDesign(), dport);
                            }
                        }
                    }
                }
            } else if (source instanceof DebugChannel) {
                DebugChannel dport = (DebugChannel) source;
                dcmds.connectDebugPortByIndex(m_context.getProject(), m_context.getDesign(), dport, filteredConcreteNets);
                connectProbe = true;
            } else if (source instanceof DebugPort) {
                DebugPort dcont = (DebugPort) source;
                dcmds.connectDebugPortToSelection(m_context.getProject(), m_context.getDesign(), dcont, filteredConcreteNets);
                connectProbe = true;
            }
            if (taskStatus.isCanceled()) {
                m_cancelled = true;
                taskStatus.setDeterminate(false);
                return;
            }
            taskStatus.setPercentComplete(90.0);
            if (connectProbe) {// select the nets that were connected
                ArrayList names = new ArrayList();
                for (Iterator it = nets.iterator(); it.hasNext();) {
                    String netName = (String) it.next();
                    AHNet abvNet = m_context.getNetlist().findNetByName(netName);
                    if (abvNet != null) {
                        names.add(abvNet);
                    }
                }
                // Views are refreshed and the selection changed only when at least one recorded
                // name still resolves to a net.
                if (names.size() > 0) {
                    m_context.getViewManager().refreshViews();
                    // select once the current events have been processed
                    SwingUtilities.invokeLater(() -> {
                        // The task itself is passed as the origin of the selection change.
                        m_context.getSelection().select(names.iterator(), this);
                    });
                }
            }
        }
        // Reached on normal completion, including when nothing survived filtering.
        taskStatus.setDeterminate(false);
    }

    public Collection getSelectables() {
        return m_selectables;
    }

    @Override
    public void endTask(int taskStatus) {
        // The status argument is not consulted; the source command is finished and the dialog is
        // shown only from the vectors filled by filterNetsInto.
        CommandsProcessor.sharedInstance().finishSourceCommand();
        // The dialog opens only when filtering rejected at least one net.
        if (m_included.size() > 0 || m_excluded.size() > 0) {
            NonDebuggableNetsDialog dlg = new NonDebuggableNetsDialog(m_parent);
            dlg.showNets(m_included, m_excluded);
            dlg.showDialog();
        }
    }
}
