/*
 * Static helpers that drive the application's main window: they send parameter commands to the
 * shared command processor, run gmake builds in per-configuration project subfolders, rework the
 * editor and main toolbars, and open report views. Most UI helpers reach the window through
 * PlanAhead.sharedInstance() and its active main window, so they assume such a window exists.
 * Shared static state ties the calls together: setProject stores a project name that getProject
 * and the combo refresh methods read back, and the two combo fields stay null until the private
 * add methods create them, which the refresh methods check for. Toolbar lookups match tooltip or
 * name prefixes, and addSeparators runs after buttons are hidden or inserted so separators follow
 * the final visibility. populateConfigurations fills a caller's list with build configurations and
 * their binary containers, kernels, reports and run tasks.
 */
package ui.flow.actions;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorListener;
import javax.swing.event.ChangeListener;
import javax.swing.text.JTextComponent;

import ui.CommandsProcessor;
import ui.MainWinToolbarMgr;
import ui.MainWindow;
import ui.PlanAhead;
import ui.data.design.SourceFile;
import ui.dlg.common.TaskDialog;
import ui.flow.model.BinaryContainer;
import ui.flow.model.BuildConfig;
import ui.flow.model.BuildStatus;
import ui.flow.model.BuildStep;
import ui.flow.model.Kernel;
import ui.flow.model.Report;
import ui.flow.model.ReportKind;
import ui.flow.model.RunTask;
import ui.run.view.FileView2;
import ui.run.view.OutputView;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.frmwork.HSwingWorker;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.PrefixedStreamPrinter;
import ui.utils.ToolBar;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.table.generic.HGenericTreeTableView;
import ui.utils.swing.tree.xml.DesignReportNode;
import ui.views.ViewContext2;
import ui.views.project.FileManager;
import ui.views.save.PlanAheadTab;
import ui.views.waveform.WaveformView;

public class FedCommands
{
    /**
     * Each command goes through execTcl, so the four set_param commands reach the shared
     * CommandsProcessor one at a time in the order written here.
     */
    public static void initParams() {
        execTcl("set_param gui.test enableme");
        execTcl("set_param wave.sdaccel 1");
        execTcl("set_param wave.read_only 1");
        execTcl("set_param wave.black_on_white 1");
    }
    
    /**
     * Builds in the Emulation-HW subfolder of the project directory; runMake blocks until gmake
     * exits, so the calling thread waits for the whole build.
     */
    public static void buildEmulationHw(String makeCmd) {
        String projectDir = getProjectSubdir("Emulation-HW");
        runMake(projectDir, makeCmd);
    }
    
    /**
     * Same as buildEmulationHw but in the Emulation-SW subfolder, with the same blocking
     * behaviour.
     */
    public static void buildEmulationSw(String makeCmd) {
        String projectDir = getProjectSubdir("Emulation-SW");
        runMake(projectDir, makeCmd);
    }
    
    /**
     * Same as buildEmulationHw but in the System subfolder, with the same blocking behaviour.
     */
    public static void buildSystem(String makeCmd) {
        String projectDir = getProjectSubdir("System");
        runMake(projectDir, makeCmd);
    }
    
    public static void customizeEditorToolBar(JToolBar toolBar) {
        // A null toolbar or one with fewer than 15 components is left untouched; ResourceButtons
        // are only added by this method, so finding one means it has already run and a second pass
        // would insert the four buttons again.
        if (toolBar != null && toolBar.getComponentCount() >= 15) {
            // already customized
            if (ComponentFinder.findComponentOfClass(toolBar, ResourceButton.class) != null)
                return;
            // Tooltip matching is by prefix, so a tooltip with extra text after these strings
            // still matches; a button that is not found is left as it is.
            setButtonIcon(toolBar, "Back", HIcon.PREVIOUS);
            setButtonIcon(toolBar, "Forward", HIcon.NEXT);
            setButtonIcon(toolBar, "Toggle Rectangular Selection", HIcon.COLUMN_SELECT);
            setButtonIcon(toolBar, "Comment", HIcon.LINE_COMMENT);
            setButtonIcon(toolBar, "Uncomment", HIcon.LINE_UNCOMMENT);
            hideButton(toolBar, "Last edit");
            hideButton(toolBar, "Previous Bookmark");
            hideButton(toolBar, "Next Bookmark");
            hideButton(toolBar, "Toggle Bookmark");
            hideButton(toolBar, "Start Macro Recording");
            hideButton(toolBar, "Stop Macro Recording");
            hideButton(toolBar, "Go to Header");
            hideButton(toolBar, "Shift Line Left");
            hideButton(toolBar, "Shift Line Right");
            hideComponent(toolBar, "Drag me to split");
            // The four new buttons go in at indices 2, 3, 4 and 5 in turn, so each lands right
            // after the previous one and the original components from index 2 onward shift right
            // by four.
            ResourceButton findButton = new ResourceButton(HIcon.SEARCH, "Find", (HResource)null);
            toolBar.add(findButton, 2);
            ResourceButton collapseButton = new ResourceButton(HIcon.COLLAPSE, "Collapse All Code Folds", (HResource)null);
            toolBar.add(collapseButton, 3);
            ResourceButton expandButton = new ResourceButton(HIcon.EXPAND, "Expand All Code Folds", (HResource)null);
            toolBar.add(expandButton, 4);
            ResourceButton formatButton = new ResourceButton(HIcon.FORMAT, "Format", (HResource)null);
            toolBar.add(formatButton, 5);
            findButton.addActionListener(new FindButtonListener());
            collapseButton.addActionListener(new RunLaterListener());
            expandButton.addActionListener(new DeferredListener());
            formatButton.addActionListener(new OpenLaterListener());
            // Runs last so separators are placed against the final set of visible components,
            // after all the hides and inserts above.
            addSeparators(toolBar);
        }
    }
    
