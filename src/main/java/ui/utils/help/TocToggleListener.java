package ui.utils.help;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.button.ResourceToggleButton;

class TocToggleListener implements ActionListener
{
  final ResourceToggleButton tocButton;
  final ResourceToggleButton searchButton;
  final SplitHelpUI owner;
  
  TocToggleListener(SplitHelpUI hui, ResourceToggleButton tocButton, ResourceToggleButton searchButton)
  {
    owner = hui;
    this.tocButton = tocButton;
    this.searchButton = searchButton;
  }

  /**
   * Deselecting the TOC hides the whole navigator panel, even when search was the visible tab.
   */
  public void actionPerformed(ActionEvent e)
  {
    boolean enabled = tocButton.isSelected();
    owner.navigatorPanel.setVisible(enabled);
    if(enabled)
    {
      // deselect search and clear its highlights before showing the TOC
      if (searchButton.isSelected())
      {
        searchButton.setSelected(false);
        owner.clearSearchHighlights();
      }
      owner.showNavigator("TOC");
    }
  }
}
