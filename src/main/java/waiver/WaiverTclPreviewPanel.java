/*
 * Lists the distinct WaiverCommand objects from the shared waiver list in a searchable, selectable
 * panel and copies the Tcl of selected rows to the clipboard. update rebuilds the DefaultListModel
 * from a HashSet of the waivers, so commands with identical Tcl text appear once and in hash
 * order. CreateWaiverDialog calls update after writing its field values into the commands. The
 * popup menu item and Ctrl+C both use one lazily created CopyCommandAction, which calls
 * copySelectedCommands.
 */
package waiver;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

import ui.actions.MenuItem;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.dlg.common.SelectablePanelBase;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.HUtils;
import ui.utils.ToolBar;
import ui.views.ViewContext2;

@SuppressWarnings("rawtypes")
/**
 * Panel displaying the tcl commands of the waivers to be created
 * 
 *
 */
public class WaiverTclPreviewPanel extends SelectablePanelBase implements ActionListener
{
  /**
   * Key under which the embedded search button is registered.
   */
  private static final String SEARCH_KEY = "_tcl_command_preview";
  
  private ArrayList waivers;
  
  /**
   * Field initializer, run after the superclass constructor and before waivers is assigned.
   */
  private final ToolBar m_toolBar = createToolBar();
  
  /**
   * Replaced by doRemoveRows, so getObject always reads the model that is currently installed.
   */
  private DefaultListModel listModel;

  private AbstractAction copyAction;

  public WaiverTclPreviewPanel(ViewContext2 viewContext, ArrayList waivers, HResource resource)
  {
    super(viewContext, false, resource);
    
    this.waivers = waivers;
    
    init();
  }
  
  protected ToolBar createToolBar()
  {
    ToolBar tb = new ToolBar("TCL_PREVIEW", this, view, 1);
    //Construct a panel with the search field embedded around the specified component
    AbstractSearchablePanel.createSearchButton(this, tb, this, SEARCH_KEY, false);

        return tb;
  }  

  /**
   * Called from the constructor after waivers is set, because update reads it.
   */
  private void init()
  {
    listModel = new DefaultListModel();
    setModel(listModel);
    update();
  }


  public void update()
  {
    /*
     * All properties were already applied to the waiver commands in the main CreateWaiverDialog,
     * we just need to generate the tcl command based on the type (drc-defined via -of_objects only)
     * of or (cdc defined via type, id, from, to).
     */
    
    clearModel();
    
    // remove duplicates
    Collection update = new HashSet();
    // HashSet deduplication uses the Tcl-text equality; for example, two waivers for the same CDC
    // path with the same user, description and tags collapse into one row.
    update.addAll(waivers);
    
    for(Iterator it = update.iterator(); it.hasNext(); )
    {
      final WaiverCommand waiverCmd = (WaiverCommand) it.next();
      listModel.addElement(waiverCmd);
    }
  }
  
  
  public void clearModel()
  {
    listModel.clear();
  }

  
  public ToolBar getToolBar()
  {
    return m_toolBar;
  }

  protected void initPopup(JPopupMenu popup)
  {
    // Copy commands if available
    updateCopyEnabled();
    String copyText = "Copy text from selected waivers";
    final HResource r = PaResourceKeysTtoZ.WaiverTclPreviewPanel_COPY_TEXT_FROM_SELECTED_WAIVERS;
    final MenuItem copyPathsItem = new MenuItem(getCopyAction(), r );
    
    copyPathsItem.setIconVisible(false);
    popup.add(copyPathsItem);
  }
  
  protected void updateCopyEnabled()
  {
    // Re-evaluated each time the popup is built, so Copy is enabled only while rows are selected.
    getCopyAction().setEnabled( !getSelectedObjects().isEmpty() );
  }
  
  /**
   * Returns the copy action.
   */
  public AbstractAction getCopyAction()
  {
    // Created on first use and then reused by both the popup and the accelerator.
    if (copyAction == null) {
      copyAction = new CopyCommandAction( this, "Copy", HIcon.COPY.getMenuIcon() );
      copyAction.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke("ctrl C"));
    }
    return copyAction;
  }

  
  /**
   * When the panel is hidden or nothing is selected, an empty string is still passed to
   * copyToClipboard.
   */
  public void copySelectedCommands()
  {
    StringBuilder copiedText = new StringBuilder();
    Collection selObjects = null;
    
    // Copy selected commands
    if (isVisible())
      selObjects = getSelectedObjectsOfType(ObjectType.WAIVER_COMMANDS);
    
    if (selObjects != null) {
      Selectable prevObj = null;
      
      for (Iterator iter=selObjects.iterator(); iter.hasNext(); ){
        Selectable obj = (Selectable) iter.next();
        // Only an immediate repeat of the previous object is skipped; each command goes on its own
        // line.
        if (obj != null && obj instanceof WaiverCommand && !obj.equals(prevObj) ) {
          prevObj = obj;
          copiedText.append( ((WaiverCommand) obj).toTclCommand() ).append( "\n" );
        }
      }
    }
    
    HUtils.copyToClipboard(copiedText.toString());
  }


  public void actionPerformed(ActionEvent e)
  {
  }

  @Override
  public Selectable getObject(int index)
  {
    return (Selectable) listModel.get(index);
  }
  
  @Override
  protected void doRemoveRows(Iterator iterator)
  {
    // Builds a fresh model from the rows the iterator yields and then installs it in place of the
    // old one.
    listModel = new DefaultListModel();
    while (iterator.hasNext())
      listModel.addElement(iterator.next());
    setModel(listModel);
  }
}