    public static JEditorPane findEditorPane(JToolBar toolBar) {
        return null;
    }
    
    public static JEditorPane findSecondEditorPane(JToolBar toolBar) {
        return null;
    }
    
    public static Action findEditorAction(JTextComponent editorPaneComponent, String actionName) {
        return null;
    }
    
    /**
     * Each call discards whatever the output view held and puts a fresh 250 by 250 scrolling text
     * area in its place, with the vertical scroll bar always shown.
     */
    public static void showTextConsole() {
        JTextArea textArea = new JTextArea();
        JScrollPane scrollPane = new JScrollPane(textArea);
        scrollPane.setBorder(SwingUtils.createEmptyBorder());
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setPreferredSize(new Dimension(250, 250));
        PlanAhead ide = PlanAhead.sharedInstance();
        MainWindow mainWindow = ide.getActiveMainWindow();
        PlanAheadTab planAheadTab = mainWindow.getPlanAheadTab();
        OutputView outputView = planAheadTab.getOutputView();
        outputView.removeAll();
        outputView.add(scrollPane);
        // Without revalidate after removeAll and add, the new scroll pane would not be laid out
        // until something else triggers a layout pass.
        outputView.revalidate();
        // Brings the output view's docking frame to the front, looked up by the frame's key.
        planAheadTab.getActiveDockingManager().activateFrame(outputView.getDockableFrame().getKey());
        // A new low-priority LogTailer thread is started on every call, not only the first.
        startFakeNewsThread();
    }
    
    /**
     * Walks the components from ComponentFinder in order and returns the first whose tooltip,
     * checked before its name, starts with text; for example "Drag me" matches a tooltip "Drag me
     * to split". Null tooltips and names are skipped, and null is returned when nothing matches.
     */
    public static JComponent findComponentByTooltipOrName(JComponent container, String text) {
        ArrayList<JComponent> components = ComponentFinder.listInstances(container, JComponent.class);
        for (JComponent component : components) {
            if (component.getToolTipText() != null && component.getToolTipText().startsWith(text))
                return component;
            if (component.getName() != null && component.getName().startsWith(text))
                return component;
        }
        return null;
    }
    
    /**
     * Same prefix search as findComponentByTooltipOrName but over AbstractButton instances and
     * tooltips only; the first match wins, so a short text can hit an earlier button whose tooltip
     * merely begins with it.
     */
    public static AbstractButton findButtonByTooltip(JComponent container, String text) {
        ArrayList<AbstractButton> buttons = ComponentFinder.listInstances(container, AbstractButton.class);
        for (AbstractButton button : buttons) {
            if (button.getToolTipText() != null && button.getToolTipText().startsWith(text))
                return button;
        }
        return null;
    }
    
    /**
     * Follows the shared instance to its active main window, so it needs that window to exist.
     */
    public static ViewContext2 getActiveProjectTab() {
        return PlanAhead.sharedInstance().getActiveMainWindow().getActiveProjectTab();
    }
        
    public static MainWindow getMainWindow() {
        return PlanAhead.sharedInstance().getActiveMainWindow();
    }
    
    /**
     * The result ends in a slash, so callers append paths such as "reports/..." directly.
     */
    public static String getNetbeansProjectsDir() {
        return HSystem.getRdiRootDir() + "/projectFrank/nbprojects/";
    }
        
    public static String getVectorAdditionProjectDir() {
        return HSystem.getUserDir() + "/NetBeansProjects/VectorAddition/";
    }
    
