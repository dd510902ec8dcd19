/*
 * Builds the editing panel shared by the minimum and maximum delay dialogs: a delay spinner sits
 * above a two-tab pane. The Targets tab is the point-selection component from getDialog(), and the
 * Options tab holds the rise/fall, datapath-only and remove-exceptions controls. createActionPanel
 * creates every control through initComponents before laying them out, and addListeners later
 * attaches the single DelayPanelListener that createDialog received. loadCommand copies an
 * existing delay constraint into the controls, resetForm and isDefaultState work against static
 * defaults on AbstractDelayDialog, and createCommand builds a fresh MinDelayConstraint or
 * MaxDelayConstraint from the controls according to getCommandType.
 */
package ui.dlg.timing.constraint;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.DelayConstraintBase;
import ui.data.timing.sdc.MaxDelayConstraint;
import ui.data.timing.sdc.MinDelayConstraint;
import ui.data.timing.sdc.RiseFallMode;
import ui.data.timing.sdc.SdcCommand;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.spinner.FloatSpinner;
import ui.utils.swing.tabs.TabbedPane;

/**
 * Base panel for creating minimum and maximum delay constraints.
 */
public abstract class AbstractMinMaxDelayPanel extends ConstraintDialogBase {

    /** Rise constant. */
    public static final String RISING = "rising";
    
    /** Fall constant. */
    public static final String FALLING = "falling";

    /**
     * Package-private, as are the controls below, so DelayPanelListener can match event sources
     * against these fields by identity.
     */
    FloatSpinner delaySpinner;
    ResourceCheckBox onlyRiseFallCheckBox;
    /**
     * Holds the RISING and FALLING strings; DelayPanelListener enables it only while
     * onlyRiseFallCheckBox is selected.
     */
    HComboBox riseFallComboBox;
    /**
     * Trailing text placed after the combo box in the rise/fall mode row.
     */
    private JLabel riseFallLabel;

    /** Controls whether max delay is for only the datapath or to include skew and hold time. */
    ResourceCheckBox maxDelayCheckBox;
    /** Controls whether to remove existing path exceptions before setting path delays. */
    ResourceCheckBox removeExceptionsCheckBox;
    /**
     * Owning dialog. It supplies the context for createDialog, and its refreshCommand() is called after every
     * edit that DelayPanelListener handles.
     */
    final AbstractDelayDialog model;

    AbstractMinMaxDelayPanel(AbstractDelayDialog model) {
        super(false);
        // The model is assigned before build() so that model.context is already set if build()
        // reaches initComponents.
        this.model = model;
        build();
    }

