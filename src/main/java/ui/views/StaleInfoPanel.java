/*
 * Builds a grid of warnings that explains why one or several experiment runs are out of date, and
 * offers a "details" or "more info" banner link that opens the grid in a popup. Each constructor
 * walks a StaleReasons iterator. Plain messages and generic summaries become one label each, while
 * file and option changes are merged into per-category file sets and option tables. The shared
 * counter rowIndex is advanced by every add method, so sections appear in the order they are
 * added. The popup actions read host and m_title back from this object.
 */
package ui.views;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import ui.data.common.collections.StringIterator;
import ui.data.design.SrcFileType;
import ui.data.experiment.ExperimentRun;
import ui.data.stale.StaleDetails;
import ui.data.stale.StaleReasons;
import ui.data.stale.StaleReasonIter;
import ui.data.stale.StaleSummary;
import ui.data.stale.StaleOption;
import ui.data.stale.StaleReason;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.ResourceStrings2;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.views.save.PlanAheadTab;

public class StaleInfoPanel 
{
  /**
   * This icon is shared by every warning label, section header and generic summary line.
   */
  private static final Icon WARNING_ICON = HIcon.MILD_WARNING.getSmallIcon();
  /**
   * A static initializer fixes the link text once, at class initialization: "details" under
   * Synthetica and "more info" otherwise.
   */
  private static final String detailsLabel = HLookAndFeel.isSyntheticaLNF() ? "details" : "more info";
  private static final int PREVIEW_ROWS = 10;

  /**
   * This field stays null when a constructor returns early or when hasContent finds nothing beyond
   * the summary, so getDetailsAction callers must handle null.
   */
  private BannerMessage detailsAction;
  /**
   * Next free grid row; each label, file line, option row and table advances it.
   */
  private int rowIndex;
  /**
   * Package-visible so that ForceUpToDateAction and its listener can reach the project and the
   * frame. It is null until a constructor with non-empty input or setHost assigns it.
   */
  PlanAheadTab host;
  /**
   * Prefix of popup titles, which append " Due to".
   */
  String m_title;

