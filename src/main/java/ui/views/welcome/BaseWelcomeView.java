/*
 * Builds the start page shown in a tab: a header banner above a split pane whose left side holds
 * rows of large toolbar-style buttons and whose right side stacks lists of recently used projects,
 * checkpoints and IP locations. The constructor first reads the three recent collections from the
 * shared PlanAhead instance, because the content builders use them to decide which list sections
 * to create. Clicks on buttons go to the listener classes in this package, which look up commands
 * in the tab or open popups and dialogs. Several HSystem mode checks decide which buttons and
 * sections appear. The clear methods later hide list sections and, once none is visible, the whole
 * recent pane.
 */
package ui.views.welcome;

import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideSplitPane;
import com.jidesoft.swing.StyledLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

import org.jdesktop.swingx.JXPanel;

import ui.PABaseTab;
import ui.PlanAhead;
import ui.data.common.ProjectSettings;
import ui.dlg.common.GridPanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PAResourceEtoH;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.label.HStyledLabel;
import ui.utils.swing.list.RolloverHighlighter;
import ui.views.BaseView;
import ui.views.DockableViewFrame;
import ui.views.ViewType;

public class BaseWelcomeView extends BaseView {

    /**
     * Button captions read back by index in the panel builders below, so the order of each list
     * must match the order in which those builders use it; being static, the lists are shared by
     * every instance.
     */
    protected static final ArrayList projectActions = new ArrayList();
    protected static final ArrayList toolActions = new ArrayList();
    protected static final ArrayList resourceLinks = new ArrayList();

    static {
        projectActions.add("Create Project");
        projectActions.add("Open Project");
        projectActions.add("Open Example Project");

        // The tool captions are chosen once, when the class is initialized, by this HSystem check;
        // later mode changes do not alter them.
        if (HSystem.isFrankMode()) {
            toolActions.add("Add Custom Platform");
            toolActions.add("Manage Repositories");
            toolActions.add("Acme Github");
        } else {
            toolActions.add("Manage IP");
            toolActions.add("Open Hardware Manager");
            toolActions.add("Acme Tcl Store");
        }

        resourceLinks.add("Documentation and Tutorials");
        resourceLinks.add("Quick Take Videos");
        resourceLinks.add("Release Notes Guide");
    }

    /**
     * The owning tab; the listeners in this package reach commands and the main window through it.
     */
    protected PABaseTab tab;
    /**
     * Fetched once in initialize; a null or empty collection means the matching list section is
     * never built.
     */
    protected Collection recentProjects;
    protected Collection recentCheckpoints;
    protected Collection recentIpLocations;
    /**
     * Right-hand pane holding the list sections; hideRecentSectionIfEmpty hides it as a whole.
     */
    protected JComponent recentSection;
    /**
     * Each stays null when its section was not created, which the clear methods and
     * hideRecentSectionIfEmpty treat as hidden.
     */
    protected JComponent recentProjectsList;
    protected JComponent recentCheckpointsList;
    protected JComponent recentIpLocationsList;

    boolean initialized = false;

    /** Set while a selection listener of the recent lists handles a change. */
    boolean busy = false;
    
    /**
     * initialize runs after super, so the field initializers above have already run when the
     * layout is built.
     */
    public BaseWelcomeView(PABaseTab tab) {
        super(ViewType.GETTING_STARTED, tab);
        this.tab = tab;
        initialize();
    }

