package ui.dlg.hardwaresio;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import ui.dlg.common.GridPanel;
import ui.dlg.ibert.BaseDialog;
import ui.data.common.ProjectSettings;
import ui.data.labtools.LabTools;
import ui.data.labtools.siolink.HwSioScan;
import ui.data.labtools.siolink.Link;
import ui.data.labtools.siolink.SioLinkIter;
import ui.data.labtools.siolink.SioManager;
import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.spinner.HSpinner;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

/**
 * Dialog box that prompts user to create a link test and the settings for the new link
 */
public class CreateSioScanDialog extends BaseDialog implements DocumentListener
{
  /** The view that owns this dialog */
  protected ViewContext2 planView;
  /** The selected link object */
  protected Link link;
  /** The scan description */
  protected ResourceTextField descriptionField;
  private ResourceTextField linkField;
  private HComboBox scanTypeCombo;
  private HComboBox horizontalIncrementCombo;
  private HComboBox horizontalRangeCombo;
  private HComboBox verticalIncrementCombo;
  private HComboBox verticalRangeCombo;
  /** The run scan property */
  protected ResourceCheckBox runScanCheckBox;
  private ResourceRadioButton timeRadio;
  private ResourceRadioButton berRadio;
  private HSpinner dwellTimeSpinner;
  private HComboBox dwellBerCombo;
  private boolean dwellTimeEnabled;
  private boolean dwellFlag;
  /** A combo box listing all links */
  protected HComboBox linkCombo;
  /**
   * This static array is shared by every instance. Each constructor overwrites slots 1 and 2, an
   * empty string marks a hidden scan type, and slot 0 is always the 2D scan.
   */
  private static String[] scanTypeNames = {"2D Full Eyescan", "" ,""};

  private static String bathtubScanName = "1D Bathtub";
  private static String holidayScanName = "8-bit Holiday Treat";

  public CreateSioScanDialog(ViewContext2 planView, Link link,ActionCommand command)
  {
    // The target comes from the link if one is given, otherwise the current target. The title
    // comes from command if given, otherwise CREATE_SIO_SCAN.
    super(planView.getTopLevelFrame(),link != null ? link.getLabTools() : LabTools.getCurrentTarget(),command != null ? command.getShortName(true) : ActionCommand.CREATE_SIO_SCAN.getShortName(true));
    this.planView = planView;
    if (link == null)
    {
      // This must exist before initControls, because createScanPanel chooses between the combo and
      // a read-only text field by testing linkCombo.
      linkCombo = new HComboBox("Link",buildLinkChoices().iterator(),ResourceStrings.CreateSioScanDialog_LINK);
      linkCombo.setSelectedIndex(0);
      // The first link becomes the initial link, so this.link is set before any control is built.
      this.link = ((ItemWrapper)linkCombo.getSelectedItem()).item;
    }
    else
      this.link = link;

    // Add the Bathtub curve scan to the list if enabled on the Options Preference
    int idx = 1;
    // Both slots are filled before initControls, because createScanPanel reads scanTypeNames when
    // it builds the scan type combo.
    if (ProjectSettings.isDisplayBathtub())
      scanTypeNames[idx++] = bathtubScanName;
    else
      scanTypeNames[idx++] = "";


    // Add the BER Holiday Treat
    if (HSystem.isDebugSerialIo())
      scanTypeNames[idx] = holidayScanName;
    else
      scanTypeNames[idx] = "";


    // This is read by createDwellPanel, so it must be set before initControls. It reflects the
    // initial link only.
    dwellTimeEnabled = this.link.getRx().isScanDwellTimeSupported();

    // init dialog box stuff
    initControls(this.link);
  }

  /**
   * Builds the link choices for the link combo box
   */
  private Collection buildLinkChoices()
  {
    ArrayList list = new ArrayList();
    SioLinkIter links = SioManager.createLinkIter();
    while (links.hasNext())
      list.add(new ItemWrapper(this, links.nextLink()));
    return list;
  }

  /**
   * Get InfoText
   */
  @Override
  protected String getInfoText()
  {
    return "Set the description and other properties to create and optionally run a scan on the selected link.";
  }

  /**
   * Get InfoText resource
   */
  @Override
  protected HResource getInfoResource()
  {
    return ResourceStrings.CreateSioScanDialog_SET_DESCRIPTION_AND_OTHER_PROPERTIES;
  }


