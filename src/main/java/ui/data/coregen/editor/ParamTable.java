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

/**
 * Table that lays out GUI elements of a HACGCGuiTable as cells, with one renderer per placed cell
 * and one editor per placed parameter cell. Spans and sizes come from each cell's row and column
 * range.
 */
public class ParamTable extends SortableTable implements ParamWidgetHost
{

    HACGCJModel model;
    protected HACGCGuiTable guiTable;
    protected DefaultSpanTableModel spanModel;
    private ArrayList unusedEditors;
    private ArrayList unusedRenderers;
    ArrayList renderers;
    ArrayList editors;
    private boolean initialized;
    private JPanel wrapperPanel;

    /**
     * Sizes the span model from the maximum grid, then builds the real layout through
     * onModelAdded, which resizes to the visible counts.
     */
    public ParamTable(HACGCJModel hacgcjmodel, HACGCGuiTable hacgcguitable)
    {
        model = hacgcjmodel;
        guiTable = hacgcguitable;
        initialized = false;
        unusedRenderers = new ArrayList();
        unusedEditors = new ArrayList();
        spanModel = new DefaultSpanTableModel();
        setModel(spanModel);
        setAutoSelectTextWhenStartsEditing(false);
        setAlwaysRequestFocusForEditor(true);
        setAutoStartCellEditing(true);
        // Registers before the first onModelAdded call so later model changes reach this table.
        model.addListener(this);
        spanModel.setRowCount(guiTable.getMaxRows());
        spanModel.setColumnCount(guiTable.getMaxColumns());
        onModelAdded(model);
    }

