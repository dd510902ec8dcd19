/*
 * Shows a GUI table description from the model as a span-aware JIDE table in which each placed
 * cell holds a parameter widget, an HTML text label or an image. The constructor registers the
 * table as a model listener and calls onModelAdded. On the first call, or when the description
 * changed, that method recomputes cell locations, resets the span model and calls initialize,
 * which builds the per-cell renderers and editors, cell spans, column widths and row heights.
 * getCellRenderer, getCellEditor and isCellEditable map a view row and column back to a cell by
 * walking the same cell list in the same order, adding one to the row when a header is shown.
 */
package ui.data.coregen.editor;

import com.jidesoft.grid.CellSpan;
import com.jidesoft.grid.DefaultSpanTableModel;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.StyledTableCellRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.ListIterator;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.customizerjni.CellsInTableIterator;
import ui.customizerjni.CellsInTableVector;
import ui.customizerjni.GuiElement;
import ui.customizerjni.HACGCGuiImage;
import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCGuiTable;
import ui.customizerjni.HACGCGuiText;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.TableCells;
import ui.customizerjni.WidgetType;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.panel.HPanel;

public class ParamTable extends SortableTable implements ParamWidgetHost
{

    /**
     * Source of parameter values; the table registers itself as its listener in the constructor.
     */
    HACGCJModel model;
    /**
     * Table description whose cell list, header flag and visible counts drive every layout and
     * lookup here.
     */
    protected HACGCGuiTable guiTable;
    /**
     * Holds only row and column counts and cell spans; cell contents come from the renderers list,
     * not from model values.
     */
    protected DefaultSpanTableModel spanModel;
    private ArrayList unusedEditors;
    private ArrayList unusedRenderers;
    /**
     * Filled by initialize in cell-list order and read by position in getCellRenderer and
     * onModelAdded, which count placed cells the same way.
     */
    ArrayList renderers;
    /**
     * Receives entries only from parameter cells, so getCellEditor indexes it with a count of
     * parameter cells rather than of all cells.
     */
    ArrayList editors;
    /**
     * False until the first rebuild in onModelAdded; it forces that first rebuild and keeps
     * initialize from adding the mouse listener more than once.
     */
    private boolean initialized;
    /**
     * Created only by addTo when a header is shown, so the visibility toggles in onModelAdded
     * check it for null.
     */
    private JPanel wrapperPanel;

    /**
     * Starts with the maximum row and column counts, and the first onModelAdded call replaces them
     * with the visible counts before any widget is built.
     */
    public ParamTable(HACGCJModel paramModel, HACGCGuiTable table)
    {
        model = paramModel;
        guiTable = table;
        initialized = false;
        unusedRenderers = new ArrayList();
        unusedEditors = new ArrayList();
        spanModel = new DefaultSpanTableModel();
        setModel(spanModel);
        setAutoSelectTextWhenStartsEditing(false);
        setAlwaysRequestFocusForEditor(true);
        setAutoStartCellEditing(true);
        model.addListener(this);
        spanModel.setRowCount(guiTable.getMaxRows());
        spanModel.setColumnCount(guiTable.getMaxColumns());
        // initialized is still false here, so this call rebuilds the table whenever the
        // description is visible.
        onModelAdded(model);
    }

