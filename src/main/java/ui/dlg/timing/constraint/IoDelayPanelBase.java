/*
 * Builds the shared form for input and output delay constraints and keeps it in step with a
 * constraint object. The constructor sets dialog and then builds; createActionPanel creates the
 * widgets through initComponents and lays them out. addListeners wires every input widget to one
 * IoDelayListener, which edits the live command, while createCommand builds a fresh constraint
 * from the same widgets. loadCommand fills the form from the first constraint of a list, and
 * resetForm and isDefaultState both work against the dialog's default values. Rise/fall and
 * min/max each pair a check box that enables a combo with a mapping method used by both the
 * listener and createCommand.
 */
package ui.dlg.timing.constraint;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.data.timing.constraint.PinDirection;
import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ConstraintBase;
import ui.data.timing.sdc.InputDelayConstraint;
import ui.data.timing.sdc.MinMaxMode;
import ui.data.timing.sdc.NetworkSourceMode;
import ui.data.timing.sdc.OutputDelayConstraint;
import ui.data.timing.sdc.RiseFallMode;
import ui.data.timing.sdc.SdcCommand;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.sdc.ClockConstraintDialog;
import ui.sdc.SdcObjectsDialog;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.spinner.FloatSpinner;

/**
 * Shared panel for the input- and output-delay editors; subclasses choose the direction through
 * getCommandType(), which drives the clock hint, the port direction and the constraint class that is
 * built.
 */
public abstract class IoDelayPanelBase extends AbstractPanel
{
   /**
    * Items shown in riseFallCombo; applyEdgeType and loadCommand map them to
    * RiseFallMode.RISE and FALL by string match, so renaming them breaks that mapping.
    */
   public static final String RISING = "rising"; //$NON-NLS-1$
   public static final String FALLING = "falling"; //$NON-NLS-1$
   /**
    * Its text is the constraint's from-name; the listener also uses it to enable latencyCombo or
    * lock it at NONE.
    */
   ClockConstraintDialog clockPinChooser;
   /**
    * Created, reset and cleaned up like the other choosers but hidden in the layout; its text
    * still becomes the constraint's to-name.
    */
   SdcObjectsDialog referencePinChooser;
   /**
    * Its text holds the object (port) list; the chooser is limited to IN or OUT pins by the
    * command type.
    */
   SdcObjectsDialog portsChooser;
   /**
    * Value in nanoseconds, going by the " ns " label beside it; maps to the constraint's value.
    */
   FloatSpinner delayValueSpinner;
   /**
    * Holds RiseFallMode.RISE and FALL values directly, unlike riseFallCombo's strings; maps to the
    * from-edge.
    */
   HComboBox relativeEdgeCombo;
   /**
    * Holds every NetworkSourceMode value and maps to the constraint's kind.
    */
   HComboBox latencyCombo;
   /**
    * Maps to the constraint's invert flag.
    */
   ResourceCheckBox levelLatchCheck;
   /**
    * Enables riseFallCombo; while it is clear, the to-edge is UNSPECIFIED.
    */
   ResourceCheckBox riseFallCheck;
   /**
    * Holds the RISING and FALLING strings, which applyEdgeType turns into RiseFallMode values.
    */
   HComboBox riseFallCombo;
   /**
    * Trailing " delay" text shown after riseFallCombo in the rise/fall row.
    */
   private JLabel riseFallLabel;
   /**
    * While clear, the mode is MinMaxMode.DEFAULT whatever minMaxCombo shows.
    */
   ResourceCheckBox minMaxCheck;
   /**
    * Holds MIN and MAX; its selection also sets the text of minMaxLabel.
    */
   HComboBox minMaxCombo;
   /**
    * Text after minMaxCombo, set only by updateMinMaxLabel.
    */
   private HLabel minMaxLabel;
   /**
    * Maps to the constraint's tracked enabled flag, written without tracking (false).
    */
   ResourceCheckBox addDelayCheck;
   
   /**
    * Owning dialog: it supplies the context for the choosers, the default values for resetForm and
    * isDefaultState, and refreshCommand for the listener.
    */
   final AbstractIoDelayPanel dialog;

