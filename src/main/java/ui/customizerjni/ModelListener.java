/*
 * Callback interface that is given an HACGCJModel when a model is added or removed.
 */
package ui.customizerjni;

public interface ModelListener {

  void onModelAdded(HACGCJModel model);

  void onModelRemoved(HACGCJModel model);

}