    /**
     * Builds one renderer, and for parameters one editor, per placed cell, registers spans and
     * grows columns and rows to fit each widget's minimum size; onModelAdded calls it after
     * clearing the lists and span model.
     */
    protected void initialize()
    {
        // Every column starts at width 2, so each final width comes from the widget minimum sizes
        // enlarged in the loop below.
        for(int i = 0; i < getColumnCount(); i++)
            getColumnModel().getColumn(i).setPreferredWidth(2);

        // The grid is drawn in light gray only when the description asks for it.
        if(!guiTable.isGridDisplayed())
            setShowGrid(false);
        else
        {
            setBorder(SwingUtils.createLineBorder(Color.LIGHT_GRAY));
            setGridColor(Color.LIGHT_GRAY);
        }
        renderers = new ArrayList();
        editors = new ArrayList();
        CellsInTableVector cellVector = guiTable.getCellElements();
        for(CellsInTableIterator cellIter = cellVector.createIterator(); cellIter.hasNext();)
        {
            TableCells cell = cellIter.nextCell();
            GuiElement element = (GuiElement)HACGCJModel.downcastGuiCommon(cell.getGuiObj());
            // A first row of -1 marks an element with no place in the table; it gets no renderer
            // and is skipped by every lookup loop the same way.
            if(cell.getNewRow1() == -1)
                continue;
            int minWidth = 0;
            int minHeight = 0;
            int columnWidth = getColumnModel().getColumn(cell.getNewCol1()).getPreferredWidth();
            int rowHeight;
            // With a table header the first cell row is shown in the header, so table rows are shifted by one
            if(!guiTable.hasTableHeader())
                rowHeight = getRowHeight(cell.getNewRow1());
            else
                rowHeight = getRowHeight(cell.getNewRow1() - 1);
            if(element instanceof HACGCGuiParam)
            {
                HACGCGuiParam guiParam = (HACGCGuiParam)element;
                WidgetType widgetType = guiParam.getWidget();
                int startRow = cell.getNewRow1();
                int startCol = cell.getNewCol1();
                // A propagated parameter always gets ParamTableCellEditor2, whatever its widget
                // type.
                if(((HACGCGuiParam)element).getXMLParam().isPropagated())
                {
                    ParamTableCellEditor2 propagatedEditor = new ParamTableCellEditor2(model, guiParam);
                    editors.add(propagatedEditor);
                    renderers.add(propagatedEditor);
                    minWidth = propagatedEditor.getMinWidth();
                    minHeight = propagatedEditor.getMinHeight();
                } else
                if(widgetType.equals(widgetType.HACGC_GUI_TEXT_EDIT) || widgetType.equals(widgetType.HACGC_GUI_SPIN_BOX) || widgetType.equals(widgetType.HACGC_GUI_EXTENDED_TEXT_FIELD))
                {
                    // Text edits, spin boxes and extended text fields share ParamTableCellEditor3.
                    ParamTableCellEditor3 textFieldEditor = new ParamTableCellEditor3(model, guiParam);
                    editors.add(textFieldEditor);
                    renderers.add(textFieldEditor);
                    minWidth = textFieldEditor.getMinWidth();
                    minHeight = textFieldEditor.getMinHeight();
                } else
                if(widgetType.equals(widgetType.HACGC_GUI_COMBO_BOX) || widgetType.equals(widgetType.HACGC_GUI_RADIO_GROUP))
                {
                    // The final false selects the non-editable combo form; it also serves radio
                    // groups.
                    ParamTableCellEditor comboEditor = new ParamTableCellEditor(new StyledTableCellRenderer(), model, guiParam, false);
                    renderers.add(comboEditor);
                    editors.add(comboEditor);
                    minWidth = comboEditor.getMinWidth();
                    minHeight = comboEditor.getMinHeight();
                } else
                if(widgetType.equals(widgetType.HACGC_GUI_EDIT_COMBO_BOX))
                {
                    // The same editor class with true gives the editable combo box.
                    ParamTableCellEditor editableComboEditor = new ParamTableCellEditor(new StyledTableCellRenderer(), model, guiParam, true);
                    renderers.add(editableComboEditor);
                    editors.add(editableComboEditor);
                    minWidth = editableComboEditor.getMinWidth();
                    minHeight = editableComboEditor.getMinHeight();
                } else
                if(widgetType.equals(widgetType.HACGC_GUI_CHECK_BOX))
                {
                    CheckBoxCellEditor checkBoxEditor = new CheckBoxCellEditor(model, guiParam);
                    renderers.add(checkBoxEditor);
                    editors.add(checkBoxEditor);
                    minWidth = checkBoxEditor.getMinWidth();
                    minHeight = checkBoxEditor.getMinHeight();
                } else
                if(widgetType.equals(widgetType.HACGC_GUI_FILE_OPEN_DIALOG))
                {
                    ParamTableCellEditor3 fileEditor = new ParamTableCellEditor3(model, guiParam);
                    renderers.add(fileEditor);
                    editors.add(fileEditor);
                    minWidth = fileEditor.getMinWidth();
                    minHeight = fileEditor.getMinHeight();
                } else
                if(widgetType.equals(widgetType.HACGC_GUI_HEX_EDIT))
                {
                    ParamCellEditor3 hexEditor = new ParamCellEditor3(model, guiParam);
                    renderers.add(hexEditor);
                    editors.add(hexEditor);
                    minWidth = hexEditor.getMinWidth();
                    minHeight = hexEditor.getMinHeight();
                }
                // A span is registered only when the cell has an end row. Its size is end minus
                // start plus one on each axis, so rows 2–3 and columns 1–3 give a 2×3 span
                // starting at row 2, or at row 1 when a header takes cell row 0.
                if(!guiTable.hasTableHeader())
                {
                    if(cell.getNewRow2() != -1)
                        spanModel.addCellSpan(new CellSpan(startRow, startCol, (cell.getNewRow2() - startRow) + 1, (cell.getNewCol2() - startCol) + 1));
                } else
                if(cell.getNewRow2() != -1)
                    spanModel.addCellSpan(new CellSpan(startRow - 1, startCol, (cell.getNewRow2() - startRow) + 1, (cell.getNewCol2() - startCol) + 1));
            } else
            if(element instanceof HACGCGuiText)
            {
                HACGCGuiText guiText = (HACGCGuiText)element;
                int startRow = cell.getNewRow1();
                int startCol = cell.getNewCol1();
                HtmlCellEditor textEditor = new HtmlCellEditor(model, guiText);
                // A text cell in cell row 0 of a table with a header supplies that column's header
                // text; it still gets a renderer so the renderer positions stay aligned.
                if(guiTable.hasTableHeader() && startRow == 0)
                    getTableHeader().getColumnModel().getColumn(startCol).setHeaderValue(textEditor.label.getText());
                renderers.add(textEditor);
                // The 20 pixels of padding match the test in onModelAdded that decides whether a
                // text cell has outgrown its column.
                minWidth = textEditor.getMinWidth() + 20;
                minHeight = textEditor.getMinHeight();
                if(!guiTable.hasTableHeader())
                {
                    if(cell.getNewRow2() != -1)
                        spanModel.addCellSpan(new CellSpan(startRow, startCol, (cell.getNewRow2() - startRow) + 1, (cell.getNewCol2() - startCol) + 1));
                } else
                if(cell.getNewRow2() != -1)
                    spanModel.addCellSpan(new CellSpan(startRow - 1, startCol, (cell.getNewRow2() - startRow) + 1, (cell.getNewCol2() - startCol) + 1));
            } else
            if(element instanceof HACGCGuiImage)
            {
                HACGCGuiImage guiImage = (HACGCGuiImage)element;
                int startRow = cell.getNewRow1();
                int startCol = cell.getNewCol1();
                ImageCellEditor imageEditor = new ImageCellEditor(model, guiImage);
                renderers.add(imageEditor);
                minWidth = imageEditor.getMinWidth();
                minHeight = imageEditor.getMinHeight();
                if(!guiTable.hasTableHeader())
                {
                    if(cell.getNewRow2() != -1)
                        spanModel.addCellSpan(new CellSpan(startRow, startCol, (cell.getNewRow2() - startRow) + 1, (cell.getNewCol2() - startCol) + 1));
                } else
                if(cell.getNewRow2() != -1)
                    spanModel.addCellSpan(new CellSpan(startRow - 1, startCol, (cell.getNewRow2() - startRow) + 1, (cell.getNewCol2() - startCol) + 1));
            }
            // Widen the column (or the spanned columns) so the widget fits
            if(columnWidth < minWidth)
                if(cell.getNewCol2() != -1 && cell.getNewCol2() - cell.getNewCol1() != 0)
                {
                    int firstCol = cell.getNewCol1();
                    int lastCol = cell.getNewCol2();
                    int spannedWidth = 0;
                    for(int col = firstCol; col <= lastCol; col++)
                        spannedWidth += getColumnModel().getColumn(col).getPreferredWidth();

                    // The split only runs for spans, where lastCol - firstCol is at least 1, so it never
                    // divides by zero.
                    if(spannedWidth < minWidth)
                    {
                        // The deficit is divided by lastCol - firstCol. With three columns of
                        // width 2 and minWidth 100, the deficit is 94, each column gets 47 more,
                        // and the span becomes 147 wide.
                        int widthPerColumn = (minWidth - spannedWidth) / (lastCol - firstCol);
                        for(int col = firstCol; col <= lastCol; col++)
                        {
                            int width = getColumnModel().getColumn(col).getPreferredWidth();
                            getColumnModel().getColumn(col).setPreferredWidth(width + widthPerColumn);
                        }

                    }
                } else
                {
                    // A single-column cell sets the column to its minimum width, which can narrow
                    // a column an earlier cell had widened further.
                    getColumnModel().getColumn(cell.getNewCol1()).setPreferredWidth(minWidth);
                }
            // Heighten the row (or the spanned rows) so the widget fits
            if(rowHeight <= minHeight)
                if(cell.getNewRow2() != -1 && cell.getNewRow2() - cell.getNewRow1() != 0)
                {
                    int firstRow = cell.getNewRow1();
                    int lastRow = cell.getNewRow2();
                    // With a header, cell rows from 1 onward map to table rows one lower; a span
                    // starting at cell row 0 keeps its row numbers.
                    if(guiTable.hasTableHeader() && firstRow != 0)
                    {
                        firstRow--;
                        lastRow--;
                    }
                    int spannedHeight = 0;
                    for(int row = firstRow; row <= lastRow; row++)
                        spannedHeight += getRowHeight(row);

                    if(spannedHeight < minHeight)
                    {
                        // The same split as for columns: with two rows of height 16 and minHeight
                        // 50, the deficit 18 divided by 1 adds 18 to each row.
                        int heightPerRow = (minHeight - spannedHeight) / (lastRow - firstRow);
                        for(int row = firstRow; row <= lastRow; row++)
                        {
                            int height = getRowHeight(row);
                            setRowHeight(row, height + heightPerRow);
                        }

                    }
                } else
                if(!guiTable.hasTableHeader())
                    setRowHeight(cell.getNewRow1(), minHeight);
                else
                if(cell.getNewRow1() != 0)
                    setRowHeight(cell.getNewRow1() - 1, minHeight);
        }

        cellVector.size();
        // initialize runs before initialized is set on the first rebuild, so only that first call
        // adds the listener.
        if(!initialized)
            addMouseListener(new ParamTableMouseListener(this));
    }

