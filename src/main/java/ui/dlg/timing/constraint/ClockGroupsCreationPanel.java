/*
 * Builds the form for a clock groups constraint and converts between that form and a
 * SetClockGroups command. createActionPanel lays out the group name field, a ClockGroupsPanel
 * clock selector and the relation combo. It also creates the one ClockGroupsChangeListener that
 * the selector holds. addListeners fetches that same instance back from the selector and attaches
 * it to the name field and combo, so createActionPanel must run first. loadCommand, resetForm,
 * isDefaultState and createCommand move values between the widgets and either the command or the
 * ClockGroupsDialog3 default.
 */
package ui.dlg.timing.constraint;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTextField;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ExclusivityType;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.sdc.SetClockGroups;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.clockgroups.ClockGroupsPanel;
import ui.views.clockgroups.ClockGroupsTableModel;
import ui.views.timing.constraints2.NameInputVerifier;

/**
 * Panel for creating a new clock groups command.
 *
 */
public class ClockGroupsCreationPanel extends AbstractPanel{
    /**
     * Package-visible so the change and combo listeners can read these widgets and compare event
     * sources with them.
     */
    JTextField groupNameField;
    private ClockGroupsPanel objectSelector;
    HComboBox relationCombo;
    HLabel relationLabel;
    private NameInputVerifier nameInputVerifier;

    final ClockGroupsDialog3 owner;

    protected ClockGroupsCreationPanel(final ClockGroupsDialog3 pDlg){
        super(false);
        owner = pDlg;
        build();
    }

    @Override
    public void loadCommand(final ArrayList pCmdList) {
        // An empty list is a no-op and only the first entry counts; a first entry that is not a
        // SetClockGroups leaves the form as it was.
        if(!pCmdList.isEmpty()) {
            final Constraint comm = (Constraint)pCmdList.get(0);
            if(comm instanceof SetClockGroups) {
                final SetClockGroups clockGroups = (SetClockGroups)comm;

                groupNameField.setText(clockGroups.getGroupName());
                // setObjects skips null or empty name arrays, so the selector then keeps its
                // current rows.
                setObjects(clockGroups.getClockNames());
                relationCombo.setSelectedItem(clockGroups.getExclusivity());
            }
        }
    }

    @Override
    public void resetForm() {
        super.resetForm();
        // initialize() returns the selector to the single empty row that isDefaultState checks
        // for.
        objectSelector.initialize();
        groupNameField.setText("");
        relationCombo.setSelectedItem(ClockGroupsDialog3.defaultRelation);
    }

    @Override
    protected boolean isDefaultState() {
        // Must mirror resetForm: an empty selector row, an empty name and the default relation.
        return objectSelector.isSingleEmptyRow()
            && groupNameField.getText().isEmpty()
            && relationCombo.getSelectedItem() == ClockGroupsDialog3.defaultRelation;
    }

    @Override
    protected void addListeners() {
        // This is the listener created in createActionPanel and handed to the selector, so one
        // instance serves the selector, the name field and the combo.
        final ClockGroupsChangeListener dl = getObjectListener();
        groupNameField.addPropertyChangeListener(dl);
        groupNameField.getDocument().addDocumentListener(dl);
        relationCombo.addItemListener(dl);
    }

