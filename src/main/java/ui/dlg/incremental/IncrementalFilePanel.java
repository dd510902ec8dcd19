package ui.dlg.incremental;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.data.common.ProjectSettings;
import ui.data.device.DeviceInfo2;
import ui.data.experiment.ExperimentRun;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;
import ui.frmwork.resource.HResource;
import ui.project.Design;
import ui.resource.PaResourceKeys;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton3;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.collapsible.ResourceTitledPanel;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * Panel to display a file chooser field for an incremental checkpoint.
 */
public abstract class IncrementalFilePanel extends JPanel implements SelectionListener {

  /**
   * These public, non-final texts are read each time a message or field is shown, so assigning a
   * new value changes the text for every panel from then on.
   */
  public static String checkpointNotFoundTitle = "Could Not Find Checkpoint";

  public static String invalidFileLocationTitle = "Invalid File Location";

  public static String mismatchedDevicesMessage = "Design Run and checkpoint have mismatched devices.";

  public static String mismatchedDevicesWarning = "Design Run and checkpoint have mismatched devices.";

  public static String deviceMismatchTitle = "Device Mismatch";

  public static String autoSelectedText = "Automatically selected checkpoint";

  public static String notSetText = "Not set";

  protected FileChooserField checkpointChooser;
  protected String checkpointPath;
  protected JPanel autoCheckpointPanel;
  protected ResourceTextField checkpointField;
  /**
   * Set by setRun or a subclass constructor. The browse listener reads it, so it must be non-null
   * before the browse button is pressed.
   */
  protected ExperimentRun run;

  /**
   * rebuild(true) calls the overridable createContentPanel, buildContent and createChooser. A
   * subclass's overrides therefore run before its own constructor body, while its fields are still
   * unset.
   */
  public IncrementalFilePanel() {
    rebuild(true);
  }

  /**
   * Clears all children first, so this can be called repeatedly. With includePanelHeader false,
   * the content is built straight into this panel, which then takes that content's border and
   * X-axis layout.
   */
  public void rebuild(boolean includePanelHeader) {
    removeAll();

    setLayout(new BorderLayout());
    if (includePanelHeader) {
      final ResourceTitledPanel contentPanel = createContentPanel();
      final JPanel contents = new JPanel();
      buildContent(contents);
      contentPanel.add(contents);
      add(contentPanel);
    } else {
      buildContent(this);
    }
  }

  /**
   * Build the chooser panel.  Add a border, a label and the chooser for incremental checkpoints,
   * with the listeners that update the checkpoint when the text is committed.
   *
   * @param container panel the chooser will be added to
   */
  protected void buildContent(final JComponent container) {
    container.setBorder(SwingUtils.createEmptyBorder(5, 10, 5, 10));
    container.setLayout(new BoxLayout(container, BoxLayout.X_AXIS));

    container.add(new HLabel("Use checkpoint:",
                             PaResourceKeys.IncrementalRunPanel_USE_CHECKPOINT));
    container.add(Box.createHorizontalStrut(10));

    // Add chooser to allow for a checkpoint file to be supplied.

    checkpointChooser = createChooser();
    // Seeds checkpointPath from the text the chooser shows, so the first updateCheckpoint only
    // fires when the text really differs.
    checkpointPath = getCheckpointPath();

    checkpointChooser.setChangeListener(this);
    // One listener handles both focus loss and Enter, so either gesture commits the typed path.
    CheckpointFieldListener listener = new CheckpointFieldListener(this);
    checkpointChooser.getTextComponent().addFocusListener(listener);
    checkpointChooser.getTextComponent().addKeyListener(listener);

    container.add(checkpointChooser);
  }

  /**
   * Builds the alternative to the chooser: a read-only field with a button that opens the
   * checkpoint dialog. The field is disabled but keeps black text so the path stays readable.
   */
  protected void createAutoPanel() {
    autoCheckpointPanel = new JPanel(new BorderLayout(2, 0));
    String name = "Text Field";
    checkpointField = new ResourceTextField((HResource) null);

    checkpointField.setEnabled(false);
    checkpointField.setDisabledTextColor(Color.black);

    autoCheckpointPanel.add(checkpointField, BorderLayout.CENTER);
    String name2 = "Turn Incremental Implementation ON or OFF, with manual or automated reference DCP selection";
    ResourceButton3 button = new ResourceButton3(PaResourceKeys.IncrementalRunPanel_TURN_INCREMENTAL_IMPLEMENTATION_ON);
    button.setToolTipText(name2);
    button.addActionListener(new BrowseCheckpointListener(this));

    // Make the button square and as tall as the text field.
    int i = checkpointField.getPreferredSize().height;
    // The side comes from the text field's preferred height, so the field must exist before this.
    button.setPreferredSize(new Dimension(i, i));
    autoCheckpointPanel.add(button, BorderLayout.EAST);
  }

  /**
   * The auto-selected marker takes precedence over any stored path. An empty path shows "Not set"
   * and leaves the tooltip as it was.
   */
  public void setRun(final ExperimentRun r) {
    run = r;

    final String checkpoint = run.getIncrementalDcp();
    if ((HSystem.showAutoIncrementalOptions() || ProjectSettings.isEnableIncrementalSynth()) &&
        checkpointField != null) {
      if (run.isAutoIncremental()) {
        checkpointField.setText(autoSelectedText);
        checkpointField.setToolTipText(autoSelectedText);
      } else if (Strings.isValid(checkpoint)) {
        checkpointField.setText(checkpoint);
        checkpointField.setToolTipText(checkpoint);
      } else {
        checkpointField.setText(notSetText);
      }
    }
    // Stores the run's raw value even when the field shows the marker text, and also when no field
    // exists.
    checkpointPath = checkpoint;
  }