    private void initialize() {
        // Loaded before createContentPanel runs, because hasAnyRecent and the per-section checks
        // read these fields.
        recentProjects = PlanAhead.sharedInstance().getRecentProjectMgr().getRecentProjects();
        recentCheckpoints = PlanAhead.sharedInstance().getRecentCheckpointsMgr().getRecentCheckpoints();

        recentIpLocations = PlanAhead.sharedInstance().getRecentIPMgr().getExistingRecent();
        // Root panel with zero insets, so the header and content sit flush against the view's
        // edges.
        JPanel layoutRoot = new EmptyInsetsPanel(this, new BorderLayout(0, 0));
        
        // The header is always built and kept for getHeaderPanel, even when the check below leaves
        // it out of the layout.
        headerPanel = createHeaderPanel();
        
        JPanel mainContentPanel = createContentPanel();

        // In system-view mode or under the Synthetica look and feel the banner is not placed in
        // the view.
        if (!HSystem.isSystemViewMode() && !HLookAndFeel.isSyntheticaLNF()) {
            layoutRoot.add(headerPanel, BorderLayout.NORTH);
        }
        layoutRoot.add(mainContentPanel, BorderLayout.CENTER);
        add(layoutRoot, BorderLayout.CENTER);

        // During robot-driven runs the console frame is shown, pinned so it cannot be hidden or
        // auto-hidden, and given focus; any exception is swallowed so the view still finishes
        // building.
        if (HSystem.isRobotRunningMode()) {
            // Pass focus to the console window
            try {
                tab.getDockingManager().showFrame(ViewType.CONSOLE.getName());
                DockableViewFrame consoleFrame = tab.getDockingManager().getDockableFrame(ViewType.CONSOLE.getName());
                consoleFrame.setActive(true);
                consoleFrame.setHidable(false);
                consoleFrame.setVisible(true);
                consoleFrame.setAutohidable(false);
                consoleFrame.setHidden(false);
                consoleFrame.requestFocusInInternalWindow();
            } catch (Exception e) {}
        }
    }
    
    protected JPanel createHeaderPanel() {
        JPanel headerPanel = new BannerPanel2(this, new BorderLayout());
        headerPanel.setBorder(createHeaderBorder());
        return headerPanel;
    }
    
    private JPanel headerPanel;

    /**
     * One-pixel line on top, left and right only; the content panel below draws its own top line,
     * so the header needs none at its bottom.
     */
    protected Border createHeaderBorder() {
        return SwingUtils.createMatteBorder(1, 1, 0, 1, getBorderColor());
    }
    
    public JComponent getHeaderPanel() {
        return headerPanel;
    }
    
