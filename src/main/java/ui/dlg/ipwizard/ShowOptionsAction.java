package ui.dlg.ipwizard;

/** The action to add a bus interface */
class ShowOptionsAction
  implements java.awt.event.ActionListener
{
  ShowOptionsAction(
    AddInterfacesPage owner)
  {
    this.owner = owner;
  }
  /** Process the action */
  @Override
  public void actionPerformed(
    final java.awt.event.ActionEvent event)
  {
    // The class name says options, but the button adds a bus interface.
    owner.addInterface();
  }
  final AddInterfacesPage owner;
}
