/*
 * Packages one HDL source file as an IP component, adds it to the home-directory repository and
 * drops an instance on the canvas. runTask runs fixed steps: create the component, set its
 * metadata and supported family from the project's part, add a file group for the file's language,
 * then read parameters and ports from the HDL. It then infers bus interfaces, creates GUI files,
 * writes a zip beside the source and adds it to the repository. Any failing step sets the local
 * status to FAILED and returns at once; endTask drops the collected IpDataSummary at the stored
 * location.
 */
package ui.data.infer;

import java.awt.Point;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import ui.cmd.DesignCommands;
import ui.data.PAEnvUtils;
import ui.data.common.TaskStatus;
import ui.data.common.collections.StringVector;
import ui.data.coregen.File2;
import ui.data.coregen.FileGroup;
import ui.data.coregen.FileGroupType;
import ui.data.coregen.FileType;
import ui.data.coregen.FileTypes;
import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.IPRepositoryConfiguration;
import ui.data.coregen.IPRepositoryUtils;
import ui.data.coregen.IpData;
import ui.data.coregen.IpDataSummary;
import ui.data.coregen.ProjectCommands;
import ui.data.design.SourceFile;
import ui.data.device.DeviceInfo2;
import ui.dlg.componenttasks.ComponentCommands;
import ui.dlg.componenttasks.FileCommands;
import ui.dlg.componenttasks.FileGroupSetters;
import ui.dlg.componenttasks.PackagerActions;
import ui.dlg.packaging.tasks.FamilyEntryConverter;
import ui.dlg.packaging.tasks.Languages;
import ui.frmwork.Task;
import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.collection.couples.Pair;
import ui.utils.file.HFileUtils;
import ui.views.blockdesign.BlockCanvas;

class InferBlockTask implements Task {
    /**
     * Gets at most one IpDataSummary from runTask and is read by endTask.
     */
    Collection results;
    final BlockCanvas view;
    final SourceFile file;
    /**
     * Full path of the file, used for HDL parsing and in the description text.
     */
    final String source;
    final Point location;

    InferBlockTask(BlockCanvas bv, SourceFile file, String source, Point location) {
        this.view = bv;
        this.file = file;
        this.source = source;
        this.location = location;
        this.results = new ArrayList(1);
    }

    public String getTaskTitle() {
        return "Creating HDL Block";
    }

    public String getTaskInitialMessage() {
        return "Packaging source file...";
    }

    /**
     * Once started the task cannot be cancelled.
     */
    public boolean canCancelTask() {
        return false;
    }

