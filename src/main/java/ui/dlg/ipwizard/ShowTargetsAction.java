package ui.dlg.ipwizard;

/** The action to delete a bus interface */
class ShowTargetsAction
  implements java.awt.event.ActionListener
{
  ShowTargetsAction(
    AddInterfacesPage owner)
  {
    this.owner = owner;
  }
  /** Process the action */
  @Override
  public void actionPerformed(
    final java.awt.event.ActionEvent event)
  {
    // The class name says targets, but the button deletes the selected bus interface.
    owner.deleteInterface();
  }
  final AddInterfacesPage owner;
}