  /**
   * Initialize dialog box contents
   */
  private void initControls(Link link)
  {


    // init base class stuff
    super.init();

    // init the description with the next free scan name
    descriptionField.setText(SioManager.nextScanName(0));
    // The listener is added after the initial name is set. Every later edit re-evaluates the OK
    // button.
    descriptionField.getDocument().addDocumentListener(this);

    // if no link passed then link name is a combo box else its a text label
    if (linkCombo != null)
      linkCombo.addItemListener(new ScanLinkItemListener(this));
    else
      linkField.setText(link.getDisplayLabel());

    // disable features not supported by link
    horizontalRangeCombo.setEnabled(link.isScanHorizontalSupported());
    // Range controls are enabled only for the axes the link can scan.
    verticalRangeCombo.setEnabled(link.isScanVerticalSupported());

    // update button enable states
    updateButtons();

  }

  /**
   * Call back when the link combo box selection is changed
   */
  final void onLinkChanged()
  {
    // Reset the link components based on the combo box
    link = ((ItemWrapper)linkCombo.getSelectedItem()).item;

    // Update components to show which are supported
    horizontalRangeCombo.setEnabled(link.isScanHorizontalSupported());
    // This mirrors the setup in initControls for the newly selected link.
    verticalRangeCombo.setEnabled(link.isScanVerticalSupported());

    // Refresh the button states
    updateButtons();
  }

  /**
   * Create the Action Content
   */
  @Override
  protected Component createActionContent()
  {
    JPanel contentPanel = new JPanel(new BorderLayout(0,6));
    contentPanel.add(createScanPanel(),BorderLayout.CENTER);
    contentPanel.add(createDwellPanel(),BorderLayout.SOUTH);

    setContentPane(contentPanel);

    return contentPanel;
  }


  /**
   * Depending on Bathtub vs Eyescan curve the vertical properties are enabled/disabled
   */
  final void onScanTypeChanged()
  {

    // The guard covers calls made before createScanPanel has assigned the combo.
    if (scanTypeCombo!=null)
    {
      String selectedScanType = scanTypeCombo.getSelectedItem().toString();
      // A bathtub scan is one-dimensional, so the vertical controls are disabled only for that
      // type.
      boolean enabled = !selectedScanType.equals(bathtubScanName);

      verticalIncrementCombo.setEnabled(enabled);
      verticalRangeCombo.setEnabled(enabled);
    }
  }


  /**
   * Create the scan panel, which includes link, description, and property settings
   */
  protected JPanel createScanPanel()
  {
    JPanel outerPanel = new HPanel(new BorderLayout());

    GridPanel linkPanel = new GridPanel(false, new Insets(3, 0, 3, 0));
    int gridRow = 0;
    if (linkCombo != null)
    {
      linkPanel.createLabel(0,gridRow,"Link:",ResourceStrings.CreateSioScanDialog_LINK,linkCombo,null);
      linkPanel.addComponent(1,gridRow++,linkCombo,true);
    }
    else
      linkField = linkPanel.createTextField(0, gridRow++, "Link: ", "", ResourceStrings.CreateSioScanDialog_LINK, false, true);
    descriptionField = linkPanel.createTextField(0, gridRow, "Description: ", "", ResourceStrings.CreateSioScanDialog_DESCRIPTION, true, true);
    outerPanel.add(linkPanel,BorderLayout.NORTH);

    // init panel that display scan properties
    JPanel scanPanel = new HPanel(new BorderLayout(0,6));
    scanPanel.setBorder(SwingUtils.addTopPadding(SwingUtils.createTitledBorder("Scan Properties")));
    GridPanel gridPanel = new GridPanel(false, new Insets(3, 0, 0, 0));
    gridRow = 0;

    // Hidden types are empty strings. For example, with bathtub off and debug on, the array {"2D
    // Full Eyescan", "", "8-bit Holiday Treat"} yields a combo with two entries.
    Collection scanTypes = new Vector();
    for (String name : scanTypeNames)
      if (!name.isEmpty())  // Skip the scan types that are disabled
        scanTypes.add(name);

    scanTypeCombo = gridPanel.createComboBox(0, gridRow++, "Scan type: ", ResourceStrings.CreateSioScanDialog_SCAN_TYPE, scanTypes.iterator(), false, true);
    // The initial selection is made before the listener is attached, so it does not trigger
    // onScanTypeChanged.
    scanTypeCombo.setSelectedIndex(0);
    scanTypeCombo.addActionListener(new ScanTypeListener(this));

    horizontalIncrementCombo = gridPanel.createComboBox(0, gridRow++, "Horizontal increment: ", ResourceStrings.CreateSioScanDialog_HORIZONTAL_INCREMENT, HwSioScan.getHorizontalIncrementValues().iterator(), false, true);
    horizontalIncrementCombo.setSelectedItem(HwSioScan.getHorizontalIncrementDefault());
    horizontalRangeCombo = gridPanel.createComboBox(0, gridRow++, "Horizontal range: ", ResourceStrings.CreateSioScanDialog_HORIZONTAL_RANGE, HwSioScan.getHorizontalRangeValues().iterator(), false, true);
    horizontalRangeCombo.setSelectedItem(HwSioScan.getHorizontalRangeDefault());
    verticalIncrementCombo = gridPanel.createComboBox(0, gridRow++, "Vertical increment: ", ResourceStrings.CreateSioScanDialog_VERTICAL_INCREMENT, HwSioScan.getVerticalIncrementValues().iterator(), false, true);
    verticalIncrementCombo.setSelectedItem(HwSioScan.getVerticalIncrementDefault());
    verticalRangeCombo = gridPanel.createComboBox(0, gridRow, "Vertical range: ", ResourceStrings.CreateSioScanDialog_VERTICAL_RANGE, HwSioScan.getVerticalRangeValues().iterator(), false, true);
    verticalRangeCombo.setSelectedItem(HwSioScan.getVerticalRangeDefault());
    gridPanel.setPreferredWidth(SwingUtils.scaleSize(400f));
    scanPanel.add(gridPanel, BorderLayout.WEST);
    scanPanel.add(Box.createHorizontalGlue(), BorderLayout.EAST);

    outerPanel.add(scanPanel,BorderLayout.CENTER);

    return outerPanel;
  }



