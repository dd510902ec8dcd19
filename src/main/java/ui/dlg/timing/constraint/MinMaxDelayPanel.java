/*
 * Swing form for creating or editing a generated clock constraint, owned by a GeneratedClockDialog
 * whose context feeds the object pickers. createActionPanel builds every widget through
 * initComponents and lays them out; until then the component fields are null. loadCommand copies a
 * GeneratedClock into the widgets, and createCommand with fillClockObject reads them back, writing
 * either the frequency settings or the edge strings and setting the other set to null. resetForm
 * and isDefaultState both use the static defaults in GeneratedClockDialog, so the two must cover
 * the same fields and values.
 */
package ui.dlg.timing.constraint;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.spinner.FloatSpinner;
import ui.utils.swing.spinner.HSpinner;
import ui.utils.swing.textfield.ResourceTextField;
import ui.resource.PAResourceEtoH;
import ui.resource.utils.HResourceUtils;
import ui.sdc.ClockConstraintDialog;
import ui.sdc.SdcObjectsDialog;
import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.EdgeUtils;
import ui.data.timing.sdc.GeneratedClock;
import ui.data.timing.sdc.SdcCommand;
import ui.views.timing.constraints2.GeneratedClockTableModel;
import ui.views.timing.constraints2.NameInputVerifier;

public class MinMaxDelayPanel extends AbstractPanel
{
  /**
   * These fields are package-private so GeneratedClockDialog can set the name and source objects
   * and choose the focus component directly.
   */
  JTextField clockNameField;
  /**
   * This field holds the clock's source pin, while masterClockField holds its master pin;
   * loadCommand and createCommand keep this same pairing.
   */
  SdcObjectsDialog masterPinField;
  ClockConstraintDialog masterClockField;
  /**
   * Shown as source objects, but both loadCommand and createCommand store this text in the
   * constraint's comment property.
   */
  SdcObjectsDialog sourceObjectsField;
  ResourceCheckBox combinationalCheckBox;
  ResourceCheckBox doNotOverrideCheckBox;
  /**
   * Holds the frequency and edge sub-panels under the card names "freq" and "edge".
   */
  JPanel cardPanel;
  ResourceRadioButton byFrequencyRadio;
  JPanel frequencyPanel;
  HSpinner multiplySpinner;
  HSpinner divideSpinner;
  FloatSpinner dutyCycleSpinner;
  ResourceCheckBox invertCheckBox;
  ResourceRadioButton byEdgesRadio;
  JPanel edgePanel;
  HSpinner shiftEdge1Spinner;
  HSpinner shiftEdge2Spinner;
  HSpinner shiftEdge3Spinner;
  FloatSpinner shiftBy1Spinner;
  FloatSpinner shiftBy2Spinner;
  FloatSpinner shiftBy3Spinner;
  /**
   * Created in createActionPanel before it is attached to the name field.
   */
  private NameInputVerifier nameInputVerifier;
  /**
   * Supplies the context and top-level frame that initComponents passes to the three
   * SdcObjectsDialog factories.
   */
  final GeneratedClockDialog owner;
  /**
   * owner is assigned before build() because initComponents dereferences owner.context and would
   * throw a NullPointerException if owner were still null.
   */
  protected MinMaxDelayPanel(GeneratedClockDialog owner)
  {
    super(false);
    this.owner = owner;
    build();
  }
  