    /**
     * Zero insets so the view adds no padding around layoutRoot.
     */
    @Override
    public Insets getInsets() {
        return SwingUtils.createEmptyInsets();
    }

    
    protected JPanel createContentPanel() {
        // Total area that include both the recent date sections and the functional buttons
        JXPanel mainPanel = new JXPanel(new BorderLayout());
        // The gradient is painted by the JXPanel; the children below are made non-opaque so it
        // shows through them.
        mainPanel.setBackgroundPainter(HColorUtils.createDarkToLightGrayPainter());
        // An outer one-pixel line in the border color on all four sides, with a white line just
        // inside the top edge.
        mainPanel.setBorder(BorderFactory.createCompoundBorder(SwingUtils.createMatteBorder(1, 1, 1, 1, getBorderColor()), SwingUtils.createMatteBorder(1, 0, 0, 0, Color.white)));

        JideSplitPane mainSplitPane = new ThemedSplitPane();
        // Both split panes use a visible gripper and a 7-pixel divider.
        mainSplitPane.setShowGripper(true);
        mainSplitPane.setDividerSize(7);

        // This panel will contain the project, running, and other tasks buttons.
        JPanel leftSectionPanel = createButtonPanel();

        JPanel buttonPanel = new JPanel(new BorderLayout());
        // Right padding is 3 when a recent pane sits beside the buttons and 11 otherwise, matching
        // the 11-pixel left padding when the buttons fill the width alone.
        buttonPanel.setBorder(SwingUtils.createEmptyBorder(1, 11, 0, hasAnyRecent() ? 3 : 11));
        buttonPanel.setOpaque(false);
        buttonPanel.add(leftSectionPanel, BorderLayout.CENTER);
        
        // Lets the buttons scroll when the split leaves too little room; the scroll pane, its
        // viewport and the panel are all transparent.
        HScrollPane scrollPane = new HScrollPane(buttonPanel);
        scrollPane.setOpaque(false);
        scrollPane.getViewport().setOpaque(false);
        scrollPane.setBorder(SwingUtils.createEmptyBorder());
        mainSplitPane.addPane(scrollPane);
        
        recentSection = new JPanel(new BorderLayout());
        CompoundBorder compoundBorder = BorderFactory.createCompoundBorder(SwingUtils.createEmptyBorder(0, 0, 0, 0), SwingUtils.createMatteBorder(0, 1, 0, 0, getBorderColor()));
        recentSection.setBorder(compoundBorder);
        recentSection.setOpaque(false);
        
        // This panel will contain the project, checkpoints, and ip locations panels.
        JideSplitPane rsSplitPane = new ThemedSplitPane();
        rsSplitPane.setShowGripper(true);
        rsSplitPane.setDividerSize(7);
        // Vertical split, so the list sections stack top to bottom in the order they are added.
        rsSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        recentSection.add(rsSplitPane, BorderLayout.CENTER);

        if (hasRecentProjects()) {
            // Add the projects panel to the recent section panel
            String title = "Recent Projects";
            // Each section is a bold title over its list; the returned panel is kept so a clear
            // method can hide it later.
            recentProjectsList = createSection(title, PAResourceEtoH.GettingStartedView_RECENT_PROJECTS, createRecentProjectsView(PAResourceEtoH.GettingStartedView_RECENT_PROJECTS), (recentCheckpoints.size() > 0));
            rsSplitPane.addPane(recentProjectsList);
        }

        // Checkpoints are left out in lab-tools standalone, lite and system-view modes even when
        // the collection has entries.
        if (!HSystem.isLabtoolsStandaloneMode() && !HSystem.isVivadoLiteMode() && !HSystem.isSystemViewMode() && hasRecentCheckpoints()) {
            // Add the checkpoint panel to the recent section panel
            String title = "Recent Checkpoints";
            recentCheckpointsList = createSection(title, PAResourceEtoH.GettingStartedView_RECENT_CHECKPOINTS, createRecentCheckpointsView(PAResourceEtoH.GettingStartedView_RECENT_CHECKPOINTS), true);
            rsSplitPane.addPane(recentCheckpointsList);
        }

        // IP locations are left out only in lab-tools standalone mode.
        if (!HSystem.isLabtoolsStandaloneMode() && hasRecentIpLocations()) {
            // Add the IP Locations Panel
            String title = "Recent IP Locations";
            recentIpLocationsList = createSection(title, PAResourceEtoH.GettingStartedView_RECENT_IP_LOCATIONS, createRecentIpLocationsView(PAResourceEtoH.GettingStartedView_RECENT_IP_LOCATIONS), false);
            rsSplitPane.addPane(recentIpLocationsList);
        }
        
        // The right pane is added only when at least one recent collection has entries; otherwise
        // the button area takes the whole split.
        if (hasAnyRecent()) {
            mainSplitPane.addPane(recentSection);
        }
        mainPanel.add(mainSplitPane, BorderLayout.CENTER);
        return mainPanel;
    }
    
    /**
     * Near-white background applied to every recent list.
     */
    protected Color getListBackground() {
        return new Color(0xfc, 0xfc, 0xfc);
    }
    
    /**
     * Places a title label above the given component and draws a one-pixel top line in the border
     * color on the component's wrapper, separating it from the title.
     */
    protected JComponent createSection(String title, HResource titleResourceHint, Component c, boolean hasBorder) {
        JPanel panel = new JPanel(new BorderLayout(0, 0));
        panel.setOpaque(false);
        
        JPanel labelPanel = new JPanel(new BorderLayout(0, 0));
        labelPanel.setBorder(SwingUtils.createEmptyBorder(0, 0, 0, 10));
        labelPanel.setOpaque(false);
        StyledLabel label = createSectionLabel(title, titleResourceHint);
        labelPanel.add(label, BorderLayout.NORTH);
        panel.add(labelPanel, BorderLayout.NORTH);
        
        JPanel section = new JPanel(new BorderLayout(0, 0));
        section.add(c, BorderLayout.CENTER);
        
        section.setBorder(BorderFactory.createCompoundBorder(SwingUtils.createEmptyBorder(0, 0, 0, 0), SwingUtils.createMatteBorder(1, 0, 0, 0, getBorderColor())));
        section.setOpaque(false);
        
        panel.add(section, BorderLayout.CENTER);
        
        return panel;
    }

    protected boolean hasAnyRecent() {
        return hasRecentProjects() || hasRecentCheckpoints() || hasRecentIpLocations();
    }

    /**
     * Null-safe: a null collection counts as empty, as in the two checks below.
     */
    protected boolean hasRecentCheckpoints() {
        return recentCheckpoints != null && recentCheckpoints.size() > 0;
    }