  public StaleInfoPanel(StaleReasons info, PlanAheadTab host, String title)
  {
    // With null reasons nothing is built, and host, m_title and detailsAction all stay null.
    if (info==null)
      return;
    
    this.host = host;
    m_title=title;
    
    StaleReasonIter cellview = info.getStaleReasonIter();
    GridPanel panel = new GridPanel(false, new Insets(3, 5, 0, 3));
    panel.setBorder(SwingUtils.createEmptyBorder(0,0,3,0));
    panel.setOpaque(false);
    
    // The preferred size is fixed at 700 by 250 before scaling, however many rows are added later.
    panel.setPreferredSize(SwingUtils.scaleSize(700, 250));

    // Numbering starts at the top of this grid.
    rowIndex = 0;
      // draw a line for each info line
      boolean hasContents = false;
      // Free-text messages come first, one warning label per line, ahead of anything from the
      // iterator.
      if (info.hasMessages())
        for (String line : info.getMessages())
        {
          hasContents = true;
          panel.createLabel(0,rowIndex++,line,(HResource)null, WARNING_ICON, true);
        }
      
      // These sets merge file names across all matching reasons, so a file listed by two reasons
      // appears once. Display order within a section follows HashSet iteration, not the order the
      // reasons gave.
      HashSet<String> staleFiles = new HashSet<String>();
      HashSet<String> modifiedFiles = new HashSet<String>();
      HashSet<String> newFiles = new HashSet<String>();
      HashSet<String> deletedFiles = new HashSet<String>();
      HashSet<String> disabledItems = new HashSet<String>();
      HashSet<String> enabledItems = new HashSet<String>();
      HashSet<String> libChanged = new HashSet<String>();
      HashSet<String> typeChanged = new HashSet<String>();
      HashSet<String> usedInSynth = new HashSet<String>();
      HashSet<String> usedInImpl = new HashSet<String>();
      
      // These flags are OR-ed across reasons, so each of the two lines appears at most once
      // however many reasons report it.
      boolean orderChanged=false, propertiesChanged=false;
      
      while (cellview.hasNext())
      {  
        StaleReason ownerTest =  cellview.getStaleReason();  
        hasContents = true;

        // These four summaries carry StaleDetails. Their files go into the sets, and their option
        // tables are written right away, so option tables appear in iteration order among generic
        // lines and before every file section.
        if ((ownerTest.getStaleSummary()==StaleSummary.CONSTRS_MODIFIED) || (ownerTest.getStaleSummary()==StaleSummary.SYNTH_SRCS_MODIFIED)|| (ownerTest.getStaleSummary()==StaleSummary.RECONFIG_SRCS_MODIFIED) || (ownerTest.getStaleSummary()==StaleSummary.OPTIONS_MODIFIED))
        {
          StaleDetails rdlg = ownerTest.getStaleDetails();
          orderChanged= orderChanged || rdlg.isFileOrderChanged();
          propertiesChanged= propertiesChanged  || rdlg.isPropChanged();
          collectValues(rdlg.getStaleFileNames(), staleFiles);
          collectValues(rdlg.getModifiedFileNames(), modifiedFiles);
          collectValues(rdlg.getNewFileNames(), newFiles);
          collectValues(rdlg.getDeletedFileNames(), deletedFiles);
          collectValues(rdlg.getDisabledFileNames(), disabledItems);
          collectValues(rdlg.getEnabledFileNames(), enabledItems);
          collectValues(rdlg.getLibChangedFileNames(), libChanged);
          collectValues(rdlg.getTypeChangedFileNames(), typeChanged);
          collectValues(rdlg.getSynthUsageChangedFileNames(), usedInSynth);
          collectValues(rdlg.getImplUsageChangedFileNames(), usedInImpl);
          addOptionsSection(panel, rdlg);          
          // Skips the generic label, so a detailed reason contributes only through its sets, flags
          // and options.
          continue;
        }
        
        // Draw a line for any other kind of change
        String text = ownerTest.getStaleSummaryString();
        // Every other summary becomes a single label made from its summary string.
        panel.createLabel(0,rowIndex++,text,(HResource)null, WARNING_ICON, true);
      }

      // Order and property lines come after all iterator output and before the file sections.
      if (orderChanged)
        panel.createLabel(0,rowIndex++,"File order changed.",ResourceStrings2.StaleMoreAction_FILE_ORDER_CHANGED, WARNING_ICON, false);
      if (propertiesChanged)
         panel.createLabel(0,rowIndex++,"Source properties changed.",ResourceStrings2.StaleMoreAction_SOURCE_PROPERTIES_CHANGED, WARNING_ICON, false);
      // The file sections follow this fixed order, and an empty set adds no header and no rows.
      addStatusSection(staleFiles, StatusType.STALE, panel);
      addStatusSection(modifiedFiles, StatusType.MODIFIED, panel);
      addStatusSection(newFiles, StatusType.NEW, panel);
      addStatusSection(deletedFiles, StatusType.DELETED, panel);
      addStatusSection(disabledItems, StatusType.DISABLED, panel);
      addStatusSection(enabledItems, StatusType.ENABLED, panel);
      addStatusSection(libChanged, StatusType.LIB_CHANGED, panel);
      addStatusSection(typeChanged, StatusType.TYPE_CHANGED, panel);
      addStatusSection(usedInSynth, StatusType.USED_IN_SYNTHESIS, panel);
      addStatusSection(usedInImpl, StatusType.USED_IN_IMPLEMENTATION, panel);
    // add a button for detailed stale message if there are multiple lines in the message
    if (hasContents && hasContent(panel, info))
      detailsAction = new BannerMessage(detailsLabel, new ShowDueToAction(this, panel), 
          ResourceStrings2.StaleMoreAction_OUT_OF_DATE_DETAILS);   
  }