  /**
   * Create the dwell panel which includes dwell properties and checkboxes
   */
  protected JPanel createDwellPanel()
  {
    JPanel outerPanel = new JPanel(new BorderLayout());
    ButtonUpdateListener buttonListener = new ButtonUpdateListener(this);

    // init panel containing dwell properties (dwell by either BER or time)
    JPanel dwellPanel = new HPanel(new BorderLayout(0,6));
    dwellPanel.setBorder(SwingUtils.createTitledBorder("Dwell"));
    GridPanel gridPanel = new GridPanel(false, new Insets(3, 0, 0, 0));
    int gridRow = 0;

    // radio button group
    ButtonGroup radioGroup = new ButtonGroup();
    // BER radio button
    berRadio = gridPanel.createRadioButton(0, gridRow, "BER:", ResourceStrings.CreateSioScanDialog_BER, radioGroup, true, true, false);
    berRadio.addActionListener(buttonListener);

    String berToolTip = "Dwell BER (Bit Error Rate) to be achieved";
    dwellBerCombo = gridPanel.createComboBox(1,gridRow++, "", ResourceStrings.CreateSioScanDialog_DWELL_BER,HwSioScan.getDwellBerValues().iterator(),false,true);
    dwellBerCombo.setSelectedItem(HwSioScan.getDwellBerDefault());
    timeRadio = gridPanel.createRadioButton(0, gridRow, "Time:", ResourceStrings.CreateSioScanDialog_TIME, radioGroup, dwellTimeEnabled, false, false);
    timeRadio.addActionListener(buttonListener);

    String timeToolTip = "Dwell time value in seconds (0 to 1000000)";
    // The dwell time spinner runs from 0 to 1000000 seconds and starts at 0. It is usable only
    // when the link supports dwell time.
    dwellTimeSpinner = gridPanel.createSpinner(1, gridRow, "", null, ResourceStrings.CreateSioScanDialog_DWELL_TIME_VALUE_IN_SECONDS, 0, 1000000, 0, dwellTimeEnabled, true);

    gridPanel.setPreferredWidth(SwingUtils.scaleSize(400f));
    dwellPanel.add(gridPanel,BorderLayout.WEST);
    dwellPanel.add(Box.createHorizontalGlue(),BorderLayout.EAST);

    outerPanel.add(dwellPanel,BorderLayout.CENTER);

    // Add Run Scan check box
    GridPanel gsocketPanel = new GridPanel(false,new Insets(3,0,0,0));
    runScanCheckBox = gsocketPanel.createCheckBox(0,0,"Run scan",true,ResourceStrings.CreateSioScanDialog_RUN_SCAN,true,true);
    outerPanel.add(gsocketPanel,BorderLayout.SOUTH);

    return outerPanel;
  }

