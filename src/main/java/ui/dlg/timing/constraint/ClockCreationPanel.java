/*
 * Builds the form for a create-clock constraint and converts between that form and a SimpleClock.
 * createActionPanel and createWaveformPanel lay out the name field, source objects selector,
 * period, rise and fall spinners, and the add checkbox. addListeners then attaches one
 * ClockCreationListener that writes each edit into the shared command. loadCommand fills the
 * widgets from an existing clock, resetForm and isDefaultState work from the same
 * ClockCreationDialog defaults, and createCommand builds a fresh clock from the current widget
 * values. cleanup releases the source objects selector before the superclass cleanup runs.
 */
package ui.dlg.timing.constraint;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.sdc.SimpleClock;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.sdc.SdcObjectsDialog;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.spinner.FloatSpinner;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.timing.constraints2.CreateClockTableModel;
import ui.views.timing.constraints2.NameInputVerifier;

/**
 * Panel for creating a simple clock.
 *
 */
public class ClockCreationPanel extends AbstractPanel{
    
    /**
     * Package-visible so ClockCreationListener can read these widgets and match event sources
     * against them by identity.
     */
    JTextField clockNameField;
    FloatSpinner periodSpinner;
    FloatSpinner riseSpinner;
    FloatSpinner fallSpinner;
    SdcObjectsDialog sourceObjectsField;
    ResourceCheckBox addToExistingCheckBox;
    private NameInputVerifier nameInputVerifier;
    
    /**
     * The dialog this panel sits in; the listener calls its refreshCommand and createActionPanel
     * reads its context.
     */
    final ClockCreationDialog owner;
    
    protected ClockCreationPanel(final ClockCreationDialog pDlg) {
        super(false);
        // Assigned before build() because createActionPanel dereferences owner.context, which
        // would fail with a null owner.
        owner = pDlg;
        build();
    }
    
    /**
     * Loads the first command of the list into the form if it is a simple clock.
     */
    @Override
    public void loadCommand(final ArrayList pCmdList) {
        // An empty list is a no-op and only the first entry is looked at; a first entry that is
        // not a SimpleClock leaves the form untouched.
        if(!pCmdList.isEmpty()) {
            final Constraint comm = (Constraint)pCmdList.get(0);
            if(comm instanceof SimpleClock) {
                final SimpleClock clock = (SimpleClock)comm;
                
                clockNameField.setText(clock.getName());
                periodSpinner.setValue(clock.getPeriod());
                // A null rise or fall leaves that spinner at whatever it held before, so loading
                // over an edited form can keep earlier edge values.
                if(clock.getWaveRise() != null) {
                    riseSpinner.setValue(clock.getWaveRise());
                }
                if(clock.getWaveFall() != null) {
                    fallSpinner.setValue(clock.getWaveFall());
                }
                // The source objects field is filled from getComment, and createCommand writes it
                // back through setComment.
                sourceObjectsField.setText(clock.getComment());
                addToExistingCheckBox.setSelected(clock.isAdd());
            }
        }
    }
    
    @Override
    public void resetForm() {
        // The fall spinner takes defaultRiseTime here, and isDefaultState checks against the same
        // constants, so the two methods must change together.
        super.resetForm();
        clockNameField.setText("");
        periodSpinner.setValue(new Float(ClockCreationDialog.defaultPeriod));
        riseSpinner.setValue(new Float(ClockCreationDialog.defaultOffset));
        fallSpinner.setValue(new Float(ClockCreationDialog.defaultRiseTime));
        sourceObjectsField.reset();
        addToExistingCheckBox.setSelected(ClockCreationDialog.defaultAddFlag);
    }
    
    @Override
    protected boolean isDefaultState() {
        // True only when every widget matches what resetForm writes; the spinners are compared
        // with exact float equality, so any difference at all counts as changed.
        return clockNameField.getText().isEmpty()
            && periodSpinner.getFloatValue().floatValue() == ClockCreationDialog.defaultPeriod
            && riseSpinner.getFloatValue().floatValue() == ClockCreationDialog.defaultOffset
            && fallSpinner.getFloatValue().floatValue() == ClockCreationDialog.defaultRiseTime
            && sourceObjectsField.getTextField().getText().isEmpty()
            && addToExistingCheckBox.isSelected() == ClockCreationDialog.defaultAddFlag;
    }
    
    @Override
    protected void addListeners() {
        // A single listener serves every widget and dispatches on source identity, so all fields
        // must already be built when this runs. For the source objects, the selector's text field
        // is what gets listened to.
        final ClockCreationListener dl = new ClockCreationListener(this);
        clockNameField.addPropertyChangeListener(dl);
        clockNameField.getDocument().addDocumentListener(dl);
        periodSpinner.addChangeListener(dl);
        riseSpinner.addChangeListener(dl);
        fallSpinner.addChangeListener(dl);
        sourceObjectsField.getTextField().addPropertyChangeListener(dl);
        sourceObjectsField.getTextField().getDocument().addDocumentListener(dl);
        addToExistingCheckBox.addItemListener(dl);
    }
    