  /**
   * Builds one grid that covers many runs, with each run's lines prefixed by its name.
   */
  public StaleInfoPanel(HashMap<ExperimentRun, StaleReasons> map, PlanAheadTab host, String title)
  {
    // A null or empty map builds nothing, leaving host, m_title and detailsAction null.
    if (map == null || map.size()==0)
      return;
    
    this.host = host;
    m_title=title;
    
    // One grid holds every run's rows, and rowIndex keeps counting across runs. Runs therefore
    // appear in HashMap iteration order, not in insertion or name order.
    GridPanel panel = new GridPanel(false, new Insets(3, 5, 0, 3));
    panel.setBorder(SwingUtils.createEmptyBorder(0,0,3,0));
    panel.setOpaque(false);
    
    panel.setPreferredSize(SwingUtils.scaleSize(700, 250));

    rowIndex = 0;
    
    for (Map.Entry<ExperimentRun, StaleReasons> entry : map.entrySet()) 
    {
      ExperimentRun run = entry.getKey();
      String runName = run.getName();
      
      StaleReasons info =  map.get(run);
      
        StaleReasonIter cellview = info.getStaleReasonIter(); 
      // draw a line for each info line
      boolean hasContents = false;
      if (info.hasMessages())
        for (String line : info.getMessages())
        {
          hasContents = true;
          panel.createLabel(0,rowIndex++,line,(HResource)null, WARNING_ICON, true);
        }
      
      HashSet<String> staleFiles = new HashSet<String>();
      HashSet<String> modifiedFiles = new HashSet<String>();
      HashSet<String> newFiles = new HashSet<String>();
      HashSet<String> deletedFiles = new HashSet<String>();
      HashSet<String> disabledItems = new HashSet<String>();
      HashSet<String> enabledItems = new HashSet<String>();
      HashSet<String> libChanged = new HashSet<String>();
      HashSet<String> typeChanged = new HashSet<String>();
      // This constructor also collects scoping changes and adds a section for them.
      HashSet<String> scopingChanged = new HashSet<String>();
      HashSet<String> usedInSynth = new HashSet<String>();
      HashSet<String> usedInImpl = new HashSet<String>();
      
      boolean orderChanged=false, propertiesChanged=false;
      
      while (cellview.hasNext())
      {  
        StaleReason ownerTest =  cellview.getStaleReason();  
        hasContents = true;

        if ((ownerTest.getStaleSummary()==StaleSummary.CONSTRS_MODIFIED) || (ownerTest.getStaleSummary()==StaleSummary.SYNTH_SRCS_MODIFIED)|| (ownerTest.getStaleSummary()==StaleSummary.RECONFIG_SRCS_MODIFIED) || (ownerTest.getStaleSummary()==StaleSummary.OPTIONS_MODIFIED))
        {
          StaleDetails rdlg = ownerTest.getStaleDetails();
          orderChanged= orderChanged || rdlg.isFileOrderChanged();
          propertiesChanged= propertiesChanged  || rdlg.isPropChanged();
          collectValues(rdlg.getStaleFileNames(), staleFiles);
          collectValues(rdlg.getModifiedFileNames(), modifiedFiles);
          collectValues(rdlg.getNewFileNames(), newFiles);
          collectValues(rdlg.getDeletedFileNames(), deletedFiles);
          collectValues(rdlg.getDisabledFileNames(), disabledItems);
          collectValues(rdlg.getEnabledFileNames(), enabledItems);
          collectValues(rdlg.getLibChangedFileNames(), libChanged);
          collectValues(rdlg.getTypeChangedFileNames(), typeChanged);
          collectValues(rdlg.getScopingChangedFileNames(), scopingChanged);
          collectValues(rdlg.getSynthUsageChangedFileNames(), usedInSynth);
          collectValues(rdlg.getImplUsageChangedFileNames(), usedInImpl);
          // Option tables are labelled with the run name instead of each option's program name.
          addOptionsSectionNamed(panel, rdlg, runName);          
          continue;
        }
        
        // Draw a line for any other kind of change
        String text = runName + " - " + ownerTest.getStaleSummaryString();
        panel.createLabel(0,rowIndex++,text,(HResource)null, WARNING_ICON, true);
      }

      if (orderChanged)
        panel.createLabel(0,rowIndex++,runName + " - File order changed.",ResourceStrings2.StaleMoreAction_FILE_ORDER_CHANGED, WARNING_ICON, false);
      if (propertiesChanged)
         panel.createLabel(0,rowIndex++,runName + " - Source properties changed.",ResourceStrings2.StaleMoreAction_SOURCE_PROPERTIES_CHANGED, WARNING_ICON, false);
      // Section headers carry the run name prefix, and sections follow the same fixed order as in
      // the single-run constructor.
      addNamedStatusSection(staleFiles, StatusType.STALE, panel, runName);
      addNamedStatusSection(modifiedFiles, StatusType.MODIFIED, panel, runName);
      addNamedStatusSection(newFiles, StatusType.NEW, panel, runName);
      addNamedStatusSection(deletedFiles, StatusType.DELETED, panel, runName);
      addNamedStatusSection(disabledItems, StatusType.DISABLED, panel, runName);
      addNamedStatusSection(enabledItems, StatusType.ENABLED, panel, runName);
      addNamedStatusSection(libChanged, StatusType.LIB_CHANGED, panel, runName);
      addNamedStatusSection(typeChanged, StatusType.TYPE_CHANGED, panel, runName);
      addNamedStatusSection(scopingChanged, StatusType.SCOPING_CHANGED, panel, runName);
      addNamedStatusSection(usedInSynth, StatusType.USED_IN_SYNTHESIS, panel, runName);
      addNamedStatusSection(usedInImpl, StatusType.USED_IN_IMPLEMENTATION, panel, runName);
    // add a button for detailed stale message if there are multiple lines in the message
      if (hasContents && hasContent(panel, info))
        detailsAction = new BannerMessage(detailsLabel, new ShowDueToAction(this, panel), 
          ResourceStrings2.StaleMoreAction_OUT_OF_DATE_DETAILS);   
    }
  }

