/*
 * Renders each clock-network tree row, a TimingPair, as styled text with an icon. Before choosing
 * anything, a terminal behind the pair is swapped for its signal. Group nodes get a folder icon
 * and a load count. Other nodes get the context's icon plus a master name in parentheses. A clock
 * root is appended, and text in parentheses is then grayed. When the clock-network debug flag is
 * on, a bracketed tag is added that says which kinds of endpoint the load reaches.
 */
package ui.views.clocknet;

import com.jidesoft.tree.StyledTreeCellRenderer;
import com.jidesoft.tree.TreeModelWrapperUtils;

import java.awt.Component;

import javax.swing.JTree;

import ui.data.Selectable;
import ui.data.HierInstance;
import ui.data.ahier.Element2;
import ui.data.common.SelectableGroup;
import ui.data.timing.ClockNetwork;
import ui.data.timing.TimingPair;
import ui.icon.HIcon;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext;
import ui.views.ViewContext2;

class ClockNetworkCellRenderer extends StyledTreeCellRenderer {

  /**
   * Transient, so it is null in a deserialized copy of this renderer.
   */
  transient private ViewContext2 context;

  public ClockNetworkCellRenderer(ViewContext context) {
    this.context = context;
  }

  @Override
  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
    String leafText;

    // The superclass configures selection and focus first; the text, icon and styles set below
    // override what it produced.
    super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);

    assert (value instanceof TimingPair);
    TimingPair pair = (TimingPair) value;

    // The node is used only to choose the icon and the suffix. The label itself always comes from
    // pair.toString().
    Selectable node = ClockNetworksPanel.toSignal(context.getFloorplan(), pair.getSelectable());

    // When node is null, no text or icon is set here, so the row keeps what the superclass
    // rendered.
    if (node != null) {
      HIcon icon;

      if (node instanceof SelectableGroup) {
        leafText = pair.toString(); // hierarchy leaf name

        int numChildren = 0;
        // For the "Unconstrained" bucket, the count is the sum of its clock networks' end loads
        // rather than its child count. For example, networks with 3 and 4 end loads show "(7
        // loads)". The unwrapped ClockNetworkTreeModel is used because the tree's model may be a
        // wrapper.
        if (pair.getTiming().getLabel().contains("Unconstrained")) {
          // compute number of loads in 'unconstrained' clocks
          ClockNetworkTreeModel treeModel = (ClockNetworkTreeModel) TreeModelWrapperUtils.getActualTreeModel(tree.getModel());
          for (int i = 0; i < treeModel.getChildCount(pair); i++) {
            Object unconstrainedClock = treeModel.getChild(pair, i);
            ui.data.Selectable sel = ((TimingPair) unconstrainedClock).getSelectable();
            if (sel instanceof ClockNetwork) {
              numChildren += ((ClockNetwork)sel).getTotalEndLoads();
            }
          }
           
        } else {
          // Other groups show their direct child count as the displayed model reports it.
          numChildren = tree.getModel().getChildCount(pair);
        }

        // A count of 0 adds nothing, 1 gives "(1 load)" and 5 gives "(5 loads)".
        if (numChildren > 0) {
          leafText += " (" + numChildren + (numChildren == 1 ? " load)" : " loads)");
        }
        icon = expanded ? HIcon.OPENED_FOLDER : HIcon.CLOSED_FOLDER;
      } else {
        leafText = pair.toString(); // qualified clock name
        icon = context.getHIconForObject(node);

        // An instance gets its master cell name only when that name is valid. An Element2 always
        // gets the master name from the netlist.
        if (node instanceof HierInstance && Strings.isValid(((HierInstance) node).getMasterCellName())) {
          leafText += " (" + ((HierInstance) node).getMasterCellName() + ")";
        } else if (node instanceof Element2) {
          String master = context.getNetlist().getMasterName((Element2) node);
          leafText += " (" + master + ")";
        }
      }

      // append root (generated clock source)
      if (pair.getTiming().isClockRoot()) {
        // The root goes after any parenthesised suffix, separated by a space.
        leafText += (" " + pair.getTiming().getClockRoot());
      }

      setText(leafText);
      setIcon(icon.getSmallIcon());

      // The renderer is reused for every row, so style ranges from the previous row are cleared
      // before the gray ranges for this text are set.
      clearStyleRanges();
      SwingUtils.setTextInParensGray(this);
    }

    // The flags combine as follows: both set gives "clock & non-clock", only to-clock gives
    // "clock", only non-clock gives "non-clock", and neither gives a warning tag.
    if (HSystem.isDebugClockNetworkReport()) {
      boolean toClocks = pair.getTiming().isToClock();
      boolean noClocks = pair.getTiming().isToNonClock();
      String desc;

      if (toClocks) {
        desc = noClocks ? "clock & non-clock" : "clock";
      } else {
        desc = noClocks ? "non-clock" : "NO ENDPOINT??????????";
      }
      setText(getText() + "         [" + desc + "]");
    }

    return this;
  }

  @Override
  protected void customizeStyledLabel(JTree tree, Object value, boolean sel,
      boolean expanded, boolean leaf, int row, boolean hasFocus) {
    // This separate styling hook also reapplies the gray, so parenthesised text stays gray when
    // the label is styled through this path.
    super.customizeStyledLabel(tree, value, sel, expanded, leaf, row, hasFocus);

    SwingUtils.setTextInParensGray(this);
  }
}
