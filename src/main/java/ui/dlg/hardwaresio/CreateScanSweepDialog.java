/*
 * Shows a Yes/No/Cancel prompt for an IBERT core that has no links, or that has no scans or
 * sweeps, as chosen by linksMode. In links mode, the Yes and No buttons are relabelled
 * "Auto-detect links" and "Create links". Each one runs the matching view command when it exists
 * and can run. Otherwise they become "Create scan" and "Create sweep". Those close the dialog with
 * OK, select the single link SioManager reports (if any), clear SioManager's handler and run the
 * scan or sweep action. The info text, info resource and body labels switch on the same flag.
 */
package ui.dlg.hardwaresio;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JButton;
import javax.swing.JPanel;

import ui.data.labtools.siolink.Link;
import ui.data.labtools.siolink.SioManager;
import ui.dlg.common.GridPanel;
import ui.dlg.ibert.BaseDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.views.ViewContext2;
import ui.views.sio.actions.CreateSioScanAction;
import ui.views.sio.actions.CreateSioSweepAction;

/**
 * Dialog telling that the selected IBERT core has no Serial I/O links, or no scans or sweeps, and offering to auto-detect or
 * create links, or to create a scan or sweep.
 */
public class CreateScanSweepDialog extends BaseDialog {
  /**
   * @param view The view to which this action applies.
   * @param dialogTitle The dialog title.
   * @param linksMode true to offer auto-detecting or creating links, false to offer creating a scan or sweep.
   */
  public CreateScanSweepDialog(ViewContext2 view, String dialogTitle, boolean linksMode) {
    super(view.getTopLevelFrame(), null, dialogTitle, ui.dlg.common.DialogOption.YES_NO_CANCEL_OPTION);
    this.view = view;
    this.linksMode = linksMode;

    // Sets the strings and resources that getInfoText, getInfoResource and createActionContent
    // return; it runs before init.
    initStrings();
    init();
  }

  /**
   * Initialize member strings with default values.
   */
  private void initStrings() {
    String noLinksMsg  = "The selected IBERT core has no serial I/O links. Please click \"Auto-detect links\" or \"Create links\" button to create one or more serial I/O links.";
    noLinksResource = ResourceStrings.CreateSioLinkScanSweepDialog_SELECTED_IBERT_CORE_HAS_NO_SERIAL;
    String noScansMsg = "The selected IBERT core has no serial I/O scans or sweeps. Please click \"Create scan\" or \"Create sweep\" button to create a serial I/O scan or sweep.";
    noScansResource = ResourceStrings.CreateSioLinkScanSweepDialog_SELECTED_IBERT_CORE_HAS_NO_SERIAL;
    // These two message fields are static, so every construction writes the same values, which all
    // instances share.
    linksInfoMsg = "Create one or more serial I/O links for the selected IBERT core";
    linksInfoResource = ResourceStrings.CreateSioLinkScanSweepDialog_CREATE_ONE_OR_MORE_SERIAL_IO_LINKS;
    scansInfoMsg = "Create a serial I/O scan or sweep for the selected IBERT core";
    scansInfoResource = ResourceStrings.CreateSioLinkScanSweepDialog_CREATE_SERIAL_IO_SCAN_OR_SWEEP;
  }

  /* Methods required by BaseDialog */

  @Override
  protected String getInfoText() {
    if (linksMode) {
      return linksInfoMsg;
    } else {
      return scansInfoMsg;
    }
  }

  @Override
  protected HResource getInfoResource() {
    if (linksMode) {
      return linksInfoResource;
    } else {
      return scansInfoResource;
    }
  }

  @Override
  protected Component createActionContent() {
    GridPanel gp = new GridPanel();
    int row = 0;
    int col = 0;
    if (linksMode) {
      // row++ puts the headline in row 0 and the hint below it in row 1, both in column 0.
      gp.createLabel(col, row++, NO_LINKS_MESSAGE, noLinksResource);
      gp.createLabel(col, row++, "Please click \"Auto-detect links\" or \"Create links\" to create one or more serial I/O links.", (HResource) null, true);
    } else {
      gp.createLabel(col, row++, NO_SCANS_MESSAGE, noScansResource);
      gp.createLabel(col, row++, "Please click \"Create scan\" or \"Create sweep\" to create a Serial I/O scan or sweep.", (HResource) null, true);
    }
    return gp;
  }
   