    protected boolean hasRecentProjects() {
        return recentProjects != null && recentProjects.size() > 0;
    }

    protected boolean hasRecentIpLocations() {
        return recentIpLocations != null && recentIpLocations.size() > 0;
    }

    protected JPanel createButtonPanel() {

        // Single-column grid in which each section takes three rows: heading, filler, then its row
        // of buttons.
        GridPanel buttonPanel = new GridPanel(false, new Insets(0, 0, 0, 0));

        buttonPanel.setOpaque(false);

        // row grows after each add, so with all sections present Quick Start takes rows 0-2, Tasks
        // 3-5 and Information Center 6-8; when Tasks is skipped, Information Center moves to rows
        // 3-5.
        int row = 0;
        int col = 0;
        StyledLabel label = createHeadingLabel("Quick Start",  PAResourceEtoH.GettingStartedView_QUICK_START);
        buttonPanel.addComponent(col, row++, label, true);
        Component filler = createFillerPanel();
        buttonPanel.addComponent(col, row++, filler, true);
        JPanel panel = createQuickStartPanel();
        buttonPanel.addComponent(col, row++, panel, false);

        // Tasks are shown outside lab-tools standalone, lite and system-view modes.
        if (!HSystem.isLabtoolsStandaloneMode() && !HSystem.isVivadoLiteMode() && !HSystem.isSystemViewMode()) {
            col = 0;
            label = createHeadingLabel("Tasks", PAResourceEtoH.GettingStartedView_TASKS);
            buttonPanel.addComponent(col, row++, label, true);
            filler = createFillerPanel();
            buttonPanel.addComponent(col, row++, filler, true);
            panel = createTasksPanel();
            buttonPanel.addComponent(col, row++, panel, false);
        }

        // Third Section
        //**************
        col = 0;
        label = createHeadingLabel("Information Center", PAResourceEtoH.GettingStartedView_INFORMATION_CENTER);
        buttonPanel.addComponent(col, row++, label, true);
        filler = createFillerPanel();
        buttonPanel.addComponent(col, row++, filler, true);
        panel = createInformationPanel();
        // Last row, so row is not incremented.
        buttonPanel.addComponent(col, row, panel, false);
        
        return buttonPanel;
    }

    /**
     *
     * @return the border color that should be used throughout the tab
     */
    final Color getBorderColor() {
        return HColorUtils.DEFAULT_BORDER_COLOR;
    }

    protected JPanel createInformationPanel() {
        // Buttons go left to right in the order added, and each caption is taken from
        // resourceLinks by position.
        JPanel p = getButtonPanel();

        int i = 0;
        String tooltip = "View user guides and tutorials for information and instructions on using Vivado.";
        ResourceJideButton btn = createButton(HIcon.CLEAN_UP_THIS_CODE, (String) resourceLinks.get(i), PAResourceEtoH.GettingStartedView_DOCUMENTATION_AND_TUTORIALS, tab.getMainWindow().getVivadoTutorialAction());
        p.add(btn);
        i++;
        tooltip = "View a series of short videos on various topics from design flows overview to recommended methodology.";
        btn = createButton(HIcon.CLEAN_UP_THIS_CODE, (String) resourceLinks.get(i), PAResourceEtoH.GettingStartedView_QUICK_TAKE_VIDEOS, tab.getMainWindow().getVideoGuideAction());
        p.add(btn);
        
        // The third link, at index 2, is added only outside lite mode.
        if (!HSystem.isVivadoLiteMode() && !HSystem.isVivadoLiteMode()) {
            i++;
            tooltip = "View information about installation and new Vivado features in this release.";
            btn = createButton(HIcon.CLEAN_UP_THIS_CODE, (String) resourceLinks.get(i), PAResourceEtoH.GettingStartedView_RELEASE_NOTES_GUIDE, tab.getMainWindow().getReleaseNotesAction());
            p.add(btn);
        }

        return p;
    }

