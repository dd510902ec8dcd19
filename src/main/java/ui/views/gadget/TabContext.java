/*
 * Builds and maintains a scrollable summary tab that stacks section panes in a grid. Settings and
 * board rows come first, then, depending on the project mode and which runs exist, run, timing,
 * DRC, utilization and power sections. Every section is made through createSection, which records
 * it in sections so that repaintSections, findSection and releaseSections can reach it. HTcl
 * events drive the lifecycle: a design-mode change releases all sections before it and rebuilds
 * them after, while part or board changes only toggle the board section. The scroll listeners and
 * the visibility adapter share boardPanel and lastScrollWidth with this class.
 */
package ui.views.gadget;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

import ui.PABaseTab;
import ui.data.common.ProjectSettings;
import ui.data.experiment.ExperimentRun;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.panel.ContentPanel;
import ui.views.BaseView;
import ui.views.ViewContext2;
import ui.views.save.PlanAheadTab;

public class TabContext extends DashboardContainer implements ActionListener, HTclEventListener {

    private static final String VIEW_KEY = "_project_summary_view";

    /** Shared access to the Project model */
    private final Project project;

    /** The various sections shown in this tab */
    private List sections;

    /** Inner panel that holds the sections */
    private JPanel contentPanel;

    /**
     * The board section, which the scroll and visibility listeners call update() on. It is null
     * before buildPanel runs and again after releaseSections.
     */
    BoardTab boardPanel;

    /**
     * Width of the horizontal scroll bar at the last adjustment event, starting at 0.
     * ScrollValueListener compares new widths against it to detect shrinking.
     */
    int lastScrollWidth = 0;

    public TabContext(ViewContext2 viewContext) {
        super(PROJECT_SUMMARY, viewContext);

        this.project = viewContext.getProject();
        this.sections = new ArrayList();

        initLayout();
        subscribeEvents(viewContext);
    }

    public TabContext(PlanAheadTab rdiTab, Project proj) {
        super(PROJECT_SUMMARY, rdiTab);

        this.project = proj; 
        this.sections = new ArrayList();

        initLayout();
        // The project field comes from proj, while events are subscribed for the context of the
        // active project tab.
        subscribeEvents(rdiTab.getActiveProjectTab());
    }

    /**
     * Registers this object for design-mode, part and board events on the context's project, and
     * for property events on its floorplan. cleanup removes every registration with a single
     * removeListener call.
     */
    protected void subscribeEvents(ViewContext2 viewContext) {
        HTclEventBroker eventBroker = HTclEventBroker.sharedInstance();
        Project viewProject = viewContext.getProject();
        eventBroker.addListener(RDITclEventType.PROJ_DESIGN_MODE_SET, viewProject, this);

        // Listen to property changes on the floorplan
        eventBroker.addListener(RDITclEventType.PROPERTY_SET, viewContext.getFloorplan(), this);

        // Listen to events that are fired when the part/board are modified
        eventBroker.addListener(RDITclEventType.PART_MODIFIED, viewProject, this);
        eventBroker.addListener(RDITclEventType.BOARD_MODIFIED, viewProject, this);
    }

    /** 
     * Initialize the layout for this view 
     */

