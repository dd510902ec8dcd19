/*
 * Builds the set-case-analysis form, an objects chooser and a value combo whose state is copied
 * into a SetCaseAnalysis command. The base constructor runs build(), which lays out and resets the
 * form, then creates the command, and only then adds a CaseAnalysisListener, so the reset during
 * construction reaches no listener while the command is still null. Because all of this runs
 * before the owner field is assigned, the owner is parked in a static field for createActionPanel
 * to read.
 */
package ui.dlg.timing.constraint;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;

import javax.swing.JPanel;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.EdgeValue;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.sdc.SetCaseAnalysis;
import ui.resource.ResourceStrings;
import ui.sdc.SdcObjectsDialog;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.views.timing.constraints2.CaseAnalysisEditor;
import ui.views.timing.constraints2.CaseAnalysisModel;

/**
 * Panel to create Set Case Analysis.
 * <P>
 * 
 */

public class CaseAnalysisPanel extends AbstractPanel
{
    HComboBox valueCombo;
    SdcObjectsDialog objectsField;
    final CaseAnalysisDialog2 owner;

    /** The dialog whose panel is being built; the base constructor builds the form through it. */
    private static CaseAnalysisDialog2 building;

    /**
     * This is evaluated as the argument of the this(...) call, so building is set before super()
     * starts building the form; each new panel overwrites it.
     */
    private static CaseAnalysisDialog2 withOwner(CaseAnalysisDialog2 owner)
    {
        building = owner;
        return owner;
    }

    /** Constructor */
    protected CaseAnalysisPanel(CaseAnalysisDialog2 owner)
    {
        this(withOwner(owner), true);
    }

    /**
     * The boolean only sets this signature apart from the protected constructor; its value is
     * never read.
     */
    private CaseAnalysisPanel(CaseAnalysisDialog2 owner, boolean handedOff)
    {
        super();
        // The owner is needed while the base constructor builds the form: until here it is read
        // from building.
        this.owner = owner;
    }

    /** Resets to the initial form for new entries. */
    @Override
    public void resetForm()
    {
        super.resetForm();
        // When resetForm is called after construction, this setText fires the document listener,
        // which copies the reset text into the command.
        objectsField.getTextField().setText(CaseAnalysisDialog2.defaultText);
        EdgeValue.selectDefault(valueCombo);
    }

    /** Loads in the selected command to the fields. */
    @Override
    public void loadCommand(ArrayList commands)
    {
       // Only the first command in the list is used: an empty list leaves the fields as they are,
       // and a first command that is not a SetCaseAnalysis is ignored.
       if(!commands.isEmpty()) {
           Constraint cmd = (Constraint) commands.get(0);
            if(cmd instanceof SetCaseAnalysis) {
                SetCaseAnalysis lastSet = (SetCaseAnalysis) cmd;
                objectsField.setText(lastSet.getSecondValue());
                // The parsed EdgeValue's id is used as the combo index, so the ids must follow the
                // combo's item order.
                valueCombo.setSelectedIndex(EdgeValue.fromString(lastSet.getValueAsString()).getId());
            }
       }
    }

    /** Tests if the current state os the dialog meets default conditions. */
    @Override
    protected boolean isDefaultState()
    {
        // The value test compares references, so it relies on the combo holding the same instance
        // that EdgeValue.getDefault returns.
        return objectsField.getText().equals(CaseAnalysisDialog2.defaultText)
            && valueCombo.getSelectedItem() == EdgeValue.getDefault();
    }

    /** Adds listeners */
    @Override
    protected void addListeners()
    {
        CaseAnalysisListener listener = new CaseAnalysisListener(this);
        valueCombo.addItemListener(listener);
        // The property listener follows document replacement and moves the document listener added
        // on the next line onto the new document.
        objectsField.getTextField().addPropertyChangeListener(listener);
        objectsField.getTextField().getDocument().addDocumentListener(listener);
        objectsField.setListener(listener);
    }

    /** Creates the form's action panel */
    @Override
    protected JPanel createActionPanel()
    {
        JPanel p = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        int y = 0;

        int txtHeight = 0;
        // objects
        JPanel compP;
        
        // When the base constructor calls this, owner is still null, so the dialog comes from the
        // static building field.
        CaseAnalysisDialog2 dialog = owner != null ? owner : building;
        objectsField = CaseAnalysisEditor.createCaseAnalysisChooser(dialog.context, dialog.context.getTopLevelFrame(), null);
        txtHeight = objectsField.getTextField().getPreferredSize().height;
         
        HLabel objectsLabel = new HLabel("Objects (pins/ports): ", ResourceStrings.CaseAnalysisCreationPanel_OBJECTS);
        objectsLabel.setDisplayedMnemonic('O');
        objectsLabel.setLabelFor(objectsField.getTextField());
        objectsField.getTextField().setToolTipText(CaseAnalysisModel.getColumnDescription(8));
        
        compP = new JPanel(new BorderLayout());
        compP.add(objectsLabel, BorderLayout.WEST);
        compP.add(objectsField, BorderLayout.CENTER);
        SwingUtils.resetGridBagConstraints(c, 0, y++, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        c.insets.set(4, 6, 0, 0);
        // Only the objects row stretches horizontally; the value row below uses no fill and keeps
        // its preferred width.
        c.weightx = 2;
        p.add(compP, c);
        
        // Value combo
        valueCombo = EdgeValue.createComboBox(ResourceStrings.CaseAnalysisCreationPanel_CONSTANT_LOGIC_VALUE_OR_TRANSITION_ON);
        // Giving the combo the text field's preferred height keeps the two rows the same height.
        SwingUtils.setPreferredHeight(valueCombo, txtHeight); // Fixing height
        HLabel valueLabel = new HLabel("Constant logic value or transition on the specified objects: ", ResourceStrings.CaseAnalysisCreationPanel_CONSTANT_LOGIC_VALUE_OR_TRANSITION_ON);
        valueLabel.setDisplayedMnemonic('v');
        valueLabel.setLabelFor(valueCombo);
        valueCombo.setToolTipText(CaseAnalysisModel.getColumnDescription(2));

        compP = new JPanel(new BorderLayout());
        compP.add(valueLabel, BorderLayout.WEST);
        compP.add(valueCombo, BorderLayout.CENTER);
        SwingUtils.resetGridBagConstraints(c, 0, y++, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        c.insets.set(4, 6, 0, 0);
        p.add(compP, c);

        SwingUtils.addVerticalSpacer(p, c, y++);
        return p;
    }

    /** Creates a new SetCaseAnalysis based on fields and selections. */
    @Override
    protected BaseConstraint createCommand()
    {
        SetCaseAnalysis cmd = new SetCaseAnalysis();
        cmd.setValue(valueCombo.getSelectedItem());
        cmd.setSecondValue(objectsField.getTextField().getText());
        return cmd;
    }
    
    @Override
    public SdcCommand getCommandType() {
        return SdcCommand.SET_CASE_ANALYSIS;
    }

    @Override
    public void cleanup()
    {
        if(objectsField != null) {
            objectsField.cleanup();
            // Nulling the field makes a second cleanup skip the chooser.
            objectsField = null;
        }
        super.cleanup();
    }
}