    /**
     * Rebuilds the renderer and editor lists from scratch. Lookups by index elsewhere depend on
     * the list order built here, so the iteration order must match theirs.
     */
    protected void initialize()
    {
        // Starts every column tiny so each column ends up only as wide as the widest widget placed
        // in it.
        for(int i = 0; i < getColumnCount(); i++)
            getColumnModel().getColumn(i).setPreferredWidth(2);

        if(!guiTable.isGridDisplayed())
            setShowGrid(false);
        else
        {
            setBorder(SwingUtils.createLineBorder(Color.LIGHT_GRAY));
            setGridColor(Color.LIGHT_GRAY);
        }
        renderers = new ArrayList();
        editors = new ArrayList();
        CellsInTableVector cellsintablevector = guiTable.getCellElements();
        for(CellsInTableIterator cellsintableiterator = cellsintablevector.createIterator(); cellsintableiterator.hasNext();)
        {
            TableCells tablecells = cellsintableiterator.nextCell();
            GuiElement guielement = (GuiElement)HACGCJModel.downcastGuiCommon(tablecells.getGuiObj());
            // A start row of -1 marks an unplaced cell. It is skipped here and in every lookup, so
            // list indices count placed cells only.
            if(tablecells.getNewRow1() == -1)
                continue;
            int i = 0;
            int j = 0;
            // Sizes are read before the widget is added, so the widen and heighten steps below
            // compare the old size against the widget's minimum.
            int k = getColumnModel().getColumn(tablecells.getNewCol1()).getPreferredWidth();
            int l;
            // With a table header the first cell row is shown in the header, so table rows are shifted by one
            if(!guiTable.hasTableHeader())
                l = getRowHeight(tablecells.getNewRow1());
            else
                l = getRowHeight(tablecells.getNewRow1() - 1);
            if(guielement instanceof HACGCGuiParam)
            {
                HACGCGuiParam hacgcguiparam = (HACGCGuiParam)guielement;
                WidgetType widgettype = hacgcguiparam.getWidget();
                int i1 = tablecells.getNewRow1();
                int j1 = tablecells.getNewCol1();
                // Propagated parameters always get ParamTableCellEditor2, whatever their widget
                // type.
                if(((HACGCGuiParam)guielement).getXMLParam().isPropagated())
                {
                    ParamTableCellEditor2 paramtablecelleditor2 = new ParamTableCellEditor2(model, hacgcguiparam);
                    editors.add(paramtablecelleditor2);
                    renderers.add(paramtablecelleditor2);
                    i = paramtablecelleditor2.getMinWidth();
                    j = paramtablecelleditor2.getMinHeight();
                } else
                if(widgettype.equals(widgettype.HACGC_GUI_TEXT_EDIT) || widgettype.equals(widgettype.HACGC_GUI_SPIN_BOX) || widgettype.equals(widgettype.HACGC_GUI_EXTENDED_TEXT_FIELD))
                {
                    ParamTableCellEditor3 paramtablecelleditor3 = new ParamTableCellEditor3(model, hacgcguiparam);
                    editors.add(paramtablecelleditor3);
                    renderers.add(paramtablecelleditor3);
                    i = paramtablecelleditor3.getMinWidth();
                    j = paramtablecelleditor3.getMinHeight();
                } else
                if(widgettype.equals(widgettype.HACGC_GUI_COMBO_BOX) || widgettype.equals(widgettype.HACGC_GUI_RADIO_GROUP))
                {
                    ParamTableCellEditor paramtablecelleditor = new ParamTableCellEditor(new StyledTableCellRenderer(), model, hacgcguiparam, false);
                    renderers.add(paramtablecelleditor);
                    editors.add(paramtablecelleditor);
                    i = paramtablecelleditor.getMinWidth();
                    j = paramtablecelleditor.getMinHeight();
                } else
                if(widgettype.equals(widgettype.HACGC_GUI_EDIT_COMBO_BOX))
                {
                    ParamTableCellEditor paramtablecelleditor1 = new ParamTableCellEditor(new StyledTableCellRenderer(), model, hacgcguiparam, true);
                    renderers.add(paramtablecelleditor1);
                    editors.add(paramtablecelleditor1);
                    i = paramtablecelleditor1.getMinWidth();
                    j = paramtablecelleditor1.getMinHeight();
                } else
                if(widgettype.equals(widgettype.HACGC_GUI_CHECK_BOX))
                {
                    CheckBoxCellEditor checkboxcelleditor = new CheckBoxCellEditor(model, hacgcguiparam);
                    renderers.add(checkboxcelleditor);
                    editors.add(checkboxcelleditor);
                    i = checkboxcelleditor.getMinWidth();
                    j = checkboxcelleditor.getMinHeight();
                } else
                if(widgettype.equals(widgettype.HACGC_GUI_FILE_OPEN_DIALOG))
                {
                    ParamTableCellEditor3 paramtablecelleditor3_1 = new ParamTableCellEditor3(model, hacgcguiparam);
                    renderers.add(paramtablecelleditor3_1);
                    editors.add(paramtablecelleditor3_1);
                    i = paramtablecelleditor3_1.getMinWidth();
                    j = paramtablecelleditor3_1.getMinHeight();
                } else
                if(widgettype.equals(widgettype.HACGC_GUI_HEX_EDIT))
                {
                    ParamCellEditor3 paramcelleditor3 = new ParamCellEditor3(model, hacgcguiparam);
                    renderers.add(paramcelleditor3);
                    editors.add(paramcelleditor3);
                    i = paramcelleditor3.getMinWidth();
                    j = paramcelleditor3.getMinHeight();
                }
                // With a header, the span moves up one row. A span row of 2 to 3 becomes CellSpan
                // at row 1 with a height of 2.
                if(!guiTable.hasTableHeader())
                {
                    if(tablecells.getNewRow2() != -1)
                        spanModel.addCellSpan(new CellSpan(i1, j1, (tablecells.getNewRow2() - i1) + 1, (tablecells.getNewCol2() - j1) + 1));
                } else
                if(tablecells.getNewRow2() != -1)
                    spanModel.addCellSpan(new CellSpan(i1 - 1, j1, (tablecells.getNewRow2() - i1) + 1, (tablecells.getNewCol2() - j1) + 1));
            } else
            if(guielement instanceof HACGCGuiText)
            {
                HACGCGuiText hacgcguitext = (HACGCGuiText)guielement;
                int k1 = tablecells.getNewRow1();
                int l1 = tablecells.getNewCol1();
                HtmlCellEditor textcelleditor = new HtmlCellEditor(model, hacgcguitext);
                // A text element in row 0 becomes the column's header label. It still takes a
                // renderer slot so indices stay aligned.
                if(guiTable.hasTableHeader() && k1 == 0)
                    getTableHeader().getColumnModel().getColumn(l1).setHeaderValue(textcelleditor.label.getText());
                renderers.add(textcelleditor);
                // Adds 20 pixels of padding to the text width. onModelAdded tests against the same
                // minimum plus 20.
                i = textcelleditor.getMinWidth() + 20;
                j = textcelleditor.getMinHeight();
                if(!guiTable.hasTableHeader())
                {
                    if(tablecells.getNewRow2() != -1)
                        spanModel.addCellSpan(new CellSpan(k1, l1, (tablecells.getNewRow2() - k1) + 1, (tablecells.getNewCol2() - l1) + 1));
                } else
                if(tablecells.getNewRow2() != -1)
                    spanModel.addCellSpan(new CellSpan(k1 - 1, l1, (tablecells.getNewRow2() - k1) + 1, (tablecells.getNewCol2() - l1) + 1));
            } else
            if(guielement instanceof HACGCGuiImage)
            {
                HACGCGuiImage hacgcguiimage = (HACGCGuiImage)guielement;
                int i2 = tablecells.getNewRow1();
                int j2 = tablecells.getNewCol1();
                ImageCellEditor imagecelleditor = new ImageCellEditor(model, hacgcguiimage);
                renderers.add(imagecelleditor);
                i = imagecelleditor.getMinWidth();
                j = imagecelleditor.getMinHeight();
                if(!guiTable.hasTableHeader())
                {
                    if(tablecells.getNewRow2() != -1)
                        spanModel.addCellSpan(new CellSpan(i2, j2, (tablecells.getNewRow2() - i2) + 1, (tablecells.getNewCol2() - j2) + 1));
                } else
                if(tablecells.getNewRow2() != -1)
                    spanModel.addCellSpan(new CellSpan(i2 - 1, j2, (tablecells.getNewRow2() - i2) + 1, (tablecells.getNewCol2() - j2) + 1));
            }
            // Widen the column (or the spanned columns) so the widget fits
            if(k < i)
                if(tablecells.getNewCol2() != -1 && tablecells.getNewCol2() - tablecells.getNewCol1() != 0)
                {
                    int k2 = tablecells.getNewCol1();
                    int l2 = tablecells.getNewCol2();
                    int k3 = 0;
                    for(int j3 = k2; j3 <= l2; j3++)
                        k3 += getColumnModel().getColumn(j3).getPreferredWidth();

                    // The split only runs for spans, where l2 - k2 is at least 1, so it never
                    // divides by zero.
                    if(k3 < i)
                    {
                        int i4 = (i - k3) / (l2 - k2);
                        for(int k4 = k2; k4 <= l2; k4++)
                        {
                            int i5 = getColumnModel().getColumn(k4).getPreferredWidth();
                            getColumnModel().getColumn(k4).setPreferredWidth(i5 + i4);
                        }

                    }
                } else
                {
                    getColumnModel().getColumn(tablecells.getNewCol1()).setPreferredWidth(i);
                }
            // Heighten the row (or the spanned rows) so the widget fits
            if(l <= j)
                if(tablecells.getNewRow2() != -1 && tablecells.getNewRow2() - tablecells.getNewRow1() != 0)
                {
                    int l3 = tablecells.getNewRow1();
                    int i4 = tablecells.getNewRow2();
                    // Header row 0 is not a table row, so only ranges that start below it move up
                    // one.
                    if(guiTable.hasTableHeader() && l3 != 0)
                    {
                        l3--;
                        i4--;
                    }
                    int j4 = 0;
                    for(int l4 = l3; l4 <= i4; l4++)
                        j4 += getRowHeight(l4);

                    if(j4 < j)
                    {
                        int j5 = (j - j4) / (i4 - l3);
                        for(int k5 = l3; k5 <= i4; k5++)
                        {
                            int l5 = getRowHeight(k5);
                            setRowHeight(k5, l5 + j5);
                        }

                    }
                } else
                if(!guiTable.hasTableHeader())
                    setRowHeight(tablecells.getNewRow1(), j);
                else
                if(tablecells.getNewRow1() != 0)
                    setRowHeight(tablecells.getNewRow1() - 1, j);
        }

        cellsintablevector.size();
        if(!initialized)
            addMouseListener(new ParamTableMouseListener(this));
    }