    /**
     * getVectorAdditionProjectDir ends in a slash, so name is appended as is; for "System" the
     * result is the user directory's fixed project folder followed by "System".
     */
    public static String getProjectSubdir(String name) {
        return getVectorAdditionProjectDir() + name;
    }

    /**
     * A null project is stored as the empty string rather than null; the stored name is then
     * broadcast in a FrameworkEvent with id 500, and getProject later looks the project up by this
     * name.
     */
    public static void setProject(Project project) {
        currentProjectName = (project != null) ? project.getName() : "";
        FrameworkEvent event = new FrameworkEvent(500, currentProjectName);
        PlanAhead.sharedInstance().fireEvent(event);
    }
    
    /**
     * Looks the project up by name on every call, so it follows whatever setProject last stored
     * instead of holding a reference.
     */
    public static Project getProject() {
        return PlanAhead.sharedInstance().findProject(currentProjectName);
    }
    
    public static JMenu createMenu(String menuName) {
        return null;
    }
    
    /**
     * Goes through getActiveProjectTab, so it needs an active main window with a project tab.
     */
    public static FileManager getActiveProjectView() {
        return getActiveProjectTab().getProjectWorkspace();
    }
    
    public static void clearState() {}
    
    private static void openVectorAdditionProject() {
        prepareProjectDir(vectorAdditionDir);
        prepareProjectDir(helloWorldDir);
        removeSourceFiles();
        prepareRunDir(helloWorldDir);
    }
    
    /**
     * Each call creates and starts a new ProgressWorker and replaces the reference held in
     * frankThread.
     */
    public static void startFrankThread() {
        frankThread = new ProgressWorker("Frank IDE Thread");
        frankThread.start();
    }
    
    /**
     * Existing waveform views are matched by the file name of their default wcfg file, not by the
     * wdb path; every match is activated, and only when none matches is a TaskDialog opened that
     * runs an ApplicationTimelineTask for the wdb file.
     */
    public static void openTimelineTrace() {
        String fileName = getNetbeansProjectsDir() + "reports/sdaccel_timeline_trace.wdb";
        boolean foundView = false;
        FileManager projectView = getActiveProjectView();
        ArrayList<WaveformView> waveformViews = projectView.getWaveformViews();
        for (WaveformView waveformView : waveformViews) {
            String wcfgPath = waveformView.getExecutive().getDefaultWcfgPath();
            File wcfgFile = new File(wcfgPath);
            String base = wcfgFile.getName();
            if ("sdaccel_timeline_trace.wcfg".equals(base)) {
                foundView = true;
                projectView = getActiveProjectView();
                projectView.activateView(waveformView, true);
            }
        }
        if (!foundView) {
            ApplicationTimelineTask task = new ApplicationTimelineTask(fileName);
            TaskDialog dialog = new TaskDialog(getActiveProjectView().getMainWindow(), task);
            dialog.show();
        }
    }
    
    public static void removeSourceFile(String source) {}
    
    public static void onIdeReady() {}
    
    /**
     * Find-or-create keyed by the report path: a tree view already open for it is activated,
     * otherwise a new one is created.
     */
    public static void openDesignReport() {
        String fileName = getNetbeansProjectsDir() + "reports/krnl_vadd.design.xml";
        FileManager projectView = getActiveProjectView();
        DesignReportNode designReport = projectView.findTreeView(fileName);
        if (designReport == null)
            projectView.createTreeView(fileName);
        else
            projectView.activateView(designReport, true);
    }
    
    /**
     * Same find-or-create pattern as openDesignReport, here for the table view of the profile
     * summary file.
     */
    public static void openProfileSummary() {
        String fileName = getNetbeansProjectsDir() + "reports/sdaccel_profile_summary.xprf";
        HGenericTreeTableView profileSummary = getActiveProjectView().findTableView(fileName);
        if (profileSummary == null)
            getActiveProjectView().createTableView(fileName);
        else
            getActiveProjectView().activateView(profileSummary, true);
    }
    
    /**
     * A null source file skips the dialog; any other value opens a TaskDialog running a new
     * RtlKernelWizardTask over the active main window.
     */
    public static void showSummaryDialog(SourceFile sourceFile) {
        if (sourceFile == null)
            return;
        RtlKernelWizardTask task = new RtlKernelWizardTask();
        TaskDialog dialog = new TaskDialog(getActiveProjectView().getMainWindow(), task);
        dialog.show();
    }
    
    /**
     * An already open view is activated later on the Swing event queue, while a missing view is
     * created at once on the calling thread.
     */
    public static void openReportFile(File reportFile) {
        if (reportFile == null)
            return;
        FileView2 fileView = getActiveProjectView().findFileView(reportFile);
        if (fileView != null)
            SwingUtilities.invokeLater(() -> {
                getActiveProjectView().activateView(fileView, true);
            });
        else
            getActiveProjectView().createFileView(reportFile);
    }
    