    private void initLayout() {
        // Initialize the container at the content panel level. We will be adding sections
        // to it as we build the set.
        contentPanel = new ContentPanel();
        contentPanel.setLayout(new BorderLayout());

        // scroll pane with a fixed component name
        HScrollPane scrollPane = new ProjectSummaryScrollPane(this, contentPanel, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // Horizontal scrolling may also update the board section when the bar narrows; vertical
        // scrolling only repaints sections.
        scrollPane.getHorizontalScrollBar().addAdjustmentListener(new ScrollValueListener(this));
        scrollPane.getVerticalScrollBar().addAdjustmentListener(new RepaintOnScrollListener(this));
        scrollPane.getViewport().setBackground(HColorUtils.getDefaultPanelBackground());
        // Under this look and feel, the viewport and content panel take the gadget content
        // background instead of the default set above, and the scroll pane border is removed.
        if (HLookAndFeel.isSyntheticaLNF()) {
            scrollPane.getViewport().setBackground(BaseGadgetPane.getContentBackground());
            contentPanel.setBackground(BaseGadgetPane.getContentBackground());
            scrollPane.setBorder(SwingUtils.createEmptyBorder());
        }

        // buildPanel needs contentPanel to exist, since it clears and fills it.
        buildPanel();

        setLayout(new BorderLayout());
        add(scrollPane, BorderLayout.CENTER);

        // Updates the board section every time this tab is shown.
        addComponentListener(new ComponentVisibilityAdapter(this));
    }

    /**
     * Rebuilds the grid from scratch on each call. It clears contentPanel, places sections in
     * middlePanel row by row with y as the next free row, then attaches middlePanel at the top of
     * contentPanel. Rows 0 and 1 always hold the settings and board sections, each spanning two
     * columns.
     */
    private void buildPanel() {

        // Remove all content from the area
        contentPanel.removeAll();

        JPanel middlePanel = new JPanel(new GridBagLayout());
        middlePanel.setOpaque(false);
        int y = 0;
        Insets defaultInsets = new Insets(3, 3, 3, 3);

        // Populate the area with the various sections from top to bottom

        // Project Settings Section for this project.
        SectionPane projectSettings = createSection(ViewType.PROJECT_SETTINGS);
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = 0;
        g.gridy = y++;
        g.anchor = GridBagConstraints.NORTH;
        g.fill = GridBagConstraints.HORIZONTAL;
        g.gridwidth = 2;
        g.weightx = 1;
        // The first row gets a top inset of 6 instead of the default 3.
        g.insets = new Insets(6, 3, 3, 3);
        middlePanel.add(projectSettings, g);

        // The cast relies on the factory returning a BoardTab for the board view type.
        boardPanel = (BoardTab)createSection(ViewType.BOARD);
        GridBagConstraints dossaratoBoard = new GridBagConstraints();
        dossaratoBoard.gridx = 0;
        dossaratoBoard.gridy = y++;
        dossaratoBoard.anchor = GridBagConstraints.NORTH;
        dossaratoBoard.fill = GridBagConstraints.HORIZONTAL;
        dossaratoBoard.gridwidth = 2;
        dossaratoBoard.weightx = 1;
        dossaratoBoard.insets = defaultInsets;
        middlePanel.add(boardPanel, dossaratoBoard); 
        
        // In Vivado Lite mode only the settings and board sections are shown
        if (HSystem.isVivadoLiteMode()) {
            // Returns early to skip every run section, but updateBoardVisibility still runs so a
            // project without a board hides that section.
            contentPanel.add(middlePanel, BorderLayout.NORTH);
            updateBoardVisibility();
            return;
        }

        // Not in pin planning or system view mode
        if (!getProject().isPinPlanning() && !HSystem.isSystemViewMode()) {

            ExperimentRun currentRun = getProject().getCurrentExperimentRun();
            ExperimentRun simExperimentRun = getProject().getSimExperimentRun();

            // x is the column for the next run section: 0 for synthesis, then 1 if synthesis took
            // column 0.
            int x = 0;

            // Synth Experiment Section summarize the run synthesis
            if (currentRun != null) {
                SectionPane synthesis = createSection(ViewType.SYNTH_RUN);
                GridBagConstraints c = new GridBagConstraints();
                c.gridx = x++;
                c.gridy = y;
                c.fill = GridBagConstraints.BOTH;
                c.anchor = GridBagConstraints.NORTH;
                c.insets = defaultInsets;
                // With both runs present, each takes one column at half weight. With only this
                // run, it spans both columns at full weight.
                c.gridwidth = (simExperimentRun != null ? 1 : 2);
                c.weightx = (simExperimentRun != null ? .5 : 1);
                middlePanel.add(synthesis, c);
            }

            // Implementation Section summarize the run implementation result
            if (simExperimentRun != null) {
                SectionPane implementation = createSection(ViewType.IMPL_RUN);
                GridBagConstraints c = new GridBagConstraints();
                // With no current run, x is still 0, so this section starts at column 0 and spans
                // two columns while keeping weight 0.5.
                c.gridx = x;
                c.gridy = y;
                c.fill = GridBagConstraints.BOTH;
                c.anchor = GridBagConstraints.NORTH;
                c.insets = defaultInsets;
                c.weightx = .5;
                c.gridwidth = (currentRun != null ? 1 : 2);
                middlePanel.add(implementation, c);
            }

            // Full-width Timing Section, shown only for such runs
            y++;
            // This extra full-width timing row takes its own row and pushes every later row down
            // by one.
            if (simExperimentRun != null && simExperimentRun.usesIseOrXst()) {
                SectionPane timing = createSection(ViewType.TIMING);
                GridBagConstraints c = new GridBagConstraints();
                c.gridx = 0;
                c.gridy = y++;
                c.fill = GridBagConstraints.BOTH;
                c.anchor = GridBagConstraints.NORTH;
                c.gridwidth = 2;
                c.insets = defaultInsets;
                middlePanel.add(timing, c);
            }

            // The remaining sections form a two-column block. Example with y = 3: with messages
            // off, DRC goes at (0,3) and timing at (1,3), then utilization at (0,4) and power at
            // (1,4). With messages on, timing goes at (0,3) and utilization at (1,3), then power
            // at (0,4) spanning both columns.
            if (simExperimentRun != null) {

                boolean messages = ProjectSettings.isDefaultBehaviorAsMessages();

                // The DRC section is shown only when messages mode is off
                if (!messages) {
                    SectionPane drcResults = createSection(ViewType.DRC);
                    GridBagConstraints c = new GridBagConstraints();
                    c.gridx = 0;
                    c.gridy = y;
                    c.fill = GridBagConstraints.BOTH;
                    c.anchor = GridBagConstraints.NORTH;
                    c.gridwidth = 1;
                    c.insets = defaultInsets;
                    c.weightx = .5;
                    middlePanel.add(drcResults, c);
                }
                SectionPane timingResults = createSection(ViewType.TIMING);
                GridBagConstraints c = new GridBagConstraints();
                c.gridx = messages ? 0 : 1;
                // Only advances when DRC shares this row, so in either mode the row index moves on
                // after the row's second cell.
                c.gridy = messages ? y : y++;
                c.fill = GridBagConstraints.BOTH;
                c.anchor = GridBagConstraints.NORTH;
                c.gridwidth = 1;
                c.insets = defaultInsets;
                c.weightx = .5;
                middlePanel.add(timingResults, c);


                // Utilization Section for this run
                SectionPane utilizationResults = createSection(ViewType.UTILIZATION);
                c = new GridBagConstraints();
                c.gridx = messages ? 1 : 0;
                c.gridy = messages ? y++ : y;
                c.fill = GridBagConstraints.BOTH;
                c.anchor = GridBagConstraints.NORTH;
                c.gridwidth = 1;
                c.insets = defaultInsets;
                c.weightx = .5;
                middlePanel.add(utilizationResults, c);

                // Power section; spans both columns in messages mode
                SectionPane powerResults = createSection(ViewType.POWER);
                c = new GridBagConstraints();
                c.gridx = messages ? 0 : 1;
                c.gridy = y;
                c.fill = GridBagConstraints.BOTH;
                c.anchor = GridBagConstraints.NORTH;
                c.gridwidth = messages ? 2 : 1;
                c.insets = defaultInsets;
                c.weightx = messages ? 1 : .5;
                middlePanel.add(powerResults, c);
            }
            // Attached here in normal mode. The check below attaches it in pin planning or system
            // view, and its condition is the negation of this one.
            contentPanel.add(middlePanel, BorderLayout.NORTH);
        }

        // In pin planning or system view mode the run block is skipped, so only the settings and
        // board rows are attached.
        if (getProject().isPinPlanning() || HSystem.isSystemViewMode()) {
            contentPanel.add(middlePanel, BorderLayout.NORTH);
        }
        // Shows the board section only when the project has a board.
        updateBoardVisibility();
    }

    /**
     * Returns quietly once the board section is released. Otherwise it shows the section exactly
     * when the base tab's project has a board.
     */
    private void updateBoardVisibility() {
        if (boardPanel == null) { return; }
        boardPanel.setVisible(((PABaseTab) getBaseTab()).getProject().getBoard() != null);
    }

    /** Returns the shared access to the RDI Project for this View */
    public Project getProject() {
        return project;
    }

    /** 
     * In Frank mode the title is the name of the project.
     */
    @Override
    public String getTitle() {
        // Falls back to the superclass title outside that mode or when no project is set.
        if (HSystem.isFrankMode() && project != null) {
            return project.getName();
        }
        return super.getTitle();
    }

    /**
     * Sections must be created here to land in sections; a pane added any other way would not be
     * repainted, found or cleaned up.
     */
    private SectionPane createSection(ViewType sectionType) {
        SectionPane pane = ViewFactory2.create(sectionType, this);
        sections.add(pane);
        return pane;
    }

    /**
     * Linear search in creation order that returns the first pane of that view type, or null when
     * none matches.
     */
    public SectionPane findSection(ViewType sectionType) {
        for (Iterator iter = sections.iterator(); iter.hasNext(); ) {
            SectionPane sectionPane = (SectionPane) iter.next();
            if (sectionPane.getViewType().equals(sectionType)) {
                return sectionPane;
            }
        }
        return null;
    }

    /**
     * releaseSections leaves sections null, so a fresh list is needed before buildPanel calls
     * createSection. revalidate makes the layout pick up the replaced components.
     */
    private void rebuild() {
        releaseSections();
        sections = new ArrayList();
        buildPanel();
        contentPanel.revalidate();
    }
    
    /**
     * Called by both scroll listeners, and does nothing while sections are released.
     */
    final void repaintSections() {
        if (sections == null) { return; }
        for (Iterator iter = sections.iterator(); iter.hasNext(); ) {
            SectionPane sectionPane = (SectionPane) iter.next();
            sectionPane.repaint();
        }
    }

    /** Called in response to various HTcl events  */
    @Override
    public void handleTclEvent(HTclEvent tclEvent) {

        // The cast assumes every event delivered here carries an RDITclEventType.
        RDITclEventType type = (RDITclEventType)(tclEvent.getType());
        switch (type) {
            case PROJ_DESIGN_MODE_SET:
                // The before phase drops every section of the old mode. The after phase calls
                // rebuild, whose own releaseSections then finds sections null and returns.
                if (tclEvent.isAfter()) {
                    // After the design mode was set, build the sections again
                    rebuild();
                } else {
                    // Before the design mode is set, release all the sections
                    releaseSections();
                }
                break;
            case PART_MODIFIED:
            case BOARD_MODIFIED:
                // Part and board changes only toggle the board's visibility, without a rebuild.
                updateBoardVisibility();
                break;
            default:
                break;
        }
    }

    /**
     * Cleanup this view
     */
    @Override
    public void cleanup() {
        // Sections are released before unsubscribing from events and before the superclass
        // cleanup.
        releaseSections();
        HTclEventBroker.sharedInstance().removeListener(this);
        super.cleanup();
    }

    /**
     * Cleans up every section through a cast to BaseGadgetPane, then drops the list and
     * boardPanel. A second call returns early because sections is null.
     */
    private void releaseSections() {
        if (sections == null) { return; }
        for (Iterator iter = sections.iterator(); iter.hasNext();) {
            SectionPane sectionPane = (SectionPane) iter.next();
            ((BaseGadgetPane) sectionPane).cleanup();
        }
        sections.clear();
        sections = null;
        boardPanel = null;
    }

    @Override
    protected boolean isBuffered() {
        return false;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }
    
    @Override
    public boolean forceHide()
    {
        // True only when the base tab is a PABaseTab whose project is diskless or IP-only. Any
        // other base tab, or a null project, gives false.
        PABaseTab tab = m_baseTab instanceof PABaseTab ? (PABaseTab)m_baseTab : null;
        Project proj = null;
        if (tab != null) {
            proj = tab.getProject();
        }
        return (proj != null && (proj.isDiskless() || proj.isIpOnlyProject()));
    }

}
