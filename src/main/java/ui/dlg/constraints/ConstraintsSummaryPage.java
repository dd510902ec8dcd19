package ui.dlg.constraints;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.sdc.SdcCommand;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PaResourceKeysTtoZ;
import ui.resource.utils.HResourceUtils;
import ui.utils.jide.popup.PopupContainer;
import ui.utils.jide.wizard.BaseWizardPage;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.ResourceMultilineLabel;
import ui.utils.swing.panel.HTextPanel;
import ui.utils.swing.textfield.LineNumberTextArea;

/**
 * This class represents the summary page of the Timing Constraints Wizard.
 * It displays the number of constraints that were created and allows the user
 * to select actions to perform after the wizard terminates.
 */
class ConstraintsSummaryPage extends BaseWizardPage
{
  /**
   * Page title
   */
  private static final String TITLE = "Constraints Summary";

  /**
   * Error link
   */
  private static final String ERRORS_LINK_TEXT = "Constraints with Errors";

  /**
  * Reference to the main wizard dialog.
  */
 final DialogContext wizard;

  /**
   * Panel that displays summary contents
   */
  PopupContainer summaryPopup;

  /**
   * Popup text to display summary contents
   */
  LineNumberTextArea summaryText;
  /**
   * The constructor for this class
   * @param wizard the parent dialog
   */
  public ConstraintsSummaryPage(DialogContext wizard)
  {
    super(TITLE);
    this.wizard = wizard;
  }

  public void cleanup()
  {
  }

  /**
   * Adds errors link after the created constraints section
   */
  protected void addErrorsLink()
  {
    // The errors link is only added when the constraint manager reports at least one invalid
    // constraint.
    int numB = wizard.floorplan.getTimingModel().countMissingConstraints();
    if (numB > 0)
    {
      GridPanel panel = new GridPanel(false);

      panel.setOpaque(false);
      int row = 0;
      panel.createImageIcon(0, row, HIcon.WARNING.getMenuIcon(), false);
      panel.createLabel(1, row++, 
          "The following timing constraints have errors," +
          " which need to be reviewed and corrected in their respective XDC files.", 
          PaResourceKeysTtoZ.TimingConstraintsWizard_FOLLOWING_TIMING_CONSTRAINTS_HAVE, true);
      // The link text must end in " (count)", because the link listener cuts the command name at "
      // (" and matches "Constraints with Errors" against it.
      panel.createLink(1, row, ERRORS_LINK_TEXT + " (" + numB + ")", null,
        PaResourceKeysTtoZ.TimingConstraintsWizard_FOLLOWING_TIMING_CONSTRAINTS_HAVE,
        linkListener, false).setAlwaysShowHyperlink(true);

      addContent(panel);
    }
  }
  
  @Override
  public void setupWizardButtons()
  {
    super.setupWizardButtons();
    
    // Change the potential next buttons to skip to finish
    fireButtonEvent( 3302, "Skip to Finish >>");
    // The numbered button events use identifiers whose meaning lies with the wizard framework; on
    // this last page both next buttons are relabelled to skip to finish.
    fireButtonEvent( 3300, "Skip to Finish >>");

    // Always support finish
    fireButtonEvent( 3299, "FINISH");
    fireButtonEvent( 3301, "FINISH");
    // Finish calls finishWizard on the shared wizard context through this action.
    wizard.setFinishAction(new FinishAction(this,"Finish"));

    String msg = "";
    wizard.getNextButton().setToolTipText(null);

    msg = "Return to the Clock Domain Crossings page";
    wizard.getBackButton().setToolTipText( HResourceUtils.getDescription( PaResourceKeysTtoZ.TimingConstraintsWizard_RETURN_TO_CLOCK_DOMAIN_CROSSINGS));
    
    msg = "Keep the new constraints and perform the selected actions";
    wizard.getFinishButton().setToolTipText( HResourceUtils.getDescription( PaResourceKeysTtoZ.TimingConstraintsWizard_KEEP_NEW_CONSTRAINTS_AND_PERFORM));
  }
  
  /**
   * @return boolean if view constraints is selected
   */
  public boolean isViewConstraintsSelected()
  {
    return viewConstraintsBox.isSelected();
  }
  
  /**
   * @return boolean if timing summary is selected
   */
  public boolean isTimingSummarySelected()
  {
    return timingSummaryBox.isSelected();
  }
  
  /**
   * @return boolean if check timing is selected
   */
  public boolean isCheckTimingSelected()
  {
    return checkTimingBox.isSelected();
  }
  
