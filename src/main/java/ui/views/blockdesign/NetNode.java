/*
 * A checkable tree node labelled with a net's full name. Its members are all ports of that net,
 * and the renderer draws it with a net icon beside its check state.
 */
package ui.views.blockdesign;

import java.util.HashSet;

class NetNode extends FilterTreeNode {

  public NetNode(LayersPanel view, ui.data.model.Net member) {
    super(view, member.getFullName(), true);
    this.view = view;
    this.member = member;
  }

  ui.data.model.Net getMember() {
    return member;
  }
  
  public void collectMembers( HashSet members ) {
    members.addAll(member.getAllPorts());
  };

  private ui.data.model.Net member;
  final LayersPanel view;
}