    protected JPanel createTasksPanel() {
        JPanel p = getButtonPanel();

        int i = 0;
        // Index 0 of toolActions is the IP button; the hardware manager button reads index 1 on
        // its own.
        if (!HSystem.isLabtoolsStandaloneMode() && !HSystem.isVivadoLiteMode()) {
            String tooltip = "Open the IP Catalog and view available IP. Create and customize IP to be used in a new project or open previously customized IP to make changes.";
            ResourceJideButton btn = createActionButton(HIcon.CLEAN_UP_THIS_CODE, (String) toolActions.get(i), PAResourceEtoH.GettingStartedView_MANAGE_IP);
            // This button has no direct command; clicking it opens the IP catalog popup.
            addIpCatalogPopup(btn);
            p.add(btn);

            i++;
            p.add(createHardwareManagerButton());
        }

        // This condition implies the first block ran, so i is 2 here and the caption is the third
        // toolActions entry; ProjectSettings.isEnableTclStore must also be true.
        if (!HSystem.isLabtoolsStandaloneMode() && ProjectSettings.isEnableTclStore() && !HSystem.isVivadoLiteMode()) {
            i++;
            String tooltip = "Open Acme Tcl Store.";
            ResourceJideButton btn = createButton(HIcon.CLEAN_UP_THIS_CODE, (String) toolActions.get(i), PAResourceEtoH.GettingStartedView_XILINX_TCL_STORE, createTclStoreAction());
            p.add(btn);
        }

        return p;
    }

    private Component createHardwareManagerButton() {
        String tooltip = "Open the Hardware Manager to connect to a target JTAG cable or board. This allows you to program devices, debug your design in-system, etc.";
        // Always reads the second toolActions entry, so the same button works from the tasks panel
        // and from the lab-tools quick start row.
        return createButton(HIcon.CLEAN_UP_THIS_CODE, (String) toolActions.get(1), PAResourceEtoH.GettingStartedView_OPEN_HARDWARE_MANAGER, createOpenHardwareManagerAction());
    }
    
    protected JPanel createQuickStartPanel() {
        JPanel p = getButtonPanel();

        int i = 0;
        String tooltip;
        ResourceJideButton btn;
        // Outside lab-tools standalone mode the first button uses the create-project resource; in
        // that mode it uses the name-and-location resource, but both run the NEW_PROJECT command.
        if (!HSystem.isLabtoolsStandaloneMode()) {
            tooltip = "New Project Wizard will guide you through the process of selecting design sources and a target device for a new project.";
            // Writes the long description into a static field of HResourceUtils; being static, it
            // is shared application-wide and keeps this value after the panel is built.
            HResourceUtils.ms_tipUseCaption = tooltip;
            tooltip = "Create New Project";
            btn = createButton(HIcon.CLEAN_UP_THIS_CODE, (String) projectActions.get(i), PAResourceEtoH.GettingStartedView_CREATE_NEW_PROJECT, createNewProjectAction());
        } else {
            tooltip = "Specify the name and location for a new Vivado Lab Edition project.";
            btn = createButton(HIcon.CLEAN_UP_THIS_CODE, (String) projectActions.get(i), PAResourceEtoH.GettingStartedView_SPECIFY_NAME_AND_LOCATION, createNewProjectAction());
        }
        p.add(btn);
        i++;
        tooltip = "Open one of the most recently used projects or any previously created project.";
        btn = createButton(HIcon.CLEAN_UP_THIS_CODE, (String) projectActions.get(i), PAResourceEtoH.GettingStartedView_OPEN_PROJECT, createOpenProjectAction());
        p.add(btn);

        // The third slot is the example project button, which opens a wizard dialog; in lab-tools
        // standalone mode the hardware manager button takes its place, and in lite mode neither is
        // added.
        if (!HSystem.isLabtoolsStandaloneMode() && !HSystem.isVivadoLiteMode()) {
            i++;
            tooltip = "Open one of the example projects.";
            btn = createActionButton(HIcon.CLEAN_UP_THIS_CODE, (String) projectActions.get(i), PAResourceEtoH.GettingStartedView_OPEN_EXAMPLE_PROJECT);
            addExampleProjectAction(btn);
            p.add(btn);
        } else if (HSystem.isLabtoolsStandaloneMode()) {
            p.add(createHardwareManagerButton());
        }

        return p;
    }
    
    protected JPanel getButtonPanel() {
        JPanel p = new JPanel();
        // LINE_AXIS places the buttons side by side in the order they are added.
        p.setLayout(new BoxLayout(p, BoxLayout.LINE_AXIS));
	p.setOpaque(false);
        return p;
    }
    
