/*
 * Builds the timing settings form: interconnect type, speed grade, a multi-corner section with
 * slow and fast delay-type choices and pessimism removal, and a flight-delay switch. The
 * constructor creates the components and then lays them out. loadSettings fills them from the
 * floorplan's current timing parameters and from the multi-corner state reported by
 * TimingAnalysis, and the public getters read the user's choices back. The multi-corner checkbox's
 * listener calls back into setMultiCornerEnabled, which turns the corner table and the pessimism
 * checkbox on or off together.
 */
package ui.views.timing.settings;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.ComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.data.PAFloorplan;
import ui.data.device.DeviceInfo2;
import ui.data.device.collections.DeviceIter;
import ui.data.device.collections.DeviceVector;
import ui.data.timing.TimingAnalysis;
import ui.data.timing.TimingReport2;
import ui.dlg.report2.TimingCorner;
import ui.dlg.common.TaskDialog;
import ui.frmwork.TaskEndedListener;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;

public class TimerSettingsPanel extends JPanel {

  /**
   * Source of the floorplan and device information used to build and load the panel, and the owner
   * context for the multi-corner dialog.
   */
  ViewContext parentView;

  private HComboBox interconnectCombo;
  private HComboBox speedGradeCombo;
  /**
   * Set by createCornerTable; setMultiCornerEnabled toggles it and its direct children as one
   * unit.
   */
  private JPanel cornerPanel;
  /**
   * Package-visible so MultiCornerItemListener can read its state.
   */
  ResourceCheckBox multiCornerCheckBox;
  private HComboBox slowCombo;
  private HComboBox fastCombo;
  private ResourceCheckBox pessimismCheckBox;
  private ResourceCheckBox flightDelaysCheckBox;
  private JLabel multiCornerNoteLabel;
  TaskEndedListener callback;

  public TimerSettingsPanel(ViewContext view) {
    // The view must be non-null because component creation reads the floorplan from it straight
    // away.
    assert view != null;
    parentView = view;
    initLayout();
  }

  public void setCallback(TaskEndedListener callback) {
    this.callback = callback;
  }
  
  /**
   * Creates every control before initLayout places them. Each control's preferred height is set to
   * a shared value so that the labels, combos and checkboxes line up row by row.
   */
  private void createComponents() {
    // use textfield default height for alignment through panel
    ResourceTextField field = new ResourceTextField("Ay", (HResource) null);
    // A throwaway text field supplies the shared height; its preferred height becomes the target
    // for every control below.
    int commonHeight = (int)field.getPreferredSize().getHeight();

    interconnectCombo = new HComboBox("interconnect", PaResourceKeysTtoZ.TimerSettingsPanel_INTERCONNECT);
    interconnectCombo.setEditable(false);
    ArrayList<Cellview> interconnectTypes = Cellview.getInterconnectTypes();

    for (Cellview interType : interconnectTypes) {
      interconnectCombo.addItem(interType);
    }
    SwingUtils.setPreferredHeight(interconnectCombo, commonHeight);
    
    speedGradeCombo = new HComboBox("speed_grade", PaResourceKeysTtoZ.TimerSettingsPanel_SPEED_GRADE);
    speedGradeCombo.setEditable(false);
    // Each available speed grade becomes one device entry. When the device lists none, the
    // floorplan's own device is added as the single entry, so the combo still has something to
    // select.
    DeviceVector devices = parentView.getFloorplan().getDeviceInfo().getAvailSpeedGrades();
    AddressTreePanel item;
    if (devices.size() > 0) {
       DeviceIter iter = devices.createIter();
       while (iter.hasNext()) {
          DeviceInfo2 dev = iter.nextDevice();
          item = new AddressTreePanel(TimerSettingsPanel.this, dev);
          speedGradeCombo.addItem(item);
       }
    }
    else {
       DeviceInfo2 deviceInfo = parentView.getFloorplan().getDeviceInfo();
       item = new AddressTreePanel(TimerSettingsPanel.this, deviceInfo);
       speedGradeCombo.addItem(item);
    }
    SwingUtils.setPreferredHeight(speedGradeCombo, commonHeight);

    multiCornerCheckBox = new ResourceCheckBox("Enable multi-corner analysis", false, PaResourceKeysTtoZ.TimerSettingsPanel_ENABLE_MULTI_CORNER_ANALYSIS);
    multiCornerCheckBox.setMnemonic('l');
    SwingUtils.setPreferredHeight(multiCornerCheckBox, commonHeight);
    // The listener keeps the corner table's enabled state tied to this checkbox from here on.
    multiCornerCheckBox.addItemListener(new MultiCornerItemListener(TimerSettingsPanel.this));

    pessimismCheckBox = new ResourceCheckBox("Enable timing pessimism removal", false, PaResourceKeysTtoZ.TimerSettingsPanel_ENABLE_TIMING_PESSIMISM_REMOVAL);
    pessimismCheckBox.setMnemonic('R');
    SwingUtils.setPreferredHeight(pessimismCheckBox, commonHeight);

    flightDelaysCheckBox = new ResourceCheckBox("Disable flight delays", false, PaResourceKeysTtoZ.TimerSettingsPanel_DISABLE_FLIGHT_DELAYS);
    SwingUtils.setPreferredHeight(flightDelaysCheckBox, commonHeight);

    // Both corner combos come from TimingCorner.createComboBox; loadSettings later selects
    // TimingCorner values in them directly.
    slowCombo = TimingCorner.createComboBox(PaResourceKeysTtoZ.TimerSettingsPanel_SLOW);
    SwingUtils.setPreferredHeight(slowCombo, commonHeight);

    fastCombo = TimingCorner.createComboBox(PaResourceKeysTtoZ.TimerSettingsPanel_FAST);
    SwingUtils.setPreferredHeight(fastCombo, commonHeight);

    DeviceInfo2 devInfo = parentView.getFloorplan().getDeviceInfo();
    // The note names the current device and is shown by loadSettings only when multi-corner
    // analysis is not allowed.
    multiCornerNoteLabel = new HLabel("* Multi-corner analysis is not available for " + devInfo.getName() + ".", PaResourceKeysTtoZ.TimerSettingsPanel_MULTI_CORNER_ANALYSIS_NOT_AVAILABLE);

  }


