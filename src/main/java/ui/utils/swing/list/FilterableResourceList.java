/*
 * A JXList that shows the filter field's filtered view of whatever model it is given, keeps the
 * selection across filter changes, and supplies events to the HSTRUtils recording calls. setModel
 * passes each non-null model through the lazily created QuickListFilterField and listens for index
 * changes on the resulting wrapper. indexChanged then saves the selection before the indices
 * change and reloads it afterwards. The package-private last-event fields are shared with the key
 * and mouse listener classes, which set them around HSTRUtils.processSTREvent so getRobotCommand
 * can use them. Tooltips come from the renderer's label, are turned into HTML, wrapped when wider
 * than the screen, and placed after the cell's icon.
 */
package ui.utils.swing.list;

import com.jidesoft.filter.Filter;
import com.jidesoft.grid.IndexChangeEvent;
import com.jidesoft.grid.IndexChangeListener;
import com.jidesoft.list.DefaultListModelWrapper;
import com.jidesoft.list.FilterableListModel;
import com.jidesoft.list.ListUtils;
import com.jidesoft.list.QuickListFilterField;
import com.jidesoft.swing.JideSwingUtilities;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.regex.PatternSyntaxException;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JToolTip;
import javax.swing.JViewport;
import javax.swing.ListModel;
import javax.swing.text.Position;

import org.jdesktop.swingx.JXList;

import ui.data.Selectable;
import ui.dlg.common.Filterable;
import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.STRComponent;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.CustomToolTip;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;

public class FilterableResourceList extends JXList implements IndexChangeListener, Filterable, ResourceHolder, STRComponent {

    /**
     * Set by the listener classes in this package just before an STR event is processed and
     * cleared afterwards; package-private so those classes can write them.
     */
    KeyEvent m_lastStrKeyEvent;
    MouseEvent m_lastStrMouseEvent;


    /**
     * Created on first use by getFilterField, so a subclass can supply another field through
     * createFilterField.
     */
    private QuickListFilterField filterField;
    private HResource m_resource;
    /**
     * Guards initListeners so the index-change listener is attached there at most once.
     */
    private boolean listenerAdded;
    /**
     * Selection saved before the latest index changes, merged over successive changes; null again
     * once the selection is set explicitly.
     */
    private int[] savedSelection;

    /**
     * Creates a filterable list component.
     */
    public FilterableResourceList(HResource resource) {
        // The resource is set before init, so the name derived from it is already in place when
        // initListeners registers the component.
        this.setResource(resource);
        init();
    }

    public FilterableResourceList(ListModel dataModel, HResource resource) {
        super(dataModel);
        this.setResource(resource);
        init();
    }

    private void init() {
        initListeners();
    }

    @Override
    public QuickListFilterField getFilterField() {
        // Lazy creation; the filter methods below do nothing while the field's display model is
        // null.
        if (filterField == null) {
            filterField = createFilterField();
        }

        return filterField;
    }

    @Override
    public void addFilter(Filter filter) {
        if (getFilterField().getDisplayListModel() != null)
            getFilterField().getDisplayListModel().addFilter(filter);
    }

    @Override
    public void removeFilter(Filter filter) {
        if (getFilterField().getDisplayListModel() != null)
            getFilterField().getDisplayListModel().removeFilter(filter);
    }

    @Override
    public void clearFilters() {
        if (getFilterField().getDisplayListModel() != null)
            getFilterField().getDisplayListModel().clearFilters();
    }

    protected QuickListFilterField createFilterField() {
        return new QuickListFilterField();
    }

    /**
     * The Filterable form of setModel: the model must be a ListModel.
     */
    public void setModel(Object model) {
        // Throws ClassCastException for an argument that is not a ListModel.
        setModel((ListModel) model);
    }

    @Override
    public void setModel(ListModel dataModel) {
        // Detaching from the outgoing wrapper first means a replaced model no longer triggers
        // selection save and restore on this list.
        if (getModel() instanceof DefaultListModelWrapper) {
            ((DefaultListModelWrapper) getModel()).removeIndexChangeListener(this);
        }
        if (dataModel != null) {
            // A non-null model is given to the filter field and replaced by its display model, so
            // the list shows the filtered view; a null model is passed through as is.
            QuickListFilterField field = getFilterField();
            if (field != null) {
                field.setListModel(dataModel);
                dataModel = field.getDisplayListModel();
            }
        }
        super.setModel(dataModel);
        // Re-attaching to the new wrapper is what makes filter changes reach indexChanged.
        if (getModel() instanceof DefaultListModelWrapper) {
            ((DefaultListModelWrapper) getModel()).addIndexChangeListener(this);
        }
    }

