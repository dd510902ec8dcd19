/*
 * When the name tree gains focus while no name is being edited, focus is passed on to the view's
 * top-level component; during editing the tree keeps focus.
 */
package ui.views.waveform.namevalue;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class WaveformNameTreeFocusHandler extends FocusAdapter
{
  final WaveformNameTree nameTree;
  
  WaveformNameTreeFocusHandler(WaveformNameTree nameTree)
  {
    this.nameTree = nameTree;
  }
  
  public void focusGained(FocusEvent e)
  {
    if (!nameTree.isEditing())
      nameTree.waveformView.getToplevel().requestFocusInWindow();
  }
}