    protected Component createRecentProjectsView(HResource titleResourceHint) {
        // Each recent view combines the shared list setup with its own selection listener type.
        RecentList list = createRecentList(createProjectListModel(), ListKind.PROJECT, titleResourceHint);
        list.addListSelectionListener(new ProjectSelectionListener(this, list));
        return list;
    }

    
    protected Component createRecentCheckpointsView(HResource titleResourceHint) {
        RecentList list = createRecentList(createCheckpointListModel(), ListKind.CHECKPOINT, titleResourceHint);
        list.addListSelectionListener(new CheckpointSelectionListener(this, list));
        return list;
    }

    
    protected Component createRecentIpLocationsView(HResource titleResourceHint) {
        RecentList list = createRecentList(createIpLocationListModel(), ListKind.IP_LOCATION, titleResourceHint);
        list.addListSelectionListener(new IPLocationSelectionListener(this, list));
        return list;
    }

    private RecentList createRecentList(DefaultListModel model, ListKind kind, HResource titleResourceHint) {
        // Only the project list gets the projects flag, which is passed both to the list and to
        // its UI delegate.
        boolean projects = kind.equals(ListKind.PROJECT);
        RecentList list = new RecentList(this, model, projects, titleResourceHint);
        list.setUI(new RecentListUI(this, projects));
        list.setBackground(getListBackground());
        list.setCellRenderer( new RecentListCellRenderer());
        list.setRolloverEnabled(true);
        list.addHighlighter(new RolloverHighlighter());
        // The mouse adapter receives the list kind; the motion adapter does not.
        list.addMouseListener(new RecentListMouseAdapter(this, list, kind));
        list.addMouseMotionListener(new RecentListMouseMotionAdapter(this, list));
        return list;
    }
    
    /**
     * Hides the section only if it was built, then hides the whole recent pane when no section is
     * left visible; the list contents stay as they are.
     */
    public void clearRecentProjects() {
        if (recentProjectsList != null) recentProjectsList.setVisible(false);
        hideRecentSectionIfEmpty();
    }

    public void clearRecentCheckpoints() {
        if (recentCheckpointsList != null) recentCheckpointsList.setVisible(false);
        hideRecentSectionIfEmpty();
    }

    public void clearRecentIpLocations() {
        if (recentIpLocationsList != null) recentIpLocationsList.setVisible(false);
        hideRecentSectionIfEmpty();
    }

    /**
     * A section that was never created counts as hidden; once all three are hidden the right pane
     * is hidden, and nothing here shows it again.
     */
    private void hideRecentSectionIfEmpty() {
        if ((recentProjectsList == null || !recentProjectsList.isVisible()) &&
            (recentCheckpointsList == null || !recentCheckpointsList.isVisible()) &&
            (recentIpLocationsList == null || !recentIpLocationsList.isVisible())) {
            recentSection.setVisible(false);
        }
    }

    private DefaultListModel createProjectListModel() {
        return createListModel(recentProjects);
    }

    
    private DefaultListModel createCheckpointListModel() {
        return createListModel(recentCheckpoints);
    }

    private DefaultListModel createIpLocationListModel() {
        return createListModel(recentIpLocations);
    }
    
    /**
     * Copies the collection in iteration order, casting each element to String, so the collection
     * must be non-null and hold only strings; callers get here only after the matching hasRecent
     * check has found entries.
     */
    private DefaultListModel createListModel(Collection collection) {
        DefaultListModel model = new DefaultListModel();

        Iterator i = collection.iterator();
        while (i.hasNext()) {
            String name = (String) i.next();
            model.addElement(name);
        }
        return model;
    }

    private Component createFillerPanel() {
        // A fresh filler for each section, placed in the row between its heading and its buttons.
        return new FillerPanel(this, new BorderLayout(0, 0));
    }
    
    private StyledLabel createHeadingLabel(String title, HResource titleResourceHint) {
        StyledLabel label = new HStyledLabel(title, titleResourceHint);
        // Bold, scaled to 14 points, with 15 pixels of space above and 7 to the left.
        label.setFont(SyntheticaBorders.deriveFontStyleScaled(label.getFont(), Font.BOLD, 14.0F));
	label.setBorder(SwingUtils.createEmptyBorder(15, 7, 3, 3));
	return label;
    }
    