    /**
     * With a header, a bordered wrapper panel holds the header at the top and the table in the
     * centre and joins the layout row instead of the table itself; its visibility follows the
     * description.
     */
    @Override
    public void addTo(LayoutRow row, boolean spanned, boolean endOfRow, boolean growVertically, String sizeConstraints, String rowConstraints, String cellConstraints)
    {
        if(guiTable.hasTableHeader())
        {
            wrapperPanel = new HPanel(new BorderLayout());
            wrapperPanel.setOpaque(false);
            wrapperPanel.setBorder(BorderFactory.createCompoundBorder(SwingUtils.createEmptyBorder(), SwingUtils.createLineBorder(HColorUtils.getTaskBorderColor())));
            // Column order must stay fixed because every lookup matches view column indexes
            // against cell coordinates.
            getTableHeader().setReorderingAllowed(false);
            wrapperPanel.add(getTableHeader(), "First");
            wrapperPanel.add(this, "Center");
            wrapperPanel.setVisible(guiTable.getVisible());
            // Passes endOfRow or spanned as one flag and a vertical weight of 1 only when
            // growVertically is set.
            row.addCell(new LayoutComponent(wrapperPanel, endOfRow || spanned, false, growVertically ? 1 : 0, 1));
        } else
        {
            row.addCell(new LayoutComponent(this, endOfRow || spanned, false, growVertically ? 1 : 0, 1));
        }
    }

