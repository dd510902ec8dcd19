/*
 * Tells a LayerListener which layer property changed, with its old and new values and the set of
 * affected layers. All fields are set only in the constructor and are read through getters.
 */
package ui.utils.swing.options;

import java.util.EventObject;
import java.util.Set;

/**
 * Holds info when a layer is changed.
 */
public class LayerEvent extends EventObject {
  private LayerType type;
  private Object    oldValue;
  private Object    newValue;
  private Set       layers;

  public LayerEvent(Object source, LayerType type, Object oldValue, Object newValue, Set layers) {
    super(source);
    this.type = type;
    this.oldValue = oldValue;
    this.newValue = newValue;
    this.layers = layers;
  }

  public LayerType getType() {
    return type;
  }

  public Object getOldValue() {
    return oldValue;
  }

  public Object getNewValue() {
    return newValue;
  }

  public Set getLayers() {
    return layers;
  }
}
