/*
 * Runs as a background task that applies an add-sources panel's choices to a project. The
 * constructor snapshots the panel's per-library file map and its simulation-only and both-sets
 * file sets, and picks either a target file set or the name of a new simulation set from the
 * panel's mode and widgets. runTask then removes sysgen and IP entries from the source table,
 * saves language choices to the project and preferences, adds or imports existing files per
 * library, and creates files not yet on disk. Files it creates are collected and, after any
 * non-failed end, offered to DefineModuleDialog on the event thread while design updates are
 * suspended.
 */
package ui.dlg.addsource;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.PlanAhead;
import ui.cmd.DesignCommands;
import ui.cmd.HwCommands;
import ui.cmd.ProjectCommands;
import ui.data.common.TaskStatus;
import ui.data.design.DesignGroup;
import ui.data.design.SrcFileType;
import ui.data.design.SrcImporter;
import ui.dlg.options.HostSettingsDialog;
import ui.dlg.newproject.ModalDialog;
import ui.frmwork.Preferences;
import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.views.commands.ToolsSettingsAction;
import ui.views.messages.BackgroundTask;
import ui.views.save.PlanAheadTab;

public class AddSourcesTask extends BackgroundTask {

    /**
     * Library name mapped to its list of files, taken from the panel at construction. Each key is
     * passed as the library argument to every add, import or create command. The copy branch of
     * runTask removes entries from these lists as it moves files into its own map.
     */
    protected HashMap filesBySet;
    /**
     * Importer given at construction. When it is null, import commands are told to overwrite;
     * otherwise its isOverwrite decides.
     */
    private SrcImporter designSet;
    /**
     * File set that receives every file not marked simulation-only. The constructor chooses it,
     * runTask replaces it when it creates a new simulation set, and setTargetSet can replace it
     * from outside.
     */
    private DesignGroup targetSet;
    /**
     * Name of a simulation set to create. It is only set in simulation modes, and a non-null value
     * makes runTask create the set and retarget to it.
     */
    private String simSetName;
    /**
     * Files routed only to the project's default simulation set.
     */
    private HashSet simOnlyFiles;
    /**
     * Files routed to both targetSet and the default simulation set.
     */
    private HashSet simBothFiles;
    /**
     * Files that runTask creates on disk, later handed to DefineModuleDialog.
     */
    private ArrayList createdFiles = new ArrayList();
    final SourceChooserPanel dialog;

    public AddSourcesTask(SourceChooserPanel dialog, PlanAheadTab tab, Project project, SrcImporter importer) {
        super(tab);
        this.dialog = dialog;
        // Stores the project on the panel, because the title, runTask and showCreatedFilesDialog
        // all read dialog.m_project rather than a field of this task.
        dialog.m_project = project;
        designSet = importer;
        filesBySet = dialog.getFilesByLibrary();

        simOnlyFiles = dialog.getSimulationOnlyFiles();
        simBothFiles = dialog.getSynthesisAndSimFiles();
        // Outside simulation modes, the target is chosen in this order: the reconfigurable set in
        // reconfig mode, then the combo's selection, then the project's default source set.
        if (!dialog.mode.isSimulationSources() && !dialog.mode.isSimulationElfs()) {
            if (dialog.mode.isReconfig()) {
                targetSet = dialog.reconfigurableSetField.getReconfigurableSet();
            } else if (dialog.fileSetCombo.getSelectedItem() != null) {
               targetSet = (DesignGroup) dialog.fileSetCombo.getSelectedItem();
            } else {
                targetSet = project.getDesignMgr().getDefaultSrcSet();
            }
        } else {
            // Simulation mode
            if (dialog.simSetField.isVisible()) {
                // A visible text field means a new simulation set is being named, so targetSet
                // stays null until runTask creates that set.
                simSetName = dialog.simSetField.getText();
            } else if (dialog.simSetCombo.getSelectedItem() instanceof String) {
                // A String in the combo is likewise the name of a set to create, not an existing
                // set.
                simSetName = (String)dialog.simSetCombo.getSelectedItem();
            } else {
                // Otherwise the combo holds an existing simulation set, which is used directly.
                targetSet = dialog.simSetCombo.getSelectedSimulationSet();
            }
        }
    }

