package ui.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Close banner action
 */
class BannerCloseListener implements ActionListener
{

  final StaleBanner banner;  

  BannerCloseListener(StaleBanner banner)
  {
      this.banner = banner;
  }

  /**
   * We simply set the banner invisible
   * {@inheritDoc}
   */
  @Override
  public void actionPerformed(ActionEvent event)
  {
      // Hiding the banner also clears its messages.
      banner.setVisible(false);
  }
}