    /**
     * A missing or unreadable estimate file is ignored without any message; otherwise it opens
     * under the title "System Estimate".
     */
    public static void showSystemEstimate() {
        String fileName = getNetbeansProjectsDir() + "reports/system_estimate_krnl_vadd.txt";
        File file = new File(fileName);
        if (file.exists() && file.canRead())
            getActiveProjectView().openFileWithTitle(file, "System Estimate");
    }
    
    private static void prepareProjectDir(String projectDirName) {}
    
    private static void prepareRunDir(String projectDirName) {}
    
    public static JComponent findNamedComponent(JComponent container, String name) {
        name = baseName(name);
        return null;
    }

    public static void onStartup() {}
    
    public static JComboBox createComboBox(String projectName, int index) {
        return null;
    }
    
    public static void showFilesView() {
        openView(InspectorTab.FILES);
    }
    
    public static void onShutdown() {}
    
    /**
     * Does nothing when createMenu returns null; otherwise inserts the menu at menuIndex in the
     * active window's menu bar, pushing menus at that position and after one place to the right.
     */
    public static void addMenu(String menuName, int menuIndex) {
        JMenu menu = createMenu(menuName);
        if (menu != null) {
            PlanAhead planAhead = PlanAhead.sharedInstance();
            MainWindow mainWindow = planAhead.getActiveMainWindow();
            mainWindow.getMenuMgr().getMenuBar().add(menu, menuIndex);
        }
    }
    
    public static void onSetup() {}
        
    public static AbstractButton addToolbarButton(String name, int index, ActionListener listener) {
        return null;
    }

    public static boolean hasComponent(String text, JComponent component) {
        return false;
    }

    /**
     * Does nothing if the active project tab has no PROJECT_SUMMARY command.
     */
    public static void runProjectSummary() {
        ViewContext2 projectTab = getActiveProjectTab();
        CommandHandler sumCommand = projectTab.findCommand(ActionCommand.PROJECT_SUMMARY);
        if (sumCommand == null)
            return;
        sumCommand.runCommand();
    }
    
    
    /**
     * Sets both the normal and the disabled icon so the button shows the new image in either
     * state; with no matching button nothing changes.
     */
    public static void setButtonIcon(JComponent toolbar, String tooltip, HIcon newIcon) {
        AbstractButton button = findButtonByTooltip(toolbar, tooltip);
        if (button != null) {
            button.setIcon(newIcon.getIcon());
            button.setDisabledIcon(newIcon.getDisabledIcon());
        }
    }
    
    private static void execTcl(String command) {
        CommandsProcessor.sharedInstance().execTclCommand(command, true);
    }
    
    /**
     * Runs "gmake -f makefile" with makeCmd appended through sh -c, so makeCmd is parsed by the
     * shell, with projectSubdir as the working directory.
     */
    private static void runMake(String projectSubdir, String makeCmd) {
        try {
            String[] cmd = {"sh", "-c", "gmake -f makefile " + makeCmd};
            ProcessBuilder processBuilder = new ProcessBuilder(cmd);
            processBuilder.directory(new File(projectSubdir));
            Process process = processBuilder.start();
            // Both output streams are drained on their own threads with a line prefix each, so the
            // child cannot stall on a full pipe while waitFor blocks this thread.
            new Thread(new PrefixedStreamPrinter(process.getErrorStream(), "Frank Error:")).start();
            new Thread(new PrefixedStreamPrinter(process.getInputStream(), "Frank Output:")).start();
            // A nonzero exit code is only logged, with the full command joined by spaces; the
            // method returns normally either way.
            int exitCode = process.waitFor();
            if (exitCode != 0)
                HSystem.log("Frank Error: failed to build '" + String.join(" ", cmd) + "'");
        } catch (IOException | InterruptedException ex) {}
    }
    
    public static void refreshProjectCombo() {
        // Returns early until addProjectCombo has created both the combo and its listener.
        if (projectCombo == null || projectComboListener == null)
            return;
        PlanAhead ide = PlanAhead.sharedInstance();
        List<Project> projects = ide.getAllProjects();
        // The listener is detached during the rebuild because removeAllItems, addItem and
        // setSelectedItem fire action events on a JComboBox, which would otherwise reach
        // ProjectSelectionListener as if the user had picked a project.
        projectCombo.removeActionListener(projectComboListener);
        projectCombo.removeAllItems();
        for (Project project : projects)
            projectCombo.addItem(project);
        // Selects the project whose name setProject last stored, then reattaches the listener.
        projectCombo.setSelectedItem(getProject());
        projectCombo.addActionListener(projectComboListener);
    }
    