    public void setTargetSet(DesignGroup groupSet) {
        targetSet = groupSet;
    }

    public DesignGroup getTargetSet() {
        return targetSet;
    }

    public SrcImporter getDesignSet() {
        return designSet;
    }

    @Override
    public String getTaskTitle() {
        // The title flag is true when no project is attached or the panel is in sources mode, and
        // a trailing space is appended to the title.
        return SourceChooserPanel.getTitleFor(dialog.mode, dialog.m_project == null || dialog.sourcesMode) + " ";
    }

    @Override
    public String getTaskInitialMessage() {
        if (dialog.mode.isSimulationSources() || dialog.mode.isSimulationElfs()) {
            return "Adding simulation sources...";
        } else if (dialog.mode.isReconfig()) {
            return "Adding reconfigurable logic sources...";
        } else {
            return "Adding sources...";
        }
    }

    @Override
    public boolean showProgressBarImmediately() {
        return false;
    }

    @Override
    public void runTask() {
        super.runTask();

        // In sysgen mode, each named entry whose file is still among the panel's files becomes a
        // sysgen design in targetSet. Its file is then removed from the source table, before
        // dialog.getFiles is read further down.
        if (dialog.mode.isSysgenSources() && !dialog.fileDirectoryMap.isEmpty()) {
            Iterator<String> iterator = dialog.fileDirectoryMap.keySet().iterator();
            while (iterator.hasNext()) {
                String spaceName = iterator.next();
                File sysgenFile = (File) dialog.fileDirectoryMap.get(spaceName);
                // Entries with no file, or whose file is no longer among the panel's files, are
                // skipped.
                if (sysgenFile == null || !dialog.getAllFiles().contains(sysgenFile)) {
                    continue;
                }
                DesignCommands.createSysGen(dialog.m_project, targetSet, spaceName, dialog.selectedTargetLanguage);
                dialog.sourceTable.removeFiles(Collections.singleton(sysgenFile));
            }
        }
        // In IP mode the matching files are only removed from the source table; no design is
        // created here.
        if (dialog.mode.isIp() && !dialog.fileDirectoryMap.isEmpty()) {
            Iterator<String> it = dialog.fileDirectoryMap.keySet().iterator();
            while (it.hasNext()) {
                String designName = it.next();
                File iPcoreFile = (File) dialog.fileDirectoryMap.get(designName);
                if (iPcoreFile == null || !dialog.getAllFiles().contains(iPcoreFile)) {
                    continue;
                }
                dialog.sourceTable.removeFiles(Collections.singleton(iPcoreFile));
            }
        }

        Preferences preferences = Preferences.getInstance();
        // The combo exists only when the panel offered a target language. A changed value is
        // written to the project, and a value that differs from the stored default becomes the new
        // default preference.
        if (dialog.targetLanguageCombo != null) {
            String targetLang = dialog.targetLanguageCombo.getSelectedItem().toString();
            if (!targetLang.equals(dialog.m_project.getTargetLang())) {
                ProjectCommands.setTargetLang(dialog.m_project, targetLang);
            }
            if (!targetLang.equals(preferences.getPreference("DEFAULT_TARGET_LANGUAGE",
                Project.getDefaultTargetLang()))) {
                preferences.setPreference("DEFAULT_TARGET_LANGUAGE", targetLang);
                // After the default changes, either the merged settings dialog is disposed or the
                // host settings dialog is reset, depending on HSystem.showMergedSettings.
                if (HSystem.showMergedSettings()) {
                    ToolsSettingsAction.disposeSettingsDialog();
                } else {
                    HostSettingsDialog.resetInitialized();
                }
            }
        }

        // The simulator language is handled the same way, except that changing its preference
        // touches no settings dialog.
        if (dialog.simLanguageCombo != null) {
            String simLang = dialog.simLanguageCombo.getSelectedItem().toString();
            if (!simLang.equals(dialog.m_project.getSimulatorLang())) {
                ProjectCommands.setSimulatorLanguage(dialog.m_project, simLang);
            }
            if (!simLang.equals(preferences.getPreference("MANAGE_IP_SIMULATION_LANGUAGE",
                Project.getDefaultSimulatorLang()))) {
                preferences.setPreference("MANAGE_IP_SIMULATION_LANGUAGE", simLang);
            }
        }

        Set fileSets = filesBySet.keySet();
        // The panel's files are split into those already on disk, which go to the add and import
        // branches, and those not yet on disk, which go to the creation loop at the end.
        ArrayList allFiles = dialog.getFiles(true);
        ArrayList existingFiles = HFileUtils.getExistingFiles(allFiles);
        ArrayList nonexistingFiles = HFileUtils.getNonExistingFiles(allFiles);
        // With no libraries to add and no simulation set to create, only the make-active choice is
        // applied before returning. The project is touched only when targetSet's current active
        // state differs from isMakeActiveSatisfied.
        if (fileSets.size() == 0 && !Strings.isValid(simSetName)) {
            if (dialog.makeActiveCheckBox != null && dialog.m_project != null) {
                if (targetSet != null) {
                    boolean active = targetSet.equals(dialog.m_project.getActiveSimSetDesign());
                    if (active != dialog.isMakeActiveSatisfied()) {
                        dialog.m_project.setActiveSimSetDesign(targetSet);
                    }
                }
            }
            return;
        }
        // A requested simulation set is created first and becomes targetSet, so every later add
        // lands in it. The set then receives the panel's include-sources choice.
        if (simSetName != null) {
            DesignCommands.createSimSet(dialog.m_project, simSetName);
            targetSet = dialog.m_project.getDesignMgr().getFileSet(simSetName);
            DesignCommands.setFileSetSourceSet(dialog.m_project, targetSet, dialog.isIncludeSimSourcesSelected());
        } else if ((dialog.mode.isSimulationSources() || dialog.mode.isSimulationElfs()) && targetSet != null) {
            DesignCommands.setFileSetSourceSet(dialog.m_project, targetSet, dialog.isIncludeSimSourcesSelected());
        }

        // The default simulation set is fetched only when some file is marked simulation-only or
        // both. Every use below sits behind a check on those same sets, so a null value is never
        // passed on.
        DesignGroup simulationFileSet = null;
        if (simOnlyFiles.size() > 0 || simBothFiles.size() > 0) {
            simulationFileSet = dialog.m_project.getDesignMgr().getDefaultSimSet();
        }
        Iterator it2;
        // Without copying, each library's existing files are added where they are.
        if (!dialog.isCopySourcesSelected()) {

            Iterator fileSetIterator = fileSets.iterator();
            while (fileSetIterator.hasNext()) {
                String fileSet = (String)fileSetIterator.next();
                ArrayList fileArrayList = HFileUtils.getExistingFiles((ArrayList)filesBySet.get(fileSet));
                if (!fileArrayList.isEmpty()) {
                    // In Labtools standalone mode, files go through HwCommands and skip the
                    // simulation routing.
                    if (HSystem.isLabtoolsStandaloneMode()) {
                        HwCommands.addFiles(dialog.m_project, fileArrayList, dialog.isAddSubdirsSelected());
                        continue;
                    }
                    // Routing example: with simOnly={a} and simBoth={b}, library files [a,b,c]
                    // give files=[b,c] for targetSet and sourceFiles=[a,b] for the simulation set.
                    if (simOnlyFiles.size() != 0 || simBothFiles.size() != 0) {
                        ArrayList files = new ArrayList();
                        ArrayList sourceFiles = new ArrayList();
                        Iterator it3 = fileArrayList.iterator();
                        while (it3.hasNext()) {
                            File file = (File)it3.next();
                            if (simOnlyFiles.contains(file)) {
                                sourceFiles.add(file);
                            } else {
                                files.add(file);
                                if (simBothFiles.contains(file)) {
                                    sourceFiles.add(file);
                                }
                            }
                        }
                        if (files.size() > 0) {
                            DesignCommands.addSource(dialog.m_project, targetSet, files, fileSet, dialog.isAddSubdirsSelected(), dialog.isScanIncludesSelected());
                        }
                        if (sourceFiles.size() > 0) {
                            DesignCommands.addSource(dialog.m_project, simulationFileSet, sourceFiles, fileSet, dialog.isAddSubdirsSelected(), dialog.isScanIncludesSelected());
                        }
                    } else {
                        DesignCommands.addSource(dialog.m_project, targetSet, fileArrayList, fileSet, dialog.isAddSubdirsSelected(), dialog.isScanIncludesSelected());
                    }
                }
            }
        } else {
            // With copying, existing files already under the panel's default directory or the
            // project sources directory are moved out of existingFiles and out of their library
            // list. They are grouped by library into importedFiles and added below with the
            // trailing true argument.
            HashMap importedFiles = null;
            String directory = dialog.getDefaultDirectory();
            // The loop runs backwards so that existingFiles.remove(i) never shifts an index still
            // to be visited.
            for (int i = existingFiles.size() - 1; i >= 0; i--) {
                File path = (File)existingFiles.get(i);
                String fullPath = HFileUtils.getAbsolutePath(path);
                // A file qualifies if its absolute path starts with the default directory string,
                // or if the panel reports it inside the project sources directory.
                if (path.getAbsolutePath().startsWith(directory) || dialog.isInProjectSourcesDir(fullPath)) {
                    if (importedFiles == null) {
                        importedFiles = new HashMap();
                    }
                    it2 = fileSets.iterator();
                    while (it2.hasNext()) {
                        String set = (String)it2.next();
                        ArrayList fileArrayList2 = (ArrayList)filesBySet.get(set);
                        if (fileArrayList2.contains(existingFiles.get(i))) {
                            ArrayList<File> fileList = (ArrayList)importedFiles.get(set);
                            if (fileList == null) {
                                fileList = new ArrayList<>();
                                importedFiles.put(set, fileList);
                            }
                            fileList.add((File)existingFiles.get(i));
                            // Removing the file from its library list keeps the later per-library
                            // pass from handling it again. The break credits the file only to the
                            // first library that lists it.
                            fileArrayList2.remove(existingFiles.get(i));
                            existingFiles.remove(i);
                            break;
                        }
                    }
                }
            }
            if (importedFiles != null && !importedFiles.isEmpty()) {
                Set fileSets2 = importedFiles.keySet();
                if (fileSets2.size() == 0) {
                    return;
                }
                Iterator importedSetIterator = fileSets2.iterator();
                while (importedSetIterator.hasNext()) {
                    String set = (String)importedSetIterator.next();
                    // Same routing as the in-place branch, but the names are swapped: here
                    // sourceFiles go to targetSet and importFiles go to the simulation set.
                    if (simOnlyFiles.size() != 0 || simBothFiles.size() != 0) {
                        ArrayList files = (ArrayList)importedFiles.get(set);
                        ArrayList sourceFiles = new ArrayList();
                        ArrayList importFiles = new ArrayList();
                        Iterator it4 = files.iterator();
                        while (it4.hasNext()) {
                            File file = (File)it4.next();
                            if (simOnlyFiles.contains(file)) {
                                importFiles.add(file);
                            } else {
                                sourceFiles.add(file);
                                if (simBothFiles.contains(file)) {
                                    importFiles.add(file);
                                }
                            }
                        }
                        if (sourceFiles.size() > 0) {
                            DesignCommands.addSource(dialog.m_project, targetSet, sourceFiles, set, dialog.isAddSubdirsSelected(), dialog.isScanIncludesSelected(), true);
                        }
                        if (importFiles.size() > 0) {
                            DesignCommands.addSource(dialog.m_project, simulationFileSet, importFiles, set, dialog.isAddSubdirsSelected(), dialog.isScanIncludesSelected(), true);
                        }
                    } else {
                        DesignCommands.addSource(dialog.m_project, targetSet, (Collection)importedFiles.get(set), set, dialog.isAddSubdirsSelected(), dialog.isScanIncludesSelected(), true);
                    }
                }
            }
            // The existing files that remain are handled library by library again, and the library
            // lists no longer hold the files moved above.
            if (!existingFiles.isEmpty()) {
                // needDirectUpdate is true when the panel sits inside a ModalDialog. In that case
                // addSource always runs per library, and a single importAllSources call follows
                // the loop.
                boolean needDirectUpdate = dialog.getTopLevelAncestor() instanceof ModalDialog;
                it2 = fileSets.iterator();
                while (it2.hasNext()) {
                    String set = (String)it2.next();
                    ArrayList fileArrayList3 = HFileUtils.getExistingFiles((ArrayList)filesBySet.get(set));
                    if (!fileArrayList3.isEmpty()) {
                        if (simOnlyFiles.size() != 0 || simBothFiles.size() != 0) {
                            ArrayList<File> files = new ArrayList<>();
                            ArrayList<File> importFiles = new ArrayList<>();
                            Iterator it5 = fileArrayList3.iterator();
                            while (it5.hasNext()) {
                                File file = (File)it5.next();
                                if (simOnlyFiles.contains(file)) {
                                    importFiles.add(file);
                                } else {
                                    files.add(file);
                                    if (simBothFiles.contains(file)) {
                                        importFiles.add(file);
                                    }
                                }
                            }
                            if (files.size() > 0) {
                                // addSource runs when include scanning is on, or when in
                                // direct-update mode.
                                if (dialog.isScanIncludesSelected() || needDirectUpdate) {
                                    DesignCommands.addSource(dialog.m_project, targetSet, files, set, dialog.isAddSubdirsSelected(), dialog.isScanIncludesSelected(), true);
                                }
                                // importSource runs for an ordinary project (neither reserved name
                                // nor IP-only) that is not in direct-update mode, or for a
                                // reserved-name or IP-only project whenever include scanning is
                                // off. Example: an ordinary project that is modal with scanning
                                // off gets only addSource.
                                if (!needDirectUpdate && !dialog.m_project.isReservedName() && !dialog.m_project.isIpOnlyProject()
                                        || (dialog.m_project.isReservedName() || dialog.m_project.isIpOnlyProject()) && !dialog.isScanIncludesSelected()) {
                                    DesignCommands.importSource(dialog.m_project, targetSet, files, set, dialog.isAddSubdirsSelected(), designSet == null || designSet.isOverwrite());
                                }
                            }
                            // Simulation-set files follow the same two conditions as the
                            // target-set files.
                            if (importFiles.size() > 0) {
                                if (dialog.isScanIncludesSelected() || needDirectUpdate) {
                                    DesignCommands.addSource(dialog.m_project, simulationFileSet, importFiles, set, dialog.isAddSubdirsSelected(), dialog.isScanIncludesSelected(), true);
                                }
                                if (!needDirectUpdate && !dialog.m_project.isReservedName() && !dialog.m_project.isIpOnlyProject()
                                        || (dialog.m_project.isReservedName() || dialog.m_project.isIpOnlyProject()) && !dialog.isScanIncludesSelected()) {
                                    DesignCommands.importSource(dialog.m_project, simulationFileSet, importFiles, set, dialog.isAddSubdirsSelected(), designSet == null || designSet.isOverwrite());
                                }
                            }
                        } else {
                            // In Labtools standalone mode, HwCommands.addFiles always runs, and
                            // HwCommands.importFiles runs only when not in direct-update mode.
                            if (HSystem.isLabtoolsStandaloneMode()) {
                                HwCommands.addFiles(dialog.m_project, fileArrayList3, dialog.isAddSubdirsSelected());
                            } else if (dialog.isScanIncludesSelected() || needDirectUpdate) {
                                DesignCommands.addSource(dialog.m_project, targetSet, fileArrayList3, set, dialog.isAddSubdirsSelected(), dialog.isScanIncludesSelected(), true);
                            }
                            if (HSystem.isLabtoolsStandaloneMode()) {
                                if (!needDirectUpdate) {
                                    HwCommands.importFiles(dialog.m_project, fileArrayList3, dialog.isAddSubdirsSelected(), designSet == null || designSet.isOverwrite());
                                }
                            } else if (!needDirectUpdate && !dialog.m_project.isReservedName() && !dialog.m_project.isIpOnlyProject()
                                    || (dialog.m_project.isReservedName() || dialog.m_project.isIpOnlyProject()) && !dialog.isScanIncludesSelected()) {
                                DesignCommands.importSource(dialog.m_project, targetSet, fileArrayList3, set, dialog.isAddSubdirsSelected(), designSet == null || designSet.isOverwrite());
                            }
                        }
                    }
                }
                // In direct-update mode, one importAllSources call with true follows the
                // per-library loop, routed through HwCommands in Labtools standalone mode.
                if (needDirectUpdate) {
                    if (HSystem.isLabtoolsStandaloneMode()) {
                        HwCommands.importAllSources(dialog.m_project, true, dialog.isAddSubdirsSelected());
                    } else {
                        DesignCommands.importAllSources(dialog.m_project, true, dialog.isAddSubdirsSelected());
                    }
                }
            }
        }
        // Each file not yet on disk is matched to the first library whose non-existing files
        // contain it. Its parent directory is made if needed, and the file is created using the
        // same target, simulation or both routing.
        Iterator newFileIterator = nonexistingFiles.iterator();
        // The loop is labelled so that a match moves straight on to the next new file, while a
        // directory failure ends all creation.
        newFiles:
        while (newFileIterator.hasNext()) {
            File newFile = (File)newFileIterator.next();
            Iterator setIterator = fileSets.iterator();
            while (setIterator.hasNext()) {
                String set = (String)setIterator.next();
                ArrayList nonexistingFileArrayList = HFileUtils.getNonExistingFiles((ArrayList)filesBySet.get(set));
                Iterator it = nonexistingFileArrayList.iterator();
                while (it.hasNext()) {
                    File file = (File)it.next();
                    if (!file.equals(newFile)) {
                        continue;
                    }
                    File parentDir = newFile.getParentFile();
                    // If the parent directory cannot be made, an error shows its path and creation
                    // stops; files created earlier stay in createdFiles.
                    if (parentDir != null && !parentDir.exists()) {
                        String parentDirPath = HFileUtils.getAbsolutePath(parentDir);
                        try {
                            HFileUtils.makeDirectories(parentDir);
                        } catch (Exception e) {
                            MessageDialogs.showTypedMessage(dialog.dialog,
                                "Can't create: " + parentDirPath, "Can't Create Directory", JOptionPane.ERROR_MESSAGE);
                            break newFiles;
                        }
                    }
                    // temporary is true when the file's parent directory is the panel's default
                    // directory, compared as paths by compareFiles.
                    boolean temporary = parentDir != null && HFileUtils.compareFiles(dialog.getDefaultDirectory(),
                        parentDir.getAbsolutePath());
                    // The source type is read from the file's row in the source table.
                    SrcFileType type = dialog.sourceTable.getDesignFor(newFile);
                    if (simOnlyFiles.contains(newFile)) {
                        DesignCommands.createSource(dialog.m_project, simulationFileSet, file, type, set, dialog.isCopySourcesSelected(), temporary);
                    } else {
                        DesignCommands.createSource(dialog.m_project, targetSet, file, type, set, dialog.isCopySourcesSelected(), temporary);
                        if (simBothFiles.contains(newFile)) {
                            DesignCommands.createSource(dialog.m_project, simulationFileSet, file, type, set, dialog.isCopySourcesSelected(), temporary);
                        }
                    }
                    // Recorded so that DefineModuleDialog can offer the file once the task ends.
                    createdFiles.add(file);
                    continue newFiles;
                }
            }
        }
        // Also reached after a directory failure, because that break only leaves the creation
        // loop. A checked box activates targetSet, and an unchecked box changes nothing.
        if (dialog.makeActiveCheckBox != null) {
            if (dialog.makeActiveCheckBox.isSelected() && dialog.m_project != null) {
                dialog.m_project.setActiveSimSetDesign(targetSet);
            }
        }
    }

    @Override
    public void endTask(int taskStatus) {
        super.endTask(taskStatus);
        // Created files are offered on any status other than FAILED.
        if (taskStatus != TaskStatus.FAILED) {
            showCreatedFilesDialog();
        }
    }

    public void showCreatedFilesDialog() {
        // Updates are suspended at once and resumed only inside the event-thread callback, after
        // the dialog step, whether or not a dialog appeared.
        dialog.m_project.getDesignMgr().setUpdatesSuspended(true);
        SwingUtilities.invokeLater(() -> {
            if (!createdFiles.isEmpty()) {
                DefineModuleDialog defineModuleDialog = new DefineModuleDialog(AddSourcesTask.this.dialog.m_project,
                    PlanAhead.sharedInstance().getMainWindow(AddSourcesTask.this.dialog.m_project),
                    createdFiles);
                // The dialog is shown only if it reports files to define.
                if (defineModuleDialog.hasFiles()) {
                    defineModuleDialog.showDialog();
                }
            }
            dialog.m_project.getDesignMgr().setUpdatesSuspended(false);
        });
    }
}
