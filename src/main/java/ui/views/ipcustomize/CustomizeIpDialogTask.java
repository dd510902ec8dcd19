/*
 * Drives a modal IP customization window on top of the shared customization task. createDialog
 * builds a BlockDialog that shares this task's project and message list, and finishIfNoMessages
 * then shows it, reports the first error, or drops it on cancel. When the dialog ends, a result
 * listener uses the collect methods to gather the changed parameters from generatedIp's customizer
 * (or its XPG top) and from the dialog's scope map, then hands them to the subclass's
 * runCustomize. Other endings go through handleDialogEnd, which stops the worker and closes the
 * dialog. The fields generatedIp, worker, customizeDialog and messages are shared by all these
 * steps, and the close and error paths release generatedIp through coreGenService.
 */
package ui.views.ipcustomize;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JOptionPane;

import ui.customizerjni.HACGCJModel;
import ui.customizerjni.PairVectorVector;
import ui.customizerjni.PairVectorVectorIterator;
import ui.customizerjni.StringPair;
import ui.customizerjni.StringPairEntryVector;
import ui.customizerjni.StringPairVector;
import ui.customizerjni.StringPairVectorIterator;
import ui.data.common.collections.StringIterator;
import ui.data.coregen.CoreGenModule;
import ui.data.coregen.GenerationSource;
import ui.data.coregen.IpDataSummary;
import ui.dlg.common.TaskDialog;
import ui.dlg.ip.BlockDialog;
import ui.frmwork.HSwingWorker;
import ui.frmwork.TaskEndListener;
import ui.frmwork.TaskEndedListener;
import ui.utils.HSystem;
import ui.utils.TimeUtils;
import ui.utils.swing.MessageDialogs;
import ui.views.ConsoleView;
import ui.views.ViewContext2;
import ui.jmodel.ConfigEntry;
import ui.jmodel.ConfigList;
import ui.jmodel.PairStrStrVector;

public abstract class CustomizeIpDialogTask extends CustomizeIpTask implements ui.dlg.common.CancelListener, TaskEndListener, TaskEndedListener {

    /**
     * Must be non-null whenever updateDialogState reaches its async-customization branches,
     * because those call isEmpty on it.
     */
    protected String pendingMessage;        // message shown in the customization dialog

    // Data related to the per IP customization window.
    protected BlockDialog customizeDialog;  // Customization window

    /**
     * Package-visible so that CancelWorkerRunnable can interrupt the worker and set it to null.
     */
    HSwingWorker worker;    // The custom worker for this class
    protected long startTime;
    /**
     * Set by cancelPerformed and never cleared in this class; finishIfNoMessages reads it to skip
     * showing the dialog.
     */
    private boolean cancelled;  // user cancel IP generation
 
     /**
     * Main constructor.
     * @param viewCtx The view context at the time the action was made, including the selected object
     * @param iDef The IP catalog definition to customize
     */
    CustomizeIpDialogTask(ViewContext2 viewCtx, IpDataSummary iDef) {
        super(viewCtx, iDef);
        this.addTaskListener(this);     
        startTime = TimeUtils.getCurrentTimeMillis(false); 
    }

//*************************************************************************************************************
    public void setWorker(HSwingWorker w) {
        worker = w;
    }

    protected void createDialog(Component parent, TaskEndListener parentListener, 
            CoreGenModule genIp, HACGCJModel customizerModel, boolean isReadOnly) {
        
        customizeDialog = new BlockDialog(parent, view, m_project, genIp, customizerModel, isReadOnly, messages, parentListener, false);
    }
    
    // Stop the worker thread, and release  resources
    protected void stopWorkerAndRelease() {
        Thread t = null;
        if (worker != null) {
            t = worker.getThread();
        }
        // Only a live thread is interrupted and dropped; a finished worker, or one with no thread,
        // stays referenced.
        if (t != null && t.isAlive()) {
            worker.interrupt();
            worker = null;
        }
        // The IP is released whatever state the worker is in, but generatedIp keeps its value
        // afterwards.
        if (generatedIp != null) {
            coreGenService.release(generatedIp);
        }        
    }
  
