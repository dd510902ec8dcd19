package ui.dlg.constraints;

import java.awt.Component;

import ui.utils.jide.popup.DelayInfo;
import ui.utils.jide.popup.PopupContainer;

/**
 * extension of the PopupContainer that repaints the summary page whenever
 * the popup is hidden.
 */
class SummaryPopup extends PopupContainer
{
  final ConstraintsSummaryPage summaryPage;

  /**
   * @param provider
   * @param owner
   */
  SummaryPopup(ConstraintsSummaryPage summaryPage, DelayInfo provider, Component owner)
  {
    super(provider, owner);
    this.summaryPage = summaryPage;
  }
  
  /*
   * (non-Javadoc)
   * @see ui.utils.jide.popup.PopupContainer#hidePopup()
   */
  @Override
  public void hidePopup()
  {
    super.hidePopup();
    // The summary page is repainted once the popup is gone.
    summaryPage.wizard.summaryPage.repaint();
  }
}