  /**
   * Creates every widget and is called from createActionPanel before layout. The frequency and
   * edge sub-panels are built only after their spinners exist, and then they are placed into
   * cardPanel.
   */
  private void initComponents() {
    clockNameField = new ResourceTextField(PAResourceEtoH.GeneratedClockCreationPanel_CLOCK_NAME);
    clockNameField.setEditable(true);
    // Preferred height of the name field, applied below to the duty cycle spinner and the invert
    // check box so those rows line up with the text rows.
    int textHeight = clockNameField.getPreferredSize().height;
    masterPinField = SdcObjectsDialog.masterPin(owner.context, owner.context.getTopLevelFrame());
    masterClockField = SdcObjectsDialog.masterClock(owner.context, owner.context.getTopLevelFrame());
    sourceObjectsField = SdcObjectsDialog.generatedClockSource(owner.context, owner.context.getTopLevelFrame());
    byFrequencyRadio = new ResourceRadioButton("By clock frequency", PAResourceEtoH.GeneratedClockCreationPanel_BY_CLOCK_FREQUENCY);
    byEdgesRadio = new ResourceRadioButton("By clock edges", PAResourceEtoH.GeneratedClockCreationPanel_BY_CLOCK_EDGES);
    // Grouping the two radios makes them mutually exclusive, which fillClockObject relies on when
    // it checks only byFrequencyRadio.
    ButtonGroup edgeGroup = new ButtonGroup();
    edgeGroup.add(byFrequencyRadio);
    edgeGroup.add(byEdgesRadio);
        
    String text = "(Optional) Multiply the frequency of the master clock by the specified value to establish " +
    	"the period of the generated clock object. The value specified must be >= 1.0.";    
    // The model starts at 1 with a floor of 1, a ceiling of 10000000 and a step of 1, matching
    // defaultMultiply; divideSpinner uses the same bounds.
    multiplySpinner = new HSpinner(new SpinnerNumberModel(1, 1, 10000000, 1),
      PAResourceEtoH.GeneratedClockCreationPanel_OPTIONAL_MULTIPLY_FREQUENCY);
    
    text = "(Optional) Divide the frequency of the master clock by the specified value to " +
    	"establish the period of the generated clock object. The value specified must be >= 1.0.";    
    divideSpinner = new HSpinner(new SpinnerNumberModel(1, 1, 10000000, 1),
      PAResourceEtoH.GeneratedClockCreationPanel_OPTIONAL_DIVIDE_FREQUENCY);
    
    text = "(Optional) The duty cycle of the generated clock defined as a percentage of the new clock period " +
    	"when used with the -multiply_by argument. The value is specified as a percentage from 0.0 to 100.";    
    // Built from 50, 0, 100 and 1, so its starting value matches defaultDutyCycle of 50.
    dutyCycleSpinner = new FloatSpinner(50f, 0f, 100f, 1f,
      PAResourceEtoH.GeneratedClockCreationPanel_OPTIONAL_DUTY_CYCLE_OF_GENERATED);
    invertCheckBox = new ResourceCheckBox("Invert the generated clock signal", 
      PAResourceEtoH.GeneratedClockCreationPanel_INVERT_GENERATED_CLOCK_SIGNAL);
    
    frequencyPanel = createFrequencyPanel();
    
    text = "(Optional) Shift the edges of the generated clock by the specified values relative to the master clock.";    
    shiftEdge1Spinner = new HSpinner(new SpinnerNumberModel(1, 1, 10000000, 1),
      PAResourceEtoH.GeneratedClockCreationPanel_OPTIONAL_SHIFT_EDGES_OF_GENERATED);
    // Edge spinners 2 and 3 start at, and cannot go below, 2 and 3, so by default the three edges
    // read 1, 2, 3, the values of the defaultShiftEdge fields.
    this.shiftEdge2Spinner = new HSpinner(new SpinnerNumberModel(2, 2, 10000000, 1), (HResource) null);
    this.shiftEdge3Spinner = new HSpinner(new SpinnerNumberModel(3, 3, 10000000, 1), (HResource) null);
    shiftEdge1Spinner.addChangeListener(new SetupMinimumListener(this));
    shiftEdge2Spinner.addChangeListener(new HoldMinimumListener(this));
    // Shift amounts start at 0, equal to the defaultShiftBy values.
    shiftBy1Spinner = new FloatSpinner(0f, (HResource) null);
    shiftBy2Spinner = new FloatSpinner(0f, (HResource) null);
    shiftBy3Spinner = new FloatSpinner(0f, (HResource) null);
    
    
    edgePanel = createEdgePanel();
    
    SwingUtils.setPreferredHeight(dutyCycleSpinner, textHeight);
    SwingUtils.setPreferredHeight(invertCheckBox, textHeight);
    
    // Measured before any width is forced, so this is the first edge spinner's own preferred
    // width.
    int width = shiftEdge1Spinner.getPreferredSize().width;
    // Give the spinners a common width taken from the first edge spinner.
    SwingUtils.setMinimumWidth(this.shiftEdge1Spinner, width);
    // The first edge spinner keeps its natural preferred width, and the other spinners receive it
    // as both minimum and preferred size so their columns match.
    SwingUtils.setMinimumWidth(this.dutyCycleSpinner, width);
    SwingUtils.setPreferredWidth(this.dutyCycleSpinner, width);
    SwingUtils.setMinimumWidth(this.shiftEdge2Spinner, width);
    SwingUtils.setPreferredWidth(this.shiftEdge2Spinner, width);
    SwingUtils.setMinimumWidth(this.shiftEdge3Spinner, width);
    SwingUtils.setPreferredWidth(this.shiftEdge3Spinner, width);
    SwingUtils.setMinimumWidth(this.shiftBy1Spinner, width);
    SwingUtils.setPreferredWidth(this.shiftBy1Spinner, width);
    SwingUtils.setMinimumWidth(this.shiftBy2Spinner, width);
    SwingUtils.setPreferredWidth(this.shiftBy2Spinner, width);
    SwingUtils.setMinimumWidth(this.shiftBy3Spinner, width);
    SwingUtils.setPreferredWidth(this.shiftBy3Spinner, width);
    
    
    // Created after frequencyPanel and edgePanel exist. The names added here must match those
    // passed to CardLayout.show, as resetForm does with "freq".
    cardPanel = new JPanel(new CardLayout());
    cardPanel.add(frequencyPanel, "freq");
    cardPanel.add(edgePanel, "edge");
    combinationalCheckBox = new ResourceCheckBox("Includes only the logic where the master clock propagates (combinational)", 
      PAResourceEtoH.GeneratedClockCreationPanel_INCLUDES_ONLY_LOGIC_WHERE_MASTER);
    doNotOverrideCheckBox = new ResourceCheckBox("Do not override clocks already defined on the same Source objects (-add)", 
      PAResourceEtoH.GeneratedClockCreationPanel_DO_NOT_OVERRIDE_CLOCKS_ALREADY_DEFINED);
    
  }