   IoDelayPanelBase(AbstractIoDelayPanel dialog)
   {
      // The build is started only after dialog is assigned, because widget creation in
      // initComponents reads dialog.context.
      super(false);
      this.dialog = dialog;
      build();
   }

   /** Creates widgets */
   private void initComponents()
   {
      String clockPinHint;
      PaResourceKeys key;
      // The hint and resource key follow the command's label: a label of "input", in any letter
      // case, gets the input wording, and any other label gets the output wording.
      if (ConstraintBase.labelOf(getCommandType()).equalsIgnoreCase("input")) //$NON-NLS-1$
      {
         clockPinHint = "Specify the clock pin or port to which the input delay is related"; //$NON-NLS-1$
         key = PaResourceKeys.IODelayCreationPanel_SPECIFY_CLOCK_PIN_OR_PORT;
      }
      else
      {
         clockPinHint = "Specify the clock pin or port to which the output delay is related"; //$NON-NLS-1$
         key = PaResourceKeys.IODelayCreationPanel_SPECIFY_CLOCK_PIN_OR_PORT_TO_WHICH_OUTPUT;
      }
      clockPinChooser = SdcObjectsDialog.delayClock(dialog.context, dialog.context.getTopLevelFrame(), key);

      String referencePinHint = "Specify the reference pin"; //$NON-NLS-1$
      referencePinChooser = SdcObjectsDialog.referencePin(dialog.context, dialog.context.getTopLevelFrame(),
            PaResourceKeys.IODelayCreationPanel_SPECIFY_REFERENCE_PIN);

      // Only SET_INPUT_DELAY limits the ports chooser to PinDirection.IN; every other command type
      // gets OUT.
      PinDirection direction = getCommandType() == SdcCommand.SET_INPUT_DELAY
            ? PinDirection.IN : PinDirection.OUT;
      String portsHint = "Specify the list of ports to which the delay value will be assigned"; //$NON-NLS-1$
      portsChooser = SdcObjectsDialog.delayObjects(direction, dialog.context,
            dialog.context.getTopLevelFrame(), PaResourceKeys.IODelayCreationPanel_SPECIFY_LIST_OF_PORTS);

      delayValueSpinner = new FloatSpinner(PaResourceKeys.IODelayCreationPanel_DELAY_VALUE);

      Vector<Object> edges = new Vector<Object>(2);
      edges.add(RiseFallMode.RISE);
      edges.add(RiseFallMode.FALL);
      relativeEdgeCombo = new HComboBox(edges, PaResourceKeys.IODelayCreationPanel_DELAY_VALUE_RELATIVE_TO_CLOCK_EDGE);

      Vector<Object> latencies = new Vector<Object>();
      // All NetworkSourceMode values are offered, including NONE, which the listener forces while
      // the clock text is not valid.
      Collections.addAll(latencies, NetworkSourceMode.values());
      String latencyHint = "Delay value already includes latencies of the specified clock"; //$NON-NLS-1$

      latencyCombo = new HComboBox(latencyHint, latencies,
            PaResourceKeys.IODelayCreationPanel_DELAY_VALUE_ALREADY_INCLUDES_LATENCIES);

      String delayTypeHint = "Delay value specifies rise/fall delay"; //$NON-NLS-1$
      riseFallCheck = new ResourceCheckBox("Delay value specifies", false, //$NON-NLS-1$
            PaResourceKeys.IODelayCreationPanel_DELAY_VALUE_SPECIFIES_RISE_FALL_DELAY);
      Vector<String> edgeTypes = new Vector<String>(2);
      edgeTypes.add(RISING);
      edgeTypes.add(FALLING);
      riseFallCombo = new HComboBox(edgeTypes, PaResourceKeys.IODelayCreationPanel_DELAY_VALUE_SPECIFIES);
      riseFallLabel = new HLabel(" delay", //$NON-NLS-1$
            PaResourceKeys.IODelayCreationPanel_DELAY_VALUE_SPECIFIES_RISE_FALL_DELAY);
      minMaxCheck = new ResourceCheckBox("Delay value specifies",
            PaResourceKeys.IODelayCreationPanel_DELAY_VALUE_SPECIFIES);
      minMaxCombo = new HComboBox(PaResourceKeys.IODelayCreationPanel_DELAY_VALUE_SPECIFIES);
      // Only MIN and MAX are offered; DEFAULT is reached by clearing minMaxCheck, not through the
      // combo.
      minMaxCombo.addItem(MinMaxMode.MIN);
      minMaxCombo.addItem(MinMaxMode.MAX);
      // Starts without text or resource; updateMinMaxLabel fills it in.
      minMaxLabel = new HLabel((HResource)null);
      levelLatchCheck = new ResourceCheckBox("Delay is from a level-sensitive latch", false,
            PaResourceKeys.IODelayCreationPanel_DELAY_FROM_LEVEL_SENSITIVE_LATCH);
      String addDelayHint = "Add delay information to the existing delay (no overwrite)"; //$NON-NLS-1$
      addDelayCheck = new ResourceCheckBox(addDelayHint, false,
            PaResourceKeys.IODelayCreationPanel_ADD_DELAY_INFORMATION_TO_EXISTING);

      // The three combos take the clock text field's preferred height so their rows line up with
      // the chooser rows.
      int height = clockPinChooser.getTextField().getPreferredSize().height;
      SwingUtils.setPreferredHeight(relativeEdgeCombo, height);
      SwingUtils.setPreferredHeight(latencyCombo, height);
      SwingUtils.setPreferredHeight(minMaxCombo, height);
   }