    private StyledLabel createSectionLabel(String title, HResource titleResourceHint) {
        StyledLabel label = new HStyledLabel(title, titleResourceHint);
        // Section titles are bold at the base size with 11 pixels above, smaller than the headings
        // in the button panel.
        label.setFont(label.getFont().deriveFont(Font.BOLD));
        label.setBorder(SwingUtils.createEmptyBorder(11, 7, 3, 3));
        return label;
    }
    
    private ResourceJideButton createActionButton(HIcon icon, String title, HResource titleResourceHint) {
        // No listener is attached here; the caller adds its own, such as the IP catalog popup or
        // the example project dialog.
        ResourceJideButton btn = createButton(icon, title, titleResourceHint, null);
        return btn;
    }
    
    protected ResourceJideButton createButton(HIcon icon, String title, HResource m_resource, ActionListener listener) {
    	// The resource is passed as null to the constructor and then stored directly in
    	// m_resource; the hover listener gets the same value.
    	ResourceJideButton button = new ResourceJideButton(title, icon.getIcon(), (HResource)null);
        button.m_resource = m_resource;
        button.setHorizontalAlignment(SwingConstants.CENTER);
        button.setHorizontalTextPosition(SwingConstants.CENTER);
        button.setVerticalTextPosition(SwingConstants.BOTTOM);
        // Buttons stay focusable only during robot-driven runs; otherwise a click does not take
        // focus.
        if (!HSystem.isRobotRunningMode()) {
            button.setRequestFocusEnabled(false);
            button.setFocusable(false);
        }
        button.setButtonStyle(JideButton.TOOLBAR_STYLE);
        if (listener != null) button.addActionListener(listener);
        button.addMouseListener(new ResourceHoverListener(this,m_resource));
        
        // Centers the caption in a common width, using the preferred width measured before the new
        // border is set. Example: if computeButtonWidth returns 154 and this button prefers 100,
        // diff is 27 and each side gets 27 pixels; if the button is already at least as wide as
        // the reference, diff is 0 or negative and 7 is used. Top and bottom get 14 pixels, scaled
        // for the display.
        int width = button.getPreferredSize().width;
        int diff = (computeButtonWidth() - width) / 2;
        int insetx = diff > 0 ? diff : 7;
        button.setBorder(BorderFactory.createEmptyBorder(SwingUtils.scaleSize(14f), insetx, SwingUtils.scaleSize(14f), insetx));
        return button;
    }

    /**
     * Compute how wide buttons need to be in order to make the button panel
     * look pretty.
     */
    private int computeButtonWidth() {
        // A throwaway reference button with the same style and 7-pixel side borders; its preferred
        // width plus 4 is returned, and a new one is built on each createButton call.
        ResourceJideButton button = new ResourceJideButton("Documentation and Tutorials", PAResourceEtoH.GettingStartedView_DOCUMENTATION_AND_TUTORIALS);
        button.setBorder(SwingUtils.createEmptyBorder(14, 7, 14, 7));
        button.setButtonStyle(JideButton.TOOLBAR_STYLE);
        return button.getPreferredSize().width + 4;
    }

    private ActionListener createNewProjectAction() {
        return createCommandListener(ActionCommand.NEW_PROJECT);
    }
    

    private ActionListener createOpenHardwareManagerAction() {
        return createCommandListener(ActionCommand.OPEN_HARDWARE_MANAGER);
    }
    
    private ActionListener createTclStoreAction() {
        return createCommandListener(ActionCommand.TCL_STORE);
    }

    
    private void addIpCatalogPopup(JideButton button) {
        // Each click opens a popup of IP location actions beneath the button.
        button.addActionListener(new IpCatalogPopupListener(this, button));
    }
    
    private ActionListener createOpenProjectAction() {
        return createCommandListener(ActionCommand.OPEN_PROJECT);
    }
    
    private ActionListener createCommandListener(ActionCommand command) {
        return new CommandListener(this, command);
    }
    
    private void addExampleProjectAction(JideButton button) {
        button.addActionListener(createOpenDialogAction(button));
    }

    
    private ActionListener createOpenDialogAction(JideButton button) {
        return new OpenDialogListener(this);
    }
}
