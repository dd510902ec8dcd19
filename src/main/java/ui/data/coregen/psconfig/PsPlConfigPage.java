/*
 * Page that shows one parameter tree, chosen by the treeName passed in, inside a PsPlConfigView
 * built lazily on the first createLayout call.
 */
package ui.data.coregen.psconfig;

import java.util.HashMap;

import ui.customizerjni.HACGCJModel;

public class PsPlConfigPage
  extends PsConfigBasePanel
{
  private PsPlConfigView contentView = null;
  HACGCJModel model;
  String treeName;

  public PsPlConfigPage(HACGCJModel model, String name, String treeName)
  {
    super(name);
    this.model = model;
    this.treeName = treeName;
  }

  @Override
  protected void createLayout()
  {
    if (this.contentView == null)
    {
      initComponents();
      this.contentView = new PsPlConfigView(this, this.model, this.treeName);
      addBorderedComponent(this.contentView);
    }
  }

  /**
   * Returns the descriptor's "name" attribute for the key, or null when the registry has no such
   * key.
   */
  private String getParamName(String key)
  {
    ParamRegistry registry = ParamRegistry.getInstance(this.model);
    HashMap paramMap = registry.getParamMap();

    ParamDescriptor descriptor = (ParamDescriptor)paramMap.get(key);

    if (descriptor != null) {
      return descriptor.getAttribute("name");
    }
    return null;
  }

  @Override
  public void selectItem(String name)
  {
    // Needs createLayout to have run first, since contentView starts null.
    this.contentView.selectItem(name);
  }
}
