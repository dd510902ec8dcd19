package ui.dlg.newproject;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.util.Iterator;
import java.util.List;

import javax.swing.Box;
import javax.swing.JPanel;

import ui.MainWindow;
import ui.PlanAhead;
import ui.data.BoardPart;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.dlg.export.ProjectNameChooser;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.PaResourceKeys;
import ui.utils.HTimer;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.views.boardchooser.PartsView;

/**
 * A wizard-like dialog for creating new Vivado Educational Edition projects.
 */
public class EducationalProjectDialog extends AbstractInfoDialog  {

    //
    // Data
    //
    protected static final String TITLE = "New Vivado Educational Edition Project";

    protected ProjectNameChooser locationPanel;
    PartsView boardSelector;
	protected Project m_project;


    //
    // Construction
    //
	/**
	 * Creates a new instance within the active main window
	 */
    public EducationalProjectDialog() {
        // The owner is whichever main window is active when the dialog is constructed.
        super(PlanAhead.sharedInstance().getActiveMainWindow(), TITLE);
        initialize();
    }

    //
    // Initialization
    //
    private void initialize() {
        // display
        setPreferredSize(SwingUtils.scaleSize(670,340));
        locationPanel = new ProjectNameChooser(this, TITLE, false);
        boardSelector = new PartsView(null);
        // A default board is preselected only when one is found. With no boards the chooser is
        // left without a selection.
        BoardPart defaultBoard = findDefaultBoard();
        if (defaultBoard != null) {
            boardSelector.setSelectedPart(defaultBoard);
        }

        init();
    }

    /**
     * Returns the first board whose display name contains the preferred name, or else the first
     * board listed. Returns null when there are no boards. The match is on a substring, so any
     * name containing it counts.
     */
    private static BoardPart findDefaultBoard() {
        // Prefer ZC702
        List boards = BoardPart.getLatestBoardParts(null);
        for(Iterator i = boards.iterator(); i.hasNext();) {
            BoardPart board = (BoardPart)(i.next());
            if (board.getDisplayName().contains("ZC702")) {
                return board;
            }
        }
        // Otherwise use the first
        return !boards.isEmpty() ? (BoardPart)boards.get(0) : null;
    }
    //
    // Methods
    //
    /**
     * The info dialog text
     */
    protected String getInfoText() {
        return "Specify name, location and board for a new Vivado Educational Edition project.";
    }
    protected HResource getInfoResource() {
        return PaResourceKeys.NewLiteProjectDialog_SPECIFY_NAME_LOCATION_AND_BOARD;
    }

    /**
     * Construct the data-collection panel
     */
    protected Component createActionContent() {

        JPanel tabComponent = new JPanel(new BorderLayout());

        //
        // Project name panel
        //
        JPanel subPanel = new JPanel(new BorderLayout());

        GridPanel gp = new GridPanel(false);

        locationPanel.addComponents(gp, 0, 0);
        locationPanel.getNameField().getDocument().addDocumentListener(new DocumentUpdateListener(this));

        subPanel.add(gp, BorderLayout.CENTER);
        subPanel.add( Box.createVerticalStrut(3), BorderLayout.SOUTH);
        tabComponent.add(subPanel, BorderLayout.NORTH);


        //
        // Board chooser panel
        //
        JPanel boardChooser = new JPanel(new BorderLayout());

        String title = "Select board";
        HLabel l = new HLabel(PaResourceKeys.NewLiteProjectDialog_SELECT_BOARD);
        l.setBorder(SwingUtils.createTitledBorder("Select Board"));
        boardChooser.add(l, BorderLayout.NORTH);
        boardChooser.add(boardSelector, BorderLayout.CENTER);
        tabComponent.add(boardChooser, BorderLayout.CENTER);

        //
        // Final adjustments and return
        //
        locationPanel.getSubdirectoryCheckBox().setVisible(false);
        locationPanel.getCreatedPathLabel().setVisible(false);
        // Only the board list is offered; the FPGA part list is hidden.
        boardSelector.setFpgaVisible(false);
        boardSelector.setBoardVisible(true);
        boardSelector.setChoosersEnabled(true);

        return tabComponent;
    }

    
    /**
     * Update the state of the buttons
     */
    final void updateButtons() {
        // OK is enabled exactly when a project name is present.
        boolean enableOK = false;

        if (locationPanel.hasProjectName()) {
            enableOK = true;
        }
        getOkButton().setEnabled(enableOK);
    }

    /**
     * Get the current text in the project-name field
     */
    final String getProjectName() {
        return locationPanel.getProjectName();
    }

    /**
     * Get the current text in the project-location field
     */
    final String getProjectLocation(boolean withFileSeperator) {
        return locationPanel.getProjectLocation(withFileSeperator);
    }

    /**
     * Get the main window to associate to the project-launch
     */
    protected MainWindow getMainWindow() {
        return PlanAhead.sharedInstance().getActiveMainWindow();
    }

    
    /**
     * Bring the existing window for this project to focus
     */
    final void bringExistingToFront() {
        // Nothing to raise when no window is open for m_project.
        MainWindow mw = PlanAhead.sharedInstance().getMainWindow(m_project);
        if (mw == null) {
            return;
        }
    
        // set the focus on the main window
        mw.toFront();
    
        // follow up after a delay through a timer
        ProjectWindowFocusAction listener = new ProjectWindowFocusAction(this, mw);
        // ProjectWindowFocusAction runs after 1000 ms; the timer name is built from this dialog's
        // class name.
        HTimer timer = new HTimer(1000, listener, true, SwingUtils.getSimpleClassName(this, true) + " To Front Timer");
    }

    /**
     * Responds to the user cancelation event
     */
    public void onCancel() {

        // delete the new project location
        if (locationPanel.isNewTarget()) {
            // Only a location this dialog marked as a new target is removed on cancel. File.delete
            // removes only a file or an empty directory.
            String path = locationPanel.getProjectLocation(false);
            File file = new File(path);
            file.delete();
        }
        super.onCancel();
    }

    /**
     * Handles the finish button pressed event
     */
    public void onOK() {

        // 1. Clear board selections and hide the dialog
        boardSelector.clearSelections();
        // The dialog is hidden before the two long tasks start, and they run in this order.
        setVisible(false);

        // 2. Create project
        createProjectFiles();

        // 3. Create initial block design
        openProjectWindow();
    }

    /**
     * Creates the new project in a long-running task.
     */
    private void createProjectFiles() {
        CreateProjectTask2 task = new CreateProjectTask2(this);
        new TaskDialog(this, task).startLongTask();
    }
    
    /**
     * Runs the block design creation task
     */
    private void openProjectWindow() {
        // Runs after createProjectFiles in onOK, once that task has created the project.
        CreateBlockDesignTask task = new CreateBlockDesignTask(this);
        new TaskDialog(this, task).startLongTask();
    }
}
