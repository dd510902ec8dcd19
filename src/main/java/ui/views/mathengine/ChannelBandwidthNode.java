/*
 * Tree node for one channel-bandwidth bin. The label is built once from the bin's bounds and the
 * icon once from its color. The check state reads and writes the bin's show flag through the user
 * object passed to the base constructor.
 */
package ui.views.mathengine;

import ui.frmwork.ChannelBandwidth;
import ui.utils.NumberUtils;
import ui.utils.swing.options.IconUtils;

/**
 * Forms the node of the layer selection tree.
 *
 */
public class ChannelBandwidthNode extends OptionsTreeNode {
   String m_name;

   public ChannelBandwidthNode(MathEngineOptionsPanel override, ChannelBandwidth node) {
      super(override,node,null);
      // Bounds are truncated to int for the label: from 12.7 and to 25 give "12 - 25", and an
      // infinite upper bound gives "> 12".
      m_name = Integer.toString((int)node.getFrom());
      if (NumberUtils.isPositiveInfinity(node.getTo())) {
         m_name = "> " + Integer.toString((int)node.getFrom());
      }else {
         m_name = m_name + " - " + Integer.toString((int)node.getTo());
      }
      icon = IconUtils.createColorIcon(node.getColor());
   }

   @Override
   public String getText () {
      return m_name;
   }
   public ChannelBandwidth getBandwidth ()
   {
      // The cast holds because the constructor hands the ChannelBandwidth to super as the user
      // object.
      return (ChannelBandwidth)getUserObject();
   }
   public boolean isShown()
   {
      return getBandwidth().getShow();
   }
   public void setShown(boolean _show)
   {
      getBandwidth().setShow(_show);
   }

}