  /**
   * @return boolean if methodology is selected
   */
  public boolean isMethodologySelected()
  {
    return methodologyBox.isSelected();
  }
  /*
   * (non-Javadoc)
   *
   * @see BaseWizardPage#onPageShow()
   */
  @Override
  protected void onPageShow()
  {
    // clear the common area so that it can be rebuilt
    clearContent();

    String wizardTitle = "Timing Constraints Wizard";
    
    addTitleLabel(TITLE, PaResourceKeysTtoZ.TimingConstraintsWizard_TIMING_CONSTRAINTS_WIZARD);
    addGap();
    
    int numCreated = addCreatedConstraintsSection();
    
    addErrorsLink();
    addGap();
    addGap();
    addCdcWarning();
    addSpace();
    
    JPanel actionSelectionPanel = createOnFinishPanel();
    ResourceMultilineLabel msg;

    // The closing message depends on whether any constraints were created; with none it only
    // mentions the selected actions.
    if ( numCreated > 0 )
    {
      msg = new ResourceMultilineLabel("To keep the new constraints and " +
        "perform the selected actions, click Finish. The new constraints " +
        "will automatically be saved to your target XDC file. " +
        "To discard the constraints, click Cancel.", 
        PaResourceKeysTtoZ.TimingConstraintsWizard_TO_KEEP_NEW_CONSTRAINTS_AND_PERFORM);
    }
    else
    {
      msg = new ResourceMultilineLabel("To perform the selected actions, " +
      "click Finish. To exit the wizard, click Cancel.",
      PaResourceKeysTtoZ.TimingConstraintsWizard_TO_PERFORM_SELECTED_ACTIONS_CLICK);
    }
    actionSelectionPanel.add(msg, "South");
    addContent(actionSelectionPanel);
    
  }

  /**
   * The view constraints option
   */
  private ResourceCheckBox viewConstraintsBox;

  /**
   * The view timing summary option
   */
  private ResourceCheckBox timingSummaryBox;

  /**
   * The check timing option
   */
  private ResourceCheckBox checkTimingBox;

  /**
   * The methodology option
   */
  private ResourceCheckBox methodologyBox;

  /**
   * The link listener for this page
   */
  private ActionListener linkListener;

  /**
   * This method will the constraints section of the page and return the total
   * number of constraints created
   * @return the number of constraints that were created
   */
  protected int addCreatedConstraintsSection()
  {
    // The listener is created before any links are added, so the section links and the errors link
    // share it.
    linkListener = createLinkListener();

    // scroll through commands and break the links down if there 
    // are constraint objects/paths for them
    int totalConstraintsCreated = wizard.countNewConstraints();
    
    if ( totalConstraintsCreated > 0 )
    {
      String title = "The Timing Constraints Wizard has created new timing constraints";

      String linkLabel = "The Timing Constraints Wizard created " + totalConstraintsCreated + 
      " new timing constraint" + (totalConstraintsCreated > 1 ? "s" : "") + ":";

      GridPanel panel = new GridPanel(false);
      panel.setOpaque(false);

      int row = 0;
      panel.createImageIcon(0, row,
        HLookAndFeel.isSyntheticaLNF() ? HIcon.INFORMATION.getIcon() : HIcon.STATUS.getSmallIcon(), false);
      panel.createLabel(1, row++, linkLabel, 
        PaResourceKeysTtoZ.TimingConstraintsWizard_TIMING_CONSTRAINTS_WIZARD_HAS_CREATED, true);

      ConstraintManager cman = wizard.floorplan.getTimingModel();

      // retrieve all new constraints per command type
      for ( SdcCommand command : SdcCommand.values())
      {
        // Invalid-timing entries are left out here and shown only through the errors link.
        if (command == SdcCommand.SC_INVALID_TIMING)
        {
          continue;
        }
        
        // Retrieve the indices of the constraints of this command
        ArrayList command2Retrieve = new ArrayList(1);
        command2Retrieve.add(command);
        ArrayList foundIdxs = cman.getIdsForTypes( command2Retrieve);
        if (!foundIdxs.isEmpty())
        {
          int newCommandCount = 0;
          for (Iterator i = foundIdxs.iterator(); i.hasNext();)
          {
            int idx = ((Integer)i.next()).intValue();
            // only constraints added after the existing ones are counted
            if (idx <= wizard.initialConstraintCount)
            {
              continue;
            }
            // Duplicates are left out of the per-command counts, so those counts may add up to
            // less than the total in the heading.
            if (cman.isDuplicate(cman.getConstraintById(idx)))
            {
              continue;
            }
            newCommandCount++;
          }
          // Each link label follows the "name (count)" format that the link listener parses.
          String newLabel = command.getName() + " (" + newCommandCount + ")";

          if (newCommandCount != 0)
          {
            panel.createLink(1, row++, newLabel, null, 
              (HResource)null, linkListener, false).setAlwaysShowHyperlink(true);
          }
        }
      }
      addContent(panel);
    }
    else
    {
      addLabel("No timing constraints were created.", null,
        PaResourceKeysTtoZ.TimingConstraintsWizard_NO_TIMING_CONSTRAINTS_WERE_CREATED);
    }
    return totalConstraintsCreated;
  }