    /**
     * Copies each first/second pair into a new ConfigEntry appended to lst and returns lst itself;
     * an empty vector leaves lst unchanged.
     */
    private ConfigList addStringPairs(StringPairVector vec, ConfigList lst) {

        StringPairVectorIterator spvi = vec.iterator();
        while (spvi.hasNext()) {
            StringPair sp = spvi.next();
            
            ConfigEntry ce = new ConfigEntry();
            ce.setFirst(sp.getFirst());
            ce.setSecond(sp.getSecond());
            lst.pushBack(ce);
        }

        return lst;
    }
        
    /**
     * Each inner pair vector becomes its own ConfigList appended to plst. For example, two groups
     * of three pairs add two lists of three entries each.
     */
    private PairStrStrVector addPairVectors(PairVectorVector vec, PairStrStrVector plst) {
        // plst can already have data
        PairVectorVectorIterator pvvi = vec.iterator();
        while (pvvi.hasNext()) {
            ConfigList cList = new ConfigList();

            StringPairVector spv = pvvi.next();
            StringPairVectorIterator spvi = spv.iterator();
            while (spvi.hasNext()) {
                StringPair sp = spvi.next();

                ConfigEntry ce = new ConfigEntry();
                ce.setFirst(sp.getFirst());
                ce.setSecond(sp.getSecond());
                cList.pushBack(ce);
            }

            plst.add(cList);
        }
        return plst;
    }

    public PairStrStrVector addPrefixedPairVectors(PairVectorVector vec, PairStrStrVector plst, GenerationSource type) {
        // Special version of addPairVectors that prepends a prefix to the param name
        // plst can already have data
        PairVectorVectorIterator pvvi = vec.iterator();
        while (pvvi.hasNext()) {
            ConfigList cList = new ConfigList();

            StringPairVector spv = pvvi.next();
            StringPairVectorIterator spvi = spv.iterator();
            while (spvi.hasNext()) {
                StringPair sp = spvi.next();
                
                ConfigEntry ce = new ConfigEntry();
                // For example, a source whose value text is A and whose name is B turns parameter
                // C into A.B.C.
                ce.setFirst(type.getValueText() + "." + type.getName() + "." + sp.getFirst());
                ce.setSecond(sp.getSecond());
                cList.pushBack(ce);
            }

            plst.add(cList);
        }
        return plst;
    }

    /**
     * Prefers the customizer, converting its nested pair vectors. The XPG top is asked only when
     * there is no customizer, and it fills plst directly. With no generated IP the result is
     * empty.
     */
    final PairStrStrVector collectParamSets() {    
        PairStrStrVector plst = new PairStrStrVector();
        if (generatedIp != null) {
            if (generatedIp.getCustomizer() != null) {
                PairVectorVector vec = new PairVectorVector();
                generatedIp.getCustomizer().getChangedUserParamList(vec);
                addPairVectors(vec, plst);
            } else if (generatedIp.getXPGTop() != null) {
                generatedIp.getXPGTop().getChangedUserParamList(plst);
            }
        }
        return plst;
    }
    
    /**
     * Same choice as collectParamSets, but for propagated parameters, which come as one flat list
     * instead of groups.
     */
    final ConfigList collectXpeGuaParams() {    
        ConfigList lst = new ConfigList();
        if (generatedIp != null) {
            if (generatedIp.getCustomizer() != null) {
                StringPairVector vec = new StringPairVector();
                generatedIp.getCustomizer().getChangedPropagatedParamList(vec);
                addStringPairs(vec, lst);
            } else if (generatedIp.getXPGTop() != null) {
                generatedIp.getXPGTop().getChangedPropagatedParamList(lst);
            }
        }
        return lst;
    }