  /**
   * Set the text in the chooser field.  Information is entered directly into the text field and
   * does not require the typical browser process.
   *
   * @param path of the desired checkpoint file
   */
  public void setCheckpointText(final String path) {
    checkpointChooser.getTextComponent().setText(path);
  }

  public String getCheckpointPath() {
    return checkpointChooser.getResolvedText();
  }

  public void requestChooserFocus() {
    checkpointChooser.getTextComponent().requestFocusInWindow();
  }

  @Override
  public void onBeforeSelect(SelectionPanel panel) {
  }

  /** Update the checkpoint from the chooser text without committing it */
  @Override
  public void onAfterSelect(SelectionPanel panel) {
    // Uses commit false, so subclasses report this as an uncommitted change.
    updateCheckpoint(getCheckpointPath(), false);
  }

  /**
   * Create resizable panel to hold file chooser.  This should be subclassed.
   *
   * @return resizable panel that will have content pane added
   */
  public abstract ResourceTitledPanel createContentPanel();

  /**
   * Create file chooser to use in the panel.  This should be subclassed.
   *
   * @return file chooser field
   */
  public abstract FileChooserField createChooser();

  /**
   * Update the current checkpoint.  The update method should be subclassed for the different options.
   *
   * @param checkpoint checkpoint path to use as current.
   */
  public abstract void updateCheckpoint(String checkpoint, boolean commit);

  public abstract void applyToRuns(Object runs_or_design_runs, Component component);

  /**
   * Show the file chooser without any labels or enclosing panel.
   *
   */
  public void showChooserOnly() {
    // rebuild(false) first creates a fresh chooser directly in this panel. Its label, strut and
    // border are then stripped so that only the chooser remains.
    rebuild(false);
    removeAll();
    setBorder(null);
    setLayout(new BorderLayout());
    add(checkpointChooser);
  }

  /**
   * True when a valid checkpoint path is already the incremental checkpoint of another run.
   */
  public static boolean isCheckpointInUse(final String dcpPath, final ExperimentRun run) {
    return Strings.isValid(dcpPath) && run != null && run.isCheckpointUsedElsewhere(dcpPath);
  }

  /**
   * True when a valid checkpoint path would be set on more than one implementation run of runs.
   */
  public static boolean isUsedByMultipleRuns(final String dcpPath, final Object runs_or_design_runs) {
    if (!Strings.isValid(dcpPath)) {
      return false;
    }
    int count = 0;
    for (final ExperimentRun run : toRunCollection(runs_or_design_runs)) {
      if (run.isImplementation()) {
        count++;
      }
    }
    return count > 1;
  }

  /**
   * False for a null file or an empty run collection. Only the first run the iterator yields is
   * checked, and the file must sit directly in that run directory, not in a subdirectory.
   */
  public static boolean isInRunDirectory(final File f, final Object runs_or_dcpPath) {
    if (f != null) {
      final Iterator<ExperimentRun> iter = toRunCollection(runs_or_dcpPath).iterator();
      if (iter.hasNext()) {
        final ExperimentRun run = iter.next();
        final String runDirPath = run.getRunDir();
        final File runDir = Strings.isValid(runDirPath) ? new File(runDirPath) : null;
        // File.equals compares path names without resolving them, so "/p/run/../run" does not
        // match "/p/run".
        return runDir != null && runDir.equals(f.getParentFile());
      }
    }
    return false;
  }

  /**
   * True as soon as any run's device differs from the checkpoint's. If no device is loaded for the
   * path, the result is false.
   */
  public static boolean hasDeviceMismatch(final String dcpPath, final Object runs_or_deign_runs) {
    final DeviceInfo2 dcpDevice = Design.loadDevice(dcpPath);
    for (Iterator<ExperimentRun> iter = toRunCollection(runs_or_deign_runs).iterator();
         iter.hasNext(); ) {
      final ExperimentRun otherRun = iter.next();
      if (dcpDevice != null && !otherRun.getDevice().equals(dcpDevice)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Accepts one run or a collection of runs, and duplicates collapse. Null, any other type, or a
   * collection holding any non-run throws IllegalArgumentException.
   */
  protected static Collection<ExperimentRun> toRunCollection(final Object runs_or_design_runs) {
    final Collection<ExperimentRun> collection = new HashSet();
    if (runs_or_design_runs instanceof ExperimentRun) {
      collection.add((ExperimentRun) runs_or_design_runs);
    } else if (runs_or_design_runs instanceof Collection) {
      for (final Iterator iter = ((Collection) runs_or_design_runs).iterator(); iter.hasNext(); ) {
        final Object object = iter.next();
        if (object instanceof ExperimentRun) {
          collection.add((ExperimentRun) object);
        } else {
          throw new IllegalArgumentException("collection arg contains non-ExpRun object");
        }
      }
    } else {
      throw new IllegalArgumentException("Object arg must be either ExpRun or collection of " +
                                         "ExpRuns");
    }
    return collection;
  }

}
