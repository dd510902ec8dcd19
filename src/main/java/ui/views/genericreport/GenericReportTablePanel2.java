/*
 * Builds a sortable, searchable Swing table from one native report, reached through a
 * ReportRendering and the report pointer passed to every call, with an optional notes area under
 * it. The constructor reads the footnotes first, then init builds the table model, the split pane
 * (table above, notes panel below) and the toolbar, and only after that fills the notes label. The
 * notes flag must be set before init, because the split pane and the toolbar read it to choose the
 * initial visibility of the notes panel and its toggle. The toggle button's action events come
 * back to actionPerformed, which shows or hides the notes panel.
 */
package ui.views.genericreport;

import com.jidesoft.grid.CellStyle;
import com.jidesoft.grid.ColumnCellStyleProvider;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.JideSplitPane;
import com.jidesoft.swing.MultilineLabel;
import com.jidesoft.utils.PortingUtils;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.resource.utils.HResourceUtils;
import ui.utils.ToolBar;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.label.ResourceMultilineLabel;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;
import ui.views.ViewContext2;
import ui.views.ViewType;

public class GenericReportTablePanel2 extends AbstractSearchablePanel implements ActionListener
{
   private ReportRendering reportSource;
   private long reportPtr;
   ReportTableModel2 tableModel;
   ExtendedTable table;
   private ToolBar m_toolBar;
   protected ViewContext2 parentTab;
   private static final String GENERIC_REPORTS_TABLE_ID = "_generic_reports_table";
   protected JideSplitPane splitPane;
   private HScrollPane scrollPane;
   private JComponent bottomPanel;
   protected JComponent notesComponent;
   private JLabel titleLabel;
   private MultilineLabel notesLabel;
   private ResourceToggleButton notesToggle;
   private boolean hasNotes;

   public GenericReportTablePanel2(ViewContext2 parentTab, ReportRendering reportSource, long reportPtr)
   {
      super(PAResourceEtoH.GenericReportTablePanel_GENERIC_REPORT_TABLE);
      String title = "Generic Report Table";
      this.reportSource = reportSource;
      this.reportPtr = reportPtr;
      this.parentTab = parentTab;
      String notes = reportSource.getFootnotes(reportPtr);
      // A null or empty footnote string leaves hasNotes false, which hides both the notes panel
      // and its toggle.
      if (notes != null && !notes.isEmpty())
         hasNotes = true;
      setLayout(new BorderLayout());
      init();
      // The notes text can only be set after init, because notesLabel is created inside
      // createBottomPanel during init.
      if (notes != null && !notes.isEmpty())
         this.setNotesText(notes);
   }

   public void init()
   {
      // The table must exist before createSplitPane, which wraps it in a scroll pane and reads its
      // parent.
      initTable();
      splitPane = createSplitPane();
      if (splitPane != null)
      {
         add(splitPane, BorderLayout.CENTER);
      }
      createToolBar();
      // Under the Synthetica look and feel the toolbar is only switched to horizontal and is not
      // added to this panel here; otherwise it stays vertical and is placed on the west side.
      if (HLookAndFeel.isSyntheticaLNF())
         m_toolBar.setOrientation(SwingConstants.HORIZONTAL);
      else
         add(m_toolBar, BorderLayout.WEST);
   }

   protected JideSplitPane createSplitPane()
   {
      JideSplitPane split = new ThemedSplitPane(JSplitPane.VERTICAL_SPLIT);
      ((JideBoxLayout) split.getLayout()).setResetWhenInvalidate(true);
      HScrollPane scroll = new HScrollPane(table);
      SwingUtils.setEmptyBorder(scroll);
      scrollPane = scroll;
      // The table's parent is the scroll pane's viewport, so the area below the last row takes the
      // table's background colour.
      table.getParent().setBackground(table.getBackground());
      split.add(scroll, JideBoxLayout.VARY);
      bottomPanel = createBottomPanel();
      split.add(bottomPanel, JideBoxLayout.FLEXIBLE);
      bottomPanel.setVisible(hasNotesText()); // set initial visibility
      return split;
   }

   protected void initTable()
   {
      // Cell values are loaded first; the column definitions and per-column alignment styles are
      // then read from the same report pointer, so the column counts match.
      tableModel = new ReportTableModel2(buildRowData());
      tableModel.setColumns(createTableModel());
      table = new ExtendedTable(tableModel, getResource());
      table.setSortable(true);
      table.getFilterField().addPropertyChangeListener("searchingColumns", new SearchingColumnsListener(this));
      ColumnCellStyleProvider provider = new ColumnCellStyleProvider(tableModel);
      provider.setCellStyles(createCellStyles());
      table.setCellStyleProvider(provider);
      table.setDefaultRenderer(String.class, new DefaultTableCellRenderer());
      table.setModel(tableModel);
      // The comparator context is set only when a SortableTableModel is found in the table's model
      // wrapper chain; it is the static provider shared by every report table.
      TableModel actualTableModel = TableModelWrapperUtils.getActualTableModel(table.getModel(), SortableTableModel.class);
      if (actualTableModel != null)
         ((SortableTableModel) actualTableModel).setColumnComparatorContextProvider(GenericReportView.columnComparatorContext);
      // Every column gets a plain renderer in place of any renderer chosen by type, and widths are
      // sized only after all renderers are set.
      for (int column = 0; column < table.getColumnCount(); column++)
      {
         TableColumn tableColumn = HTableUtils.getTableColumn(table, column);
         tableColumn.setCellRenderer(new DefaultTableCellRenderer());
      }
      table.sizeAllColumns();
   }