    /**
     * Always a new empty list; the result listeners pass it to runCustomize as the core parameters
     * argument.
     */
    public ConfigList newXpeGuaParams() {    
        return new ConfigList();
    }
        
    public PairStrStrVector collectCoreParams() {    
        PairStrStrVector plst = new PairStrStrVector();

        // Requires customizeDialog to be non-null. An absent or empty scope map returns an empty
        // vector before applyScope runs.
        if ((customizeDialog.getScopeMap() == null) || customizeDialog.getScopeMap().isEmpty()) {
            return plst;
        }

        Map edScope = customizeDialog.getScopeMap();
        // The scope map is applied to the dialog before its entries are read.
        customizeDialog.applyScope(edScope);
        if (edScope != null) {
            // Map values are cast to GenerationSource, so any other value type would throw
            // ClassCastException.
            for (Iterator it = edScope.values().iterator(); it.hasNext();) {
                GenerationSource type = (GenerationSource) it.next();

                // Sources with no value, or with zero groups, contribute nothing.
                if ((type.getValue() == null) || (type.getValue().size() == 0)) {
                    continue;
                }

                PairVectorVector vec = type.getValue();
                addPrefixedPairVectors(vec, plst, type);
            }
        }
        
        return plst;
    }
    
    /**
     * Only an IP that has a customizer contributes bundles; in every other case the returned
     * vector is empty.
     */
    public StringPairEntryVector collectBdParams() {
        StringPairEntryVector bdparams = new StringPairEntryVector();
        if (generatedIp != null) {
            if (generatedIp.getCustomizer() != null) {
                generatedIp.getCustomizer().getBundles().copyTo(bdparams);
            } else if (generatedIp.getXPGTop() != null) {
            }
        }
        return bdparams;
    }

    protected void showFirstError() {
        StringIterator si = messages.createIter();
        StringBuilder buffer = new StringBuilder();
        // Only the first message is shown; with no messages the dialog text is empty.
        if (si.hasNext()) {
            buffer.append(si.next());
        }
        MessageDialogs.showMessage(view.getTopLevelFrame(), buffer.toString(), "Error", JOptionPane.ERROR_MESSAGE);

        // After the message, a live worker is stopped in the same way as in CancelWorkerRunnable.
        Thread t = null;
        if (worker != null) {
            t = worker.getThread();
        }
        if (t != null && t.isAlive()) {
            worker.interrupt();
            worker = null;
        }
    }

    /**
     * OK is disabled when there is no IP definition, or while the worker thread is alive. For
     * async customization with a worker that has no thread yet, the pending message is shown as
     * the license status. OK is disabled only if that message is empty; a non-empty message leaves
     * OK as it was.
     */
    protected void updateDialogState() {
        Thread t = null;
        if (worker != null) {
            t = worker.getThread();
        }

        if (ipDefinition == null) {
            customizeDialog.setOkEnabled(false);
            return;
        }

        if (t != null && t.isAlive()) {
            customizeDialog.setOkEnabled(false);
            return;
        } else if (ipDefinition.isAsyncCustomization() && worker != null && t == null && pendingMessage.isEmpty()) {
            customizeDialog.setLicenseStatus(pendingMessage);
            customizeDialog.setOkEnabled(false);
            return;
        } else if (ipDefinition.isAsyncCustomization() && worker != null && t == null && !pendingMessage.isEmpty()) {
            customizeDialog.setLicenseStatus(pendingMessage);
        }
    }

    protected void showLaunchError() {

        String s = "Failed to launch IP customization dialog.";
        // The generic text is replaced by the first message whenever there are any messages; the
        // generated IP is released afterwards.
        if (messages.size() > 0) {
            StringIterator si = messages.createIter();
            s = si.next();
        }
        MessageDialogs.showMessage(view.getTopLevelFrame(), s,
            "Error", JOptionPane.ERROR_MESSAGE);

        if (generatedIp != null) {
            coreGenService.release(generatedIp);
        }
    }