  /**
   * Builds the form as a GridBag. The rows are, in order: interconnect, speed grade, the
   * multi-corner box spanning two columns with glue beside it, the availability note, and the
   * flight-delay checkbox. The components must already exist, which is why createComponents runs
   * first.
   */
  private void initLayout() {
    createComponents();
    setBorder(SwingUtils.createEmptyBorder(9, 9, 9, 9));

    setLayout(new GridBagLayout());
    GridBagConstraints gridcon = new GridBagConstraints();
    int row = 0;
    SwingUtils.resetGridBagConstraints(gridcon, 0, row, 1, 1, GridBagConstraints.LINE_START);
    gridcon.insets.set(0, 0, 0, 0);
    JLabel interLabel = new HLabel("Interconnect:", PaResourceKeysTtoZ.TimerSettingsPanel_INTERCONNECT);
    add(interLabel, gridcon);

    SwingUtils.resetGridBagConstraints(gridcon, 1, row, 1, 1, GridBagConstraints.LINE_START, 0);
    gridcon.insets.set(0, 6, 0, 0);
    add(interconnectCombo, gridcon);
    interLabel.setLabelFor(interconnectCombo);
    interLabel.setDisplayedMnemonic('I');

    // The spacer in column 2 takes spare width on row 0; row++ passes 0 and then moves the counter
    // to 1 for the speed grade row.
    SwingUtils.addHorizontalSpacer(this, gridcon, 2, row++);

    SwingUtils.resetGridBagConstraints(gridcon, 0, row, 1, 1, GridBagConstraints.LINE_START);
    gridcon.insets.set(4, 0, 0, 0);
    HLabel speedLabel = new HLabel("Speed grade:", PaResourceKeysTtoZ.TimerSettingsPanel_SPEED_GRADE);
    add(speedLabel, gridcon);

    SwingUtils.resetGridBagConstraints(gridcon, 1, row, 1, 1, GridBagConstraints.LINE_START, 0);
    gridcon.insets.set(4, 6, 0, 0);
    add(speedGradeCombo, gridcon);
    speedLabel.setLabelFor(speedGradeCombo);
    speedLabel.setDisplayedMnemonic('g');

    ++row;
    // The multi-corner box spans columns 0 and 1 with weightx 1, and the glue in column 2 also
    // carries weightx 1, so extra width is shared between the two.
    JPanel multiCornerPanel = createMultiCornerPanel();
    SwingUtils.resetGridBagConstraints(gridcon, 0, row, 2, 1, GridBagConstraints.LINE_START, GridBagConstraints.BOTH);
    gridcon.insets.set(8, 6, 0, 0);
    gridcon.weightx = 1;
    add(multiCornerPanel, gridcon);

    SwingUtils.resetGridBagConstraints(gridcon, 2, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.BOTH);
    gridcon.insets.set(4, 4, 0, 0);
    gridcon.weightx = 1;
    add(Box.createHorizontalGlue(), gridcon);

    ++row;
    SwingUtils.resetGridBagConstraints(gridcon, 0, row, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
    gridcon.insets.set(2, 6, 0, 0);
    gridcon.weightx = 1;
    add(multiCornerNoteLabel, gridcon);

    ++row;
    SwingUtils.resetGridBagConstraints(gridcon, 0, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
    gridcon.insets.set(6, 0, 0, 0);
    gridcon.weightx = 1;
    add(flightDelaysCheckBox, gridcon);
  }

  /**
   * Builds the titled multi-corner box. The checkbox spans three columns on row 0. Row 1 holds the
   * corner table in column 1, with glue in column 2 weighted half as much. The pessimism checkbox
   * sits on row 2.
   */
  private JPanel createMultiCornerPanel() {
    JPanel panel = new HPanel(new GridBagLayout());
    panel.setBorder(new TitledBorder2("Multi-Corner Configuration"));

    GridBagConstraints gridcon = new GridBagConstraints();
    int row = 0;
    SwingUtils.resetGridBagConstraints(gridcon, 0, row, 3, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
    gridcon.insets.set(0, 0, 0, 0);
    gridcon.weightx = 1;
    panel.add(multiCornerCheckBox, gridcon);

    ++row;
    SwingUtils.resetGridBagConstraints(gridcon, 1, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
    gridcon.insets.set(4, 6, 0, 0);
    gridcon.weightx = 2;
    panel.add(createCornerTable(), gridcon);

    SwingUtils.resetGridBagConstraints(gridcon, 2, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
    gridcon.insets.set(4, 6, 0, 0);
    gridcon.weightx = 1;
    panel.add(Box.createHorizontalGlue(), gridcon);

    ++row;
    SwingUtils.resetGridBagConstraints(gridcon, 1, row, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
    gridcon.insets.set(4, 6, 4, 0);
    panel.add(pessimismCheckBox, gridcon);
    // Hidden, yet loadSettings still sets it, setMultiCornerEnabled still toggles it, and
    // isPessimismRemovalEnabled still reads it.
    pessimismCheckBox.setVisible(false);

    return panel;
  }

  /**
   * Builds a bordered grid with a header row (corner name, a strut, delay type), a separator
   * across all three columns, and one row each for Slow and Fast. Each of those rows has its label
   * in column 0 and its combo in column 2. The panel is kept in cornerPanel so
   * setMultiCornerEnabled can reach its children.
   */
  private JPanel createCornerTable() {
    cornerPanel = new JPanel(new GridBagLayout());
    cornerPanel.setBorder(SwingUtils.createLineBorder());

    GridBagConstraints gridcon = new GridBagConstraints();
    int row = 0;
    HLabel corner = new HLabel("Corner name", SwingConstants.CENTER, PaResourceKeysTtoZ.TimerSettingsPanel_CORNER_NAME);
    SwingUtils.resetGridBagConstraints(gridcon, 0, row, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
    gridcon.insets.set(4, 6, 0, 0);
    gridcon.weightx = 1;
    cornerPanel.add(corner, gridcon);

    SwingUtils.resetGridBagConstraints(gridcon, 1, row, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
    gridcon.insets.set(4, 3, 0, 0);
    // The strut fills column 1, keeping a small gap between the name column and the delay type
    // column.
    cornerPanel.add(Box.createHorizontalStrut(4), gridcon);

    HLabel delay = new HLabel("Delay type", SwingConstants.CENTER, PaResourceKeysTtoZ.TimerSettingsPanel_DELAY_TYPE);
    SwingUtils.resetGridBagConstraints(gridcon, 2, row, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
    gridcon.insets.set(4, 6, 0, 6);
    gridcon.weightx = 1;
    cornerPanel.add(delay, gridcon);

    ++row;
    JPanel separator = new JPanel(new BorderLayout());
    separator.setBorder(SwingUtils.createSeparator());
    SwingUtils.resetGridBagConstraints(gridcon, 0, row, 3, 1, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
    gridcon.insets.set(4, 6, 0, 6);
    gridcon.weightx = 1;
    cornerPanel.add(separator, gridcon);

    ++row;
    HLabel slowCornerLabel = new HLabel("Slow", SwingConstants.CENTER, PaResourceKeysTtoZ.TimerSettingsPanel_SLOW);
    SwingUtils.resetGridBagConstraints(gridcon, 0, row, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
    gridcon.insets.set(4, 6, 0, 0);
    gridcon.weightx = 1;
    cornerPanel.add(slowCornerLabel, gridcon);

    // Fill NONE keeps the combo at its preferred size instead of stretching it to the column
    // width.
    SwingUtils.resetGridBagConstraints(gridcon, 2, row, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.NONE);
    gridcon.insets.set(4, 6, 0, 6);
    cornerPanel.add(slowCombo, gridcon);

    slowCornerLabel.setLabelFor(slowCombo);
    slowCornerLabel.setDisplayedMnemonic('S');

    ++row;
    HLabel fastCornerLabel = new HLabel("Fast", SwingConstants.CENTER, PaResourceKeysTtoZ.TimerSettingsPanel_FAST);
    SwingUtils.resetGridBagConstraints(gridcon, 0, row, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
    gridcon.insets.set(4, 6, 4, 0);
    gridcon.weightx = 1;
    cornerPanel.add(fastCornerLabel, gridcon);

    // The extra bottom inset of 4 on the last row leaves space above the table's line border.
    SwingUtils.resetGridBagConstraints(gridcon, 2, row, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.NONE);
    gridcon.insets.set(4, 6, 4, 6);
    cornerPanel.add(fastCombo, gridcon);

    fastCornerLabel.setLabelFor(fastCombo);
    fastCornerLabel.setDisplayedMnemonic('F');

    return cornerPanel;
  }
  
  /**
   * Enables or disables the multi-corner analysis sub-components.
   * 
   * @param enabled
   *           boolean
   */
  final void setMultiCornerEnabled(boolean enabled) {
    // cornerPanel is null until createCornerTable runs. Only its direct children are toggled,
    // which covers both combos and labels because they are added straight to it.
    if (cornerPanel != null) {
      cornerPanel.setEnabled(enabled);
      for (Component comp : cornerPanel.getComponents()) {
         comp.setEnabled(enabled);
      }
    }
    // The pessimism checkbox follows the same state, even though it sits outside the corner table.
    pessimismCheckBox.setEnabled(enabled);
  }

  /**
   * @return user selected interconnect
   */
  public Cellview getInterconnect() {
    // The combo holds only the Cellview values added in createComponents, so the cast matches.
    return (Cellview) interconnectCombo.getSelectedItem();
  }

  /**
   * get the selected speed grade.
   * 
   * @return the speed grade as a String
   */
  public String getSpeedGradeName() {
    // Null when nothing is selected; otherwise the speed grade of the selected entry's device.
    AddressTreePanel speedGrade = (AddressTreePanel) speedGradeCombo.getSelectedItem();
    return speedGrade == null ? null : speedGrade.getDevice().getSpeedGrade();
  }

  /**
   * @return true if multi-corner can be enabled
   */
  public boolean isMultiCornerEnabled() {
    // Reports the enabled state, which loadSettings ties to whether the floorplan allows
    // multi-corner analysis, not to whether the box is ticked.
    return (multiCornerCheckBox != null && multiCornerCheckBox.isEnabled());
  }

  /**
   * @return true if multi-corner is selected
   */
  public boolean isMultiCornerSelected() {
    return (multiCornerCheckBox != null && multiCornerCheckBox.isSelected());
  }

  /**
   * Get the setting for a corner.
   * 
   * @param cornerName
   *           name of corner
   * @return corner
   */
  public TimingCorner getCornerDelayType(String cornerName) {
    // Unknown names, and combos not yet built, give MIN_MAX. Matching is case-sensitive, so "slow"
    // also gives MIN_MAX, while "Fast" with MAX chosen in the fast combo gives MAX.
    TimingCorner minMaxVal = TimingCorner.MIN_MAX;
    if (cornerName.equals("Slow")) {
      if (slowCombo != null) {
        minMaxVal = (TimingCorner) slowCombo.getSelectedItem();
      }
    } else if (cornerName.equals("Fast")) {
      if (fastCombo != null) {
        minMaxVal = (TimingCorner) fastCombo.getSelectedItem();
      }
    }
    return minMaxVal;
  }

  /**
   * @return true if timing pessimism should be removed
   */
  public boolean isPessimismRemovalEnabled() {
    return (pessimismCheckBox != null && pessimismCheckBox.isActivelySelected());
  }

  /**
   * @return true if flight delays should be removed
   */
  public boolean isFlightDelaysEnabled() {
     return (flightDelaysCheckBox != null && flightDelaysCheckBox.isActivelySelected());
  }

  public ResourceCheckBox getMultiCornerCheckBox() {
    return multiCornerCheckBox;
  }

  /**
   * @return current timing settings
   */
  protected TimingReport2 getSettings() {
    // Reads the current parameters from the view's floorplan through TimingAnalysis each time it
    // is called.
    return TimingAnalysis.getUIUpdateTimingParams(parentView.getFloorplan());
  }

  /**
   * @param settings
   *           TimingSettings
   * @return interconnect selection
   */
  protected Cellview toInterconnect(TimingReport2 settings) {
    // Converts the stored delay mode into the matching interconnect entry for the combo.
    Cellview interSelect = Cellview.fromValue(settings.getDelayMode());
    return interSelect;
  }

  /**
   * @param settings
   *           TimingSettings
   * @return speedgrade selection
   */
  protected String speedGradeFrom(TimingReport2 settings) {
    // The speed grade stored in the settings is preferred.
    String speedGrade = settings.getSpeedGrade();
    if (!Strings.isValid(speedGrade) && parentView.getFloorplan() != null) {
      // fall back to the speed grade of the floorplan's device
      speedGrade = parentView.getFloorplan().getDeviceInfo().getSpeedGrade();
    }
    return speedGrade;
  }

  /**
   * Load all the settings from the parent view.
   */
  public void loadSettings() {

    // Loads the values first, then pushes them into the controls, so each later step works from
    // the same snapshot of the settings.
    TimingReport2 settings = getSettings();
    Cellview interSelect = toInterconnect(settings);
    String speedGrade = speedGradeFrom(settings);

    interconnectCombo.setSelectedItem(interSelect);
    // find default speed grade
    ComboBoxModel model = speedGradeCombo.getModel();
    int len = model.getSize();
    // Selects the first entry whose device speed grade equals the loaded one; with no match, the
    // combo keeps whatever it had selected before.
    for (int i = 0; i < len; ++i) {
    	AddressTreePanel dev = (AddressTreePanel) model.getElementAt(i);
      if (dev.getDevice().getSpeedGrade().equals(speedGrade)) {
        speedGradeCombo.setSelectedItem(dev);
        break;
      }
    }
    // report check boxes
    boolean enable = false;
    boolean pessimismRemoval = false;
    // These defaults apply when the floorplan disallows multi-corner analysis: unchecked, no
    // pessimism removal, and MIN_MAX for both corners.
    TimingCorner slowValue = TimingCorner.MIN_MAX;
    TimingCorner fastValue = TimingCorner.MIN_MAX;
    PAFloorplan fp = parentView.getFloorplan();
    boolean isMultiCornerAvailable = TimingAnalysis.isMultiCornerAllowed(fp);
    if (isMultiCornerAvailable) {
       enable = TimingAnalysis.isMultiCornerEnabled(fp);
      pessimismRemoval = TimingAnalysis.isCrprEnabled(fp);
      slowValue = TimingAnalysis.getCornerDelayType(fp, "Slow");
      fastValue = TimingAnalysis.getCornerDelayType(fp, "Fast");
    }
    multiCornerCheckBox.setSelected(enable);
    pessimismCheckBox.setSelected(pessimismRemoval);
    // The corner combos are handed TimingCorner values rather than items.
    slowCombo.setSelectedItem(slowValue);
    fastCombo.setSelectedItem(fastValue);
    // enable only when multi-corner analysis is available
    multiCornerCheckBox.setEnabled(isMultiCornerAvailable);
    // The checkbox is kept but hidden; its enabled state above still drives isMultiCornerEnabled.
    multiCornerCheckBox.setVisible(false);
    // Called directly because the item listener fires only when setSelected changes the state.
    // This brings the corner controls in line even when the box was already in the loaded state.
    setMultiCornerEnabled(multiCornerCheckBox.isActivelySelected());
    // The note appears exactly when multi-corner analysis is unavailable.
    multiCornerNoteLabel.setVisible(!isMultiCornerAvailable);
    flightDelaysCheckBox.setSelected(settings.isDisableFlightDelays());
  }

  public void openMultiCornerDialog() {
     // The dialog is built around a node that wraps this panel and the view, and is owned by the
     // view's top-level frame.
     ReportLeafNode lnode = new ReportLeafNode(this, parentView);
     TaskDialog dlg = new TaskDialog(parentView.getTopLevelFrame(), lnode);
     dlg.showDialog();
  }

}