    /**
     * Must run before createDelayPanel and createOptionsPanel, which add these fields to layouts
     * and would otherwise add null. The listener is built first because createDialog needs it.
     */
    private void initComponents() {
        DelayPanelListener delayPanelListener = new DelayPanelListener(this);
        delaySpinner = new FloatSpinner(PaResourceKeys.MinMaxDelayCreationPanel_SPECIFY_PATH_DELAY);
        // Hands the listener to the point dialog; addListeners later reads this same object back
        // through getThroughListener, so both paths share one listener.
        createDialog(model.context, delayPanelListener);
        
        String onlyText = "Only rise/fall path delays are to be constrained";
        // The checkbox text, the combo box and riseFallLabel are laid out in one row to read as a
        // single phrase, such as "Only rising path delays are to be constrained".
        onlyRiseFallCheckBox = new ResourceCheckBox("Only ", false, PaResourceKeys.MinMaxDelayCreationPanel_ONLY_RISE_FALL_PATH_DELAYS_TOBE);
        
        // Items are added in a fixed order, so index 0 is RISING and index 1 is FALLING; resetForm
        // and isDefaultState rely on this when they use AbstractDelayDialog.counter as an index.
        Vector v = new Vector(2);
        v.add(RISING); //Rise
        v.add(FALLING); //Fall.
        String riseFallText = "Rise/Fall";
        riseFallComboBox = new HComboBox(v, PaResourceKeys.MinMaxDelayCreationPanel_RISE_FALL);
        riseFallLabel = new HLabel(" path delays are to be constrained", PaResourceKeys.MinMaxDelayCreationPanel_ONLY_RISE_FALL_PATH_DELAYS_TOBE);
        
        String maxText = "Set maximum delay for only the datapath (skew and hold time are ignored)";
        maxDelayCheckBox = new ResourceCheckBox(maxText, false, PaResourceKeys.MinMaxDelayCreationPanel_SET_MAXIMUM_DELAY_FOR_ONLY_DATAPATH);
        
        String exceptionText = "Remove existing path exceptions before setting path delays";
        removeExceptionsCheckBox = new ResourceCheckBox(exceptionText, false, PaResourceKeys.MinMaxDelayCreationPanel_REMOVE_EXISTING_PATH_EXCEPTIONS_BEFORE);
    }
    
    
    /**
     * Returns the panel for the dialog.
     *
     * @return the panel for the dialog.
     */
    @Override
    protected JPanel createActionPanel() {
        initComponents();

        TabbedPane tabbedPane = createTabbedPane();
        // Each tab switch moves keyboard focus into the newly shown tab.
        tabbedPane.addChangeListener(new SelectedTabFocusListener(this, tabbedPane));

        JPanel panel = new JPanel(new BorderLayout());
        // The delay row stays at its preferred height at the top, and the tabs take the remaining
        // space.
        panel.add(createDelayPanel(), BorderLayout.NORTH);
        panel.add(tabbedPane, BorderLayout.CENTER);

        return panel;
    }