    @Override
    protected JPanel createActionPanel() {
        nameInputVerifier = new NameInputVerifier();
        
        // Grid rows, top to bottom: name label and field, source label and selector, waveform
        // panel beside a filler box, add checkbox, then a vertical spacer; columns 1 and 2 hold
        // the inputs.
        final JPanel panel = new JPanel(new GridBagLayout());
        final GridBagConstraints scons = new GridBagConstraints();
        
        int row = 0;
        final JTextField textField = new ResourceTextField(ResourceStrings.ClockCreationPanel_CLOCK_NAME);
        textField.setEditable(true);
        textField.setToolTipText(CreateClockTableModel.getColumnDescription(2));
        clockNameField = textField;
        // This is the verifier the listener consults before copying the name into the command.
        clockNameField.setInputVerifier(nameInputVerifier);
        final HLabel nameLabel = new HLabel("Clock name: ", ResourceStrings.ClockCreationPanel_CLOCK_NAME);
        nameLabel.setDisplayedMnemonic('n');
        nameLabel.setLabelFor(textField);
        SwingUtils.resetGridBagConstraints(
            scons, 0, row, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE);
        scons.insets.set(0, 0, 0, 0);
        panel.add(nameLabel, scons);
        SwingUtils.resetGridBagConstraints(
            scons, 1, row, 2, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);
        scons.insets.set(0, 6, 0, 0);
        scons.weightx = 1;
        panel.add(clockNameField, scons);
        
        row += 1;
        // The selector is built from the owner's context and top-level frame; only its text field
        // is read for the command and wired to the listener.
        sourceObjectsField = SdcObjectsDialog.clockSource(owner.context, owner.context.getTopLevelFrame());
        sourceObjectsField.getTextField().setToolTipText(CreateClockTableModel.getColumnDescription(7));
        final HLabel sourceLabel = new HLabel("Source objects: ", ResourceStrings.ClockCreationPanel_SOURCE_OBJECTS);
        sourceLabel.setDisplayedMnemonic('o');
        sourceLabel.setLabelFor(sourceObjectsField.getTextField());
        SwingUtils.resetGridBagConstraints(
            scons, 0, row, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE);
        scons.insets.set(4, 0, 0, 0);
        panel.add(sourceLabel, scons);
        SwingUtils.resetGridBagConstraints(
            scons, 1, row, 2, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);
        scons.insets.set(4, 6, 0, 0);
        scons.weightx = 2;
        panel.add(sourceObjectsField, scons);
        
        row += 1;
        SwingUtils.resetGridBagConstraints(
            scons, 0, row, 2, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH);
        scons.insets.set(4, 0, 0, 0);
        scons.weightx = 2;
        panel.add(createWaveformPanel(), scons);
        // A gridwidth of 0 is GridBagConstraints.REMAINDER; this empty box fills the rest of the
        // row and, with weight 1 against the waveform panel's 2, takes a third of the spare width.
        SwingUtils.resetGridBagConstraints(
            scons, 2, row, 0, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH);
        scons.insets.set(4, 0, 0, 0);
        scons.weightx = 1;
        panel.add(Box.createHorizontalBox(), scons);
        
        row += 1;
        // Width 0 (REMAINDER) lets the checkbox span the whole row.
        SwingUtils.resetGridBagConstraints(
            scons, 0, row, 0, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);
        scons.insets.set(4, 0, 0, 0);
        scons.weightx = 2;
        addToExistingCheckBox = new ResourceCheckBox(
            "Add this clock to the existing clock (no overwriting)", 
            ResourceStrings.ClockCreationPanel_ADD_THIS_CLOCK_TO_EXISTING_CLOCK);
        HToolTipUtils.setToolTipText(
            addToExistingCheckBox, 
            HResourceUtils.getDescription(ResourceStrings.ClockCreationPanel_ADD_THIS_CLOCK_TO_EXISTING_CLOCK),
            CreateClockTableModel.getColumnDescription(6));
        
        panel.add(addToExistingCheckBox, scons);

        row += 1;
        SwingUtils.addVerticalSpacer(panel, scons, row);
        
        return panel;
    }
    