  /**
   * Uses only the first list element, and only if it is a GeneratedClock; an empty list or any
   * other constraint type leaves the form unchanged. Because the list is raw, the element is cast
   * to Constraint and anything else throws ClassCastException.
   */
  @Override
  public void loadCommand(ArrayList list)
  {
    if (!list.isEmpty()) {
      Constraint c = (Constraint) list.get(0);
      if (c instanceof GeneratedClock) {
        GeneratedClock clock = (GeneratedClock) c;
        clockNameField.setText(clock.getName());
        // The source pin goes into masterPinField and the master pin into masterClockField, the
        // same pairing that createCommand writes back.
        masterPinField.setValue(clock.getSourcePin());
        masterClockField.setValue(clock.getMasterPin());
        combinationalCheckBox.setSelected(clock.isCombinational());
        // The source objects text is taken from the constraint's comment.
        sourceObjectsField.setText(clock.getComment());
        doNotOverrideCheckBox.setSelected(clock.isAdd());
        invertCheckBox.setSelected(clock.isInvert());
        // A null divide, multiply or duty value leaves that spinner showing what it had, so
        // loading over a filled form keeps the earlier number.
        if(clock.getDivideBy() != null) {
          divideSpinner.setValue(clock.getDivideBy());
        }
        if(clock.getMultiplyBy() != null) {
          multiplySpinner.setValue(clock.getMultiplyBy());
        }
        if(clock.getDutyCycle() != null) {
          dutyCycleSpinner.setValue(clock.getDutyCycle());
        }
        // A null edge list means the clock was defined by frequency; any non-null list, even an
        // empty one, selects edge mode.
        if(clock.getEdges() == null) {
          byFrequencyRadio.setSelected(true);
        } else {
          byEdgesRadio.setSelected(true);
        }
        
        // At most three edges and three times are loaded. Extra entries are ignored and missing
        // ones keep the spinner's current value; for example, edges [1, 3] set spinners 1 and 2
        // while spinner 3 keeps its value.
        if(clock.getEdges() != null) {
          if(clock.getEdges().size() > 0) shiftEdge1Spinner.setValue(clock.getEdges().get(0));
          if(clock.getEdges().size() > 1) shiftEdge2Spinner.setValue(clock.getEdges().get(1));
          if(clock.getEdges().size() > 2) shiftEdge3Spinner.setValue(clock.getEdges().get(2));
        }
        if(clock.getEdgeTimes() != null) {
          if(clock.getEdgeTimes().size() > 0) shiftBy1Spinner.setValue(clock.getEdgeTimes().get(0));
          if(clock.getEdgeTimes().size() > 1) shiftBy2Spinner.setValue(clock.getEdgeTimes().get(1));
          if(clock.getEdgeTimes().size() > 2) shiftBy3Spinner.setValue(clock.getEdgeTimes().get(2));
        }
      }
    }
  }

