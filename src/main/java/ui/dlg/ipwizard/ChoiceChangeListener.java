package ui.dlg.ipwizard;

import javax.swing.event.ChangeListener;

/** Change the next page when the selected option changes */
class ChoiceChangeListener
  implements ChangeListener
{
  ChoiceChangeListener(
    PackagerChoicePage page)
  {
    this.page = page;
  }
  /** Called after the state of an option has changed */
  @Override
  public void stateChanged(
    final javax.swing.event.ChangeEvent event)
  {
    // The block design combo is usable only while its option is selected.
    page.blockDesignCombo.setEnabled(page.isPackageBlockDesignSelected());
    // Set up the next page
    page.updateNextPage();
    // The details page may not exist yet on the first change, so it is refreshed only when
    // present.
    if (page.wizard.finalPage != null)
    {
      page.wizard.finalPage.refreshLocationFields();
    }
  }
  final PackagerChoicePage page;
}
