/*
 * A tree node labelled with an interface net's full name. Collecting its members adds every
 * element of the net's getBifs, and the cell renderer pairs its check icon with an
 * interface-connection icon.
 */
package ui.views.blockdesign;

import java.util.HashSet;

class InterfaceNode extends FilterTreeNode {

  public InterfaceNode(LayersPanel view, ui.data.model.InterfaceNet net) {
    super(view, net.getFullName());
    this.view = view;
    this.net = net;
  }

  ui.data.model.InterfaceNet getNet() {
    return net;
  }
  
  public void collectMembers( HashSet members ) {
    members.addAll(net.getBifs());
  };

  private ui.data.model.InterfaceNet net;
  final LayersPanel view;
}
