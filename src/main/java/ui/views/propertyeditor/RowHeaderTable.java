package ui.views.propertyeditor;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;

import ui.data.SelectionModel;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.STRComponent;
import ui.frmwork.str.robot.HRobotUtils;
import ui.resource.RdiResource;
import ui.utils.Strings;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.SwingUtils;
import ui.views.BaseTab;

/**
 * Row header for a property table: a JTable that takes its row height and
 * background from the source table and keeps its selection in sync with the
 * selection of the base tab.
 */
class RowHeaderTable extends JTable implements PropertyChangeListener, ResourceHolder, STRComponent {
  public static final String WIDTH = "rowHeaderWidth";
  PropertyTable2 source;
  BaseTab m_baseTab;

  private HResource m_resource;
  MouseEvent m_lastStrMouseEvent;
	KeyEvent m_lastStrKeyEvent;
  
  /**
   * Constructs a JTable to act as the row header for the source JTable.
   * 
   */
  public RowHeaderTable(PropertyTable2 source, BaseTab baseTab) {
    // Order matters: the property listener must be added before the RowSelectionModel is set so
    // that propertyChange registers it with the base tab's selection. The row model is set last.
    this.source = source;
    m_baseTab = baseTab;

    // Row height and background are copied once. Later changes on the source table are not
    // followed, yet scrolling and row lookup assume rows line up.
    setRowHeight(this.source.getRowHeight());
    setBackground(this.source.getTableHeader().getBackground());
    
    // no visual distinction
    setIntercellSpacing(new Dimension(0, 0));
    setShowGrid(false);
    
    // when selectionModel changes notify baseTab
    addPropertyChangeListener(this);
    
    // set selection model, listener is installed by propertyChange
    setSelectionModel (new RowSelectionModel(this, m_baseTab.getSelection()));
    
    // install renderer for object (use to supply icons)
    setDefaultRenderer(Object.class, new RowHeaderRenderer(this));

    setResource(RdiResource.PropertyEditor_ROW_HEADER);
    
    // Registers for STR recording. The listeners themselves come from initSTRComponentListener.
    HSTRUtils.registerComponent(this);
    // fix row count when model changes
    source.getModel().addTableModelListener(new TableStructureListener(this));
    // row model
    setModel(new Dumper(this));
  } // end constructor(PropertyTable)

  @Override
  public void scrollRectToVisible (Rectangle rect) {
    // The same rectangle is passed to the source table, which only lines up because both tables
    // share the row height.
    super.scrollRectToVisible (rect);
    
    // scroll main table too
    source.scrollRectToVisible (rect);
  } // end scrollRectToVisible(rect)