    public void runTask() {
        Project project = this.view.getProject();

        File hdlFile = this.file.getFile();
        String baseName = HFileUtils.getNameWithoutExtension(hdlFile);
        // The status is local to this method; each stage raises its percentage, from 0 up to 100
        // on success.
        TaskStatus status = new TaskStatus(this.getTaskInitialMessage());
        status.setPercentComplete((double) 0.0F);
        String domainName = PAEnvUtils.sharedInstance().getDomainName();
        // The component is named after the file without its extension, so counter.v gives a
        // component named counter, at version 1.0.
        IPComponentDefinition component = PackagerActions.createComponent("1.0", baseName, "bd", domainName, Boolean.valueOf(false));
        if (component == null) {
            status.setState(TaskStatus.FAILED);
            return;
        } else {
            status.setPercentComplete((double) 6.0F);
            // The component XML goes into the source file's own directory.
            ComponentCommands.setXmlFileName(component, HFileUtils.getCanonicalPath(hdlFile.getParentFile(), true) + "component.xml");
            ComponentCommands.setTaxonomy(component, new StringVector(Arrays.asList("/BaseIP")));
            ComponentCommands.setDescription(component, "HDL Block created from (" + this.source + ") for use in (" + this.view.getDesignModel().getName() + ").");
            ComponentCommands.setDisplayName(component, "HDL Block (" + hdlFile.getName() + ")");
            status.setPercentComplete((double) 24.0F);
            DeviceInfo2 device = project.getPart();
            // The family entry pairs family{part} with Production; a part p1 in family fam gives
            // fam{p1}.
            ComponentCommands.setSupportedFamilies(component, FamilyEntryConverter.fromPairs(Arrays.asList(new Pair(String.format("%s{%s}", device.getFamily(), device.getName()), "Production"))));
            status.setPercentComplete((double) 32.0F);
            // The file extension selects the file type, whose output language selects the group
            // type used to create the subcore.
            FileType fileType = FileTypes.findByFileExtension(this.file.getFileExtension());
            FileGroupType groupType = Languages.findMatchingLanguage(fileType.getOutputLanguage());
            FileGroup fileGroup = PackagerActions.createSubcore(component, groupType.getDisplayName(), groupType.getTypeName());
            if (fileGroup == null) {
                status.setState(TaskStatus.FAILED);
                return;
            } else {
                FileGroupSetters.setModelName(fileGroup, baseName);
                // The source is looked up by file name inside the new group; if it is not found
                // the task fails.
                File2 subcoreFile = PackagerActions.findSubcoreItem(fileGroup, this.file.getName());
                if (subcoreFile == null) {
                    status.setState(TaskStatus.FAILED);
                    return;
                } else {
                    FileCommands.setType(subcoreFile, new StringVector(Arrays.asList(fileType.getPrimaryType())));
                    // VHDL sources are placed in library work.
                    if (fileType.isKindOf(FileTypes.getVhdl())) {
                        FileCommands.setLibraryName(subcoreFile, "work");
                    }

                    status.setPercentComplete((double) 40.0F);
                    if (!ProjectCommands.addModelParametersFromHdl(component, this.source, baseName, new StringVector(), false)) {
                        status.setState(TaskStatus.FAILED);
                        return;
                    } else {
                        // The validity check runs only when at least one HDL parameter was added.
                        if (component.getAllHdlParameter().size() > 0) {
                            PackagerActions.checkComponentValid(component);
                        }

                        status.setPercentComplete((double) 50.0F);
                        if (!ProjectCommands.addPortsFromHdl(component, this.source, baseName, new StringVector(), false)) {
                            status.setState(TaskStatus.FAILED);
                            return;
                        } else {
                            status.setPercentComplete((double) 60.0F);
                            ProjectCommands.inferBusInterfaces(component, new StringVector());
                            status.setPercentComplete((double) 65.0F);
                            if (!ProjectCommands.createDefaultGuiFiles(component)) {
                                status.setState(TaskStatus.FAILED);
                                return;
                            } else {
                                // Colons in the VLNV key become underscores, so a key a:b:c:1.0
                                // gives the zip a_b_c_1.0.zip in the source directory.
                                String vlnvKey = component.getVLNV().getKey().replaceAll(":", "_");
                                String zipPath = HFileUtils.getCanonicalPath(hdlFile.getParentFile(), true).concat(vlnvKey.concat(".zip"));
                                PackagerActions.getComponentIndex(component, zipPath);
                                status.setPercentComplete((double) 75.0F);
                                status.changeStatus("Adding IP to repository");
                                // The home directory serves as the repository the zip is added to.
                                String homeDir = HSystem.getHomeDir();
                                IPRepositoryUtils.addDefaultIPRepo(homeDir);
                                IPRepositoryConfiguration repoConfig = project.getRepositoryConfig();
                                // Only when the project's configuration lacks the home repository
                                // are the paths rewritten with it appended, skipping a duplicate,
                                // and the catalog reloaded.
                                if (repoConfig.findRepository(homeDir) == null) {
                                    ArrayList repoPaths = IPRepositoryUtils.getRepositoryPaths(repoConfig);
                                    if (!repoPaths.contains(homeDir)) {
                                        repoPaths.add(homeDir);
                                    }

                                    DesignCommands.setIPRepoPaths(project, new StringVector(repoPaths));
                                    DesignCommands.reloadIPCatalog(project, false);
                                }

                                DesignCommands.addIPtoRepo(project, zipPath, homeDir);
                                status.setPercentComplete((double) 90.0F);
                                status.changeStatus("Creating instance of IP");
                                // If the new IP is not found by its VLNV key, nothing is added to
                                // results; the task still ends DONE, and endTask places nothing.
                                IpData ipData = project.getIpMgr().findIPData(component.getVLNV().getKey());
                                if (ipData != null) {
                                    this.results.add(new IpDataSummary(ipData));
                                }

                                status.setPercentComplete((double) 100.0F);
                                status.setState(TaskStatus.DONE);
                            }
                        }
                    }

                }
            }
        }
    }

    public void endTask(int state) {
        // Cores are dropped only for DONE with a non-empty result list.
        if (state == TaskStatus.DONE && this.results.size() > 0) {
            this.view.dropCoresAt(this.location, this.results);
        }

    }

    /**
     * Progress is determinate, driven by the percentages set in runTask.
     */
    public boolean isIndeterminate() {
        return false;
    }

    public boolean showProgressBarImmediately() {
        return true;
    }
}