  /**
   * Returns every widget to an empty text or its GeneratedClockDialog default and shows the
   * frequency card; each value set here has a matching check in isDefaultState.
   */
  @Override
  public void resetForm()
  {
    clockNameField.setText("");
    masterPinField.reset();
    masterClockField.reset();
    sourceObjectsField.reset();
    // With the defaults, frequency mode is selected, its panel is enabled and the edge panel is
    // disabled, matching the card shown at the end.
    byFrequencyRadio.setSelected(GeneratedClockDialog.defaultByFrequency);
    setPanelEnabled(frequencyPanel, true);
    multiplySpinner.setValue(GeneratedClockDialog.defaultMultiply);
    divideSpinner.setValue(GeneratedClockDialog.defaultDivide);
    dutyCycleSpinner.setValue(GeneratedClockDialog.defaultDutyCycle);
    // Runs after divideSpinner is reset so that the duty cycle enable state follows the default
    // divide of 1, which enables it.
    updateDutyCycleEnabled();
    invertCheckBox.setSelected(GeneratedClockDialog.defaultInvert);
    byEdgesRadio.setSelected(GeneratedClockDialog.defaultByEdges);
    setPanelEnabled(edgePanel, false);
    shiftEdge1Spinner.setValue(GeneratedClockDialog.defaultShiftEdge1);
    shiftEdge2Spinner.setValue(GeneratedClockDialog.defaultShiftEdge2);
    shiftEdge3Spinner.setValue(GeneratedClockDialog.defaultShiftEdge3);
    shiftBy1Spinner.setValue(GeneratedClockDialog.defaultShiftBy1);
    shiftBy2Spinner.setValue(GeneratedClockDialog.defaultShiftBy2);
    shiftBy3Spinner.setValue(GeneratedClockDialog.defaultShiftBy3);
    ((CardLayout) cardPanel.getLayout()).show(cardPanel, "freq");
    combinationalCheckBox.setSelected(GeneratedClockDialog.defaultCombinational);
    doNotOverrideCheckBox.setSelected(GeneratedClockDialog.defaultDoNotOverride);
  }

  /**
   * Returns true only when every input matches an empty text or its GeneratedClockDialog default,
   * and stops at the first difference.
   */
  @Override
  public boolean isDefaultState()
  {
    if (!clockNameField.getText().isEmpty()) return false;
    if (!masterPinField.getText().isEmpty()) return false;
    if (!masterClockField.getText().isEmpty()) return false;
    if (!sourceObjectsField.getText().isEmpty()) return false;
    if (byFrequencyRadio.isSelected() != GeneratedClockDialog.defaultByFrequency) return false;
    // Comparing an Integer to an int unboxes it, so values are compared; the cast expects the
    // spinner to hold an Integer, as its int-based model does.
    if ((Integer) multiplySpinner.getValue() != GeneratedClockDialog.defaultMultiply) return false;
    if ((Integer) divideSpinner.getValue() != GeneratedClockDialog.defaultDivide) return false;
    // Float values are compared exactly, so 50.0 matches the default but 50.01 does not.
    if (dutyCycleSpinner.getFloatValue() != GeneratedClockDialog.defaultDutyCycle) return false;
    if (invertCheckBox.isSelected() != GeneratedClockDialog.defaultInvert) return false;
    if (byEdgesRadio.isSelected() != GeneratedClockDialog.defaultByEdges) return false;
    if ((Integer) shiftEdge1Spinner.getValue() != GeneratedClockDialog.defaultShiftEdge1) return false;
    if ((Integer) shiftEdge2Spinner.getValue() != GeneratedClockDialog.defaultShiftEdge2) return false;
    if ((Integer) shiftEdge3Spinner.getValue() != GeneratedClockDialog.defaultShiftEdge3) return false;
    if (shiftBy1Spinner.getFloatValue() != GeneratedClockDialog.defaultShiftBy1) return false;
    if (shiftBy2Spinner.getFloatValue() != GeneratedClockDialog.defaultShiftBy2) return false;
    if (shiftBy3Spinner.getFloatValue() != GeneratedClockDialog.defaultShiftBy3) return false;
    if (combinationalCheckBox.isSelected() != GeneratedClockDialog.defaultCombinational) return false;
    if (doNotOverrideCheckBox.isSelected() != GeneratedClockDialog.defaultDoNotOverride) return false;
    return true;
  }