    final void handleDialogEnd(int runStatus) {

        // Clears the console busy state before anything else. The method then returns when
        // closeDialog or finishIfNoMessages has already set customizeDialog to null, so repeated
        // end notifications do nothing more.
        ConsoleView.setBusy(false);
        if (customizeDialog == null) {
            return; // dialog already closed
        }

        Runnable cancelWorkerRunnable = new CancelWorkerRunnable(this);
        // The instance name becomes the message only when the dialog was not cancelled; on cancel
        // the message is an empty string.
        String taskTitle = customizeDialog.isCancel() ? "" : customizeDialog.getInstanceName();
        CancelTask cancelTask = new CancelTask(this, cancelWorkerRunnable, taskTitle);

        // If the user cancelled while a long task is running, the worker is stopped and the dialog
        // closed right here. Otherwise both happen inside a CancelTask run by a TaskDialog, and
        // its endTask calls closeDialog.
        if (customizeDialog.isCancel() && (HSystem.isLongTaskRunning())) {
            cancelWorkerRunnable.run();
            closeDialog(runStatus, taskTitle);

        } else {
            new TaskDialog(customizeDialog.getParent(), cancelTask).startLongTask();

        }
    }

    protected void closeDialog(int runStatus, String taskTitle) {

        if (generatedIp != null) {
            coreGenService.release(generatedIp);
        }

        // Setting the field to null makes later handleDialogEnd calls return early; methods that
        // read customizeDialog would then throw.
        customizeDialog.dispose();
        customizeDialog = null;
    }
    
    protected boolean hasPendingChanges() {
        // Changes count as pending when the dialog is modified or the scope map is non-empty. They
        // also count when an IP instance with the dialog's instance name exists and either its
        // customizer is modified (its XPG top when it has no customizer) or the service reports
        // changed files for it.
        boolean hasScopeChanges = ((customizeDialog.getScopeMap() != null) ? (!customizeDialog.getScopeMap().isEmpty()) : false);
        boolean hasPendingChanges = customizeDialog.isModified() || hasScopeChanges;

        CoreGenModule currentIp = coreGenService.findIPInstByName(customizeDialog.getInstanceName());
        if (currentIp != null) {
            ArrayList selectedFiles = coreGenService.getChangedFiles(currentIp, m_project);
            // An instance without a customizer must have an XPG top, or this dereference throws.
            boolean hasGuaChanges =
                ((currentIp.getCustomizer() != null)
                ? currentIp.getCustomizer().isModified()
                : currentIp.getXPGTop().isModified());
        
            hasPendingChanges = hasGuaChanges || hasPendingChanges || (selectedFiles.size() > 0);
        }

        return hasPendingChanges;
    }

    @Override
    public void cancelPerformed() {
        cancelled = true;
    }

    protected boolean isCancelled() {
        return cancelled;
    }    

    protected void finishIfNoMessages() {
        // Messages take priority over cancellation. With messages, the first error is shown, the
        // worker stopped and the IP released. On cancel, the dialog reference is dropped without
        // showing it. Otherwise the dialog is shown.
        if (messages.size() != 0) {
            showFirstError();
            if (generatedIp != null) {
                coreGenService.release(generatedIp);
            }
        } else if (isCancelled()) {
            customizeDialog = null;
            if (generatedIp != null) {
                coreGenService.release(generatedIp);
            }
            return;
        } else {
            customizeDialog.showDialog();
        }
    }

    /**
     * Implemented by subclasses; the shown code does not call it.
     */
    public abstract void runCustomization();
    
    /**
     * Called by the result listeners with the collected parameters and a CancelListener that
     * routes the run's end back to handleDialogEnd.
     */
    public abstract void runCustomize(PairStrStrVector plst,
                                      ConfigList guaParams,
                                      PairStrStrVector scopeParams,
                                      ConfigList coreParams,
                                      StringPairEntryVector bdparams,
                                      TaskEndListener listener);
}
