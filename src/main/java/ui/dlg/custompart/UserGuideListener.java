package ui.dlg.custompart;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.HSystem;

/**
 * The <code>UserGuideListener</code> listens for {@link ActionEvent} that should open the User Guide.
 */
class UserGuideListener implements ActionListener {

  //------------------------------------------------------------------------
  // Private Attributes.
  //------------------------------------------------------------------------

  /** The mig dialog. */
  final WizardDialog2 dialog;

  //------------------------------------------------------------------------
  // Constructors and Initializers.
  //------------------------------------------------------------------------

  /**
   * Creates a <code>UserGuideListener</code> with the given dialog.
   *
   * @param theDialog the mig dialog */
  UserGuideListener(final WizardDialog2 theDialog) {
    super();
    dialog = theDialog;
  }

  //------------------------------------------------------------------------
  // Implementing ActionListener.
  //------------------------------------------------------------------------

  @Override
  public void actionPerformed(ActionEvent e) {
    // Opens the user guide with the wizard as the parent component. The document address is fixed
    // in this string, so moving the guide means editing it here.
    HSystem.getEnvUtils().openHTML(dialog, "https://docs.vendor.example/cgi-bin/docs/ipdoc?c=mig_7series%3bv=latest%3bd=ug586_7Series_MIS.pdf");
  }
}