  /**
   * Fills in host only when it is still null, so it never replaces a host that a constructor
   * already set.
   */
  public void setHost(PlanAheadTab host)
  {
    if (this.host == null)
      this.host = host;
  }

  /**
   * Decides whether the grid deserves a details link. An empty grid gives false, and so does a
   * grid whose only component is an HLabel whose text equals info.getSummary(). One label with
   * other text, or two or more components, gives true. In the multi-run constructor the count
   * includes earlier runs' rows.
   */
  private boolean hasContent(GridPanel panel, StaleReasons info)
  {
    int componentCount = panel.getContentPanel().getComponentCount();
    if (componentCount == 1)
    {
      Component component = panel.getContentPanel().getComponent(0);
      if (component instanceof HLabel)
        return !((HLabel) component).getText().equals(info.getSummary());
    }
    return componentCount > 0;
  }

  /**
   * Sets the column's minimum width to the widest of its header text and, unless keepHeader is
   * true, every cell value, plus 10 pixels. For example, a 40 px header with a widest value of 90
   * px gives 100; with keepHeader it gives 50. With no font, nothing changes.
   */
  private void fitColumnWidth(ExtendedTable table, int column, boolean keepHeader)
  {
    Font font = table.getFont();
    if (font != null)
    {
      FontMetrics fontMetrics = table.getFontMetrics(font);      
      TableColumn tableColumn = HTableUtils.getTableColumn(table, column);
      int maxWidth = fontMetrics.stringWidth(tableColumn.getHeaderValue().toString());
      
      if (keepHeader == false)
      {
        ArrayList<String> allValues = HTableUtils.getAllValuesForColumn(table, column);
        for (String value : allValues)
          if (fontMetrics.stringWidth(value) > maxWidth)
            maxWidth = fontMetrics.stringWidth(value);
      }
      tableColumn.setMinWidth(maxWidth + 10);
    }
  }
              
  /**
   * Builds the options table with single-interval cell selection. The fitting runs after
   * sizeAllColumns, so the minimum widths apply on top of the default sizing.
   */
  private ExtendedTable createTable(TableModel model, HResource res)
  {
    ExtendedTable table = new ExtendedTable(model, res);
    table.initTable();
    table.sizeAllColumns();
    table.setCellSelectionEnabled(true);
    table.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
    table.initDefaultActions();
    // Columns 0 and 1 fit their widest content, while columns 2 and 3 are held only to header
    // width, so long values do not raise their minimum width.
    fitColumnWidth(table, 0, false);
    fitColumnWidth(table, 1, false);
    fitColumnWidth(table, 2, true);
    fitColumnWidth(table, 3, true);
    return table;
  }
  
  /**
   * Puts the table header and body into a BorderLayout panel. Outside a scroll pane a JTable does
   * not add its header by itself, so the header has to be placed here.
   */
  private HPanel createTablePanel(TableModel model)
  {
    HPanel panel = new HPanel(new BorderLayout());
    // The extra table border is applied only under the Synthetica look and feel.
    if(HLookAndFeel.isSyntheticaLNF())
      panel.setBorder(SyntheticaBorders.createTableBorder());
    ExtendedTable table = createTable(model, (HResource)null);
    panel.add(table.getTableHeader(), BorderLayout.PAGE_START);
    panel.add(table, BorderLayout.CENTER);
    // The listener gets this panel and the table it sits on.
    table.addMouseListener(new TableMouseListener(this, table));
    return panel;
  }

