/*
 * Page that hosts a MioConfigView, creating it lazily on the first createLayout call. Each
 * setVisible call, for showing and hiding alike, first makes sure the view exists. It then
 * rebuilds the view's tree and reruns onModelAdded, so pin rows reflect current model values.
 */
package ui.data.coregen.psconfig;

import java.util.HashMap;

import ui.customizerjni.HACGCJModel;
import ui.utils.swing.SwingUtils;

public class MioConfigPage
  extends PsConfigBasePanel
{
  private MioConfigView view = null;
  HACGCJModel model;

  public MioConfigPage(HACGCJModel model, String name)
  {
    super(name);
    this.model = model;
  }

  @Override
  protected void createLayout()
  {
    if (this.view == null)
    {
      initComponents();
      this.view = new MioConfigView(this, this.model);
      addBorderedComponent(this.view);
    }
  }

  @Override
  public void setVisible(boolean visible)
  {
    createLayout();
    if (this.view.getTree() != null)
    {
      this.view.getTree().rebuild();
      this.view.onModelAdded(this.model);
    }
    super.setVisible(visible);
    
  }

  public void ensureCreated(boolean create)
  {
    // The wait cursor is shown only while the view may be constructed here.
    setCursor(SwingUtils.WAIT_CURSOR);
    if ((this.view == null) && (create))
    {
      this.view = new MioConfigView(this, this.model);
      createLayout();
    }
    setCursor(SwingUtils.DEFAULT_CURSOR);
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

    if (descriptor != null)
      return descriptor.getAttribute("name");
    return null;
  }

  @Override
  public void selectItem(String name)
  {
    // Needs the view to exist, so createLayout or setVisible must have run first.
    this.view.setFilter(name);
  }
}