    /**
     * Empties both lists so initialize can refill them in step with the current cell list.
     */
    private void clearComponents()
    {
        if(editors != null)
        {
            for(ListIterator editorIter = editors.listIterator(); editorIter.hasNext();)
            {
                TableCellEditor editor = (TableCellEditor)editorIter.next();
            }

            editors.clear();
        }
        if(renderers != null)
        {
            for(ListIterator rendererIter = renderers.listIterator(); rendererIter.hasNext();)
            {
                TableCellRenderer renderer = (TableCellRenderer)rendererIter.next();
            }

            renderers.clear();
        }
    }

    /**
     * Despite its name, this only refreshes the tooltip: when the description flags a new one, it
     * is wrapped as HTML and the flag is cleared, so each update is applied once.
     */
    @Override
    public void onModelRemoved(HACGCJModel changedModel)
    {
        if(guiTable.isTooltipUpdated())
        {
            setToolTipText("<html> " + TextWrapUtil.wrapHtml(this, guiTable.getTooltip()) + " </html>");
            guiTable.setTooltipUpdated(false);
        }
    }

    /**
     * When visible, it shows the table, header and wrapper, then rebuilds if needed. When hidden,
     * it hides all three without touching the layout.
     */
    @Override
    public void onModelAdded(HACGCJModel changedModel)
    {
        if(guiTable.getVisible())
        {
            setVisible(true);
            if(guiTable.hasTableHeader())
                getTableHeader().setVisible(true);
            if(wrapperPanel != null)
                wrapperPanel.setVisible(true);
            // Set to 1 when a text cell no longer fits its column, which forces a rebuild below.
            int needsRebuild = 0;
            int cellIndex = 0;
            // Check whether any text cell has grown wider than its column
            if(renderers != null)
            {
                for(CellsInTableIterator cellIter = guiTable.getCellElements().createIterator(); cellIter.hasNext();)
                {
                    TableCells cell = cellIter.nextCell();
                    GuiElement element = (GuiElement)HACGCJModel.downcastGuiCommon(cell.getGuiObj());
                    if(cell.getNewRow1() == -1)
                        continue;
                    if(element instanceof HACGCGuiText)
                    {
                        // cellIndex counts every placed cell, which matches the renderer order from
                        // initialize.
                        HtmlCellEditor textEditor = (HtmlCellEditor)renderers.get(cellIndex);
                        if(textEditor != null)
                        {
                            int columnWidth = getColumnModel().getColumn(cell.getNewCol1()).getPreferredWidth();
                            // Refreshes the label from the model before measuring, so a longer
                            // text is caught by the width test.
                            textEditor.label.onModelAdded(model);
                            if(columnWidth < textEditor.getMinWidth() + 20)
                            {
                                needsRebuild = 1;
                                break;
                            }
                        }
                    }
                    cellIndex++;
                }

            }
            // A rebuild runs when the description was modified, on the first call, or when a text
            // cell outgrew its column.
            if(guiTable.isTableModified() || !initialized || needsRebuild != 0)
            {
                // Cell coordinates are recomputed first, because initialize and every lookup read
                // them.
                guiTable.computeCellLocations();
                clearComponents();
                // Counts are zeroed and spans removed before the new sizes are set, so no span
                // from the old layout survives.
                spanModel.setRowCount(0);
                spanModel.setColumnCount(0);
                spanModel.removeAllCellSpans();
                // With a header, one visible row is shown in the header, so the model gets one row
                // fewer.
                if(guiTable.hasTableHeader())
                    spanModel.setRowCount(guiTable.getRowsVisibleCount() - 1);
                else
                    spanModel.setRowCount(guiTable.getRowsVisibleCount());
                spanModel.setColumnCount(guiTable.getColumnsVisibleCount());
                initialize();
                initialized = true;
            }
        } else
        {
            setVisible(false);
            if(guiTable.hasTableHeader())
                getTableHeader().setVisible(false);
            if(wrapperPanel != null)
                wrapperPanel.setVisible(false);
        }
    }