    /**
     * With a header, the header and table are wrapped in one bordered panel so they show and hide
     * together, and that panel is laid out instead of the table itself.
     */
    @Override
    public void addTo(LayoutRow layoutrow, boolean flag, boolean flag1, boolean flag2, String s, String s1, String s2)
    {
        if(guiTable.hasTableHeader())
        {
            wrapperPanel = new HPanel(new BorderLayout());
            wrapperPanel.setOpaque(false);
            wrapperPanel.setBorder(BorderFactory.createCompoundBorder(SwingUtils.createEmptyBorder(), SwingUtils.createLineBorder(HColorUtils.getTaskBorderColor())));
            getTableHeader().setReorderingAllowed(false);
            wrapperPanel.add(getTableHeader(), "First");
            wrapperPanel.add(this, "Center");
            wrapperPanel.setVisible(guiTable.getVisible());
            // The panel stretches when either of the first two flags is set. The third flag gives
            // it a weight of 1.
            layoutrow.addCell(new LayoutComponent(wrapperPanel, flag1 || flag, false, flag2 ? 1 : 0, 1));
        } else
        {
            layoutrow.addCell(new LayoutComponent(this, flag1 || flag, false, flag2 ? 1 : 0, 1));
        }
    }

    private void clearComponents()
    {
        if(editors != null)
        {
            for(ListIterator listiterator = editors.listIterator(); listiterator.hasNext();)
            {
                TableCellEditor tablecelleditor = (TableCellEditor)listiterator.next();
                Object obj = null;
            }

            editors.clear();
        }
        if(renderers != null)
        {
            for(ListIterator listiterator1 = renderers.listIterator(); listiterator1.hasNext();)
            {
                TableCellRenderer tablecellrenderer = (TableCellRenderer)listiterator1.next();
                Object obj1 = null;
            }

            renderers.clear();
        }
    }

