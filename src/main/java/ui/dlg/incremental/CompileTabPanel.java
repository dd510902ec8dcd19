/*
 * Builds one experiment's tab: a strategy chooser on top and an options table below, both fed from
 * the same ExperimentRun. Picking a strategy reloads the table through StrategyChangeListener, and
 * table edits reach the owning dialog through OptionsChangeListener. The dialog queries hasChanges
 * and calls applyChanges, each of which reads the experiment's run steps afresh.
 */
package ui.dlg.incremental;

import java.awt.BorderLayout;
import java.util.Iterator;

import javax.swing.JPanel;

import ui.data.experiment.ExperimentRun;
import ui.dlg.PropertyDialog;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;

/** Interactive tab panel */
class CompileTabPanel extends JPanel {
    ExperimentRun experiment;
    CheckpointDialog strategyComboBox;
    PropertyDialog optionsTable;
    /**
     * Read by both listeners and by OptionsTable to reach the dialog's view, project and Apply
     * button.
     */
    final CompileSettingsDialog owner;

    /*******************************************************************
     * Construct for an experiment.
     *******************************************************************/
    public CompileTabPanel( CompileSettingsDialog compileDialog, ExperimentRun experiment ){
        super();
        // owner and experiment are assigned before the panels are built, since createStrategyPanel
        // reads owner.parentView and both builders read experiment.
        owner = compileDialog;
        this.experiment = experiment;

        setLayout( new BorderLayout() );
        JPanel strategyPanel = createStrategyPanel();
        JPanel optionsPanel = createOptionsPanel();
        add( strategyPanel, BorderLayout.NORTH );
        add( optionsPanel, BorderLayout.CENTER );
    }

    /*******************************************************************
    * Create strategy panel 
    ******************************************************************/
    private JPanel createStrategyPanel(){
        // Add Strategy panel.
        JPanel rootPanel = new JPanel( new BorderLayout() );
        String id = "Chooser Strategy";

        strategyComboBox = new CheckpointDialog( owner.parentView, experiment, PAResourceEtoH.ExpOptionsDialog_CHOOSER_STRATEGY);
        rootPanel.add( strategyComboBox );
        // The strategy can be changed only for a modifiable experiment.
        strategyComboBox.setEditable( experiment.isModifiable());
        strategyComboBox.setBorder( new TitledBorder2( "Strategy" ));
        // After a selection, this listener reloads optionsTable with the chosen run's option
        // pairs.
        strategyComboBox.setListener( new StrategyChangeListener( this ));
        strategyComboBox.setExperiment( experiment );

        return rootPanel;
    }

    /*******************************************************************
    * Create options panel
    ******************************************************************/
    private JPanel createOptionsPanel(){
        // Add Options panel
        OptionsChangeListener listener = new OptionsChangeListener( this );
        String id = "Options Table";

        optionsTable = new OptionsTable( this, listener, null, PAResourceEtoH.ExpOptionsDialog_OPTIONS_TABLE );
        optionsTable.setBorder( new TitledBorder2( "Details" ));
 
        Iterator attrGroupIds = experiment.getRunStepsIterator();
        // Rows are editable only when the experiment is modifiable.
        optionsTable.reloadProperties( attrGroupIds, experiment.isModifiable());
        optionsTable.setPreferredSize( SwingUtils.scaleSize( 400, 300 ));

        // The table itself is returned as the panel; no wrapper is added around it.
        return optionsTable;
    }

    /*******************************************************************
     * Apply the option groups of the table to the experiment
     *******************************************************************/
    public void applyChanges(){
        // A fresh iterator is taken because an Iterator can be walked only once, and earlier loads
        // consumed theirs.
        Iterator attrGroupIds = experiment.getRunStepsIterator();
        optionsTable.applyChanges( attrGroupIds );
    }

    /*******************************************************************
     * hasChanges
     *
     * - checks whether the user changed any option
     ******************************************************************/
    public boolean hasChanges(){
        // Check if any changes in this Options table.
        Iterator attrGroupIds = experiment.getRunStepsIterator();
        // Uses its own fresh run-step iterator, so repeated checks from updateOkButton each see
        // every run step.
        return optionsTable.hasChangesFor( attrGroupIds );
    }
}
