/*
 * Forwards state changes from a customizer panel to the owning channels panel, saving its channel
 * parameters only when the advanced flag is set and a channel panel exists.
 */
package ui.data.coregen.businterface;

import ui.data.coregen.editor.StateListener;

class ChannelPanelListener implements StateListener
{
  final GtChannelsPanel owner;
  
  ChannelPanelListener(GtChannelsPanel panel) {
    this.owner = panel;
  }
  

  @Override
  public void stateChanged(boolean advanced, boolean disabled)
  {
    if ((!advanced) || (this.owner.channelPanel == null)) {
      return;
    }
    this.owner.channelPanel.saveChannelParams();
  }
}