    /**
     * Returns the editor for a parameter cell. Editors exist only for parameters, so paramIndex counts
     * parameter cells and editors.get(paramIndex - 1) is the current one.
     */
    @Override
    public TableCellEditor getCellEditor(int row, int column)
    {
        // Walks the whole cell list with no early exit, so when several cells match, the last
        // parameter cell wins.
        CellsInTableVector cellVector = guiTable.getCellElements();
        CellsInTableIterator cellIter = cellVector.createIterator();
        int paramIndex = 0;
        TableCellEditor editor = null;
        // Cell coordinates count the header as row 0
        if(guiTable.hasTableHeader())
            row++;
        while(cellIter.hasNext())
        {
            TableCells cell = cellIter.nextCell();
            if(cell.getNewRow1() == -1)
                continue;
            GuiElement element = (GuiElement)HACGCJModel.downcastGuiCommon(cell.getGuiObj());
            if(element instanceof HACGCGuiParam)
                paramIndex++;
            // The first clause matches the cell's start position, so a cell's start position
            // always finds it; the second clause is the span test.
            if(cell.getNewRow1() == row && cell.getNewCol1() == column || cell.getNewRow2() != -1 && cell.getNewRow1() >= row && cell.getNewRow2() <= row && cell.getNewCol1() >= column && cell.getNewCol2() <= column)
            {
                if(element instanceof HACGCGuiParam)
                    editor = (TableCellEditor)editors.get(paramIndex - 1);
            }
        }

        cellVector.size();
        if(editor != null)
            return editor;
        else
            return getDefaultEditor(getClass());
    }