    @Override
    public void setFiltersApplied(boolean filtersApplied) {
        FilterableListModel model = getFilterField().getDisplayListModel();
        if (model != null) {
            model.setFiltersApplied(filtersApplied);
        }
    }

    @Override
    public void searchTextChanged(PropertyChangeEvent evt) {
        boolean nowFiltered = (evt.getNewValue() instanceof String && Strings.isValid((String) evt.getNewValue()));
        boolean wasFiltered = (evt.getOldValue() instanceof String && Strings.isValid((String) evt.getOldValue()));
    }

    /**
     * @return number of list items matching any applied filters
     */
    @Override
    public int getMatchCount() {
        QuickListFilterField filterField = getFilterField();
        FilterableListModel model = (filterField != null) ? filterField.getDisplayListModel() : null;
        // Counts rows of the filtered display model; 0 when there is no field or no display model.
        return (model != null) ? model.getSize() : 0;
    }

    @Override
    public Collection filterChildren(Selectable parent) {
        return null;
    }

    public void indexChanged(IndexChangeEvent indexChangeEvent) {
        // Type 0 arrives before the visible indices change and type 1 after, so the selection is
        // captured by ListUtils first and reloaded once the view is rebuilt.
        switch (indexChangeEvent.getType()) {
            case 0: // index about to change
                saveSelection();
                break;
            case 1: // index changed
                try {
                    restoreSelection();
                } finally {
                    // In finally so the selection model is never left adjusting, even when
                    // restoring throws.
                    if (getSelectionModel().getValueIsAdjusting()) {
                        getSelectionModel().setValueIsAdjusting(false);
                    }
                }
                break;
        }
    }

    void saveSelection() {
        // Merging instead of overwriting keeps items hidden by one filter change in the saved set,
        // so they can be reselected when a later change shows them again.
        savedSelection = mergeSelections(savedSelection, ListUtils.saveSelection(this));
    }

    void restoreSelection() {
        ListUtils.loadSelection(this, savedSelection);
    }

    private void clearSavedSelection() {
        savedSelection = null;
    }

    @Override
    public void setSelectionInterval(int anchor, int lead) {
        // Any explicit selection change discards the saved selection, so the next filter change
        // restores what was chosen now rather than older picks.
        clearSavedSelection();
        super.setSelectionInterval(anchor, lead);
    }

    @Override
    public void addSelectionInterval(int anchor, int lead) {
        clearSavedSelection();
        super.addSelectionInterval(anchor, lead);
    }

    @Override
    public void removeSelectionInterval(int index0, int index1) {
        clearSavedSelection();
        super.removeSelectionInterval(index0, index1);
    }

    /**
     * Returns selection2 followed by the entries of selection1 not found in it; if either is null
     * or empty the other is returned unchanged, possibly null. For old [5, 2] and current [2, 7]
     * with 5 unmatched, the result is [2, 7, 5].
     */
    private int[] mergeSelections(int[] selection1, int[] selection2) {
        if (selection2 == null || selection2.length == 0) {
            return selection1;
        }
        else if (selection1 == null || selection1.length <= 0) {
            return selection2;
        }
        else {
            List unmatchedSelection = new ArrayList();
            int[] selection2Copy = new int[selection2.length];
            // Sorting a copy gives binarySearch an ordered array while the caller's array, and the
            // order used for the result, stay unchanged.
            System.arraycopy(selection2, 0, selection2Copy, 0, selection2.length);
            Arrays.sort(selection2Copy);
            for (int i = 0; i < selection1.length; i++) {
                int searchResult = JideSwingUtilities.binarySearch(selection2Copy, selection1[i]);
                // An entry counts as found only when the result is positive, or zero with the
                // entry equal to the smallest element; everything else is kept as unmatched.
                if (searchResult < 0 || (searchResult == 0 && selection1[i] != selection2Copy[0])) {
                    unmatchedSelection.add(selection1[i]);
                }
            }
            // Current selection first, unmatched earlier entries appended after it in their
            // original order.
            int[] mergedSelection = new int[selection2.length + unmatchedSelection.size()];
            System.arraycopy(selection2, 0, mergedSelection, 0, selection2.length);
            for (int i = selection2.length, j = 0; i < mergedSelection.length; i++, j++) {
                mergedSelection[i] = (Integer) unmatchedSelection.get(j);
            }
            return mergedSelection;
        }
    }

