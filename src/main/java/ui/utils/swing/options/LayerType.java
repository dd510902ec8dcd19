package ui.utils.swing.options;

/**
 * An enumeration of the properties of a layer that can change:
 *
 * <ul>
 * <li>Whether the layer is viewable</li>
 * <li>The layer's paint</li>
 * <li>The layer's order relative to other visible layers</li>
 * </ul>
 */
public enum LayerType {
  /**
   * If the layer's visibility changes.
   */
  Viewable,
  /**
   * If the layer's paint changes.
   */
  Paint,
  /**
   * If the layer's order relative to other visible layers changes.
   */
  Order
}
