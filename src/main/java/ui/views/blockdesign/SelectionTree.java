/*
 * A check-tree model for the layers panel, rooted at a "Layers" node and filled once at
 * construction. It adds an "Attributes" group from the tab's nets manager, a "Nets" group split by
 * interface flag with the nets of each flag, and an "Interface Connections" group split by
 * AxiProtocol, where the Generic protocol also gets one child per sorted domain name. Initial
 * check states come from the parent of the tab's block and the tab's diagram, and
 * addAttributeNodes stores the nets manager on the panel for AttributeNode labels.
 */
package ui.views.blockdesign;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

class SelectionTree extends ui.utils.swing.options.CheckTreeModel {

  public SelectionTree(LayersPanel view) {
    this.view = view;
    init();
  }

  protected ui.utils.swing.options.BaseTreeNode createRootNode() {
    return new FilterTreeNode(view, "Layers");
  }

  private void init() {
    
    // This must run first: it sets view.netsManager, which each AttributeNode constructor reads
    // for its label. It also makes "Attributes" the first child of the root.
    addAttributeNodes();

    //
    // get the different object types
    //
    ArrayList connModes = new ArrayList();
    ui.data.model.Component3 component = view.blockDesignTab.getBlock();
    ui.data.model.RsbDiagramTree diagram = view.blockDesignTab.getDesignModel();
    component.collectNetTypes(connModes);
    ArrayList axiTypes = new ArrayList();
    component.collectBifTypes(axiTypes);

    //
    // add the selection nodes (nets and group)
    //
    ui.utils.swing.options.BaseTreeNode groupNode = getRootNode();

    FilterTreeNode netsNode = new FilterTreeNode(view, "Nets");
    // When optimize is selected, the "Nets" node is still built and filled below but never
    // attached, so it and its children stay out of the tree.
    if( !view.blockDesignTab.isOptimizeSelected() ) {
      groupNode.add(netsNode);
    }
    FilterTreeNode interfaceConnectionsNode = new FilterTreeNode(view, "Interface Connections");
    groupNode.add(interfaceConnectionsNode);

    //
    // add the nets types
    //
    ArrayList connectedNets = component.getParent().getHiddenNets(diagram);
    ArrayList unconnectedInterfaceNets = component.getParent().getHiddenIntfVlnvs(diagram);
    ui.data.model.InterfaceFlag[] flags = ui.data.model.InterfaceFlag.values();
    // Iterating InterfaceFlag.values() orders the groups by enum declaration order, and the
    // contains test skips flags that the block lacks.
    for (int i = 0; i < flags.length; i++) {

      ui.data.model.InterfaceFlag connMode = flags[i];
      if (connModes.contains(connMode)) {
        NetTypeNode flagNode = new NetTypeNode(view, connMode);
        netsNode.add(flagNode);
        boolean netTypeHidden = component.getParent().isIntfFlagSet(diagram, connMode);
        // The flag node's check comes from isIntfFlagSet on the block's parent for this diagram.
        flagNode.setChecked(netTypeHidden);

        // if undef prevent adding netnodes
        if (connMode.equals(ui.data.model.InterfaceFlag.UNDEF)) {
          // UNDEF keeps its group node but gets no net children.
          continue;
        }

        // add the nets
        ArrayList netsToList = new ArrayList();
        component.collectNetsDrivenBy(component, connMode, netsToList);
        Iterator it = netsToList.iterator();
        while (it.hasNext()) {
          ui.data.model.Net currentNet = (ui.data.model.Net) it.next();
          NetNode netNode = new NetNode(view, currentNet);
          flagNode.add(netNode);
          // A net is checked only when its type's flag is set and the net is absent from the
          // getHiddenNets list; a set flag and a listed net gives unchecked.
          boolean checked = netTypeHidden && !connectedNets.contains(currentNet) ? true : false;
          netNode.setChecked(checked);            
        }
      }
    }
    
    //
    // add the interface connections
    //
    InterfaceTypeNode genericInterfaceTypeNode = null;
    // Groups appear in AxiProtocol declaration order, and only for protocols present in the block.
    for (ui.data.model.AxiProtocol p : ui.data.model.AxiProtocol.values()) {
      if( axiTypes.contains(p) ) {
        InterfaceTypeNode interfaceTypeNode = new InterfaceTypeNode(view, p);
        if( p.equals(ui.data.model.AxiProtocol.Generic)) {
          genericInterfaceTypeNode = interfaceTypeNode;
        }
        // The node's user object is replaced with the protocol itself instead of the string given
        // to the constructor.
        interfaceTypeNode.setUserObject(p);
        interfaceConnectionsNode.add(interfaceTypeNode);
        boolean hidden = component.getParent().isBlockFlagSet(diagram, p);
        interfaceTypeNode.setChecked(hidden);
      }
    }
    
    // add the interface names of the generic connections
    if( genericInterfaceTypeNode != null ) {
      HashSet unconnectedInterfaceNetNames = new HashSet();
      HashSet unconnectedAxiInterfaceNets = new HashSet();
      // The Generic node's members are the block's Generic Bif connections. Each is cast to
      // InterfaceNet and its domain name collected, and the HashSet drops duplicate names.
      genericInterfaceTypeNode.collectMembers(unconnectedAxiInterfaceNets);
      Iterator it = unconnectedAxiInterfaceNets.iterator();
      while(it.hasNext()) {
        unconnectedInterfaceNetNames.add( ((ui.data.model.InterfaceNet) it.next()).getDomainName());
      }
      
      ArrayList names = new ArrayList();
      names.addAll(unconnectedInterfaceNetNames);
      // Sorting gives an alphabetical child order that does not depend on hash iteration.
      Collections.sort(names);
      it = names.iterator();
      while(it.hasNext()) {
        String name = (String)it.next();
        InterfacePortNode interfaceNode = new InterfacePortNode(view, name);
        genericInterfaceTypeNode.add(interfaceNode);
        // A name node is checked unless the name appears in the getHiddenIntfVlnvs list; a listed
        // name gives unchecked.
        boolean checked = unconnectedInterfaceNets.contains(name) ? false : true;
        interfaceNode.setChecked(checked);            
      }
    }
  }
  
  private void addAttributeNodes() {
    
    //
    // add the available attributes
    //
    view.netsManager = view.blockDesignTab.getNetsManager();
    ui.utils.swing.options.BaseTreeNode groupNode = getRootNode();

    //
    // get all attributes of this design
    //
    FilterTreeNode attributesNode = new FilterTreeNode(view, "Attributes");
    groupNode.add(attributesNode);

    // There is one node per attribute key, in the nets manager's order, and its check comes from
    // isAttributeEnabled.
    ArrayList attributeList = view.netsManager.getAttributeKeys();
    Iterator it = attributeList.iterator();
    while (it.hasNext()) {
      String attributeStr = (String) it.next();
      
      AttributeNode attributeNode = new AttributeNode(view, attributeStr);
      attributesNode.add(attributeNode);

      boolean checked = view.netsManager.isAttributeEnabled(attributeStr);
      attributeNode.setChecked(checked);
    }

  }
  
  final LayersPanel view;
}
