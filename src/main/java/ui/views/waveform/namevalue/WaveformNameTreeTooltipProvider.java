/*
 * Gives the name tree its tooltips by finding the message node under the pointer and asking the
 * executive for that wave object's tooltip text. Points below the last row count as no node, and a
 * null result means no tooltip is shown.
 */
package ui.views.waveform.namevalue;

import java.awt.event.MouseEvent;

import ui.utils.swing.tree.MouseTextProvider;
import ui.views.waveform.executive.protobuf.WVNameValue$WVNameNode;

class WaveformNameTreeTooltipProvider
  implements MouseTextProvider
{
  final WaveformNameTree nameTree;
  
  WaveformNameTreeTooltipProvider(WaveformNameTree nameTree)
  {
    this.nameTree = nameTree;
  }
  
  public String getMouseText(MouseEvent e)
  {
    WVNameValue$WVNameNode nameNode = nameTree.getNameNodeAt(e.getX(), e.getY(), true);
    
    // Retry slightly above and below to tolerate pointers between rows.
    if (nameNode == null)
      nameNode = nameTree.getNameNodeAt(e.getX(), e.getY() - 5, true);
    // The upward retry is tried before the downward one, so between two rows the upper row wins.
    if (nameNode == null)
      nameNode = nameTree.getNameNodeAt(e.getX(), e.getY() + 5, true);
    if (nameNode == null)
      return null;
    return nameTree.waveformView.m_executive
      .getWaveObjectToolTip(nameNode.getNode().getWaveObjectID());
  }
}