  /**
   * Single-run variant: with a null run name, each option's own program name is used as its
   * section.
   */
  private void addOptionsSection(GridPanel panel, StaleDetails report) 
  {
    addOptionsSectionNamed(panel, report, null);
  }
  /**
   * Adds one option table per report, with a header label each time the section name changes
   * between consecutive options. Without runName, options from programs A, B, A give three
   * headers; with runName the section is constant and there is one header.
   */
  private void addOptionsSectionNamed(GridPanel panel, StaleDetails report, String runName) 
  {
    String previousSection = "";
    // A report with zero options adds nothing and leaves rowIndex unchanged.
    if (report.getNumStaleOptions() > 0)
    {
      OptionTable table = new OptionTable();
      for (int row = 0; row < report.getNumStaleOptions(); row++)
      {
        StaleOption entry = report.getStaleOption(row);
        // without a run name the option's own section name is used
        String section = runName==null?entry.getProgName():runName;
        String option = entry.getOptionName();
        String firstValue = entry.getOldVal();
        String secondValue = entry.getNewVal(); 
        if (!previousSection.equals(section))
        {
          panel.createLabel(0, rowIndex++, section + " options modified" , ResourceStrings2.StaleMoreAction_OPTIONS_MODIFIED,  WARNING_ICON, true);
          previousSection = section;
        }
        // Each row holds section, option, old value and new value, in that order.
        OptionRow r = new OptionRow();
        r.addValue(section);
        r.addValue(option);
        r.addValue(firstValue);
        r.addValue(secondValue);
        table.addRow(r);
        // rowIndex also advances once per option even though the table fills one grid row. For
        // example, three options under one header move it by 1 + 3 + 1 = 5.
        rowIndex++;
      }
      HPanel tablePanel = createTablePanel(table);
      
      // The whole table goes into the grid as a single component, after its header labels.
      panel.addComponent(0, rowIndex++, tablePanel, true);
    }
  }
  
  /**
   * The 21-pixel left inset indents file entries under their section header.
   */
  private Border detailBorder()
  {
    return SwingUtils.createEmptyBorder(0,21,3,5);
  }  
  
 
  /**
   * Drains the iterator into the set, so duplicate names collapse and the iterator is left
   * exhausted.
   */
  private void collectValues(StringIterator sItr, HashSet<String> files) 
  {
     while (sItr.hasNext())
       files.add(sItr.next());
  }
  
  /**
   * Single-run variant with no run-name prefix in the header.
   */
  private void addStatusSection(HashSet<String> list, StatusType statusType, GridPanel panel) 
  {
    addNamedStatusSection(list, statusType, panel, null);
  }
  /**
   * Adds a header for the status type, prefixed with the run name when one is given. Each file
   * then gets a row with a type icon, its name as a plain label or a link, and its parent
   * directory in gray. An empty set adds nothing.
   */
  private void addNamedStatusSection(HashSet<String> list, StatusType statusType, GridPanel panel, String runName) 
  {
    if (!list.isEmpty()) 
    {
      String header = runName==null ? statusType.getName() : runName + " - " + statusType.getName();
      HResource hResource = statusType.getResource();
      panel.createLabel(0, rowIndex++, header, hResource, WARNING_ICON, true);
      for (String file : list) 
      {
        JPanel panel2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        panel2.setOpaque(false);
        File f = new File(file);
        // The icon comes from the file type that SrcFileType derives from the File built from the
        // stored path string.
        SrcFileType type = SrcFileType.fromFile(f);
        HIcon icon = type.getIcon();
        // deleted files and files outside the project get no hyperlink
        if (statusType == StatusType.DELETED || !ProjectFiles.isInProject(host, f)) 
        {
          // ProjectFiles.isInProject is called with host, which both constructors set before any
          // section is added.
          HLabel label = new HLabel(f.getName(), icon.getSmallIcon(), SwingConstants.LEFT, (HResource) null);
          label.setBorder(detailBorder());
          panel2.add(label);
        } 
        else
        {
          // The link hands this panel and the File to OpenFileListener, which opens it on click.
          HyperlinkButton button = new HyperlinkButton(f.getName(), icon.getSmallIcon(), new OpenFileListener(this, f), (HResource) null);
          button.setBorder(detailBorder());
          panel2.add(button);
        }
        // A bare name with no directory has a null parent, so string concatenation shows "(null)"
        // here.
        String text = "<html><span style=\"color:gray\">(" + f.getParent() + ")</span></html>";
        panel2.add(new HLabel(text, (HResource) null));
        // Each file row takes one grid row.
        panel.addComponent(0, rowIndex++, panel2, true);
      }
    }
  }

  /**
   * Returns null when no details link was built; see detailsAction.
   */
  public BannerMessage getDetailsAction()
  {
    return detailsAction;
  }
}