    /**
     * Only refreshes the tooltip when the model marks it changed, then clears the flag so it is
     * set once per change.
     */
    @Override
    public void onModelRemoved(HACGCJModel hacgcjmodel)
    {
        if(guiTable.isTooltipUpdated())
        {
            setToolTipText("<html> " + TextWrapUtil.wrapHtml(this, guiTable.getTooltip()) + " </html>");
            guiTable.setTooltipUpdated(false);
        }
    }

    /**
     * Rebuilds the layout when the table changed, on first display, or when updated text no longer
     * fits its column. Otherwise only visibility and text are refreshed.
     */
    @Override
    public void onModelAdded(HACGCJModel hacgcjmodel)
    {
        if(guiTable.getVisible())
        {
            setVisible(true);
            if(guiTable.hasTableHeader())
                getTableHeader().setVisible(true);
            if(wrapperPanel != null)
                wrapperPanel.setVisible(true);
            int i = 0;
            int k = 0;
            // Check whether any text cell has grown wider than its column
            if(renderers != null)
            {
                for(CellsInTableIterator cellsintableiterator = guiTable.getCellElements().createIterator(); cellsintableiterator.hasNext();)
                {
                    TableCells tablecells = cellsintableiterator.nextCell();
                    GuiElement guielement = (GuiElement)HACGCJModel.downcastGuiCommon(tablecells.getGuiObj());
                    if(tablecells.getNewRow1() == -1)
                        continue;
                    if(guielement instanceof HACGCGuiText)
                    {
                        // k counts every placed cell, which matches the renderer order from
                        // initialize.
                        HtmlCellEditor textcelleditor = (HtmlCellEditor)renderers.get(k);
                        if(textcelleditor != null)
                        {
                            int j = getColumnModel().getColumn(tablecells.getNewCol1()).getPreferredWidth();
                            textcelleditor.label.onModelAdded(model);
                            if(j < textcelleditor.getMinWidth() + 20)
                            {
                                i = 1;
                                break;
                            }
                        }
                    }
                    // The break above skips this increment. That is harmless because the scan ends
                    // there.
                    k++;
                }

            }
            if(guiTable.isTableModified() || !initialized || i != 0)
            {
                // Cell locations are recomputed before the span model is resized, so the visible
                // counts and cell ranges below are current.
                guiTable.computeCellLocations();
                clearComponents();
                // Clearing counts and spans first stops old spans from outliving a smaller grid.
                spanModel.setRowCount(0);
                spanModel.setColumnCount(0);
                spanModel.removeAllCellSpans();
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
     * Returns the editor for a parameter cell. Editors exist only for parameters, so k counts
     * parameter cells and editors.get(k - 1) is the current one.
     */
    @Override
    public TableCellEditor getCellEditor(int i, int j)
    {
        CellsInTableVector cellsintablevector = guiTable.getCellElements();
        CellsInTableIterator cellsintableiterator = cellsintablevector.createIterator();
        int k = 0;
        TableCellEditor tablecelleditor = null;
        // Cell coordinates count the header as row 0
        if(guiTable.hasTableHeader())
            i++;
        while(cellsintableiterator.hasNext())
        {
            TableCells tablecells = cellsintableiterator.nextCell();
            if(tablecells.getNewRow1() == -1)
                continue;
            GuiElement guielement = (GuiElement)HACGCJModel.downcastGuiCommon(tablecells.getGuiObj());
            if(guielement instanceof HACGCGuiParam)
                k++;
            // The span test compares with >= on the start and <= on the end, as written. In
            // practice this matches mainly on exact start cells.
            if(tablecells.getNewRow1() == i && tablecells.getNewCol1() == j || tablecells.getNewRow2() != -1 && tablecells.getNewRow1() >= i && tablecells.getNewRow2() <= i && tablecells.getNewCol1() >= j && tablecells.getNewCol2() <= j)
            {
                if(guielement instanceof HACGCGuiParam)
                    tablecelleditor = (TableCellEditor)editors.get(k - 1);
            }
        }

        cellsintablevector.size();
        if(tablecelleditor != null)
            return tablecelleditor;
        else
            return getDefaultEditor(getClass());
    }

    /**
     * Only cells whose element is a parameter can be edited. Text and image cells, and empty
     * positions, return false.
     */
    @Override
    public boolean isCellEditable(int i, int j)
    {
        CellsInTableVector cellsintablevector = guiTable.getCellElements();
        CellsInTableIterator cellsintableiterator = cellsintablevector.createIterator();
        if(guiTable.hasTableHeader())
            i++;
        while(cellsintableiterator.hasNext())
        {
            TableCells tablecells = cellsintableiterator.nextCell();
            if(tablecells.getNewRow1() == -1)
                continue;
            GuiElement guielement = (GuiElement)HACGCJModel.downcastGuiCommon(tablecells.getGuiObj());
            if(tablecells.getNewRow1() == i && tablecells.getNewCol1() == j || tablecells.getNewRow2() != -1 && tablecells.getNewRow1() >= i && tablecells.getNewRow2() <= i && tablecells.getNewCol1() >= j && tablecells.getNewCol2() <= j)
            {
                if(guielement instanceof HACGCGuiParam)
                    return true;
                return false;
            }
        }

        cellsintablevector.size();
        return false;
    }

    /**
     * Looks up the renderer by placed-cell index k. Hidden elements or a missing renderer list
     * fall back to a fresh default renderer.
     */
    @Override
    public TableCellRenderer getCellRenderer(int i, int j)
    {
        CellsInTableVector cellsintablevector = guiTable.getCellElements();
        CellsInTableIterator cellsintableiterator = cellsintablevector.createIterator();
        int k = 0;
        TableCellRenderer tablecellrenderer = null;
        if(guiTable.hasTableHeader())
            i++;
        while(cellsintableiterator.hasNext())
        {
            TableCells tablecells = cellsintableiterator.nextCell();
            if(tablecells.getNewRow1() == -1)
                continue;
            GuiElement guielement = (GuiElement)HACGCJModel.downcastGuiCommon(tablecells.getGuiObj());
            // Row i has already been shifted for the header, so it matches cell coordinates.
            if((tablecells.getNewRow1() == i && tablecells.getNewCol1() == j || tablecells.getNewRow2() != -1 && tablecells.getNewRow1() >= i && tablecells.getNewRow2() <= i && tablecells.getNewCol1() >= j && tablecells.getNewCol2() <= j) && (guielement != null && guielement.getVisible()) && renderers != null)
            {
                // Center the image inside its cell area
                if(guielement instanceof HACGCGuiImage)
                {
                    HACGCGuiImage hacgcguiimage = (HACGCGuiImage)guielement;
                    ImageCellEditor imagecelleditor = (ImageCellEditor)renderers.get(k);
                    int l = 0;
                    int i1 = 0;
                    int j1 = tablecells.getNewRow1();
                    int k1 = tablecells.getNewRow2();
                    int l1 = tablecells.getNewCol1();
                    int i2 = tablecells.getNewCol2();
                    // Centers the image over the summed widths and heights of the span. For
                    // example, columns totalling 120 with an image 80 wide give an x offset of 20.
                    // Smaller areas keep an offset of 0.
                    if(k1 != -1 && i2 != -1)
                    {
                        int k2 = 0;
                        for(int j2 = l1; j2 <= i2; j2++)
                            k2 += getColumnModel().getColumn(j2).getPreferredWidth();

                        if(k2 > hacgcguiimage.getWidth())
                            l = (k2 - hacgcguiimage.getWidth()) / 2;
                        int l2 = 0;
                        // Sums heights over the cell rows j1 to k1 without the header shift used
                        // elsewhere.
                        for(int j3 = j1; j3 <= k1; j3++)
                            l2 += getRowHeight(j3);

                        if(l2 > hacgcguiimage.getHeight())
                            i1 = (l2 - hacgcguiimage.getHeight()) / 2;
                    } else
                    {
                        int k3 = getColumnModel().getColumn(l1).getPreferredWidth();
                        int i4 = getRowHeight(j1);
                        if(k3 > hacgcguiimage.getWidth())
                            l = (k3 - hacgcguiimage.getWidth()) / 2;
                        if(i4 > hacgcguiimage.getHeight())
                            i1 = (i4 - hacgcguiimage.getHeight()) / 2;
                    }
                    imagecelleditor.getPanel().setOffset(l, i1);
                }
                // Guards the index in case the layout has more placed cells than renderers.
                if(renderers.size() > k)
                    tablecellrenderer = (TableCellRenderer)renderers.get(k);
            }
            k++;
        }

        cellsintablevector.size();
        if(tablecellrenderer != null)
            return tablecellrenderer;
        else
            return new DefaultTableCellRenderer();
    }

    /**
     * Builds a separate table over an export model that reads the values currently shown, for the
     * spreadsheet export.
     */
    final SortableTable createExportTable()
    {
        ParamTableExportModel paramtableexportmodel = new ParamTableExportModel(this);
        return new SortableTable(paramtableexportmodel);
    }

    @Override
    public String getDefaultText()
    {
        return null;
    }
}