   @Override
   protected JPanel createActionPanel()
   {
      // Widgets are created here rather than in the constructor, so every field stays null until
      // layout runs; addListeners, loadCommand and resetForm all depend on this having happened.
      initComponents();

      // Labels go in column 0 and fields in column 1, with each field spanning the rest of the row
      // and taking weightx 1. Rows after the first get a 4-pixel top inset, and fields sit 6
      // pixels from their label.
      JPanel panel = new JPanel(new GridBagLayout());
      GridBagConstraints cc = new GridBagConstraints();

      int row = 0;
      HLabel clockLabel = new HLabel("Clock: ", PaResourceKeys.IODelayCreationPanel_CLOCK); //$NON-NLS-1$
      clockLabel.setDisplayedMnemonic('C');
      clockLabel.setLabelFor(clockPinChooser.getTextField());
      SwingUtils.resetGridBagConstraints(cc, 0, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
      cc.insets.set(0, 0, 0, 0);
      panel.add(clockLabel, cc);
      SwingUtils.resetGridBagConstraints(cc, 1, row++, GridBagConstraints.REMAINDER, 1, GridBagConstraints.LINE_START,
            GridBagConstraints.HORIZONTAL);
      cc.insets.set(0, 6, 0, 0);
      cc.weightx = 1.0;
      panel.add(clockPinChooser, cc);

      HLabel referenceLabel = new HLabel("Reference pin: ", PaResourceKeys.IODelayCreationPanel_REFERENCE_PIN); //$NON-NLS-1$
      referenceLabel.setDisplayedMnemonic('R');
      referenceLabel.setLabelFor(referencePinChooser.getTextField());
      SwingUtils.resetGridBagConstraints(cc, 0, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
      cc.insets.set(4, 0, 0, 0);
      panel.add(referenceLabel, cc);
      SwingUtils.resetGridBagConstraints(cc, 1, row++, GridBagConstraints.REMAINDER, 1, GridBagConstraints.LINE_START,
            GridBagConstraints.HORIZONTAL);
      cc.insets.set(4, 6, 0, 0);
      cc.weightx = 1.0;
      panel.add(referencePinChooser, cc);
      // Hide reference pin chooser
      referenceLabel.setVisible(false);
      referencePinChooser.setVisible(false);

      @SuppressWarnings("unused")
      String portsText = "Objects (ports)"; //$NON-NLS-1$
      HLabel portsLabel = new HLabel("Objects (ports): ", PaResourceKeys.IODelayCreationPanel_OBJECTS); //$NON-NLS-1$
      portsLabel.setDisplayedMnemonic('O');
      portsLabel.setLabelFor(portsChooser.getTextField());
      SwingUtils.resetGridBagConstraints(cc, 0, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
      cc.insets.set(4, 0, 0, 0);
      panel.add(portsLabel, cc);
      SwingUtils.resetGridBagConstraints(cc, 1, row++, GridBagConstraints.REMAINDER, 1, GridBagConstraints.LINE_START,
            GridBagConstraints.HORIZONTAL);
      cc.insets.set(4, 6, 0, 0);
      cc.weightx = 1.0;
      panel.add(portsChooser, cc);

      HLabel delayLabel = new HLabel("Delay value: ", PaResourceKeys.IODelayCreationPanel_DELAY_VALUE); //$NON-NLS-1$
      delayLabel.setDisplayedMnemonic('V');
      delayLabel.setLabelFor(delayValueSpinner);
      SwingUtils.resetGridBagConstraints(cc, 0, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
      cc.insets.set(4, 0, 0, 0);
      panel.add(delayLabel, cc);
      // The delay row is split: the spinner sits in column 1, the unit label in column 2 and a
      // spacer in column 3, instead of the spinner spanning the row.
      SwingUtils.resetGridBagConstraints(cc, 1, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
      cc.insets.set(4, 6, 0, 0);
      cc.weightx = 1.0;
      panel.add(delayValueSpinner, cc);
      SwingUtils.resetGridBagConstraints(cc, 2, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
      cc.insets.set(4, 6, 0, 0);
      panel.add(new HLabel(" ns ", (HResource)null), cc); //$NON-NLS-1$
      SwingUtils.addHorizontalSpacer(panel, cc, 3, row++);

      // The options group spans every column on the row below the delay value.
      SwingUtils.resetGridBagConstraints(cc, 0, row++, GridBagConstraints.REMAINDER, 1, GridBagConstraints.LINE_START,
            GridBagConstraints.HORIZONTAL);
      cc.insets.set(4, 0, 0, 0);
      panel.add(createDelayValuePanel(), cc);

      SwingUtils.addVerticalSpacer(panel, cc, row);

      return panel;
   }

   private JPanel createDelayValuePanel()
   {
      // Each option row places its control and then adds horizontal glue with weightx 1 to take up
      // the remaining width.
      JPanel panel = new HPanel(new GridBagLayout());
      panel.setBorder(new TitledBorder2("Delay Value Options")); //$NON-NLS-1$
      GridBagConstraints cc = new GridBagConstraints();

      int row = 0;
      HLabel relativeLabel = new HLabel("Delay value is relative to clock edge: ", //$NON-NLS-1$
            PaResourceKeys.IODelayCreationPanel_DELAY_VALUE_RELATIVE_TO_CLOCK_EDGE);
      relativeLabel.setDisplayedMnemonic('R');
      relativeLabel.setLabelFor(relativeEdgeCombo);
      SwingUtils.resetGridBagConstraints(cc, 0, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
      cc.insets.set(0, 0, 0, 0);
      panel.add(relativeLabel, cc);
      SwingUtils.resetGridBagConstraints(cc, 1, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
      cc.insets.set(0, 6, 0, 0);
      panel.add(relativeEdgeCombo, cc);
      SwingUtils.resetGridBagConstraints(cc, 2, row++, GridBagConstraints.REMAINDER, 1, GridBagConstraints.CENTER,
            GridBagConstraints.VERTICAL);
      cc.insets.set(0, 0, 0, 0);
      cc.weightx = 1.0;
      panel.add(Box.createHorizontalGlue(), cc);

      HLabel alreadyLabel = new HLabel("Delay value already includes latencies of the specified clock: ", //$NON-NLS-1$
            PaResourceKeys.IODelayCreationPanel_DELAY_VALUE_ALREADY_INCLUDES_LATENCIES);
      alreadyLabel.setDisplayedMnemonic('L');
      alreadyLabel.setLabelFor(latencyCombo);
      SwingUtils.resetGridBagConstraints(cc, 0, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
      cc.insets.set(4, 0, 0, 0);
      panel.add(alreadyLabel, cc);
      SwingUtils.resetGridBagConstraints(cc, 1, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
      cc.insets.set(4, 6, 0, 0);
      panel.add(latencyCombo, cc);
      SwingUtils.resetGridBagConstraints(cc, 2, row++, GridBagConstraints.REMAINDER, 1, GridBagConstraints.CENTER,
            GridBagConstraints.VERTICAL);
      cc.insets.set(4, 0, 0, 0);
      cc.weightx = 1.0;
      panel.add(Box.createHorizontalGlue(), cc);

      // Row indices in this group: relative edge 0, latency 1, rise/fall 2 spanning all columns,
      // its glue alone on 3, min/max with its glue on 4, and add-delay on 5.
      SwingUtils.resetGridBagConstraints(cc, 0, row++, GridBagConstraints.REMAINDER, 1, GridBagConstraints.LINE_START,
            GridBagConstraints.NONE);
      cc.insets.set(4, 0, 0, 0);
      cc.weightx = 1.0;
      panel.add(ConstraintDialogUtils.createModeRow(PairMode.RiseFall, riseFallCheck, riseFallCombo, riseFallLabel), cc);
      SwingUtils.resetGridBagConstraints(cc, 1, row++, GridBagConstraints.REMAINDER, 1, GridBagConstraints.CENTER,
            GridBagConstraints.VERTICAL);
      cc.insets.set(4, 0, 0, 0);
      cc.weightx = 1.0;
      panel.add(Box.createHorizontalGlue(), cc);

      SwingUtils.resetGridBagConstraints(cc, 0, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
      cc.insets.set(4, 0, 0, 0);
      panel.add(ConstraintDialogUtils.createModeRow(PairMode.MinMax, minMaxCheck, minMaxCombo, minMaxLabel), cc);
      SwingUtils.resetGridBagConstraints(cc, 1, row++, GridBagConstraints.REMAINDER, 1, GridBagConstraints.CENTER,
            GridBagConstraints.VERTICAL);
      cc.insets.set(4, 0, 0, 0);
      cc.weightx = 1.0;
      panel.add(Box.createHorizontalGlue(), cc);

      SwingUtils.resetGridBagConstraints(cc, 0, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.LINE_START,
            GridBagConstraints.NONE);
      cc.insets.set(4, 0, 0, 0);
      panel.add(addDelayCheck, cc);

      return panel;
   }

   /**
    * The label text follows the combo: MIN gives " delay (shortest path)", MAX gives " delay
    * (longest path)", and anything else, such as no selection, clears it. The listener calls this
    * on minMaxCombo events, and resetForm calls it after restoring the combo.
    */
   final void updateMinMaxLabel()
   {
      MinMaxMode type = (MinMaxMode)minMaxCombo.getSelectedItem();
      if (type == MinMaxMode.MIN)
         minMaxLabel.setText(" delay (shortest path)", PaResourceKeys.IODelayCreationPanel_DELAY); //$NON-NLS-1$
      else if (type == MinMaxMode.MAX)
         minMaxLabel.setText(" delay (longest path)", PaResourceKeys.IODelayCreationPanel_DELAY_LONGEST_PATH); //$NON-NLS-1$
      else
         minMaxLabel.setText(null);
   }

   @Override
   @SuppressWarnings("unchecked")
   public void loadCommand(ArrayList timingObjects)
   {
      // An empty list leaves the form untouched; only the first element is read, and any others
      // are ignored.
      if (timingObjects.isEmpty())
         return;

      Constraint o = (Constraint)timingObjects.get(0);
      // A constraint that is not a ConstraintBase is skipped without error.
      if (o instanceof ConstraintBase)
      {
         ConstraintBase constraint = (ConstraintBase)o;
         clockPinChooser.setText(constraint.getFromName());
         // The ports text comes from getComment2 while createCommand writes it with
         // setCommentTracked, so the two accessors must stay matched.
         portsChooser.setText(constraint.getComment2());
         delayValueSpinner.setValue(constraint.getValue());
         relativeEdgeCombo.setSelectedItem(constraint.getFromEdge());
         latencyCombo.setSelectedItem(constraint.getNetworkSourceMode());

         // The rise/fall box is ticked only for a single edge; UNSPECIFIED and BOTH leave it clear
         // and do not touch the combo. Example: a to-edge of FALL ticks the box and selects
         // "falling".
         boolean b = !constraint.getToEdge().equals(RiseFallMode.UNSPECIFIED)
               && !constraint.getToEdge().equals(RiseFallMode.BOTH);
         riseFallCheck.setSelected(b);
         if (b)
         {
            String edgeType = ""; //$NON-NLS-1$
            if (constraint.getToEdge().equals(RiseFallMode.RISE))
               edgeType = RISING;
            else if (constraint.getToEdge().equals(RiseFallMode.FALL))
               edgeType = FALLING;
            riseFallCombo.setSelectedItem(edgeType);
         }

         minMaxCombo.setSelectedItem(constraint.getMode());
         // The box is ticked only for MIN or MAX; any other mode, such as DEFAULT, leaves it
         // clear.
         minMaxCheck.setSelected(constraint.getMode().equals(MinMaxMode.MIN)
               || constraint.getMode().equals(MinMaxMode.MAX));
         levelLatchCheck.setSelected(constraint.isInvert());
         // The "add delay" box is stored in the constraint's add-delay flag; createCommand and
         // the listener use the same mapping.
         addDelayCheck.setSelected(constraint.isEnabled3());
      }
   }

   @Override
   public void resetForm()
   {
      // Restores all twelve input widgets to the dialog's defaults, the same values isDefaultState
      // compares against.
      clockPinChooser.reset();
      referencePinChooser.reset();
      portsChooser.reset();
      delayValueSpinner.setValue(dialog.defaultDelay);
      relativeEdgeCombo.setSelectedItem(dialog.defaultEdge);
      latencyCombo.setSelectedItem(dialog.defaultDriveType);
      riseFallCheck.setSelected(dialog.defaultRiseFall);
      // Both mode combos end up disabled whatever the default check states are. The label is
      // refreshed at the end so it matches the restored selection even when the selection did not
      // change and raised no event.
      riseFallCombo.setEnabled(false);
      riseFallCombo.setSelectedIndex(dialog.defaultRiseFallIndex);
      minMaxCheck.setSelected(dialog.defaultMinMax);
      minMaxCombo.setEnabled(false);
      minMaxCombo.setSelectedItem(dialog.defaultDelayType);
      levelLatchCheck.setSelected(dialog.defaultLevelLatch);
      addDelayCheck.setSelected(dialog.defaultAddDelay);

      updateMinMaxLabel();
   }

   @Override
   protected boolean isDefaultState()
   {
      // True only when all twelve widgets match resetForm's values, the hidden reference pin
      // included. Combo items are compared by identity and the delay by exact float equality.
      return clockPinChooser.getText().isEmpty() && referencePinChooser.getText().isEmpty()
            && portsChooser.getText().isEmpty()
            && delayValueSpinner.getFloatValue().floatValue() == dialog.defaultDelay
            && relativeEdgeCombo.getSelectedItem() == dialog.defaultEdge
            && latencyCombo.getSelectedItem() == dialog.defaultDriveType
            && riseFallCheck.isSelected() == dialog.defaultRiseFall
            && riseFallCombo.getSelectedIndex() == dialog.defaultRiseFallIndex
            && minMaxCheck.isSelected() == dialog.defaultMinMax
            && minMaxCombo.getSelectedItem() == dialog.defaultDelayType
            && levelLatchCheck.isSelected() == dialog.defaultLevelLatch
            && addDelayCheck.isSelected() == dialog.defaultAddDelay;
   }

   @Override
   protected void addListeners()
   {
      // A single listener serves every widget and tells sources apart by identity. Each text field
      // is registered both for property changes and on its document, and document edits reach
      // documentChanged.
      IoDelayListener l = new IoDelayListener(this);
      clockPinChooser.getTextField().addPropertyChangeListener(l);
      clockPinChooser.getTextField().getDocument().addDocumentListener(l);
      referencePinChooser.getTextField().addPropertyChangeListener(l);
      referencePinChooser.getTextField().getDocument().addDocumentListener(l);
      portsChooser.getTextField().addPropertyChangeListener(l);
      portsChooser.getTextField().getDocument().addDocumentListener(l);
      delayValueSpinner.addChangeListener(l);
      relativeEdgeCombo.addItemListener(l);
      latencyCombo.addItemListener(l);
      riseFallCheck.addItemListener(l);
      riseFallCombo.addItemListener(l);
      minMaxCheck.addItemListener(l);
      minMaxCombo.addItemListener(l);
      levelLatchCheck.addItemListener(l);
      addDelayCheck.addItemListener(l);
   }

   /**
    * Maps the rise/fall widgets to a to-edge. Only when the box is ticked and the combo is enabled
    * does the combo string decide, with "rising" giving RISE and "falling" giving FALL; otherwise,
    * or for any other string, the edge is UNSPECIFIED.
    */
   void applyEdgeType(ConstraintBase constraint)
   {
      RiseFallMode type = RiseFallMode.UNSPECIFIED;
      if (riseFallCheck.isSelected() && riseFallCombo.isEnabled())
      {
         String edgeType = (String)riseFallCombo.getSelectedItem();
         if (Strings.isEqual(IoDelayPanelBase.RISING, edgeType))
            type = RiseFallMode.RISE;
         else if (Strings.isEqual(IoDelayPanelBase.FALLING, edgeType))
            type = RiseFallMode.FALL;
      }
      constraint.setToEdge(type);
   }

   /**
    * Example: with minMaxCheck ticked and MAX selected, the mode is MAX; with the box clear, it is
    * DEFAULT even if the combo shows MIN. The combo's enabled state is not consulted.
    */
   final void applyMinMaxType(ConstraintBase constraint)
   {
      MinMaxMode type = MinMaxMode.DEFAULT;
      if (minMaxCheck.isSelected())
         type = (MinMaxMode)minMaxCombo.getSelectedItem();
      constraint.setMode(type);
   }

   @SuppressWarnings("boxing")
   @Override
   protected BaseConstraint createCommand()
   {
      // Builds a new constraint from the current widget state rather than reusing the listener's
      // live command. SET_INPUT_DELAY gives an InputDelayConstraint, and every other command type
      // gives an OutputDelayConstraint.
      ConstraintBase constraint = getCommandType() == SdcCommand.SET_INPUT_DELAY ? new InputDelayConstraint()
            : new OutputDelayConstraint();
      constraint.setFromName(clockPinChooser.getTextField().getText());
      constraint.setToName(referencePinChooser.getTextField().getText());
      constraint.setCommentTracked(portsChooser.getTextField().getText(), false);
      constraint.setValue(delayValueSpinner.getFloatValue());
      constraint.setFromEdge(relativeEdgeCombo.getSelectedItem());
      constraint.setKind(latencyCombo.getSelectedItem());
      applyEdgeType(constraint);
      applyMinMaxType(constraint);
      constraint.setInvert(levelLatchCheck.isSelected());
      constraint.setEnabledTracked(addDelayCheck.isSelected(), false);

      return constraint;
   }

   @Override
   public void cleanup()
   {
      // Only the three choosers are released and nulled here, so a second cleanup skips them and
      // goes straight to super.cleanup.
      if (clockPinChooser != null)
      {
         clockPinChooser.cleanup();
         clockPinChooser = null;
      }
      if (portsChooser != null)
      {
         portsChooser.cleanup();
         portsChooser = null;
      }
      if (referencePinChooser != null)
      {
         referencePinChooser.cleanup();
         referencePinChooser = null;
      }
      super.cleanup();
   }
}