    /**
     * Lays out a single row: the label in column 0, the spinner in column 1 (the only column with
     * weightx 1, so it takes extra width), the "ns" unit in column 2 and a spacer in column 3.
     */
    private JPanel createDelayPanel() {
        JPanel delayPanel = new JPanel(new GridBagLayout());
        delayPanel.setBorder(SwingUtils.createEmptyBorder(0, 0, 4, 0));
        GridBagConstraints c = new GridBagConstraints();
        int row = 0;
        String labelText = "Specify path delay: ";
        HLabel maxDelayLabel = new HLabel(labelText, PaResourceKeys.MinMaxDelayCreationPanel_SPECIFY_PATH_DELAY);
        maxDelayLabel.setDisplayedMnemonic('D');
        // Together with the mnemonic 'D', this lets the mnemonic key move focus straight to the
        // spinner.
        maxDelayLabel.setLabelFor(delaySpinner);
        SwingUtils.resetGridBagConstraints(c, 0, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        c.insets.set(0, 6, 0, 0);
        delayPanel.add(maxDelayLabel, c);
        SwingUtils.resetGridBagConstraints(c, 1, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        c.insets.set(0, 6, 0, 0);
        c.weightx = 1;
        delayPanel.add(delaySpinner, c);
        SwingUtils.resetGridBagConstraints(c, 2, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        c.insets.set(0, 6, 0, 0);
        // The null is cast to HResource to select the HLabel constructor that takes a resource
        // key; the unit label has no key.
        delayPanel.add(new HLabel(" ns ", (HResource) null), c);
        SwingUtils.addHorizontalSpacer(delayPanel, c, 3, row);
        return delayPanel;
    }

    private TabbedPane createTabbedPane() {
        String tabbedPaneTitle = "Min Max Delay Creation Panel Tabbed Pane";
        TabbedPane tabbedPane = new TabbedPane(1, 1, true, PaResourceKeys.MinMaxDelayCreationPanel_MIN_MAX_DELAY_CREATION_PANEL_TABBED);
        tabbedPane.setTabShape(0);
        // The Targets tab shows the component that createDialog built in initComponents, so this
        // must run after initComponents.
        tabbedPane.addIconResourceTab("Targets", null, getDialog(), PaResourceKeys.MinMaxDelayCreationPanel_TARGETS);
        tabbedPane.addIconResourceTab("Options", null, createOptionsPanel(), PaResourceKeys.MinMaxDelayCreationPanel_OPTIONS);
        return tabbedPane;
    }

    private JPanel createOptionsPanel() {
        JPanel optionsPanel = new JPanel(new GridBagLayout());
        optionsPanel.setBorder(SwingUtils.createEmptyBorder(6, 4, 6, 4));
        int row = 0;
        GridBagConstraints c = new GridBagConstraints();
        // Each option spans all columns (REMAINDER) and is left-aligned, with 4 pixels above it.
        SwingUtils.resetGridBagConstraints(c, 0, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        c.insets.set(4, 0, 0, 0);
        c.weightx = 1;
        optionsPanel.add(ConstraintDialogUtils.createModeRow(PairMode.RiseFall, onlyRiseFallCheckBox, riseFallComboBox, riseFallLabel), c);
        row++;
        SwingUtils.resetGridBagConstraints(c, 0, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        c.insets.set(4, 0, 0, 0);
        c.weightx = 1;
        optionsPanel.add(maxDelayCheckBox, c);
        row++;
        SwingUtils.resetGridBagConstraints(c, 0, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        c.insets.set(4, 0, 0, 0);
        c.weightx = 1;
        optionsPanel.add(removeExceptionsCheckBox, c);
        row++;
        // The spacer goes in the row after the three options.
        SwingUtils.addVerticalSpacer(optionsPanel, c, row);
        return optionsPanel;
    }

    @Override
    public void loadCommand(ArrayList commands) {
        // Only the first element is read. An empty list, or a first element that is not a
        // DelayConstraintBase, leaves the form unchanged.
        if (!commands.isEmpty()) {
            Constraint constraint = (Constraint) commands.get(0);
            if (constraint instanceof DelayConstraintBase) {
                DelayConstraintBase delayConstraint = (DelayConstraintBase) constraint;
                delaySpinner.setValue(delayConstraint.getValue());

                // The box is ticked only for a specific sense. For example, RISE ticks it and
                // selects "rising", while UNSPECIFIED or BOTH leave it unticked and the combo box
                // untouched.
                boolean onlyRiseFall = !(delayConstraint.getSense().equals(RiseFallMode.UNSPECIFIED) || delayConstraint.getSense().equals(RiseFallMode.BOTH));
                onlyRiseFallCheckBox.setSelected(onlyRiseFall);
                if (onlyRiseFall) {
                    String rf = "";
                    if (delayConstraint.getSense().equals(RiseFallMode.RISE)) {
                        rf = RISING;
                    } else if (delayConstraint.getSense().equals(RiseFallMode.FALL)) {
                        rf = FALLING;
                    }
                    // This does not enable the combo box; setRiseFallType reads the box only while
                    // it is enabled, and enabling happens in DelayPanelListener when the
                    // checkbox's state changes.
                    riseFallComboBox.setSelectedItem(rf);
                }

                // These two mappings mirror createCommand: datapath-only maps to isRequired, and
                // remove-exceptions maps to isFlagged.
                maxDelayCheckBox.setSelected(delayConstraint.isRequired());
                removeExceptionsCheckBox.setSelected(delayConstraint.isFlagged());
                getDialog().setPoints(delayConstraint);
            }
        }
    }

    @Override
    public void resetForm() {
        // Restores the same static defaults that isDefaultState compares against, so a freshly
        // reset form counts as default.
        getDialog().resetPoints();
        delaySpinner.setValue(Float.valueOf(AbstractDelayDialog.defaultDelay));
        onlyRiseFallCheckBox.setSelected(AbstractDelayDialog.enabled);
        // The combo box is disabled here directly rather than through the checkbox listener; while
        // it is disabled, setRiseFallType yields UNSPECIFIED.
        riseFallComboBox.setEnabled(false);
        riseFallComboBox.setSelectedIndex(AbstractDelayDialog.counter);
        maxDelayCheckBox.setSelected(AbstractDelayDialog.active);
        // The datapath-only option applies only to SET_MAX_DELAY; because createCommand reads it
        // only while it is visible, a min delay constraint never gets setRequired from it.
        maxDelayCheckBox.setVisible(getCommandType() == SdcCommand.SET_MAX_DELAY);
        removeExceptionsCheckBox.setSelected(AbstractDelayDialog.visible);
    }

    @Override
    protected boolean isDefaultState() {
        // The spinner is compared with exact float equality, so any value differing from
        // defaultDelay, however slightly, makes the form non-default.
        return getDialog().arePointsEmpty() &&
               delaySpinner.getFloatValue().floatValue() == AbstractDelayDialog.defaultDelay &&
               onlyRiseFallCheckBox.isSelected() == AbstractDelayDialog.enabled &&
               riseFallComboBox.getSelectedIndex() == AbstractDelayDialog.counter &&
               maxDelayCheckBox.isSelected() == AbstractDelayDialog.active &&
               removeExceptionsCheckBox.isSelected() == AbstractDelayDialog.visible;
    }

    @Override
    protected void addListeners() {
        // The cast only works if the dialog's value listener is the DelayPanelListener handed to
        // createDialog in initComponents.
        DelayPanelListener  listener = (DelayPanelListener ) getDialog().getThroughListener();
        // The spinner reports through a ChangeListener and the other controls through
        // ItemListener, but all reach the same listener, which dispatches on the event source.
        delaySpinner.addChangeListener(listener);
        onlyRiseFallCheckBox.addItemListener(listener);
        riseFallComboBox.addItemListener(listener);
        maxDelayCheckBox.addItemListener(listener);
        removeExceptionsCheckBox.addItemListener(listener);
    }

    @Override
    protected BaseConstraint createCommand() {
        DelayConstraintBase delayConstraint;
        // Only SET_MIN_DELAY produces a min constraint; every other command type falls through to
        // MaxDelayConstraint.
        if (getCommandType() == SdcCommand.SET_MIN_DELAY) {
            delayConstraint = new MinDelayConstraint();
        } else {
            delayConstraint = new MaxDelayConstraint();
        }
        getDialog().applyStartPoint(delayConstraint);
        getDialog().applyThroughPoints(delayConstraint);
        getDialog().applyEndPoint(delayConstraint);
        if (maxDelayCheckBox.isVisible()) {
            delayConstraint.setRequired(maxDelayCheckBox.isSelected());
        }
        delayConstraint.setFlagged(removeExceptionsCheckBox.isSelected());
        delayConstraint.setValue(delaySpinner.getFloatValue());
        setRiseFallType(delayConstraint);
        return delayConstraint;
    }
    
    
    /**
     * Sets the rise fall of the delay constraint based on the rise
     * fall settings.
     *
     * @param delayConstraint delay constraint to set the rise fall
     */
    void setRiseFallType(DelayConstraintBase delayConstraint) {
        // Returns UNSPECIFIED unless the checkbox is ticked and the combo box is enabled; then
        // "rising" maps to RISE and "falling" to FALL. Any other selected item keeps UNSPECIFIED,
        // and BOTH is never produced here.
        RiseFallMode sense = RiseFallMode.UNSPECIFIED;
        if (onlyRiseFallCheckBox.isSelected() && riseFallComboBox.isEnabled()) {
            String riseFall = (String) riseFallComboBox.getSelectedItem();
            if (Strings.isEqual(RISING, riseFall)) {
                sense = RiseFallMode.RISE;

            } else if (Strings.isEqual(FALLING, riseFall)) {
                sense = RiseFallMode.FALL;
            }
        }
        delayConstraint.setSense(sense);
    }

    @Override
    public void showMessage(final String title, final String message) {
        // Messages are shown in the point dialog's text area rather than in a separate window.
        getDialog().setPointsText(title, message, true);
    }
    
    public void setMaxDelaySelected(boolean selected) {
        // Once listeners are attached, this fires an item event, and DelayPanelListener copies the
        // change into the command unless that command is locked.
        maxDelayCheckBox.setSelected(selected);
    }

    @Override
    public void runDialog() {
        // Only the selected points are cleared; the delay and option controls keep their current
        // values.
        getDialog().resetPoints();
    }
    
    @Override
    public void cleanup() {
        super.cleanup();
    }
}
