/*
 * Tree leaf that wraps one net; getNet returns the member the base node holds.
 */
package ui.views.blockdesign;

/**
 * Net node of the layer tree that stands for a single net; the layers panel switches only that
 * net's visibility when it is checked or unchecked.
 */
class NetLeafNode extends NetNode {

  NetLeafNode(LayersPanel view, ui.data.model.Net net) {
    super(view, net);
  }

  ui.data.model.Net getNet() {
    return getMember();
  }
}