    /**
     * Scrolls the list so that the specified cell and its neighbouring cells
     * are visible, keeping the viewport's horizontal extent.
     *
     * @param list  The list to be scrolled.
     * @param index The cell to make visible.
     * @param port  The viewport.
     */
    public static void scrollCellIntoView(JList list, int index, JViewport port) {

        Rectangle vis = port.getViewRect();
        // getCellBounds returns null for an index outside the list, so index must be a valid row.
        Rectangle bounds = list.getCellBounds(index, index);
        Rectangle belowBounds = null;
        Rectangle aboveBounds = null;
        int listMinY, listMaxY, viewTopY, viewBottomY;
        ListModel model = list.getModel();
        // Neighbours are added only when they exist, so the first and last rows widen the
        // rectangle in one direction only.
        if (index < model.getSize() - 1) {
            belowBounds = list.getCellBounds(index + 1, index + 1);
        }
        if (index > 0) {
            aboveBounds = list.getCellBounds(index - 1, index - 1);
        }

        listMinY = (int) bounds.getMinY();
        listMaxY = (int) bounds.getMaxY();
        viewTopY = vis.x;
        viewBottomY = vis.x + vis.width;
        if (aboveBounds != null) {
            listMinY = (int) aboveBounds.getMinY();
        }
        if (belowBounds != null) {
            listMaxY = (int) belowBounds.getMaxY();
        }
        int width = viewBottomY - viewTopY;
        int height = listMaxY - listMinY;
        // Vertically spans from the top of the cell above to the bottom of the cell below: with
        // 20-pixel rows starting at 0 and index 3, y runs from 40 to 100, height 60.
        list.scrollRectToVisible(new Rectangle(viewTopY, listMinY, width, height));
    }

    @Override
    public void setResource(HResource resource) {
        m_resource = resource;
        //if component name is unset use the resource enum name for a component name
        if (resource != null) {
            if (!Strings.isValid(this.getName())) {
                this.setName(resource.getEnumName());
            }
        }
    }

    @Override
    public HResource getResource() {
        return m_resource;
    }

    @Override
    public void initSTRComponentListener(final Runnable r) {
        //register mouse and key handlers that record STR events
        this.addMouseListener(new ListMousePressListener(this, r));
        this.addKeyListener(new ListKeyPressListener(this, r));
    }

    @Override
    public void processEvent(AWTEvent awtEvent) {
        // Non-key events skip logging entirely.
        if (!(awtEvent instanceof KeyEvent)) {
            super.processEvent(awtEvent);
            return;
        }
        KeyEvent e = (KeyEvent) awtEvent;
        //log a ctrl-a key command
        if (SwingUtils.isControlDown(e) && e.getKeyCode() == KeyEvent.VK_A) {
            //fire focus/cursor event for this prior to firing ctrl-a.
            HSTRUtils.processFocusOwner();
            // VK_A equals the code of uppercase A, so lowercasing gives the letter for the
            // command; the event still reaches super afterwards, so the list handles Ctrl-A
            // normally.
            String commandLine = HRobotUtils.generateTypeControlKeyCommand(this, Character.toLowerCase((char) e
                    .getKeyCode()));
            if (Strings.isValid(commandLine)) {
                HSTRUtils.log(HRobotUtils.construct(commandLine, null));
            }
        }
        super.processEvent(awtEvent);
    }

    @Override
    public int getNextMatch(String prefix, int startIndex, Position.Bias bias) {
        try {
            return super.getNextMatch(prefix, startIndex, bias);
        }
        catch (PatternSyntaxException ignored) {//incomplete search patterns throw PatternSyntaxException
            // -1 is the same no-match result JList returns, so a half-typed pattern simply finds
            // nothing.
            return -1;
        }
    }

    /**
     * locationToIndex snaps to the nearest row, so the extra check returns -1 for points outside
     * that cell, such as below the last row.
     */
    public int getIndexAtPoint(Point p) {
        int index = locationToIndex(p);
        if (index != -1 && isPointInCell(index, p, false)) {
            return index;
        }
        return -1;
    }

    /**
     * For right-to-left renderers the bounds move right by the unused width so they start where
     * the content does: a 200-pixel cell with 120-pixel preferred content shifts x by 80. With
     * headerValue the width is also cut to the preferred width, so only the content area counts.
     */
    protected boolean isPointInCell(int index, Point p, boolean headerValue) {
        Component c = getCellRenderer().getListCellRendererComponent(this, getModel().getElementAt(index),
                index, false, false);
        Dimension d = c.getPreferredSize();
        Rectangle bounds = getCellBounds(index, index);
        if (!c.getComponentOrientation().isLeftToRight()) {
            bounds.x += (bounds.width - d.width);
        }
        if (headerValue) {
            bounds.width = d.width;
        }

        return bounds.contains(p);
    }

    public boolean showInlineTooltips() {
        return true;
    }

