package ui.views.hardware.condition.item;

import ui.views.hardware.value.ComboItem;
import ui.views.hardware.value.CompareOp;
import ui.views.hardware.value.NumberBase;

/**
 * Compare value offered in the virtual I/O value lists.
 */
public class ComboItemImpl extends ComboItem {

  public ComboItemImpl(NumberBase radix, CompareOp operator, int width, String value) {
    super(radix, operator, width, value);
  }
}
