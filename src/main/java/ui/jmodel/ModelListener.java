package ui.jmodel;

/**
 * Callbacks an XPG_JModel invokes around its updates, each receiving the model itself.
 */
public interface ModelListener {
  public void beforeUpdate(XPG_JModel _model);

  public void afterUpdate(XPG_JModel _model);
}
