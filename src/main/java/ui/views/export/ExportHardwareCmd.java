/*
 * Gates hardware export on the design manager's canExportHardware answer. When run, it checks that
 * the project is open, that an implementation run exists and that the run has a valid top module,
 * then opens ExportHardwareDialog3. Two private helpers hold further export paths. One asks how to
 * handle sources whose output products are not generated, with OutputProductsFailedRunnable
 * reporting the outcome. The other requires generated hwh products, a block design, a saved
 * project and an addressing master before opening ExportHardwareDialog. Each failed check shows a
 * message and stops the export.
 */
package ui.views.export;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import ui.cmd.DesignCommands;
import ui.data.design.SourceFile;
import ui.data.design.SrcFileType;
import ui.data.experiment.ExperimentRun;
import ui.dlg.addsource.SimpleOutputProductDialog;
import ui.dlg.export.ExportHardwareDialog;
import ui.dlg.export.ExportHardwareDialog3;
import ui.frmwork.ActionCommand;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.ViewContext2;
import ui.views.commands.ProjectSaveUtil;
import ui.views.commands.base.ViewCommand;

public class ExportHardwareCmd extends ViewCommand {

    public ExportHardwareCmd(ViewContext2 vm) {
        super(vm);
    }

    @Override
    public boolean canShow() { return m_project.getDesignMgr().canExportHardware(); }
    @Override
    public boolean canRun()  { return canShow(); }

    @Override
    public void run() {
        // This runs before the run lookup, so an export is never attempted without an open
        // project.
        getProjectTab().assertProjectIsOpen("Export Hardware");

        ExperimentRun run = getProject().getImplRun();
        if (run == null) {
            MessageDialogs.showMessage(m_mainWindow,
                "No implementation run was found. Try adding one in the Design Runs View.",
                "Cannot Export Hardware", JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        // A top module that Strings.isValid rejects stops the export, and the message names the
        // run.
        String top = run.getTopModule(getProject());
        if (!Strings.isValid(top)) {
            MessageDialogs.showMessage(m_mainWindow,
                "No top module was found for Design Run '" +
                 run.getName() + "'.",
                "Cannot Export Hardware", JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        new ExportHardwareDialog3(m_workspace).showDialog();
    }

    @Override
    public String getHandlerName() { return "ExportHardware"; }

    private void handleUnresolvedOutputProducts() {
        // Finds the sources whose targets are not yet generated. When there is one, its file name
        // is shown; when there are several, their count is shown.
        List questionable = m_project.getDesignMgr().getFilesWithUngeneratedTargets(m_project.getDesignMgr().getAllSources());

        if (questionable.size() > 0) {
            String message = "'" + ((SourceFile)questionable.get(0)).getFile().getName()
                + "' needs generation of output products for export hardware flow.";
            if (questionable.size() > 1) {
                message = "There are " + questionable.size() + " files that need"
                    + " generation of output products to find processor instances.";
            }
            final String GENERATE = "Generate Output Products";
            final String SKIP_GENERATE = "Skip Generate";
            final String CANCEL = "Cancel";
            String[] options = {GENERATE, SKIP_GENERATE, CANCEL};
            message += " What would you like to do?";
            // Cancel at index 2, or any other result, takes neither branch, so nothing is exported
            // or generated.
            int choice = MessageDialogs.showOptionDialog(m_mainWindow, message,
                GENERATE, JOptionPane.INFORMATION_MESSAGE, 3,
                options, CANCEL);
            // 0: generate, 1: skip generate
            if (choice == 1) {
                new ExportHardwareDialog3(m_workspace).showDialog();
            } else if (choice == 0) {

                // Throws rather than generating when an IP file is among the sources, so this path
                // handles only non-IP sources.
                if (SrcFileType.containsType(questionable, SrcFileType.getIp())) {
                    throw new IllegalStateException("should not contain IP files (outside of BDs)");
                }
                SimpleOutputProductDialog outputProductDialog =
                    new SimpleOutputProductDialog(m_workspace, questionable, true, false);
                // Once generation completes, the completion handler decides from the
                // still-ungenerated targets whether the export dialog opens.
                outputProductDialog.setOnComplete(new OutputProductsFailedRunnable(this));
                outputProductDialog.onOK();
            }
        } else {
            new ExportHardwareDialog3(m_workspace).showDialog();
        }
    }

    /**
     * Generates all targets for every source only when no hwh product is found, then checks again.
     * The result is still false if generation produced none.
     */
    private boolean ensureHwhProducts() {
        if (!hasHwhProducts()) {
            ArrayList all = m_project.getDesignMgr().getAllSources();
            DesignCommands.generateAllTargets(m_project, all);
        }
        return hasHwhProducts();
    }

    /**
     * Returns true at the first generated file whose name ends in "hwh", ignoring case, among
     * enabled block-design sources. For example, "x.HWH" matches.
     */
    private boolean hasHwhProducts() {
        for (SourceFile bd : (ArrayList<SourceFile>) m_project.getDesignMgr().getAllSources()) {
            if (bd.isDesignSource() && bd.getFileType().isBlockDesigns() && bd.isEnabled()) {
                for (SourceFile hwh : bd.getGeneratedFiles()) {
                    if (hwh.getName().toLowerCase().endsWith("hwh")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void checkAndExportHardware() {
        if (!ensureHwhProducts()) {
            MessageDialogs.showMessage(m_mainWindow,
                "Export Hardware requires output products for a block design."
                   + " Generate output products by selecting 'Generate Block Design'.",
                 "No Output Products Found", JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        // The project must contain a block design.
        if (m_project.getDesignMgr().getBlockDesignFiles().isEmpty()) {
            MessageDialogs.showMessage(m_workspace.getTopLevelFrame(),
                    "Project does not have block design.",
                    ActionCommand.EXPORT_HARDWARE.getShortName(true),
                    JOptionPane.WARNING_MESSAGE);
            return;
        }

        getProjectTab().assertProjectIsOpen("Export Hardware");

        // The export proceeds only if ProjectSaveUtil.checkSaved returns true; a false result ends
        // it here without a further message.
        if (!ProjectSaveUtil.checkSaved(m_workspace))
            return;

        // A block design needs an addressing master.
        if (m_workspace instanceof BlockDesignWindow) {
            if (!((BlockDesignWindow) m_workspace).getBlockDesign().hasAddressingMasters()) {
                MessageDialogs.showMessage(m_mainWindow,
                    "Try adding a processor to your design",
                    "No Addressing Masters Found",
                    JOptionPane.INFORMATION_MESSAGE);
                return;
            }
        }

        // While bitstream generation is running, ask whether to export without the bit file.
        if (m_project.getImplRun().isRunning() && m_project.getImplRun().isGeneratingBitstream()) {
            final String msg = "Bitstream generation is still running. Do you want to"
                + " export now without the bit file?";
            int result = MessageDialogs.showConfirmDialog(m_mainWindow, msg,
                "Export Hardware for SDK", JOptionPane.YES_NO_OPTION,
                   JOptionPane.QUESTION_MESSAGE);
            // 1 is JOptionPane.NO_OPTION, so answering No stops the export. Yes, or any other
            // result, goes on to the export dialog.
            if (result == 1)
                return;
        }

        new ExportHardwareDialog(m_workspace).showDialog();
    }
}