  /**
   * Registers one ClockConstraintChangeListener on every input, so typing, property changes, item
   * toggles and spinner steps all reach the same handler. The components must already exist when
   * this runs.
   */
  @Override
  protected void addListeners()
  {
    ClockConstraintChangeListener docListener = new ClockConstraintChangeListener(this);
    MinMaxDelayPanel.this.clockNameField.addPropertyChangeListener(docListener);
    // Each text input gets a property listener and a document listener; the document listener sees
    // every text change, including setText calls from loadCommand and resetForm.
    MinMaxDelayPanel.this.clockNameField.getDocument().addDocumentListener(docListener);
    MinMaxDelayPanel.this.masterPinField.getTextField().addPropertyChangeListener(docListener);
    MinMaxDelayPanel.this.masterPinField.getTextField().getDocument().addDocumentListener(docListener);
    MinMaxDelayPanel.this.masterClockField.getTextField().addPropertyChangeListener(docListener);
    MinMaxDelayPanel.this.masterClockField.getTextField().getDocument().addDocumentListener(docListener);
    MinMaxDelayPanel.this.sourceObjectsField.getTextField().addPropertyChangeListener(docListener);
    MinMaxDelayPanel.this.sourceObjectsField.getTextField().getDocument().addDocumentListener(docListener);
    MinMaxDelayPanel.this.byFrequencyRadio.addItemListener(docListener);
    MinMaxDelayPanel.this.multiplySpinner.addChangeListener(docListener);
    MinMaxDelayPanel.this.divideSpinner.addChangeListener(docListener);
    MinMaxDelayPanel.this.dutyCycleSpinner.addChangeListener(docListener);
    MinMaxDelayPanel.this.invertCheckBox.addItemListener(docListener);
    MinMaxDelayPanel.this.byEdgesRadio.addItemListener(docListener);
    MinMaxDelayPanel.this.shiftEdge1Spinner.addChangeListener(docListener);
    MinMaxDelayPanel.this.shiftEdge2Spinner.addChangeListener(docListener);
    MinMaxDelayPanel.this.shiftEdge3Spinner.addChangeListener(docListener);
    MinMaxDelayPanel.this.shiftBy1Spinner.addChangeListener(docListener);
    MinMaxDelayPanel.this.shiftBy2Spinner.addChangeListener(docListener);
    MinMaxDelayPanel.this.shiftBy3Spinner.addChangeListener(docListener);
    MinMaxDelayPanel.this.combinationalCheckBox.addItemListener(docListener);
    MinMaxDelayPanel.this.doNotOverrideCheckBox.addItemListener(docListener);
  }
  