    /**
     * Builds the combo from the projects known at this moment, wraps it in a horizontal Box and
     * inserts that box into the main toolbar at toolbarIndex; it also sets the two fields
     * refreshProjectCombo checks.
     */
    private static void addProjectCombo(int toolbarIndex) {
        PlanAhead ide = PlanAhead.sharedInstance();
        List<Project> projects = ide.getAllProjects();
        projectCombo = new HComboBox("Projects", projects.iterator(), (HResource)null);
        projectComboListener = new ProjectSelectionListener();
        projectCombo.addActionListener(projectComboListener);
        Box comboBox = Box.createHorizontalBox();
        comboBox.add(projectCombo);
        MainWinToolbarMgr toolbarMgr = getToolbarManager();
        toolbarMgr.getToolbar().add(comboBox, toolbarIndex);
    }
    
    /**
     * Uses the same detach and reattach as refreshProjectCombo, so selecting the current
     * configuration's name does not fire BuildConfigSelectionListener.
     */
    public static void refreshConfigCombo() {
        if (configCombo == null || configComboListener == null)
            return;
        configCombo.removeActionListener(configComboListener);
        BuildConfig config = getProject().getCurrentEmulationSettings();
        configCombo.setSelectedItem(config.getName());
        configCombo.addActionListener(configComboListener);
    }
    
    /**
     * The combo holds names, not BuildConfig objects: the three build step names in the order
     * software emulation, hardware emulation, system, then a "Settings..." entry, which is why
     * refreshConfigCombo selects by name.
     */
    private static void addConfigCombo(int toolbarIndex) {
        List<String> configs = new ArrayList<>();
        configs.add(BuildStep.EMULATION_SW.getName());
        configs.add(BuildStep.EMULATION_HW.getName());
        configs.add(BuildStep.SYSTEM.getName());
        configs.add("Settings...");
        configCombo = new HComboBox("Build Configurations", configs.iterator(), (HResource)null);
        configComboListener = new BuildConfigSelectionListener();
        configCombo.addActionListener(configComboListener);
        // Wraps the combo's existing renderer instead of replacing it, so the original cell
        // rendering is kept inside SeparatorAfterLastCombo.
        configCombo.setRenderer(new SeparatorAfterLastCombo(configCombo.getRenderer()));
        Box comboBox = Box.createHorizontalBox();
        comboBox.add(configCombo);
        MainWinToolbarMgr toolbarMgr = getToolbarManager();
        toolbarMgr.getToolbar().add(comboBox, toolbarIndex);
    }
    
    private static void startFakeNewsThread() {
        Thread thread = new LogTailer("Frank Fake News Thread");
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
    }
    
    /**
     * Only strings containing a slash or backslash are reduced to File.getName; for example
     * "src/krnl_vadd.cl" becomes "krnl_vadd.cl", and "krnl_vadd.cl" comes back unchanged.
     */
    private static String baseName(String name) {
        if (name.contains("/") || name.contains("\\")) {
            File file = new File(name);
            name = file.getName();
        }
        return name;
    }
    
    private static String[] getLaunchArgs() {
        return new String[]
            { "--cachedir", cacheDir,
              "--userdir", userDir,
              "--nosplash",
              "--laf", lookAndFeelClass };
    }
    
    private static MainWinToolbarMgr getToolbarManager() {
        return PlanAhead.sharedInstance().getActiveMainWindow().getToolbarMgr();
    }
    
    /**
     * Hides only the first button whose tooltip starts with text; other buttons sharing that
     * prefix stay visible.
     */
    private static void hideButton(JComponent panel, String text) {
        AbstractButton button = findButtonByTooltip(panel, text);
        if (button != null)
            button.setVisible(false);
    }
    
    /**
     * Like hideButton but matches tooltip or component name over any JComponent, so it also
     * reaches components that are not buttons.
     */
    private static void hideComponent(JComponent panel, String text) {
        JComponent component = findComponentByTooltipOrName(panel, text);
        if (component != null)
            component.setVisible(false);
    }
    
    private static void removeSourceFiles() {
        removeSourceFile(String.format("%s/krnl_vadd.cl", vectorAdditionDir));
        removeSourceFile(String.format("%s/vadd.cpp", vectorAdditionDir));
        removeSourceFile(String.format("%s/vadd.h", vectorAdditionDir));
        removeSourceFile(String.format("%s/xcl.cpp", vectorAdditionDir));
        removeSourceFile(String.format("%s/xcl.h", vectorAdditionDir));
        removeSourceFile(String.format("%s/HelloWorld.cpp", helloWorldDir));
    }
    
