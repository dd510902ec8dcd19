package ui.views;

import com.jidesoft.grid.AutoResizePopupMenuCustomizer;
import com.jidesoft.grid.TableHeaderPopupMenuInstaller;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.data.SelectionModel;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.jide.OverlayPanel;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;

/**
 * This view shows the current selected objects in a design.
 */
public class SelectionView
    extends BaseView implements ListSelectionListener, FrameworkEventListener
{
    /**
     * Wraps the scroll pane and shows the "select an object" message while the selection is empty.
     */
    private final OverlayPanel captionedOverlay;
    
    ExtendedTable table;
    JScrollPane m_scrollPane;
    transient SelectionModel m_selection; 
    private SelectionTableModel tableModel;
    private boolean updatingSelection;
    transient Preferences colorScheme;
    transient ViewContext2 baseTab;

    /**
     * @param baseTab View context for this view's controller
     */
    public SelectionView(ViewContext2 baseTab)
    {
        // The listener registrations below are undone in cleanup; keep both lists in step or the
        // view leaks through the models.
        super(ViewType.SELECTION, baseTab);
        m_selection = baseTab.getSelection();
        colorScheme = Preferences.getInstance();
        this.baseTab = baseTab;
        m_selection.addEventListener(this);
        
        this.baseTab.getHighlight().addEventListener(this);
        // The model reads m_selection live, so it must be assigned before the table is built.
        tableModel = new SelectionTableModel(this);
        String tableTitle = "Selection View Table";
        table = new SelectionViewTable(this, tableModel,
            ResourceStrings2.SelectionView_SELECTION_VIEW_TABLE);

        new TableHeaderPopupMenuInstaller(table).
            addTableHeaderPopupMenuCustomizer(new AutoResizePopupMenuCustomizer());

        // Columns must be initialized before sizing, since sizing works on the installed columns.
        table.createDefaultColumnsFromModel();

        table.sizeAllColumns();

        m_scrollPane = new SelectionScrollPane(this, table);
        if (HLookAndFeel.isSyntheticaLNF())
        {
            m_scrollPane.setBorder(SwingUtils.createEmptyBorder());
        }

        captionedOverlay = new OverlayPanel(m_scrollPane, false);
        String selectTitle = "Select an object";
        captionedOverlay.setOverlayText(selectTitle, 
            ResourceStrings2.SelectionView_SELECT_OBJECT);
        captionedOverlay.setVisible(true);
        add(captionedOverlay);

        // Stays true only inside setSelection, so that table selection changes made there are not
        // echoed back to the selection model.
        updatingSelection = false; // we get ignored by our own selection events

        ListSelectionModel lsm = table.getSelectionModel();
        lsm.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        lsm.addListSelectionListener(this);

        setPreferredSize(SwingUtils.scaleSize(100, 100));

        addTableListeners();

        if (!HLookAndFeel.isSyntheticaLNF()) 
        {
            setBorder(BorderFactory.createEtchedBorder());
        }
    }
    
    /**
     * @param g the graphics content.
     */
    @Override
    protected void paintComponent(Graphics g)
    {
        // The background is re-read on every paint so a preference change shows without rebuilding
        // the view.
        Color color =
            colorScheme.getColor(RenderElement.WINDOW_BACKGROUND);
        m_scrollPane.getViewport().setBackground(color);
        setBackground(color);
        super.paintComponent(g);
    }
    
     private void addTableListeners()
    {                                       
        table.addMouseListener(new SelectionPopupListener(this));
    }
    
    /**
     * Specify the selection model to display.  This is usually the select
     * model for the same document that this window is in.
     * @param newSelection the selection model.
     */
    public void setSelection(SelectionModel newSelection)
    {
        // Same-instance calls are ignored; the guard flag below is set before the table is touched
        // and cleared only after new listeners are installed.
        if (m_selection != newSelection)
        {
            // remove listeners from old selection and change
            updatingSelection = true;
            m_selection.removeEventListener(this);
            m_selection = newSelection;

            // update table
            tableModel = new SelectionTableModel(this);
            table.setModel(tableModel);
            // With an empty selection no row is selected; otherwise the row of the model's cursor
            // is selected.
            int selIndex = m_selection.size2();
            if (selIndex > 0)
            {
                // Set the cursor selection
                selIndex = m_selection.getCursorIndex();
                table.getSelectionModel().setSelectionInterval(
                    selIndex, 
                    selIndex);
            }

            // install new selection listeners
            m_selection.addEventListener(this);
            updatingSelection = false;
        }
    }
    
    /**
     * Receive a handled event and update the UI accordingly.
     * @param event the FrameworkEvent.
     */
    @Override
    public void handleEvent(FrameworkEvent event) {
        // Type 7 triggers a full refresh with title and overlay updates; every other event type
        // only repaints.
        if (event.getType() == 7) {
            refresh();
        } else {
            repaint();
        }
    }

    /**
     * Updates view title and repaint table to reflect the most current list of
     * highlighted objects
     */
    @Override
    public void refresh()
    {
        tableModel.fireTableDataChanged();
        // set caption on window
        String caption = ViewType.SELECTION.getName();
        // For example three selected objects give the caption "<selection view name>: 3"; with
        // none the bare name is used.
        int selectedCnt = m_selection.size2();
        if (selectedCnt > 0)
        {
            caption += ": " + selectedCnt;
        }
        
        // set caption on view
        setTitle(caption);

        // set caption on tab
        baseTab.getPlanAheadTab().getWorkspaceTab().setFrameTitle(ViewType.SELECTION, caption); 
        
        // The overlay shows only when nothing is selected, and the etched border goes with it
        // outside Synthetica.
        captionedOverlay.setOverlayVisible(selectedCnt <= 0);
        if (!HLookAndFeel.isSyntheticaLNF()) {
            setBorder(selectedCnt > 0 ? null : BorderFactory.createEtchedBorder());
        }
        table.sizeAllColumns();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void valueChanged(ListSelectionEvent e)
    {
        // Skips drag-in-progress events and events caused by setSelection, so only settled user
        // choices move the cursor.
        if (!e.getValueIsAdjusting() && m_selection != null && !updatingSelection)
        {
            ListSelectionModel lsm = table.getSelectionModel();
            if (!lsm.isSelectionEmpty())
            {
                // set cursor selection
                int index = lsm.getLeadSelectionIndex();
                if (index >= 0)
                {
                    // The lead index is a view row; converting it keeps the cursor right when the
                    // table is sorted.
                    index = table.toModelRow(index);
                    m_selection.setCursor(index);
                }
            }
        }
    }
    
    /**
     * @see BaseView#cleanup
     */
    @Override
    public void cleanup()
    {
        m_selection.removeEventListener(this);
        baseTab.getHighlight().removeEventListener(this);
        super.cleanup();
    }
    
    /**
     * Processes the event and logs any runtime exception thrown while doing so
     * instead of propagating it.
     *
     * @param e the Awt Event to process
     */
    @Override
    protected void processEvent(AWTEvent e)
    {
        // Runtime exceptions in event handling are logged and swallowed, so a failing listener
        // cannot break the event queue.
        try
        {
            super.processEvent(e);
        }
        catch (RuntimeException ex)
        {
            HSystem.debug(ex);
        }
    }

}
