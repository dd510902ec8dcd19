/*
 * Offers a choice among the MIN, MAX and MIN_MAX timing corners, where the MIN_MAX entry can be
 * switched off. Selection is handled in TimingCorner values. setSelectedItem accepts either a
 * ComboItem or a TimingCorner and maps a corner to its matching item. getSelectedItem hands back
 * the selected item's TimingCorner rather than the item itself, so callers never deal with
 * ComboItem.
 */
package ui.views.timing.settings;

import ui.dlg.report2.TimingCorner;
import ui.resource.ResourceStrings;
import ui.utils.swing.combobox.ComboItem;
import ui.utils.swing.combobox.HComboBox;

public class DelayTypeComboBox extends HComboBox {

   private ComboItem minMaxItem;
   private static final String COMBO_NAME = "delayTypeCombo";
   private static final String tip = COMBO_NAME;

   /**
    * When MIN_MAX is allowed it starts selected; otherwise MAX is the initial choice.
    */
   public DelayTypeComboBox(boolean enableMinMax) {
      super(COMBO_NAME, ResourceStrings.DelayTypeComboBox_DELAYTYPECOMBO);

      addItem(new ComboItem(TimingCorner.MIN));
      ComboItem maxItem = new ComboItem(TimingCorner.MAX);
      addItem(maxItem);
      minMaxItem = new ComboItem(TimingCorner.MIN_MAX, enableMinMax);
      addItem(minMaxItem);
      if (enableMinMax) {
        setSelectedItem(minMaxItem);
      } else {
        setSelectedItem(maxItem);
      }
   }

   public void setMinMaxEnabled(boolean enabled) {
      if (enabled) {
         if (getSelectedDelayType() == null) {
            setSelectedItem(minMaxItem);
         }
      } else {
         TimingCorner currMinMax = getSelectedDelayType();
         // Moving off MIN_MAX before disabling it keeps a disabled entry from staying selected,
         // and an empty selection also falls back to MAX.
         if (currMinMax == null || currMinMax == TimingCorner.MIN_MAX) {
            setSelectedItem(TimingCorner.MAX);
         }
      }
      minMaxItem.setEnabled(enabled);
   }

   public TimingCorner getSelectedDelayType() {
      // Calls the base getter because the override below returns the TimingCorner, not the
      // ComboItem this cast needs.
      ComboItem selItem = (ComboItem)super.getSelectedItem();
      if (selItem != null) {
         return (TimingCorner) selItem.getObject();  
      }
      return null;
   }

   @Override
   public void setSelectedItem(Object item) {
      ComboItem selItem = null;
      if (item instanceof ComboItem) {
         selItem = (ComboItem)item;
      } else if (item instanceof TimingCorner) {
         TimingCorner minMax = (TimingCorner)item;
         int numItems = getItemCount();
         for (int ii = 0; ii < numItems; ii++) {
            ComboItem currItem = (ComboItem)getItemAt(ii);
            // Matching is by reference identity against each item's wrapped corner, stopping at
            // the first hit.
            if (minMax == (TimingCorner) currItem.getObject()) {
               selItem = currItem;
               break;
            }
         }
      }
      // A value that is neither type, or a corner with no matching item, leaves the current
      // selection unchanged.
      if (selItem != null) {
         super.setSelectedItem(selItem);
      }
   }

   @Override
   public Object getSelectedItem() {
      return getSelectedDelayType();
   }
}
