/*
 * Lets the user pick reports of one experiment run from a tree and opens each selected one on OK.
 * The OK button follows the tree selection: a selection listener and the Select All and Select
 * None buttons all call updateOkButton, which enables OK only while something is selected.
 */
package ui.dlg.incremental;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.experiment.ExperimentRun;
import ui.dlg.common.BaseDialog;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.button.ResourceButton2;
import ui.views.ViewContext2;

/** The Reports Dialog */
public class ViewReportDialog extends BaseDialog {
    /**
     * Package-visible so SelectAllListener and SelectNoneListener can change its selection.
     */
    ExpReportTreePanel reportPanel;
    private ExperimentRun experiment;
    private ViewContext2 parentView;

    /*******************************************************************
     * Constructor.
     ******************************************************************/
    public ViewReportDialog( ViewContext2 view, ExperimentRun experiment ){
        super( view.getTopLevelFrame(), "View Report" );
        this.experiment = experiment;
        // experiment and parentView are assigned before createReportPanel, which reads both.
        this.parentView = view;
        JPanel rootPanel = new JPanel( new BorderLayout() );
        JPanel reportsPanel = createReportPanel();
        JPanel buttonPanel = createReplyPanel();

        rootPanel.add( reportsPanel, BorderLayout.CENTER );
        rootPanel.add( buttonPanel, BorderLayout.SOUTH );

        setContentPane( rootPanel );
    }

    /**************************************************************************
     * Add report panel
     *************************************************************************/
    private JPanel createReportPanel()
    {
        JPanel rootPanel = new JPanel( new BorderLayout() );

        reportPanel = new ExpReportTreePanel( parentView.getPlanAheadTab() );
        // The tree is filled with this run's entries before the selection listener is attached.
        reportPanel.showRun( experiment );
        // Every selection change re-evaluates the OK button.
        reportPanel.getSelectionModel().addListSelectionListener( e -> updateOkButton() );

        JPanel buttonPanel = new JPanel( new FlowLayout( FlowLayout.CENTER ));
        ResourceButton2 selectAllButton = new ResourceButton2( "Select All", PAResourceEtoH.ExpReportDialog_SELECT_ALL );
        ResourceButton2 selectNoneButton = new ResourceButton2( "Select None", PAResourceEtoH.ExpReportDialog_SELECT_NONE );
        buttonPanel.add( selectAllButton );
        buttonPanel.add( selectNoneButton );
        selectAllButton.addActionListener( new SelectAllListener( this ));
        selectNoneButton.addActionListener( new SelectNoneListener( this ));

        rootPanel.add( reportPanel, BorderLayout.CENTER );
        rootPanel.add( buttonPanel, BorderLayout.SOUTH );
        return rootPanel;
    }

    /**********************************************************************
     * Enable the OK-button when any report is selected.
     *********************************************************************/
    final void updateOkButton()
    {
        // Uses the same getSelectedItems query as onOK, so OK is enabled exactly when onOK has
        // reports to open.
        Collection selectedReports = reportPanel.getSelectedItems( false, false );
        m_okButton.setEnabled(selectedReports.size() > 0);
    }

    /**********************************************************************
     * Apply button comes here
     *********************************************************************/
    @Override
    public void onOK(){
        Collection selectedReports = reportPanel.getSelectedItems( false, false );
        for( Iterator i=selectedReports.iterator(); i.hasNext();){
             Selectable s = (Selectable)i.next();
             // Each selected item is opened in turn, and the dialog closes only after the whole
             // loop.
             reportPanel.openReport(s);
        }
        super.onOK();
    }
}