    @Override
    protected JPanel createActionPanel() {
        nameInputVerifier = new NameInputVerifier();
        final JPanel retVal = new JPanel(new GridBagLayout());
        final GridBagConstraints scons = new GridBagConstraints();

        int row = 0;

        final JTextField grpNameTextField = new ResourceTextField(ResourceStrings.ClockGroupsCreationPanel_GROUP_NAME);
        grpNameTextField.setEditable(true);
        groupNameField = grpNameTextField;
        // The name field's preferred height, applied to the combo below so both rows share one
        // height.
        final int ht = groupNameField.getPreferredSize().height;
        groupNameField.setInputVerifier(nameInputVerifier);
        groupNameField.setToolTipText(ClockGroupsTableModel.getColumnDescription(7));

        final HLabel label = new HLabel("Group name: ", ResourceStrings.ClockGroupsCreationPanel_GROUP_NAME);
        label.setDisplayedMnemonic('n');
        label.setLabelFor(grpNameTextField);

        SwingUtils.resetGridBagConstraints(scons, 0, row, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE);
        scons.insets.set(0, 0, 0, 0);
        retVal.add(label, scons);
        SwingUtils.resetGridBagConstraints(scons, 1, row, 3, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);
        scons.insets.set(0, 6, 0, 0);
        scons.weightx = 1.0;
        retVal.add(groupNameField, scons);

        row++;

        // The same listener is passed in both listener slots of the selector, so edits made there
        // update the command's clock names.
        final ClockGroupsChangeListener cntrl = new ClockGroupsChangeListener(this);
        objectSelector = new ClockGroupsPanel(owner.context, cntrl, cntrl);

        // Width 0 (REMAINDER) spans the row, and weighty 1 gives the selector all extra vertical
        // space.
        SwingUtils.resetGridBagConstraints(scons, 0, row, 0, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH);
        scons.insets.set(4, 0, 0, 0);
        scons.weightx = 1.0;
        scons.weighty = 1.0;
        retVal.add(objectSelector, scons);

        row++;

        final HLabel specified = new HLabel("The specified clocks are ", ResourceStrings.ClockGroupsCreationPanel_SPECIFIED_CLOCKS_ARE);
        relationLabel = new HLabel((HResource)null);

        // The combo offers every ExclusivityType except UNSPECIFIED.
        final Vector v = new Vector();
        for(final ExclusivityType enm : ExclusivityType.values()){
            if(enm == ExclusivityType.UNSPECIFIED) continue;
            v.add(enm);
        }
        relationCombo = new HComboBox(v, ResourceStrings.ClockGroupsCreationPanel_SPECIFIED_CLOCKS_ARE);
        // The label listener is attached before the initial selection, so a selection change made
        // here also sets the label text.
        relationCombo.addItemListener(new ClockGroupsComboListener(this));
        relationCombo.setToolTipText(ClockGroupsTableModel.getColumnDescription(8));
        relationCombo.setSelectedItem(ExclusivityType.ASYNCHRONOUS);

        SwingUtils.setPreferredHeight(relationCombo, ht);

        SwingUtils.resetGridBagConstraints(scons, 0, row, 2, 1, GridBagConstraints.WEST, GridBagConstraints.NONE);
        scons.insets.set(4, 0, 0, 0);
        retVal.add(specified, scons);
        SwingUtils.resetGridBagConstraints(scons, 2, row, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE);
        scons.insets.set(4, 0, 0, 0);
        retVal.add(relationCombo, scons);
        SwingUtils.resetGridBagConstraints(scons, 3, row, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE);
        scons.insets.set(4, 0, 0, 0);
        retVal.add(relationLabel, scons);

        return retVal;
   }

    @Override
    protected BaseConstraint createCommand() {
        final SetClockGroups retVal = new SetClockGroups();
        retVal.setGroupName(groupNameField.getText());
        retVal.setExclusivity(relationCombo.getSelectedItem());
        retVal.setEnabled(false);
        retVal.setClockNames(getSelectedObjects());

        return retVal;
    }

    protected String[] getSelectedObjects() {
        // Converts the selector's current targets to the name array stored in the command.
        return ClockGroupsPanel.toStrings(objectSelector.getTargets());
    }

    private ClockGroupsChangeListener getObjectListener() {
        // Casts back the listener the selector was built with; valid only once createActionPanel
        // has created objectSelector.
        return (ClockGroupsChangeListener) objectSelector.getDocumentListener();
    }

    @Override
    public SdcCommand getCommandType() {
        return SdcCommand.SET_CLOCK_GROUPS;
    }

    public void setObjects(final String[] pObjects) {
        // Null or empty input is ignored, leaving the selector unchanged.
        if ((pObjects == null) || (pObjects.length <= 0)) return;

        objectSelector.setTargetNames(pObjects);
    }

    @Override
    public void cleanup() {
        // Nulled after cleanup, so a second call skips the selector and goes straight to the
        // superclass.
        if(objectSelector != null) {
            objectSelector.cleanup();
            objectSelector = null;
        }
        super.cleanup();
    }
}