    /**
     * The first placed cell that matches decides the answer: true for a parameter, false for text
     * or an image; with no match the cell is not editable.
     */
    @Override
    public boolean isCellEditable(int row, int column)
    {
        CellsInTableVector cellVector = guiTable.getCellElements();
        CellsInTableIterator cellIter = cellVector.createIterator();
        // Turns the view row into cell coordinates, in which the header is row 0.
        if(guiTable.hasTableHeader())
            row++;
        while(cellIter.hasNext())
        {
            TableCells cell = cellIter.nextCell();
            if(cell.getNewRow1() == -1)
                continue;
            GuiElement element = (GuiElement)HACGCJModel.downcastGuiCommon(cell.getGuiObj());
            if(cell.getNewRow1() == row && cell.getNewCol1() == column || cell.getNewRow2() != -1 && cell.getNewRow1() >= row && cell.getNewRow2() <= row && cell.getNewCol1() >= column && cell.getNewCol2() <= column)
            {
                if(element instanceof HACGCGuiParam)
                    return true;
                return false;
            }
        }

        cellVector.size();
        return false;
    }

    /**
     * Looks up the renderer by placed-cell index. Hidden elements or a missing renderer list
     * fall back to a fresh default renderer.
     */
    @Override
    public TableCellRenderer getCellRenderer(int row, int column)
    {
        CellsInTableVector cellVector = guiTable.getCellElements();
        CellsInTableIterator cellIter = cellVector.createIterator();
        // Counts every placed cell, matching or not, so it stays equal to the position of that
        // cell's renderer.
        int cellIndex = 0;
        TableCellRenderer renderer = null;
        if(guiTable.hasTableHeader())
            row++;
        while(cellIter.hasNext())
        {
            TableCells cell = cellIter.nextCell();
            if(cell.getNewRow1() == -1)
                continue;
            GuiElement element = (GuiElement)HACGCJModel.downcastGuiCommon(cell.getGuiObj());
            // The row has already been shifted for the header, so it matches cell coordinates.
            if((cell.getNewRow1() == row && cell.getNewCol1() == column || cell.getNewRow2() != -1 && cell.getNewRow1() >= row && cell.getNewRow2() <= row && cell.getNewCol1() >= column && cell.getNewCol2() <= column) && (element != null && element.getVisible()) && renderers != null)
            {
                // Center the image inside its cell area
                if(element instanceof HACGCGuiImage)
                {
                    HACGCGuiImage guiImage = (HACGCGuiImage)element;
                    ImageCellEditor imageEditor = (ImageCellEditor)renderers.get(cellIndex);
                    int xOffset = 0;
                    int yOffset = 0;
                    int firstRow = cell.getNewRow1();
                    int lastRow = cell.getNewRow2();
                    int firstCol = cell.getNewCol1();
                    int lastCol = cell.getNewCol2();
                    // Centres the image within its cell or span. With a span 120 wide and an image
                    // 80 wide, the horizontal offset is (120 − 80) / 2 = 20; a smaller area leaves
                    // the offset at 0.
                    if(lastRow != -1 && lastCol != -1)
                    {
                        int spanWidth = 0;
                        for(int col = firstCol; col <= lastCol; col++)
                            spanWidth += getColumnModel().getColumn(col).getPreferredWidth();

                        if(spanWidth > guiImage.getWidth())
                            xOffset = (spanWidth - guiImage.getWidth()) / 2;
                        int spanHeight = 0;
                        // Sums heights over the cell rows firstRow to lastRow without the header shift used
                        // elsewhere.
                        for(int r = firstRow; r <= lastRow; r++)
                            spanHeight += getRowHeight(r);

                        if(spanHeight > guiImage.getHeight())
                            yOffset = (spanHeight - guiImage.getHeight()) / 2;
                    } else
                    {
                        int width = getColumnModel().getColumn(firstCol).getPreferredWidth();
                        int height = getRowHeight(firstRow);
                        if(width > guiImage.getWidth())
                            xOffset = (width - guiImage.getWidth()) / 2;
                        if(height > guiImage.getHeight())
                            yOffset = (height - guiImage.getHeight()) / 2;
                    }
                    imageEditor.getPanel().setOffset(xOffset, yOffset);
                }
                // The size check keeps the lookup inside the list when it holds fewer renderers
                // than placed cells.
                if(renderers.size() > cellIndex)
                    renderer = (TableCellRenderer)renderers.get(cellIndex);
            }
            cellIndex++;
        }

        cellVector.size();
        if(renderer != null)
            return renderer;
        else
            return new DefaultTableCellRenderer();
    }

    /**
     * Builds a separate table over ParamTableExportModel, which reads each value through this
     * table's renderers and editors; the popup menu calls it each time it opens.
     */
    final SortableTable createExportTable()
    {
        ParamTableExportModel exportModel = new ParamTableExportModel(this);
        return new SortableTable(exportModel);
    }

    /**
     * Returns null; this host has no default text.
     */
    @Override
    public String getDefaultText()
    {
        return null;
    }
}
