/*
 * Shows a dialog warning that the design has nets with MARK_DEBUG set but no debug cores. The user
 * can cancel the close-design or implementation run, or continue with OK. The constructor records
 * the mode and the context, then calls init to fill the shared texts and resources and build the
 * Set Up Debug link. After that it calls createPanels, which lays them out above the reply
 * buttons. The order matters because createPanels reads every value that init sets. When OK is
 * pressed, onOK stores the "don't show" choice in the preferences before the base class handles
 * it.
 */
package ui.dlg.clockdomain;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.UIManager;

import ui.dlg.common.BaseDialog;
import ui.dlg.common.GridPanel;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.views.ViewContext2;

public class ClockDomainFrame extends BaseDialog {
  /**
   * Mode values passed to the constructor; any value other than MODE_CLOSE_DESIGN gets the
   * implementation texts and resources.
   */
  public static final int MODE_CLOSE_DESIGN = 0;
  public static final int MODE_IMPLEMENTATION = 1;
  /**
   * These static texts are assigned again by init on each construction and are shared by every
   * instance; createPanels builds both the labels and the tooltip from them.
   */
  private static String MESSAGE;
  private static String CLOSE_DESIGN_HINT;
  private static String IMPLEMENTATION_HINT;
  private static String CANCEL_CLOSE_DESIGN_TEXT;
  private static String CANCEL_IMPLEMENTATION_TEXT;

  ViewContext2 mainWindowContext;
  private ResourceCheckBox m_dontShowBox;
  private HyperlinkButton setupButton;
  private HResource messageResource;
  private HResource cancelCloseDesignResource;
  private HResource cancelImplementationResource;
  private HResource continueCloseDesignResource;
  private HResource continueImplementationResource;
  private int mode;

  /**
   * init must run before createPanels: the panels read setupButton and the resource fields, which
   * are still null until init has run.
   */
  public ClockDomainFrame(ViewContext2 mainWindowContext, String title, int mode){
    super(mainWindowContext.getTopLevelFrame(), title);
    this.mode = mode;
    this.mainWindowContext = mainWindowContext;
    init();
    createPanels();
  }

  /**
   * Builds one row of three cells: the lead-in text, the Set Up Debug link in the middle, and a
   * trailing blank label. All three use the cancel resource chosen for the mode, which starts as
   * the implementation one and is swapped for close design.
   */
  private Component createMessagePanel() {
    GridPanel panel1 = new GridPanel(false, new Insets(0,0,0,0));
    HResource resourcetoUse = cancelImplementationResource;

    if (mode == MODE_CLOSE_DESIGN) {
      resourcetoUse = cancelCloseDesignResource;
      panel1.createLabel(0, 0, "Click Cancel to stop close design so that you can run", resourcetoUse);
    } else {
      panel1.createLabel(0, 0, "Click Cancel to stop running implementation so that you can run", resourcetoUse);
    }
    panel1.addComponent(1,0,setupButton,false);
    panel1.createLabel(2, 0, " ",resourcetoUse, true);
    return panel1;
  }

  private void createPanels() {
    GridPanel panel = new GridPanel();
    panel.setBorder(SwingUtils.createEmptyBorder(15, 15, 15, 15));

    // The post-increments place the rows in order: message at 0, message panel at 1, hint at 2,
    // gap at 3 and the checkbox at 4, all in column 1 except the icon and checkbox in column 0.
    int row = 0;
    panel.createImageIcon(0, row, UIManager.getIcon("OptionPane.questionIcon"), false);
    panel.createLabel(1, row++, MESSAGE, messageResource, true);
    panel.addComponent(1, row++, createMessagePanel(), true);

    // The tooltip joins the full message, the cancel text for the mode and the hint, turned into
    // one HTML string. For example, close-design mode gets MESSAGE + CANCEL_CLOSE_DESIGN_TEXT +
    // CLOSE_DESIGN_HINT.
    String msg = MESSAGE;
    if (mode == MODE_CLOSE_DESIGN) {
      panel.createLabel(1, row++, CLOSE_DESIGN_HINT, continueCloseDesignResource, true);
      msg = msg + CANCEL_CLOSE_DESIGN_TEXT + CLOSE_DESIGN_HINT;
    } else {
      panel.createLabel(1, row++, IMPLEMENTATION_HINT, continueImplementationResource, true);
      msg = msg + CANCEL_IMPLEMENTATION_TEXT + IMPLEMENTATION_HINT;
    }
    panel.setToolTipText(HTMLUtils.createHTMLString(msg));

    panel.addHorizontalGap(0, row++, true);
    m_dontShowBox = panel.createCheckBox(0, row, "Don't show this dialog again", false,
                                         ResourceStrings.AlertSetupDebugDialog_DONT_SHOW_THIS_DIALOG_AGAIN, true, true);

    JPanel buttonPanel = createReplyPanel();
    JPanel overallPanel =  new JPanel(new BorderLayout());
    // The content goes to the WEST edge so it keeps its preferred width on the left, and the reply
    // buttons span the bottom.
    overallPanel.add(panel, BorderLayout.WEST);
    overallPanel.add(buttonPanel, BorderLayout.SOUTH);
    setContentPane(overallPanel);
  }

  private void init() {
    MESSAGE    = "The design contains nets with MARK_DEBUG set to true, but there are no debug cores. ";
    messageResource = ResourceStrings.AlertSetupDebugDialog_DESIGN_CONTAINS_NETS_WITH_MARK_DEBUG;

    CANCEL_CLOSE_DESIGN_TEXT = "Click Cancel to stop close design so that you can run Set up Debug.";
    cancelCloseDesignResource = ResourceStrings.AlertSetupDebugDialog_CLICK_CANCEL_TO_STOP_CLOSE_DESIGN_SO;
    CANCEL_IMPLEMENTATION_TEXT = "Click Cancel to stop running implementation so that you can run Set up Debug.";
    cancelImplementationResource = ResourceStrings.AlertSetupDebugDialog_CLICK_CANCEL_TO_STOP_RUNNING_IMPLEMENTATION;

    CLOSE_DESIGN_HINT = "Or to continue with close design, press OK.";
    continueCloseDesignResource = ResourceStrings.AlertSetupDebugDialog_TO_CONTINUE_WITH_CLOSE_DESIGN_PRESS;
    IMPLEMENTATION_HINT = "Or to continue with implementation, press OK.";
    continueImplementationResource = ResourceStrings.AlertSetupDebugDialog_TO_CONTINUE_WITH_IMPLEMENTATION_PRESS;

    // The listener is given this dialog so that clicking the link can act on it; refreshState is
    // the static helper that ends the dialog unconfirmed.
    CheckReadOnlyListener listener = new CheckReadOnlyListener(this);
    setupButton = new HyperlinkButton("Set Up Debug", listener, ResourceStrings.AlertSetupDebugDialog_SET_UP_DEBUG);
  }

  /**
   * Ends the dialog unconfirmed, as Cancel does, so the close design or implementation run it
   * asked about stops before Set Up Debug starts.
   */
  static void refreshState(ClockDomainFrame dialog) {
    dialog.setOK(false);
    dialog.closeDialog();
  }

  @Override
  public void onOK() {
    // When the box is ticked, the preference is written as false before the base class handles OK;
    // when it is not ticked, no preference is written.
    if (m_dontShowBox.isSelected()) {
      Preferences.getInstance().setPreference("SKIP_RUN_SETUP_DEBUG", false);
    }
    super.onOK();
  }

}