  /**
   * Called by button listener when a new component is selected
   */
  protected void updateButtons()
  {
    // OK requires a non-empty description. Each dwell control is editable only while its radio
    // button is selected.
    m_okButton.setEnabled(!descriptionField.isEmpty());
    dwellBerCombo.setEnabled(berRadio.isSelected());
    dwellTimeSpinner.setEnabled(timeRadio.isSelected());
  }

  /**
   * Validates the data entered into the dialog box
   */
  @Override
  public void onOK()
  {
    String description = descriptionField.getText();
    String message = null;
    // On any failure the dialog stays open, and super.onOK() runs only when the description is
    // valid and free.
    if (!Strings.isValid(description))
    {
      message = "Please enter a valid description.";
      MessageDialogs.showTypedMessage(this,message,"Invalid Description",JOptionPane.ERROR_MESSAGE);
    }
    else if (!isDescriptionUnique(description))
    {
      message = "The description '" + description + "' is already in use. Please specify a unique description.";
      MessageDialogs.showTypedMessage(this,message,"Duplicate Description",JOptionPane.ERROR_MESSAGE);
    }
    else
      super.onOK();
  }

  /**
   * @param description the description to check
   * @return Returns false, if description name is in use
   */
  protected boolean isDescriptionUnique(String description)
  {
    // This shows its own message before returning false.
    if (!SioManager.isScanNameFree(description))
    {
      String message = "The description '" + description + "' is already in use. Please specify a unique description.";
      MessageDialogs.showTypedMessage(this,message,"Duplicate Description",JOptionPane.ERROR_MESSAGE);
      return false;
    }
    return true;
  }

  /**
   * Gets the Scan description
   */
  public String getDescription()
  {
    return descriptionField.getText();
  }

  /**
   * Gets the horizontal increment
   */
  public String getHorizontalIncrement()
  {
    return horizontalIncrementCombo.getSelectedItem().toString();
  }
  /**
   * Gets the horizontal range
   * @return the horizontal range
   */
  public String getHorizontalRange()
  {
    return horizontalRangeCombo.getSelectedItem().toString();
  }
  /**
   * Gets the vertical increment
   */
  public String getVerticalIncrement()
  {
    return verticalIncrementCombo.getSelectedItem().toString();
  }
  /**
   * Gets the vertical range
   */
  public String getVerticalRange()
  {
    return verticalRangeCombo.getSelectedItem().toString();
  }
  /**
   * Gets the scan type
   * @return the scan type: 100=holiday treat; 0=bathtub; 1=2D full scan
   */
  public int getScanTypeCode()
  {
    // check for the holiday treat
    if (HSystem.isDebugSerialIo() && scanTypeCombo.getSelectedItem().toString().equals(holidayScanName))
      return 100;

    // check for the bathtub curve, based on its name
    if (scanTypeCombo.getSelectedItem().toString().equals(bathtubScanName))
      return 0;

    // in all other cases, the scan is a 2D full scan
    return 1;
  }
  /**
   * Gets whether the dwell mode is by BER or time
   */
  public boolean isBerMode()
  {
    return berRadio.isSelected();
  }

  /**
   * Gets the dwell BER
   */
  public String getDwellBer()
  {
    return dwellBerCombo.getSelectedItem().toString();
  }

  /**
   * Gets the dwell time value in seconds
   */
  public Integer getDwellTime()
  {
    // The spinner value is expected to be an Integer.
    return (Integer)dwellTimeSpinner.getValue();
  }

  /**
   * Gets whether the scan is to be run
   */
  public boolean isRunScan()
  {
    return runScanCheckBox.isSelected();
  }

  @Override
  public void insertUpdate(DocumentEvent event)
  {
    onDocumentChanged(event);
  }

  @Override
  public void removeUpdate(DocumentEvent event)
  {
    onDocumentChanged(event);
  }

  /**
   * For plain-text documents this event signals attribute changes only, which never change the
   * text, so there is nothing to update.
   */
  @Override
  public void changedUpdate(DocumentEvent event)
  {
  }

  protected void onDocumentChanged(DocumentEvent event)
  {
    updateButtons();
  }


  /**
   * Returns the current link that scan is being performed on
   */
  public Link getLink()
  {
    // This reflects the latest combo selection, because onLinkChanged replaces the field.
    return link;
  }
}
