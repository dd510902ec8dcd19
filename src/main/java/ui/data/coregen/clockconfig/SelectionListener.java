package ui.data.coregen.clockconfig;

/** Listener notified with a boolean selection flag
 *
 */
public interface SelectionListener {
   /**
    * Called with a flag for whether a whole row is selected.
    */
   public void onSelectionChanged(boolean selectRow);
}