   /**
    * Every column is declared as String, with its model index equal to the report column index;
    * with zero columns the model is empty.
    */
   protected ColumnModel createTableModel()
   {
      ColumnModel columnModel = new ColumnModel();
      int columnCount = reportSource.getColumnCount(reportPtr);
      for (int i = 0; i < columnCount; i++)
      {
         String name = reportSource.getColumnName(reportPtr, i);
         ColumnDefinition columnDef = new ColumnDefinition(i, String.class, name);
         columnModel.addColumn(columnDef);
      }
      return columnModel;
   }

   /**
    * The style array is indexed by column, so styles[i] carries the horizontal alignment the
    * report gives for column i.
    */
   protected CellStyle[] createCellStyles()
   {
      int columnCount = reportSource.getColumnCount(reportPtr);
      CellStyle[] styles = new CellStyle[columnCount];
      for (int i = 0; i < columnCount; i++)
      {
         CellStyle style = new CellStyle();
         style.setHorizontalAlignment(reportSource.getColumnAlignment(reportPtr, i));
         styles[i] = style;
      }
      return styles;
   }

   /**
    * Returns one list per row in row-major order, each holding columnCount cell values. For
    * example, 2 rows and 3 columns give a list of 2 lists of 3 values each, and a report with no
    * rows gives an empty list.
    */
   protected ArrayList buildRowData()
   {
      int columnCount = reportSource.getColumnCount(reportPtr);
      int rowCount = reportSource.getRowCount(reportPtr);
      ArrayList list = new ArrayList(rowCount);
      for (int row = 0; row < rowCount; row++)
      {
         ArrayList columns = new ArrayList(columnCount);
         for (int col = 0; col < columnCount; col++)
         {
            columns.add(reportSource.getCellValue(reportPtr, row, col));
         }
         list.add(columns);
      }
      return list;
   }

   @Override
   public Filterable getFilterable()
   {
      return table;
   }

   public ToolBar getToolBar()
   {
      return m_toolBar;
   }

   protected void createToolBar()
   {
      m_toolBar = new ToolBar(ViewType.GENERIC_REPORTS_RESULTS, parentTab);
      m_toolBar.setOrientation(SwingConstants.VERTICAL); // default to vertical
                                                         // toolbar
      AbstractSearchablePanel.createSearchButton(this, m_toolBar, this, GenericReportTablePanel2.GENERIC_REPORTS_TABLE_ID);
      // This assigns a static field of HResourceUtils before the toggle is added, so the value is
      // shared with every other user of that class.
      HResourceUtils.ms_tipUseCaption = "Show notes";
      // The toggle starts selected exactly when notes exist, matching the initial visibility of
      // the notes panel set in createSplitPane.
      notesToggle = m_toolBar.addToggleButton("showbottomgenericreportpanel", ToolBar.getIcon("toggle_description"), "Show notes", PAResourceEtoH.GenericReportTablePanel_SHOW_NOTES, hasNotesText());
      ToolBar.addListener((ActionListener) this, (AbstractButton) notesToggle);
      notesToggle.setVisible(hasNotesText());
      updateToolbar();
   }

   public void updateToolbar()
   {
      m_toolBar.updateToolbar();
   }

   @Override
   public void actionPerformed(ActionEvent event)
   {
      String actionCmdStr = event.getActionCommand();
      if (actionCmdStr.equals("showbottomgenericreportpanel"))
      {
         bottomPanel.setVisible(!bottomPanel.isVisible());
      }
   }

   protected boolean hasNotesText()
   {
      return hasNotes;
   }

   /**
    * The title label has no resource and no text until setTitleText is called; both labels have
    * focus removed.
    */
   protected JComponent createBottomPanel()
   {
      titleLabel = new HLabel((HResource) null);
      titleLabel.setFont(getFont().deriveFont(Font.BOLD));
      notesLabel = createNotesLabel();
      PortingUtils.removeFocus(titleLabel);
      PortingUtils.removeFocus(notesLabel);
      return createHeaderPanel(titleLabel, notesLabel);
   }

   /**
    * The top component sits in the PAGE_START area and the bottom one is placed in a borderless
    * scroll pane in the centre, so long notes scroll instead of growing the panel.
    */
   protected JPanel createHeaderPanel(JComponent topComponent, JComponent bottomComponent)
   {
      JPanel panel = new JPanel(new BorderLayout(0, 0));
   
      panel.setBorder(BorderFactory.createCompoundBorder(SyntheticaBorders.createBorder(true), SwingUtils.createEmptyBorder(1, 1, 1, 1)));
   
      panel.add(topComponent, BorderLayout.PAGE_START);
      JScrollPane scroll = new JScrollPane(bottomComponent);
      scroll.setBorder(SwingUtils.createEmptyBorder());
      panel.add(scroll, BorderLayout.CENTER);
      return panel;
   }

   protected MultilineLabel createNotesLabel()
   {
      return new ResourceMultilineLabel((HResource) null);
   }

   protected void setTitleText(String title)
   {
      titleLabel.setText(title);
   }

   protected void setNotesText(String desc)
   {
      notesLabel.setText(desc);
   }

   protected String getNotesText()
   {
      return notesLabel.getText();
   } 

   protected ReportRendering getReportSource()
   {
      return reportSource;
   }

   protected long getReportPtr()
   {
      return reportPtr;
   }
}