    /**
     * The six menus go at indices 2 through 7; index is then 8, so Team is placed at 10, with
     * onSetup running between the two groups.
     */
    private static void addMenus() {
        int index = 2;
        addMenu("View", index++);
        addMenu("Navigate", index++);
        addMenu("Source", index++);
        addMenu("Refactor", index++);
        addMenu("Run", index++);
        addMenu("Debug", index++);
        onSetup();
        addMenu("Team", index + 2);
    }
    
    /**
     * index advances on every attempt, failed ones included: Save All, Undo and Redo take 1 to 3,
     * the combos 4 and 5, Build Project 6, and if that returns null Build Main Project takes 7,
     * leaving every later button one slot further right.
     */
    private static void setupToolbars() {
        int index = 1;
        addToolbarButton("Save All", index++, null);
        addToolbarButton("Undo", index++, null);
        addToolbarButton("Redo", index++, null);
        addProjectCombo(index++);
        addConfigCombo(index++);
        ActionListener OutputTabListener = new OutputTabListener();
        ActionListener noOpListener = new NoOpListener();
        AbstractButton buildButton = addToolbarButton("Build Project", index++, OutputTabListener);
        if (buildButton == null)
            buildButton = addToolbarButton("Build Main Project", index++, OutputTabListener);
        AbstractButton runButton = addToolbarButton("Run Project", index++, OutputTabListener);
        if (runButton == null)
            runButton = addToolbarButton("Run Main Project", index++, OutputTabListener);
        AbstractButton debugButton = addToolbarButton("Debug Project", index++, noOpListener);
        if (debugButton == null)
            debugButton = addToolbarButton("Debug Main Project", index++, noOpListener);
        List<String> moreButtonNames = new ArrayList<>();
        moreButtonNames.add("Finish Debugger Session");
        moreButtonNames.add("Restart");
        moreButtonNames.add("Pause");
        moreButtonNames.add("Continue");
        moreButtonNames.add("Step Over");
        moreButtonNames.add("Step Over Expression");
        moreButtonNames.add("Step Into");
        moreButtonNames.add("Step Out");
        moreButtonNames.add("Run to Cursor");
        moreButtonNames.add("Step Into Last");
        moreButtonNames.add("Apply Code Changes");
        // debugger buttons start hidden
        for (String name : moreButtonNames) {
            // Each debugger button that is created is recorded in frankToolbarButtons and hidden;
            // a name that yields no button is skipped but still uses up an index.
            debugButton = addToolbarButton(name, index++, (ActionListener)null);
            if (debugButton != null) {
                frankToolbarButtons.add(debugButton);
                debugButton.setVisible(false);
            }
        }
    }
    
    static void openView(InspectorTab tab) {}
    
    /**
     * Writes JVM-wide system properties, so they apply to anything that reads them later in this
     * process.
     */
    private static void setNetbeansProperties() {
        System.setProperty("netbeans.full.hack", "true");
        System.setProperty("netbeans.logger.console", "true");
        System.setProperty("netbeans.home", String.format("%s/platform", netbeansRootDir));
        System.setProperty("nb.forceui", "de.javasoft.synthetica.netbeans.SyntheticaLFCustoms");
        // Five directories under netbeansRootDir, each followed by a colon, so the resulting
        // string also ends in one.
        String s = String.format("%s/cnd:", netbeansRootDir) +
            String.format("%s/dlight:", netbeansRootDir) +
            String.format("%s/harness:", netbeansRootDir) +
            String.format("%s/ide:", netbeansRootDir) +
            String.format("%s/nb:", netbeansRootDir);
        System.setProperty("netbeans.dirs", s);
    }
    
    // Hides separators that do not follow a visible component and inserts
    // separators where a visible component is followed directly by another one.
    private static void addSeparators(JToolBar toolBar) {
        // wantSeparator turns true after a visible non-spacer component and is cleared by the next
        // separator, which is then shown, or by the next other component, whose index is recorded
        // so a separator can be inserted there.
        boolean wantSeparator = false;
        ArrayList<Integer> separatorIndices = new ArrayList<>();
        int rootSeparatorsToRemove = 0;
        int visibleComponents = 0;
        int numVisibleSeparators = 0;
        for (int index = 0; index < toolBar.getComponentCount(); ++index) {
            Component component = toolBar.getComponent(index);
            if (component instanceof JSeparator) {
                if (wantSeparator) {
                    component.setVisible(wantSeparator);
                    wantSeparator = false;
                } else component.setVisible(false);
            } else {
                if (wantSeparator) {
                    separatorIndices.add(index);
                    wantSeparator = false;
                }
                if (component.isVisible()) {
                    if (index == toolBar.getComponentCount() - 1 && visibleComponents != 0) {
                        wantSeparator = false;
                        break;
                    }
                    // A visible spacer does not ask for a separator after itself, though a
                    // separator pending from an earlier component is still inserted before it.
                    wantSeparator = !ToolBar.isSpacer(component);
                }
            }
        } // end for-loop
        // A visible non-spacer component at the very end leaves wantSeparator set, and a separator
        // is appended after it.
        if (wantSeparator && numVisibleSeparators == 0) {
            toolBar.addSeparator();
        }
        for (int index = 0; index < separatorIndices.size(); ++index) {
            // Each earlier insertion pushes later positions right by one, so the i-th recorded
            // index is shifted by i: recorded indices 2 and 5 insert at 2 and then at 6; an index
            // equal to the component count appends.
            Integer idx = separatorIndices.get(index) + index - rootSeparatorsToRemove;
            if (idx <= toolBar.getComponentCount())
                toolBar.add(new JToolBar.Separator(), null, idx);
        }
    }
    