  /**
   * Builds the widgets through initComponents, then lays them out in a two-column GridBagLayout.
   * Labels sit in column 0 and inputs run from column 1 to the end of the row; the waveform panel
   * and the two check boxes each take a full row.
   */
  @Override
  protected JPanel createActionPanel()
  {
    // Must exist before the name field is given its input verifier below.
    nameInputVerifier = new NameInputVerifier();
    initComponents();
    JPanel mainPanel = new JPanel(new GridBagLayout());
    GridBagConstraints gc = new GridBagConstraints();
    
    int row = 0;
    
    HLabel clockNameLabel = new HLabel("Clock name: ", PAResourceEtoH.GeneratedClockCreationPanel_CLOCK_NAME);
    clockNameLabel.setDisplayedMnemonic('n');
    clockNameLabel.setLabelFor(clockNameField);
    clockNameField.setInputVerifier(nameInputVerifier);
    clockNameField.setToolTipText(GeneratedClockTableModel.getTooltip(2));
    SwingUtils.resetGridBagConstraints(gc, 0, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
    // Only the first row has a zero top inset; later rows use 4 pixels of top spacing and 6 pixels
    // between label and input.
    gc.insets.set(0, 0, 0, 0);
    mainPanel.add(clockNameLabel, gc);
    
    // The 0 in the width position equals GridBagConstraints.REMAINDER, so the input extends to the
    // end of its row, and weightx 1 gives it the spare horizontal space.
    SwingUtils.resetGridBagConstraints(gc, 1, row, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
    gc.insets.set(0, 6, 0, 0);
    gc.weightx = 1;
    mainPanel.add(clockNameField, gc);
    // row advances after the name row. Later rows advance it inside the field's constraint call
    // instead, with the same effect.
    row ++;
    
    HLabel masterPinLabel = new HLabel("Master pin (source): ", PAResourceEtoH.GeneratedClockCreationPanel_MASTER_PIN);
    masterPinLabel.setDisplayedMnemonic('p');
    masterPinLabel.setLabelFor(masterPinField.getTextField());
    masterPinField.getTextField().setToolTipText(GeneratedClockTableModel.getTooltip(3));
    SwingUtils.resetGridBagConstraints(gc, 0, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
    gc.insets.set(4, 0, 0, 0);
    mainPanel.add(masterPinLabel, gc);
    
    // row++ inside the call places the field on the label's row and then moves on, so the label
    // must be added before the field.
    SwingUtils.resetGridBagConstraints(gc, 1, row ++, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
    gc.insets.set(4, 6, 0, 0);
    gc.weightx = 1;
    mainPanel.add(masterPinField, gc);
    
    HLabel masterClockLabel = new HLabel("Master clock: ", PAResourceEtoH.GeneratedClockCreationPanel_MASTER_CLOCK);
    masterClockLabel.setDisplayedMnemonic('m');
    masterClockLabel.setLabelFor(masterClockField.getTextField());
    masterClockField.getTextField().setToolTipText(GeneratedClockTableModel.getTooltip(4));
    SwingUtils.resetGridBagConstraints(gc, 0, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
    gc.insets.set(4, 0, 0, 0);
    mainPanel.add(masterClockLabel, gc);
    
    SwingUtils.resetGridBagConstraints(gc, 1, row ++, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
    gc.insets.set(4, 6, 0, 0);
    gc.weightx = 1;
    mainPanel.add(masterClockField, gc);
    
    // The waveform panel starts in column 0 and spans the whole row.
    SwingUtils.resetGridBagConstraints(gc, 0, row ++, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
    gc.insets.set(4, 0, 0, 0);
    gc.weightx = 1;
    mainPanel.add(createWaveformPanel(), gc);
    
    
    HLabel sourceObjectsLabel = new HLabel("Source objects: ", PAResourceEtoH.GeneratedClockCreationPanel_SOURCE_OBJECTS);
    sourceObjectsLabel.setDisplayedMnemonic('o');
    sourceObjectsLabel.setLabelFor(sourceObjectsField.getTextField());
    sourceObjectsField.getTextField().setToolTipText(GeneratedClockTableModel.getTooltip(11));
    SwingUtils.resetGridBagConstraints(gc, 0, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
    gc.insets.set(4, 0, 0, 0);
    mainPanel.add(sourceObjectsLabel, gc);
    
    SwingUtils.resetGridBagConstraints(gc, 1, row ++, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
    gc.insets.set(4, 6, 0, 0);
    gc.weightx = 1;
    mainPanel.add(sourceObjectsField, gc);
    
    SwingUtils.resetGridBagConstraints(gc, 0, row ++, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
    gc.insets.set(4, 0, 0, 0);
    gc.weightx = 1;
    mainPanel.add(combinationalCheckBox, gc);
    // The check box tooltip combines its resource description with the tooltip text from the table
    // model.
    HToolTipUtils.setToolTipText(combinationalCheckBox, combinationalCheckBox.getResource().getDescription(), 
      GeneratedClockTableModel.getTooltip(12));
    
    SwingUtils.resetGridBagConstraints(gc, 0, row ++, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
    gc.insets.set(4, 0, 0, 0);
    gc.weightx = 1;
    mainPanel.add(doNotOverrideCheckBox, gc);
    HToolTipUtils.setToolTipText(doNotOverrideCheckBox, doNotOverrideCheckBox.getResource().getDescription(), 
      GeneratedClockTableModel.getTooltip(13));
    
    SwingUtils.addVerticalSpacer(mainPanel, gc, row);
    return mainPanel;
  }

  /**
   * Places the two mode radios side by side in the first row and the card panel across both
   * columns beneath them, inside a titled border. cardPanel must already exist from
   * initComponents.
   */
  private JPanel createWaveformPanel()
  {
    JPanel derivePanel = new HPanel(new GridBagLayout());
    derivePanel.setBorder(BorderFactory.createCompoundBorder(SwingUtils.createEmptyBorder(3, 0, 0, 0),
      new TitledBorder2("Derive from Source Clock Waveform")));
    GridBagConstraints gc = new GridBagConstraints();
    int row = 0;
    
    SwingUtils.resetGridBagConstraints(gc, 0, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
    gc.insets.set(0, 0, 0, 0);
    derivePanel.add(byFrequencyRadio, gc);
    
    SwingUtils.resetGridBagConstraints(gc, 1, row ++, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
    gc.insets.set(0, 10, 0, 0);
    derivePanel.add(byEdgesRadio, gc);
    
    SwingUtils.resetGridBagConstraints(gc, 0, row, 2, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
    gc.insets.set(4, 0, 4, 6);
    gc.weightx = 1;
    derivePanel.add(cardPanel, gc);
    return derivePanel;
  }

  /**
   * Four rows: multiply, divide and duty cycle, each with a label and spinner, then the invert
   * check box. The 21-pixel left border indents the grid under the radios, and the BorderLayout
   * WEST wrapper keeps it at its preferred width instead of stretching.
   */
  private JPanel createFrequencyPanel()
  {
    GridPanel freqPanel = new GridPanel(false, new Insets(3, 3, 3, 3));
    freqPanel.setBorder(SwingUtils.createEmptyBorder(0, 21, 0, 0));
    int row = 0;
    
    freqPanel.createLabel(0, row, "Multiply source clock frequency by",
      PAResourceEtoH.GeneratedClockCreationPanel_MULTIPLY_SOURCE_CLOCK_FREQUENCY_BY, false);
    freqPanel.addComponent(1, row++, multiplySpinner, false);
    multiplySpinner.setToolTipText(GeneratedClockTableModel.getTooltip(5));
    
    freqPanel.createLabel(0, row, "Divide source clock frequency by", 
      PAResourceEtoH.GeneratedClockCreationPanel_DIVIDE_SOURCE_CLOCK_FREQUENCY_BY, false);
    freqPanel.addComponent(1, row++, divideSpinner, false);
    divideSpinner.setToolTipText(GeneratedClockTableModel.getTooltip(6));
    
    freqPanel.createLabel(0, row, "Duty cycle (%): ", PAResourceEtoH.GeneratedClockCreationPanel_DUTY_CYCLE, false);
    freqPanel.addComponent(1, row++, dutyCycleSpinner, false);
    dutyCycleSpinner.setToolTipText(GeneratedClockTableModel.getTooltip(7));
    
    freqPanel.addComponent(0, row, invertCheckBox, false);
    HToolTipUtils.setToolTipText(invertCheckBox, HResourceUtils.getDescription(invertCheckBox.getResource()), 
      GeneratedClockTableModel.getTooltip(8));
    JPanel wrapper = new JPanel(new BorderLayout());
    wrapper.add(freqPanel, BorderLayout.WEST);
    return wrapper;
  }
  
  /**
   * Three identical rows, each with a label, an edge spinner, "by", a shift spinner and "ns" in
   * columns 0 to 4.
   */
  private JPanel createEdgePanel()
  {
    GridPanel edgePanel = new GridPanel(false, new Insets(3, 3, 3, 3));
    edgePanel.setBorder(SwingUtils.createEmptyBorder(0, 21, 0, 0));
    int column = 0;
    int row = 0;
    edgePanel.createLabel(column, row, "1. Shift edge ", PAResourceEtoH.GeneratedClockCreationPanel_1_SHIFT_EDGE, false);
    edgePanel.addComponent(column + 1, row, shiftEdge1Spinner, false);
    shiftEdge1Spinner.setToolTipText(GeneratedClockTableModel.getTooltip(10));
    edgePanel.createLabel(column + 2, row, " by ", (HResource) null, false);
    // column += 3 places the shift spinner in column 3 and leaves column at 3, so the unit label
    // that follows lands in column 4; column is reset to 0 for each row.
    edgePanel.addComponent(column += 3, row, shiftBy1Spinner, false);
    edgePanel.createLabel(column + 1, row++, " ns ", (HResource) null, false);
    
    column = 0;
    edgePanel.createLabel(column, row, "2. Shift edge ", PAResourceEtoH.GeneratedClockCreationPanel_2_SHIFT_EDGE, false);
    edgePanel.addComponent(column + 1, row, shiftEdge2Spinner, false);
    shiftEdge2Spinner.setToolTipText(GeneratedClockTableModel.getTooltip(10));
    edgePanel.createLabel(column + 2, row, " by ", (HResource) null, false);
    edgePanel.addComponent(column += 3, row, shiftBy2Spinner, false);
    edgePanel.createLabel(column + 1, row++, " ns ", (HResource) null, false);
    
    column = 0;
    edgePanel.createLabel(column, row, "3. Shift edge ", PAResourceEtoH.GeneratedClockCreationPanel_3_SHIFT_EDGE, false);
    edgePanel.addComponent(column + 1, row, shiftEdge3Spinner, false);
    shiftEdge3Spinner.setToolTipText(GeneratedClockTableModel.getTooltip(10));
    edgePanel.createLabel(column + 2, row, " by ", (HResource) null, false);
    edgePanel.addComponent(column += 3, row, shiftBy3Spinner, false);
    // The last row does not advance row because nothing follows it.
    edgePanel.createLabel(column + 1, row, " ns ", (HResource) null, false);
    JPanel wrapper = new JPanel(new BorderLayout());
    wrapper.add(edgePanel, BorderLayout.WEST);
    return wrapper;
  }
  
  /**
   * Builds a new GeneratedClock from the current widget values on every call; fillClockObject then
   * adds the waveform settings for whichever mode is selected.
   */
  @Override
  protected BaseConstraint createCommand()
  {
    GeneratedClock command = new GeneratedClock();
    command.setName(clockNameField.getText());
    command.setSourcePin(masterPinField.getTextField().getText());
    command.setMasterPin(masterClockField.getTextField().getText());
    // The source objects text is written to the comment property, the same property loadCommand
    // reads it back from.
    command.setComment(sourceObjectsField.getTextField().getText(), false);
    command.setCombinational(combinationalCheckBox.isSelected());
    command.setAdd(doNotOverrideCheckBox.isSelected());
    fillClockObject(command);
    return command;
  }

  @Override
  public SdcCommand getCommandType()
  {
    return SdcCommand.CREATE_GENERATED_CLOCK;
  }

  /**
   * Fills only the selected mode's settings and sets the other mode's settings to null, so the
   * clock carries one mode only; loadCommand relies on null edges to choose frequency mode.
   */
  final void fillClockObject(GeneratedClock clock)
  {
    if(byFrequencyRadio.isSelected()) {
      // Spinner values are passed as the objects the spinners hold, with no cast.
      clock.setDivideBy(divideSpinner.getValue());
      clock.setMultiplyBy(multiplySpinner.getValue());
      clock.setDutyCycle(dutyCycleSpinner.getFloatValue());
      clock.setInvert(invertCheckBox.isSelected());
      clock.setEdges(null);
      clock.setEdgeTimes(null);
    } else {
      clock.setDivideBy(null);
      clock.setMultiplyBy(null);
      clock.setDutyCycle(null);
      clock.setInvert(null);
      // Edges and shift times are passed as formatted strings, each built from all three of its
      // spinners.
      clock.setEdgesString(this.edgeShiftString());
      clock.setEdgeTimesString(this.shiftAmountString());
    }
  }

  final String edgeShiftString()
  {
    // Joins the three edge numbers in spinner order through EdgeUtils.formatTriple; the casts
    // expect Integer values, as the spinner models hold.
    return EdgeUtils.formatTriple((Integer) shiftEdge1Spinner.getValue(), 
      (Integer) shiftEdge2Spinner.getValue(), (Integer) shiftEdge3Spinner.getValue());
  }
  /**
   * Join the shift amounts, for output as a string.
   */
  final String shiftAmountString()
  {
    // Reads each shift as a float through getFloatValue, in spinner order 1 to 3.
    return EdgeUtils.formatTriple(shiftBy1Spinner.getFloatValue(), shiftBy2Spinner.getFloatValue(), shiftBy3Spinner.getFloatValue());
  }
  /**
   * Enables the duty cycle spinner only while the divide spinner value is 1.
   */
  void updateDutyCycleEnabled()
  {
    // Comparing an Integer to an int unboxes it, so a divide of 1 enables the spinner and 4
    // disables it; the duty cycle value itself is kept either way.
    Integer val = (Integer) divideSpinner.getValue();
    dutyCycleSpinner.setEnabled(val == 1);
  }

  @Override
  public void cleanup()
  {
    // Each picker is cleaned up once and its field set to null, so a second call skips it. After
    // this, methods that read these fields, such as resetForm or createCommand, would throw a
    // NullPointerException. The parent's cleanup runs last.
    if(masterClockField != null) {
      masterClockField.cleanup();
      masterClockField = null;
    }
    if(masterPinField != null) {
      masterPinField.cleanup();
      masterPinField = null;
    }
    if(sourceObjectsField != null) {
      sourceObjectsField.cleanup();
      sourceObjectsField = null;
    }
    super.cleanup();
  }
  
  
}
