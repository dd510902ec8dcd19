/*
 * Shows one tab per given experiment run, each holding a CompileTabPanel with a strategy chooser
 * and an options table, and applies edited options when Apply is pressed. Tabs report edits
 * through their listeners back to updateOkButton, which enables Apply only while some tab has
 * unsaved changes. On Apply, every changed tab writes its options, and the dialog closes only if
 * the project's read-only check passes or there was nothing to apply.
 */
package ui.dlg.incremental;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import ui.data.experiment.ExperimentRun;
import ui.dlg.common.BaseDialog;
import ui.project.Project;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.ViewContext2;

/** Dialog for editing the compile settings of experiments */
public class CompileSettingsDialog extends BaseDialog
{
    /**
     * Read by each CompileTabPanel, which passes it to its strategy chooser, so it must be set
     * before any tab is built; the constructor assigns it before adding tabs.
     */
    ViewContext2 parentView;
    /**
     * Project passed to every option write made by OptionsTable through its tab's owner.
     */
    Project m_project;
    /**
     * Holds only CompileTabPanel components, because getTabPanels casts every tab to that type.
     */
    private TabbedPane tabbedPane;

    /*******************************************************************
     * Constructor.
     ******************************************************************/
    public CompileSettingsDialog( ViewContext2 view, Collection experiments )
    {
        super( view.getTopLevelFrame(), "Compile Settings" );
        parentView = view;
        m_project = parentView.getProject();

        JPanel panel = new JPanel( new BorderLayout() );
        JPanel tabPanel = createTabbedPanel();
        JPanel buttonPanel = createReplyPanel();

        // The inherited OK button is relabelled Apply; onOK below handles it.
        m_okButton.setText( "Apply", PAResourceEtoH.ExpOptionsDialog_APPLY );
        ArrayList buttons = new ArrayList( Arrays.asList( new ResourceButton2[]{ getOkButton(), getCancelButton()} ) );
        processReplyButtonsPreferredSize( buttons );

        // add tabs for experiments
        for( Iterator i = experiments.iterator(); i.hasNext();)
        {
            // Each element must be an ExperimentRun, or the cast throws ClassCastException. An
            // empty collection leaves no tabs, so hasChanges is false and Apply stays disabled.
            addExperimentTab(( ExperimentRun )i.next() );
        }

        panel.add( tabPanel, BorderLayout.CENTER );
        panel.add( buttonPanel, BorderLayout.SOUTH );

        // Runs only after every tab exists, because hasChanges reads the tabs.
        updateOkButton();
        setContentPane( panel );
    }

    /**************************************************************************
     * Build the tabbed panel
     *************************************************************************/
    private JPanel createTabbedPanel()
    {
        JPanel rootPanel = new JPanel( new BorderLayout() );
        String id = "Tabbed Pane";

        tabbedPane = new TabbedPane( PAResourceEtoH.ExpOptionsDialog_TABBED_PANE );
        tabbedPane.setTabShape( 0 );
        tabbedPane.setHideOneTab( true );
        tabbedPane.setTabPlacement( JTabbedPane.TOP );
        rootPanel.add( tabbedPane );

        return rootPanel;
    }

    /*****************************************************************************
     * Add tab
     ****************************************************************************/
    private void addExperimentTab( ExperimentRun experiment )
    {
        final String SYNTHESIS_TOOLTIP = "Synthesis";
        final String IMPLEMENTATION_TOOLTIP = "Implementation";

        // Synthesis runs get the Synthesis label and resource, and every other run gets
        // Implementation.
        String hint = experiment.isSynthesisRun() ? SYNTHESIS_TOOLTIP : IMPLEMENTATION_TOOLTIP;
        CompileTabPanel panel = new CompileTabPanel( this, experiment );
        tabbedPane.addResourceTab( hint, panel,
                experiment.isSynthesisRun() ? PAResourceEtoH.ExpOptionsDialog_SYNTHESIS : PAResourceEtoH.ExpOptionsDialog_IMPLEMENTATION );
    }

    /*****************************************************************************
     * Iterate through each tab and retrieve the embedded tab panel
     ****************************************************************************/
    private ArrayList getTabPanels()
    {
        // A new list is built in tab order on each call, so it reflects the tabs present at call
        // time.
        ArrayList panels = new ArrayList();

        for( int index = 0; index < tabbedPane.getTabCount(); ++index )
        {
            panels.add(( CompileTabPanel )tabbedPane.getComponentAt( index ));
        }

        return panels;
    }

    /**********************************************************************
     * Update OK-button from all tabs.
     *********************************************************************/
    final void updateOkButton()
    {
        // Called from the constructor and by OptionsChangeListener after any options-table change.
        m_okButton.setEnabled( hasChanges() );
    }

    /*****************************************************************************
     * Check whether any of the tabs has changes
     ****************************************************************************/
    private boolean hasChanges()
    {
        for( Iterator i = getTabPanels().iterator(); i.hasNext();)
        {
            // Stops at the first changed tab; with no tabs the loop is skipped and false is
            // returned.
            if( (( CompileTabPanel )i.next()).hasChanges() )
            {
                return true;
            }
        }

        return false;
    }

    /**********************************************************************
     * Apply button comes here
     *********************************************************************/
    @Override
    public void onOK()
    {
        if( hasChanges() )
        {
            // Check if project is currently read-only state
            if( parentView.checkReadOnlyProject() )
            {
                // Changes are written and the dialog closed only when checkReadOnlyProject returns
                // true; otherwise the dialog stays open with the edits still in the tabs.
                for( Iterator i = getTabPanels().iterator(); i.hasNext();)
                {
                    CompileTabPanel tab = ( CompileTabPanel )i.next();

                    // Unchanged tabs are skipped so their experiments receive no writes.
                    if( tab.hasChanges())
                    {
                        tab.applyChanges();
                    }
                }

                super.onOK();
            }
        }
        else
        {
            // With nothing to apply, the dialog simply closes.
            super.onOK();
        }
    }
}