    /**
     * Applies addSeparators to each JToolBar that ComponentFinder returns under container.
     */
    private static void addSeparatorsToAll(JComponent container) {
        ArrayList<JToolBar> toolBars = ComponentFinder.listInstances(container, JToolBar.class);
        for (JToolBar toolBar : toolBars)
            addSeparators(toolBar);
    }
    
    /**
     * Adds the same three new configurations, in the order software emulation, hardware emulation,
     * system, to the caller's list for every project; project must be non-null since its name is
     * read. Names starting with VectorAddition get a full tree of containers, kernels, reports and
     * runs, while any other project gets only one finished Default run under software emulation.
     */
    public static void populateConfigurations(Project project, ArrayList configurations) {
        BuildConfig emuSw = new BuildConfig(BuildStep.EMULATION_SW);
        BuildConfig emuHw = new BuildConfig(BuildStep.EMULATION_HW);
        BuildConfig system = new BuildConfig(BuildStep.SYSTEM);
        
        if (project.getName().startsWith("VectorAddition")) {
            configurations.add(emuSw);
            configurations.add(emuHw);
            configurations.add(system);
            // Software emulation gets two containers marked DONE, the first with krnl_vadd and the
            // second with mmult and madd, each kernel and container carrying its own reports.
            BinaryContainer binary1 = new BinaryContainer("binary_container_1", BuildStatus.DONE);
            Kernel krnlVaddSw = new Kernel("krnl_vadd", "krnl_vadd [OpenCL]", BuildStatus.DONE);
            krnlVaddSw.addReport(new Report(ReportKind.SYSTEM_ESTIMATE));
            krnlVaddSw.addReport(new Report(ReportKind.HLS_REPORT));
            krnlVaddSw.addReport(new Report(ReportKind.AI_REPORT));
            binary1.addKernel(krnlVaddSw);
            binary1.addReport(new Report(ReportKind.SYSTEM_ESTIMATE));
            emuSw.addBinaryContainer(binary1);
            BinaryContainer binary2 = new BinaryContainer("binary_container_2", BuildStatus.DONE);
            Kernel mMultSw = new Kernel("mmult", "mmult [OpenCL]", BuildStatus.DONE);
            binary2.addKernel(mMultSw);
            mMultSw.addReport(new Report(ReportKind.SYSTEM_ESTIMATE));
            mMultSw.addReport(new Report(ReportKind.HLS_REPORT));
            mMultSw.addReport(new Report(ReportKind.AI_REPORT));
            Kernel mAddSw = new Kernel("madd", "madd [OpenCL]", BuildStatus.DONE);
            binary2.addKernel(mAddSw);
            mAddSw.addReport(new Report(ReportKind.SYSTEM_ESTIMATE));
            mAddSw.addReport(new Report(ReportKind.HLS_REPORT));
            mAddSw.addReport(new Report(ReportKind.AI_REPORT));
            binary2.addReport(new Report(ReportKind.SYSTEM_ESTIMATE));
            emuSw.addBinaryContainer(binary2);
        
            // Hardware emulation reuses the same container and kernel names as new objects;
            // container 1 is OUT_OF_DATE with reports, while container 2 takes the constructors'
            // default status and has no reports.
            BinaryContainer binary3 = new BinaryContainer("binary_container_1", BuildStatus.OUT_OF_DATE);
            Kernel krnlVaddHw = new Kernel("krnl_vadd", "krnl_vadd [OpenCL]", BuildStatus.OUT_OF_DATE);
            krnlVaddHw.addReport(new Report(ReportKind.SYSTEM_ESTIMATE));
            krnlVaddHw.addReport(new Report(ReportKind.HLS_REPORT));
            krnlVaddHw.addReport(new Report(ReportKind.AI_REPORT));
            binary3.addKernel(krnlVaddHw);
            binary3.addReport(new Report(ReportKind.SYSTEM_ESTIMATE));
            emuHw.addBinaryContainer(binary3);
        
            BinaryContainer binary4 = new BinaryContainer("binary_container_2");
            binary4.addKernel(new Kernel("mmult", "mmult [OpenCL]"));
            binary4.addKernel(new Kernel("madd", "madd [OpenCL]"));
            emuHw.addBinaryContainer(binary4);
        
            // System containers get no explicit status and no reports.
            BinaryContainer binary5 = new BinaryContainer("binary_container_1");
            binary5.addKernel(new Kernel("krnl_vadd", "krnl_vadd [OpenCL]"));
            system.addBinaryContainer(binary5);
        
            BinaryContainer binary6 = new BinaryContainer("binary_container_2");
            binary6.addKernel(new Kernel("mmult", "mmult [OpenCL]"));
            binary6.addKernel(new Kernel("madd", "madd [OpenCL]"));
            system.addBinaryContainer(binary6);
        
            // Software emulation gets two DONE runs, Default and TCF, each with a profile summary
            // and an application timeline report.
            RunTask emuSwRun = new RunTask(project.getName() + "-Default", BuildStatus.DONE);
            emuSwRun.addReport(new Report(ReportKind.PROFILE_SUMMARY));
            emuSwRun.addReport(new Report(ReportKind.APPLICATION_TIMELINE));
            emuSw.addDependency(emuSwRun);
        
            RunTask emuHwRun = new RunTask(project.getName() + "-TCF", BuildStatus.DONE);
            emuHwRun.addReport(new Report(ReportKind.PROFILE_SUMMARY));
            emuHwRun.addReport(new Report(ReportKind.APPLICATION_TIMELINE));
            emuSw.addDependency(emuHwRun);
        
            // Hardware emulation gets a FAILED Default run and a TCF run with default status;
            // system gets both runs with default status.
            RunTask hwRun1 = new RunTask(project.getName() + "-Default", BuildStatus.FAILED);
            emuHw.addDependency(hwRun1);
            RunTask hwRun2 = new RunTask(project.getName() + "-TCF");
            emuHw.addDependency(hwRun2);
            system.addDependency(new RunTask(project.getName() + "-Default"));
            system.addDependency(new RunTask(project.getName() + "-TCF"));
        } else {
            configurations.add(emuSw);
            configurations.add(emuHw);
            configurations.add(system);
            
            RunTask emuSwRun = new RunTask(project.getName() + "-Default", BuildStatus.DONE);
            emuSwRun.addReport(new Report(ReportKind.PROFILE_SUMMARY));
            emuSwRun.addReport(new Report(ReportKind.APPLICATION_TIMELINE));
            emuSw.addDependency(emuSwRun);
        }
    }
    
