/*
 * Opens a URL through the shared environment helper and passes it the detail panel together with
 * the URL.
 */
package ui.dlg.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.PAEnvUtils;

class OpenUrlAction implements ActionListener
{
  @Override
  public void actionPerformed(final ActionEvent e)
  {
    PAEnvUtils.sharedInstance().openHTML(panel, url);
  }

  OpenUrlAction(final AppDetailPanel panel, final String url)
  {
    this.panel = panel;
    this.url = url;
  }

  final String url;
  final AppDetailPanel panel;
}