  private int getButtonWidth(JButton button) {
    // The width is the pixel width of the label in the button's font plus the left and right
    // insets. For example, 110 px of text with 6 px insets on each side gives 122.
    return  getFontMetrics(button.getFont()).stringWidth(button.getText()) + button.getInsets().left + button.getInsets().right;
  }

  @Override
  protected void addReplyPanelButtons(JPanel panel) {
    // The base class creates the buttons first; the null checks cover option sets where a button
    // is not created.
    super.addReplyPanelButtons(panel);
    if (m_yesButton != null) {
      if (linksMode) {
        m_yesButton.setText("Auto-detect links");
      } else {
        m_yesButton.setText("Create scan");
      }
      // The preferred height is kept and the width is fitted to the new, longer label.
      m_yesButton.setPreferredSize(new Dimension(getButtonWidth(m_yesButton), m_yesButton.getPreferredSize().height));
    }
    if (m_noButton != null) {
      if (linksMode) {
        m_noButton.setText("Create links");
      } else {
        m_noButton.setText("Create sweep");
      }
      m_noButton.setPreferredSize(new Dimension(getButtonWidth(m_noButton), m_noButton.getPreferredSize().height));
    }
  }

  private void selectLink(Link link) {
    // Set the selection in the view to the given link.
    ArrayList selectedLink = new ArrayList();
    selectedLink.add(link);
    // The view selection is replaced by just this link, with the dialog given as the source of the
    // change.
    view.getSelection().replaceAll(((Collection) selectedLink).iterator(), (Object) this);
  }

  @Override
  protected void onYes() {
    super.onYes();
    if (linksMode) {
      // Auto-detect links.
      CommandHandler cmd = view.findCommand(ActionCommand.AUTO_DETECT_SIO_LINKS);
      if (cmd != null && cmd.canRunCommand()) {
        cmd.runCommand();
      }
    } else {
      // Create scan.
      Link selLink = SioManager.getSingleLink();
      super.onOK();
      if (selLink != null) {
        selectLink(selLink);
      }

      CommandHandler cmd = view.findCommand(ActionCommand.CREATE_SIO_SCAN);
      // The instanceof check also rejects null; the action is run directly rather than through
      // canRunCommand.
      if (cmd instanceof CreateSioScanAction) {
        // SioManager's handler is cleared right before the scan action starts.
        SioManager.cancelAndClearHandler();
        ((CreateSioScanAction)cmd).run();
      }
    }
  }

  @Override
  protected void onNo() {
    super.onNo();
    if (linksMode) {
      // Create links.
      CommandHandler cmd = view.findCommand(ActionCommand.CREATE_SIO_LINKS);
      if (cmd != null && cmd.canRunCommand()) {
        cmd.runCommand();
      }
    } else {
      // Create sweep.
      Link selLink = SioManager.getSingleLink();
      super.onOK();
      if (selLink != null) {
        selectLink(selLink);
      }

      CommandHandler cmd = view.findCommand(ActionCommand.CREATE_SIO_SWEEP);
      if (cmd instanceof CreateSioSweepAction) {
        SioManager.cancelAndClearHandler();
        ((CreateSioSweepAction)cmd).run();
      }
    }
  }

  /////////////////////////////////////////////////////////////////////////////
  // private data members

  private static final String NO_LINKS_MESSAGE = "The selected IBERT core has no serial I/O links.";
  /**
   * The headline shown in scan mode; NO_LINKS_MESSAGE is the one shown in links mode.
   */
  private static final String NO_SCANS_MESSAGE = "The selected IBERT core has no serial I/O scans or sweeps.";

  private HResource noLinksResource;
  private HResource noScansResource;
  private HResource linksInfoResource;
  private HResource scansInfoResource;

  private ViewContext2 view;
  private boolean linksMode; // true to offer creating links, false to offer creating a scan or sweep.
  
  private static String linksInfoMsg;
  private static String scansInfoMsg;
}