    private static Frame ownerFrame;
    private static HSwingWorker frankThread;
    /**
     * Holds the hidden debugger buttons that setupToolbars created, as a raw list of
     * AbstractButton entries.
     */
    public static ArrayList frankToolbarButtons = new ArrayList();
    /**
     * Stays null until addProjectCombo runs, which refreshProjectCombo checks before touching it.
     */
    static HComboBox projectCombo;
    private static ActionListener projectComboListener;
    /**
     * Stays null until addConfigCombo runs, which refreshConfigCombo checks before touching it.
     */
    static HComboBox configCombo;
    private static ActionListener configComboListener;
    private static AncestorListener ancestorListener;
    /**
     * Null until setProject first runs; after that the empty string stands for no project.
     */
    private static String currentProjectName;
    /**
     * Static fields initialize in textual order, so userDir must stay above cacheDir, which is
     * built from it.
     */
    private static String userDir = String.format("%s/.Acme/XBeans", HSystem.getUserDir());
    private static String cacheDir = String.format("%s/var/cache", userDir);
    private static String netbeansRootDir = String.format("%s/src/ext/netbeans/src/cnd-main/nbbuild/netbeans", HSystem.getRdiRootDir());
    /**
     * Both project paths are built from the HSystem root directory and feed removeSourceFiles and
     * the project preparation steps.
     */
    private static String vectorAdditionDir = String.format("%s/projectFrank/nbprojects/VectorAddition1", HSystem.getRdiRootDir());
    private static String helloWorldDir = String.format("%s/projectFrank/nbprojects/HelloWorld", HSystem.getRdiRootDir());
    private static String lookAndFeelClass = "ui.utils.lnf.SyntheticaCustomLookAndFeel";
    private static String pythonPath = "/tools/batonroot/rodin/devkits/lnx64/python-3.6.5/bin/python3";
    private static String scriptPrefix = "script ";
    private static ChangeListener changeListener;
    private static AWTEventListener awtListener;
    private static PropertyChangeListener propertyListener;
}