  /**
   * When the table structure changes keep the header and main table in sync.
   *
   */
  @Override
  public void tableChanged(TableModelEvent e) {
    // temporarily clear selection model to prevent changes
    ListSelectionModel model = getSelectionModel ();
    // Setting a selection model fires a "selectionModel" change. propertyChange therefore
    // unregisters the RowSelectionModel from the base tab here and re-registers it on restore, so
    // row-count changes in super.tableChanged cannot alter or publish the selection.
    setSelectionModel (HTableUtils.IMMUTABLE_SELECTION_MODEL);
    super.tableChanged (e);
    setSelectionModel (model);
    
    // now that changes are done sync the model
    if (this.selectionModel instanceof RowSelectionModel)
      ((RowSelectionModel) this.selectionModel).syncWithSelection();
  } // end tableChanged

  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    // Identity comparison works because JTable fires this property with the same interned literal.
    if ("selectionModel" == evt.getPropertyName()) {
      // only worried about RowSelectionModel, manage baseTab publishing
      SelectionModel selection = m_baseTab.getSelection();
      // Without a base tab selection there is nothing to move, so neither the old nor the new
      // model is touched.
      if (selection == null)
        return;
      
      Object oldObj = evt.getOldValue();
      if (oldObj instanceof RowSelectionModel)
        selection.removeEventListener((RowSelectionModel) oldObj);
      
      Object newObj = evt.getNewValue();
      if (newObj instanceof RowSelectionModel)
        selection.addEventListener((RowSelectionModel) newObj);
    } // end selection model property change
   
  } // end propertyChange()
  
  /**
   * Maps request to the model of the source table.
   */
  public Object getObject(int index) {
    // index is a row index of the source table.
    return source.getObject(index);
  } // end getObject(index)
  
  public boolean contains(Object o) {
    return source.contains(o);
  } // end contains(o)

  /**
   * Must run when the header is discarded, or the base tab's selection keeps a listener that
   * refers to this table.
   */
  void cleanup() {
    ListSelectionModel model = getSelectionModel ();
    if (model instanceof RowSelectionModel)
      m_baseTab.getSelection().removeEventListener ((RowSelectionModel)model);
    
  } // end cleanup()

  @Override
  protected void processMouseEvent(MouseEvent e) {
    super.processMouseEvent(e);
    // Repaints after every mouse and motion event so the header redraws on each pointer change.
    repaint();
  } // end processMouseEvent()

  @Override
  protected void processMouseMotionEvent(MouseEvent e) {
    super.processMouseMotionEvent(e);
    repaint();
  } // end processMouseMotionEvent()

  // Resource stuff

  @Override
  public void setResource(HResource resource) {
    m_resource = resource;
    // A resource name is applied only when no valid name is set yet, so an explicitly set name
    // wins.
    if (m_resource != null && !Strings.isValid(this.getName()))
      setName(m_resource.getEnumName());

  } // end setResource()

  @Override
  public HResource getResource() {
    return m_resource;
  }

  private void clearLastEvents() {
  	m_lastStrMouseEvent = null;
		m_lastStrKeyEvent = null;
  }
  
  // STRComponent requirements
	@Override
	public void initSTRComponentListener(Runnable runnable) {
		// Each call adds another pair of listeners, so calling it more than once records every
		// gesture repeatedly.
		addMouseListener(new RowHeaderMouseHandler(this, runnable));
		addKeyListener(new RowHeaderKeyHandler(this, runnable));
	} // end initSTRComponentListener()

	final void handleMouseEvent(Runnable runnable, MouseEvent e) {
		// Stale events are cleared first so getRobotCommand never mixes this gesture with an
		// earlier one.
		clearLastEvents();

		// NOTE: add to queue to make sure that we insert the event into the
		// EVENT_QUEUE after any pending events.
		
		// check for popup trigger, supply event with no selection
		if (SwingUtils.isPopupTrigger(e)) {
			// If a parent table panel owns a popup, it records the gesture. Otherwise it is
			// recorded after the events already queued.
			AbstractSelectableTablePanel panel = null;
			// access the table panel to see if contains a popup.
			// Must be done this way as the panel will clear its
			// selection for this type of event.
			if (AbstractSelectableTablePanel.hasAbstractSelectableTableParent((Component)e.getSource())) {
				panel = AbstractSelectableTablePanel.getAbstractSelectableTableParent((Component)e.getSource());
				if (panel != null && panel.hasPopup())
					return;
			}
			
			// Only want to process if no popup, otherwise let popup do it.
			SwingUtilities.invokeLater(() -> { m_lastStrMouseEvent = e; HSTRUtils.processSTREvent(runnable, false);});
			return;
		} // end popup
		
		// NOTE: an event where the selection is based on the point is entered when
		// there is no actual gesture on the target. These are ignored here as not
		// to pollute the log file.
		if (rowAtPoint (e.getPoint()) == -1)
			return;
			
		// Double clicks are not recorded here; RowHeaderMouseHandler.mouseClicked records them.
		if (SwingUtils.isDoubleClick(e)) {
			clearLastEvents();
			return;
		}
		
		// NOTE: the mouse action can be replaced by target choice, but the
		// modifiers are necessary
		m_lastStrMouseEvent = e;
		// Plain clicks inside a row are recorded at once, with the event kept for its modifiers.
		HSTRUtils.processSTREvent(runnable, false);
	} // end handleMouseEvent()

	@Override
	public String getRobotCommand() {
		// Built from the last mouse and key events, which are then cleared so each gesture yields
		// one command.
		String command = HRobotUtils.generateSelectTableCommand(this, m_lastStrMouseEvent, m_lastStrKeyEvent);
		clearLastEvents();
		return command;
	} // end getRobotCommand()
	
} // end RowHeaderTable
