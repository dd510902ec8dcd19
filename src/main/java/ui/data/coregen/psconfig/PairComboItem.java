package ui.data.coregen.psconfig;

import ui.customizerjni.StringPair;

/**
 * Combo entry that displays the second element of the pair and keeps the whole pair for retrieval.
 */
public class PairComboItem extends ui.utils.swing.combobox.ComboItem {
  StringPair item;
  public PairComboItem(StringPair item) {
    super(item.getSecond());
    this.item = item; 
  }

  @Override
  public String toString() { return item.getSecond(); }

  public StringPair getItem() { return item; }
}
