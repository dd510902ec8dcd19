/*
 * A collapsible panel whose tree lists choices and writes the checked ones to one hierarchical
 * model parameter. The constructor listens to the model and, when the model's panel is a
 * CustomizerPanel, to its selection state as well. Model events rebuild the pane. State events
 * call applySelection, which joins the checked keys and writes them only if the value changed. A
 * hover detector receives application-wide mouse events only while the panel is displayed.
 */
package ui.data.coregen.gensettings;

import com.jidesoft.pane.CollapsiblePane;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.data.coregen.businterface.CustomWidgetPanel;
import ui.data.coregen.businterface.HoverDetector;
import ui.data.coregen.editor.CustomizerPanel;
import ui.data.coregen.editor.LayoutRow;
import ui.data.coregen.editor.ParamWidgetHost;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.panel.HPanel;

public class ParamTreePanel
  extends CustomWidgetPanel
  implements ParamWidgetHost
{
  /**
   * Insertion order matters because applySelection reads the keys in reverse and falls back to the
   * first key.
   */
  HashMap<String, Boolean> selections = new LinkedHashMap<String, Boolean>();
  /**
   * The parameter that applySelection writes, taken from the widget.
   */
  String m_paramName;
  /**
   * Stops onModelAdded from starting a second rebuild while one is already running.
   */
  private boolean redrawing = false;
  private boolean disposed = false;
  private GenSettingTreePanel treeView = new GenSettingTreePanel(this, this, true);
  private HoverDetector hoverDetector = new HoverDetector(this, treeView, treeView);
  /**
   * While true, onModelAdded rebuilds whatever REDRAW_TREE says.
   */
  boolean firstDraw;

  ResourceCheckBox selectAllBox;
  private String title;

  public ParamTreePanel(HACGCJModel model, HACGCGuiCustomWidget widget)
  {
    super(model, widget);
    m_paramName = widget.getHierParamName();
    firstDraw = true;

    title = widget.getName();
    setLayout(new MigLayout("hidemode 3,fillx,insets 0"));
    model.addListener((ModelListener) this);
    // Adds a state listener only when the model's panel is a CustomizerPanel. Otherwise selection
    // changes reach the model only through applyLocal.
    registerListener(model);
    onModelAdded(model);

  }

  public static List getColumns()
  {
    return ParamColumn.getColumns();
  }

  private CustomizerPanel findPanel(HACGCJModel model)
  {
    if (model == null)
      return null;

    JPanel panel = model.getPanel();
    if ((panel instanceof CustomizerPanel))
    {
      return (CustomizerPanel)panel;
    }
    return null;
  }

  void registerListener(HACGCJModel model)
  {
    CustomizerPanel pane = findPanel(model);
    if (pane == null)
      return;
    ParamSelectionListener f = new ParamSelectionListener(this);
    pane.addStateListener(f);
  }

  final void applyLocal()
  {
    applySelection(false);
  }

  final void applySelection(boolean silently)
  {
    // Joins the checked keys from last to first, each preceded by a space. For {a: true, b: false,
    // c: true} the result is " c a".
    StringBuilder buf = new StringBuilder();
    ArrayList<String> kset = new ArrayList(selections.keySet());
    for (int i = kset.size() - 1; i >= 0; i--)
    {
      String key = kset.get(i);
      if (selections.get(key).booleanValue())
      {
        buf.append(" ").append(key);
      }
    }
    // When nothing is checked, select-all is ticked, the first key is marked, and the value
    // becomes that key with no leading space.
    if (buf.toString().trim().isEmpty())
    {
      selectAllBox.setSelected(true);
      selections.put(kset.get(0), Boolean.valueOf(true));
      buf.append(kset.get(0));
    }
    // An unchanged value is not written again.
    if (getModel().getParamValue(m_paramName).equals(buf.toString()))
      return;
    if (silently)
      getModel().applyStringPairSilently(m_paramName, buf.toString());
    else
      getModel().applyStringPairSilently(m_paramName, buf.toString());
  }

  @Override
  public void onModelAdded(HACGCJModel model)
  {
    if ((disposed) || (redrawing))
      return;
    redrawing = true;
    // Once past the first draw, a REDRAW_TREE value of "false", in any case, returns before the
    // pane is rebuilt.
    if (!firstDraw && getModel().getCustomizer().getMetaParamValue("REDRAW_TREE", true).equalsIgnoreCase("false"))
      return;
    // Clearing first makes sure only one collapsible pane is ever shown.
    removeAll();
    buildPane(title);
    redrawing = false;
  }

  private void buildPane(String title)
  {
    // An empty title leaves the panel empty after removeAll.
    if (title.isEmpty())
      return;
    CollapsiblePane pane = new CollapsiblePane(title);
    pane.setStyle(0);
    pane.setFocusable(true);
    pane.setRequestFocusEnabled(true);
    pane.setFocusPainted(false);

    pane.setShowExpandButton(true);
    pane.setCollapsible(true);
    pane.setContentBorderVisible(false);
    pane.setStyle(0);
    pane.collapse(false);
    pane.setContentPane(new HPanel(new MigLayout("fillx")));
    // The tree refreshes its rows before being placed in the new content pane.
    treeView.update();
    pane.getContentPane().add(treeView, "growx,span,wrap");
    add(pane, "wrap,span,growx");
  }

  @Override
  public void addNotify()
  {
    super.addNotify();
    // Adding here and removing in removeNotify ties the global mouse listener to the time the
    // panel is displayed.
    Toolkit.getDefaultToolkit().addAWTEventListener(hoverDetector, AWTEvent.MOUSE_EVENT_MASK);
  }

  @Override
  public void removeNotify()
  {
    Toolkit.getDefaultToolkit().removeAWTEventListener(hoverDetector);
    super.removeNotify();
  }

  /**
   * Neither of these two host callbacks has any effect for this panel.
   */
  @Override
  public void addTo(LayoutRow row, boolean indent, boolean indentTitle, boolean expandable, String label, String tooltip, String helptext) {}

  @Override
  public void onModelRemoved(HACGCJModel model) {}
}
