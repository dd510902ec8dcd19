/*
 * Tree leaf that wraps one interface net; getInterfaceNet returns the net the base node was built
 * with.
 */
package ui.views.blockdesign;

/**
 * Interface node of the layer tree that stands for a single interface net; the layers panel
 * switches only that interface net's visibility when it is checked or unchecked.
 */
class InterfaceLeafNode extends InterfaceNode {

  InterfaceLeafNode(LayersPanel view, ui.data.model.InterfaceNet net) {
    super(view, net);
  }

  ui.data.model.InterfaceNet getInterfaceNet() {
    return getNet();
  }
}
