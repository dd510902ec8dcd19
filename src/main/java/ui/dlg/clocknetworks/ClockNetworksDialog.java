/*
 * Asks for a clock networks report's result name and whether to open it in a new tab, then runs
 * the report as a long background task. createActionContent fills the name field from
 * getDefaultResultName and the checkbox from a saved preference. onOK saves that preference and,
 * when not opening a new tab, removes an existing report tab first. It then builds a
 * "report_clock_networks" command from getUniqueResultName and hands it to a ClockNetworksTask
 * started through a TaskDialog. The removal happens before the unique name is computed, so a
 * replaced report can keep its name.
 */
package ui.dlg.clocknetworks;

import java.awt.Component;

import ui.dlg.common.BaseDialogUtils;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.resource.UiResources;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;
import ui.views.clocknet.ClockNetworksTab;
import ui.views.clocknet.ClockNetworksView;

/**
 * Dialog for inquiring the parameters for the clock networks command, and executing them.
 */

public class ClockNetworksDialog extends AbstractInfoDialog {

    private ResourceTextField resultNameField;
    private ResourceCheckBox openInNewTabBox;
    private ViewContext view;
    private boolean showResultAfter;

    /**
     * Constructor for the dialog.
     *
     * @param view current view
     */
    public ClockNetworksDialog( ViewContext view ) {
        // Shows the result after the task by default.
        this( view, true );
    }

    public ClockNetworksDialog( ViewContext view, boolean showResultAfter ) {
        // The title set here is also the source of the preference key returned by
        // getPreferenceKey.
        super( view.getTopLevelFrame(), ActionCommand.REPORT_CLOCK_NETWORKS.getShortName( true ) );
        this.view = view;
        this.showResultAfter = showResultAfter;
        setRegressionModeAutoOK( true );
        createPanels();
    }

    @Override
    protected String getInfoText() {
        return "Generate a clock networks report.";
    }

    @Override
    protected HResource getInfoResource() {
        return UiResources.ReportClockNetworksDialog_GENERATE_CLOCK_NETWORKS_REPORT;
    }

    @Override
    protected Component createActionContent() {
        GridPanel gridPanel = getGridPanel();

        int column = 0;

        resultNameField = gridPanel.createTextField( 0, column++, "Result name:", getDefaultResultName(),
                UiResources.ReportClockNetworksDialog_RESULT_NAME, true, true );
        SwingUtils.setPreferredWidth( resultNameField, SwingUtils.scaleSize( 300f ) );

        // The checkbox starts from the value saved by the last onOK for this dialog title, and is
        // checked if nothing was saved.
        openInNewTabBox = gridPanel.createCheckBox( 0, column++, "Open in new tab",
                Preferences.getInstance().getPreference( getPreferenceKey(), true ),
                UiResources.ReportClockNetworksDialog_OPEN_IN_NEW_TAB, true, true );

        return gridPanel;
    }

    @Override
    public void onOK() {

        String name = resultNameField.getText();

        boolean openNewTab = openInNewTabBox.isSelected();
        // Saved before acting, so the next dialog with the same title opens with this choice.
        Preferences.getInstance().setPreference( getPreferenceKey(), openNewTab );

        // In replace mode the tab with the typed name is removed, or the selected tab if none has
        // that name. This frees the name, so getUniqueResultName below does not add a suffix for
        // it.
        if ( !openNewTab ) {
            // update existing result
            ClockNetworksView clockNetworksView = view.getClockNetworksView();
            if ( clockNetworksView != null ) {
                ClockNetworksTab clockNetTab = clockNetworksView.findReport( name );
                if ( clockNetTab == null ) {
                    // if does not exist, then update current result
                    clockNetTab = clockNetworksView.getSelectedReport();
                }
                if ( clockNetTab != null ) {
                    clockNetworksView.removeReport( clockNetTab );
                }
            }
        }

        // Braces make the name a single Tcl word, so a name with spaces stays one argument. When
        // the name is blank, no -name option is added.
        String uniqueResultName = getUniqueResultName();
        StringBuilder sb = new StringBuilder( "report_clock_networks" );
        if ( Strings.isValid( uniqueResultName ) ) {
            sb.append( " -name " ).append( "{" ).append( uniqueResultName ).append( "}" );
        }

        // The command string is already built from the fields before base OK handling runs and the
        // task starts.
        super.onOK();

        ClockNetworksTask task = new ClockNetworksTask( view, sb.toString() );
        TaskDialog taskDialog = new TaskDialog( view.getTopLevelFrame(), task, showResultAfter );
        taskDialog.startLongTask();
    }

    private String getDefaultResultName() {
        String defaultResultName = "network_1";
        ClockNetworksView clockNetworksView = view.getClockNetworksView();
        // If no clock networks view exists, no name is taken and "network_1" is used as it is.
        ClockNetworksTab existingTab = clockNetworksView != null ? clockNetworksView.findReport( defaultResultName ) : null;
        if ( existingTab != null ) {
            do {
                // Strings.parseNumberedName splits the name into a text part and an integer. The
                // integer is raised by one and joined back with '_'. For example, a split of
                // ("network", 1) gives "network_2". This repeats until findReport finds no tab
                // with that name.
                Pair parsedResultName = Strings.parseNumberedName( defaultResultName );
                defaultResultName = (String) parsedResultName.getFirst() + '_' + ( (Integer) parsedResultName.getSecond() + 1 );
            } while ( clockNetworksView.findReport( defaultResultName ) != null );
        }
        return defaultResultName;
    }

    private String getUniqueResultName() {
        String name = resultNameField.getText();
        if ( Strings.isValid( name ) ) {
            ClockNetworksView clockNetworksView = view.getClockNetworksView();
            ClockNetworksTab existingTab = clockNetworksView != null ? clockNetworksView.findReport( name ) : null;
            if ( existingTab != null ) {
                // "(0)" is appended so parsing starts from a known number. For example, "r" taken
                // gives "r(0)", and if that parses as ("r", 0) the first candidate is "r(1)".
                // Candidates keep rising until findReport finds no tab with that name.
                name += "(0)";
                do {
                    Pair parsedResultName = Strings.parseNumberedName( name );
                    name = (String) parsedResultName.getFirst() + "(" + ( (Integer) parsedResultName.getSecond() + 1 ) + ")";
                } while ( clockNetworksView.findReport( name ) != null );
            }
        }
        else {
            // A null result tells onOK to leave out the -name option.
            name = null;
        }
        return name;
    }

    protected String getPreferenceKey() {
        return BaseDialogUtils.getOpenNewTabKey( getTitle() );
    }

    @Override
    public boolean checkBackgroundProgressBar() {
        // No progress bar is reported unless a long task is actually running.
        if ( !HSystem.isLongTaskReallyRunning() ) {
            return false;
        }
        return super.checkBackgroundProgressBar();
    }
}