  protected void addCdcWarning()
  {
    if (wizard.domainCrossingsPage.hasNonRecommendedConstraints())
    {
      HTextPanel panel = ClockGroupPanelBase.createWarningPanel();
      String s = "Non-recommended CDC constraints will be created and flagged by " +
      "the Methodology report or Report CDC as a problem which can lead to " +
      "hardware malfunction." + 
        " " + "Please review the details by running the Methodology report.";
      String r = "Please review the details by running the Methodology report";
      panel.setText(s);
      panel.setResource(PaResourceKeysTtoZ.TimingConstraintsWizard_REVIEW_DETAILS_BY_RUNNING);
      // The background is saved before the panel is added and restored afterwards, so adding it
      // cannot change the panel colour.
      Color c = panel.getBackground();
      addContent(panel);
      panel.setBackground(c);
    }
  }
  
  /**
   * Create a panel with On Finish actions
   * @return a panel with On Finish actions
   */
  protected JPanel createOnFinishPanel()
  {
    GridPanel panel = new GridPanel(false);
    panel.setBorder(SwingUtils.createTitledBorder("On Finish"));
    panel.setOpaque(false);
    int row = 0;
    viewConstraintsBox = panel.createCheckBox(0, row++, "View Timing Constraints",
      false, PaResourceKeysTtoZ.TimingConstraintsWizard_VIEW_TIMING_CONSTRAINTS, true, true);
    timingSummaryBox = panel.createCheckBox(0, row++, "Create Timing Summary report",
      false, PaResourceKeysTtoZ.TimingConstraintsWizard_CREATE_TIMING_SUMMARY_REPORT, true, true);
    checkTimingBox = panel.createCheckBox(0, row++, "Create Check Timing report",
      false, PaResourceKeysTtoZ.TimingConstraintsWizard_CREATE_CHECK_TIMING_REPORT, true, true);
    String msg = "Create a Methodology report";
    methodologyBox = panel.createCheckBox(0, row, "Create Methodology report",
      false, PaResourceKeysTtoZ.TimingConstraintsWizard_CREATE_METHODOLOGY_REPORT, true, true);
    JPanel temp = new JPanel(new BorderLayout());
    temp.add(panel, "North");
    // The blank centre label pads the space below the checkboxes while the options stay pinned to
    // the top.
    temp.add(new JLabel(" "), "Center");
    return temp;
  }

  /**
   * Create the link listener for this page
   * @return the link listener for this page
   */
  protected ActionListener createLinkListener()
  {
    return new ConstraintsLinkListener(this);
  }

  /**
   * Initialize the summary text
   */
  protected void initSummaryText()
  {
    // Created lazily on the first link click, together with the popup that displays it.
    summaryText = new CopyableTextArea(this, "", false, false, null);
    summaryText.setEditable(false);
    summaryText.setFocusable(true);
    summaryText.setLineWrap(false);
    summaryText.setWrapStyleWord(false);
    summaryText.setCaretPosition(0);
    JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEADING, 5, 2));
    panel.setOpaque(false);
    panel.add(summaryText);

    // encapsulate in a scrollpane to apply borders.
    JScrollPane jsp = new JScrollPane(panel);
    jsp.getViewport().setOpaque(false);
    jsp.setOpaque(false);
    jsp.setBorder(SwingUtils.createEmptyBorder());

    // create summary popup
    summaryPopup = new SummaryPopup(this, new SummaryContentProvider(this, jsp), this);
    // The text area takes the popup's background so the two blend together.
    summaryText.setBackground(summaryPopup.getBackground());
    summaryPopup.setMovable(true);
  }
}