    private JPanel createWaveformPanel() {
        // Three rows, each a label, a spinner and an "ns" unit label, for period, rise and fall.
        final JPanel panel = new HPanel(new GridBagLayout());
        
        final Border compoundBorder = BorderFactory.createCompoundBorder(
            new TitledBorder2("Waveform"),
            new ScaledEmptyBorder(1, 6, 6, 1));
        panel.setBorder(compoundBorder);
        
        final GridBagConstraints scons = new GridBagConstraints();
        
        int row = 0;
        final String periodToolTip = "Enter a positive number";
        // The starting values 10, 0 and 5 agree with the listener's rule of rise at 0 and fall at
        // half the period; resetForm writes the dialog defaults over them.
        periodSpinner = new FloatSpinner(10.0F, ResourceStrings.ClockCreationPanel_ENTER_POSITIVE_NUMBER);
        periodSpinner.setToolTipText(CreateClockTableModel.getColumnDescription(3));
        final HLabel xlabel1 = new HLabel("Period:", ResourceStrings.ClockCreationPanel_PERIOD);
        xlabel1.setDisplayedMnemonic('P');
        xlabel1.setLabelFor(periodSpinner);
        SwingUtils.resetGridBagConstraints(
            scons, 0, row, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE);
        scons.insets.set(0, 0, 0, 0);
        panel.add(xlabel1, scons);
        SwingUtils.resetGridBagConstraints(
            scons, 1, row, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);
        scons.insets.set(0, 6, 0, 0);
        scons.weightx = 1;
        panel.add(periodSpinner, scons);
        SwingUtils.resetGridBagConstraints(
            scons, 2, row, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);
        scons.insets.set(0, 6, 0, 0);
        panel.add(new HLabel(" ns ", (HResource)null), scons);
        
        row += 1;
        final String riseEdgeToolTip = "Specify the rise edge time of clock waveform";
        riseSpinner = new FloatSpinner(0.0F, ResourceStrings.ClockCreationPanel_SPECIFY_RISE_EDGE_TIME_OF_CLOCK);
        riseSpinner.setToolTipText(CreateClockTableModel.getColumnDescription(4));
        final HLabel xlabel5 = new HLabel("Rise at: ", ResourceStrings.ClockCreationPanel_RISE_AT);
        xlabel5.setDisplayedMnemonic('R');
        xlabel5.setLabelFor(riseSpinner);
        SwingUtils.resetGridBagConstraints(
            scons, 0, row, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE);
        scons.insets.set(4, 0, 0, 0);
        panel.add(xlabel5, scons);
        SwingUtils.resetGridBagConstraints(
            scons, 1, row, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);
        scons.insets.set(4, 6, 0, 0);
        scons.weightx = 1;
        panel.add(riseSpinner, scons);
        SwingUtils.resetGridBagConstraints(
            scons, 2, row, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);
        scons.insets.set(4, 6, 0, 0);
        panel.add(new HLabel(" ns ", (HResource)null), scons);
        
        row += 1;
        final String fallEdge = "Specify the fall edge time of clock waveform";
        fallSpinner = new FloatSpinner(5.0F, ResourceStrings.ClockCreationPanel_SPECIFY_FALL_EDGE_TIME_OF_CLOCK);
        fallSpinner.setToolTipText(CreateClockTableModel.getColumnDescription(5));
        final HLabel xlabel12 = new HLabel("Fall at: ", ResourceStrings.ClockCreationPanel_FALL_AT);
        xlabel12.setDisplayedMnemonic('F');
        xlabel12.setLabelFor(fallSpinner);
        SwingUtils.resetGridBagConstraints(
            scons, 0, row, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE);
        scons.insets.set(4, 0, 0, 0);
        panel.add(xlabel12, scons);
        SwingUtils.resetGridBagConstraints(
            scons, 1, row, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);
        scons.insets.set(4, 6, 0, 0);
        scons.weightx = 1;
        panel.add(fallSpinner, scons);
        SwingUtils.resetGridBagConstraints(
            scons, 2, row, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);
        scons.insets.set(4, 6, 0, 0);
        panel.add(new HLabel(" ns ", (HResource)null), scons);
        
        return panel;
    }
    
    @Override
    protected BaseConstraint createCommand() {
        // Builds a new clock from the widgets instead of reusing the live command. The name is
        // copied as typed, without the verifier check the listener applies.
        final SimpleClock clock = new SimpleClock();
        clock.setName(clockNameField.getText());
        clock.setPeriod(periodSpinner.getFloatValue());
        clock.setWaveRise(riseSpinner.getFloatValue());
        clock.setWaveFall(fallSpinner.getFloatValue());
        clock.setComment(sourceObjectsField.getTextField().getText());
        clock.setAdd(addToExistingCheckBox.isSelected());
        
        return clock;
    }
    
    @Override
    public SdcCommand getCommandType() {
        return SdcCommand.CREATE_CLOCK;
    }
    
    @Override
    public void cleanup() {
        // Nulled after cleanup, so a second call skips the selector and goes straight to the
        // superclass.
        if(sourceObjectsField != null) {
            sourceObjectsField.cleanup();
            sourceObjectsField = null;
        }
        super.cleanup();
    }
}