    /**
     * Checks the displayed model, which after setModel is the filtered view, so a filter that
     * hides every item makes the list empty.
     */
    public boolean isEmpty() {
        return this.getModel().getSize() == 0;
    }


    protected String getTipText(MouseEvent evt) {
        Point p = evt.getPoint();
        Object element = null;

        final ListModel lm = getModel();
        final int row = locationToIndex(p);
        if (row < 0) {
            return null;
        }
        element = lm.getElementAt(row);

        final Component c = getCellRenderer().getListCellRendererComponent(this, element, row, false, false);

        String tip = null;
        // Only label renderers can supply tip text; other renderer components give no tip.
        if (!(c instanceof JLabel))
            return null;

        JLabel label = (JLabel) c;

        if (!needToolTip(label))
            return null;

        if (Strings.isValid(label.getToolTipText()))
            //use label's tooltip text if non-null
            tip = (label.getToolTipText());
        else
            //otherwise use renderer's label text
            tip = (label.getText());

        return tip;
    }

    protected boolean needToolTip(JLabel label) {
        return HToolTipUtils.needToolTip(this, label);
    }

    /**
     * Returns the renderer's tooltip as HTML, word-wrapped if it is wider than the screen.
     */
    @Override
    public String getToolTipText(MouseEvent event) {

        String tipText = getTipText(event);

        if (!Strings.isValid(tipText))
            return null;

        //If tip is plain text, wrap in HTML.
        //If user supplied tooltip text is HTML, assume they knew what they are doing.
        String html;
        if (!tipText.toLowerCase().startsWith("<html>")) {
            html = HTMLUtils.convertToHTML(tipText);
        }
        else {
            html = tipText;
        }

        // A real tooltip holding the HTML is measured to learn its width before deciding whether
        // to wrap.
        final JToolTip tip = this.createToolTip();
        tip.setTipText(html);
        Dimension dim = tip.getPreferredSize();

        Dimension screenDim = SwingUtils.getScreenSize();
        if (dim.width > screenDim.width) { //too wide
            FontMetrics metrics = this.getFontMetrics(this.getFont());
            // Wrap column is screen width divided by average character width: a 1920-pixel screen
            // and 8-pixel characters wrap at 240 characters. The plain tipText is wrapped, its
            // newlines become <BR>, and the result is enclosed in HTML tags again.
            int width = Strings.getAveCharWidth(metrics);

            String wrappedTip =
                    Strings.wordWrap(tipText, screenDim.width / width).replaceAll("\n", "<BR>").replaceFirst("/", "&#47;");    //note: expects html
            html = "<HTML>" + wrappedTip + "</HTML>";
        }
        return html;

    }

    @Override
    public Point getToolTipLocation(MouseEvent event) {
        // Returning null leaves placement to Swing's default.
        if (!Strings.isValid(getToolTipText(event)) || !showInlineTooltips())
            return null;

        int row;
        ListModel lm = getModel();
        row = locationToIndex(event.getPoint());
        if (row < 0) {
            return null;
        }
        Object element = lm.getElementAt(row);
        final Component c = getCellRenderer().getListCellRendererComponent(this, element, row, false, false);
        if (!(c instanceof JLabel))
            return super.getToolTipLocation(event);

        JLabel label = (JLabel) c;

        // Anchoring at the cell origin lays the tip over the row itself, shifted past the icon: a
        // 16-pixel icon with a 4-pixel gap moves it 20 pixels right.
        Point p = getCellBounds(row, row).getLocation();

        // place the tip after the icon
        Icon icon = label.getIcon();
        if (icon != null) {
            p.x += icon.getIconWidth() + label.getIconTextGap();
        }

        return p;
    }

    @Override
    public JToolTip createToolTip() {
        // Used both to measure tips in getToolTipText and to display them, so both use the same
        // customized component.
        JToolTip toolTip = new CustomToolTip();
        toolTip.setComponent(this);
        return HToolTipUtils.customizeToolTip(toolTip, this.getForeground(), this.getBackground());
    }

    @Override
    public String getRobotCommand() {
        // Reads the mouse event stored by ListMousePressListener; during a key-driven event this
        // field is null and the key event sits in m_lastStrKeyEvent instead.
        String commandString = HRobotUtils.generateSelectListCommand(this, this.m_lastStrMouseEvent, null);
        return commandString;
    }

    private void initListeners() {
        HSTRUtils.registerComponent(this);
        if (!listenerAdded) {
            // Attaches to the model present at construction; models set later are handled by
            // setModel.
            if (getModel() instanceof DefaultListModelWrapper) {
                ((DefaultListModelWrapper) getModel()).addIndexChangeListener(this);
            }
            listenerAdded = true;
        }
    }


}
