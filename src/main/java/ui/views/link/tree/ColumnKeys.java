/*
 * Serves link rows as a tree table: initColumns fills a ColumnModel with one definition per id,
 * and the table methods for names, classes and editability read that model by index. getCellText
 * maps a column id to the string a Link gives for it, which isGroupProperty and allRowsShareValue
 * use to compare the links of a LinkGroup. buildColumnMap keys the definitions by upper-case
 * tokens so the RX and TX view name lists from SioManager can pick searchable columns and set
 * hidden flags. The reported column count is held apart from the definitions and switches between
 * 35 and 37 as refreshExtraColumns finds legacy links.
 */
package ui.views.link.tree;

import com.jidesoft.grid.ColumnDraggableSupport;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ui.data.labtools.siolink.Link;
import ui.data.labtools.siolink.LinkGroup;
import ui.data.labtools.siolink.SioLinkIter;
import ui.data.labtools.siolink.SioManager;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;
import ui.utils.jide.table.HTreeTableModel;

/**
 * Tree table model for link rows. Each column id below is also that column's model index, and
 * columns holds one definition per id. The table header may drag any column except Name.
 */
public class ColumnKeys extends HTreeTableModel implements ColumnDraggableSupport
{
    /**
     * Ids 0 to 34 run without gaps and in the same order initColumns adds them, which is what lets
     * a definition's position stand for its id.
     */
    public static final int NAME = 0;
    public static final int TX = 1;
    public static final int RX = 2;

    public static final int STATUS = 3;
    public static final int BITS = 4;
    public static final int ERRORS = 5;
    public static final int BER = 6;
    public static final int PRE_FEC_BER = 7;
    public static final int POST_FEC_BER = 8;
    public static final int BERT_RESET = 9;

    public static final int TX_PATTERN = 10;
    public static final int RX_PATTERN = 11;
    public static final int TX_PRE_CURSOR = 12;
    public static final int TX_PRE_CURSOR2 = 13;
    public static final int TX_POST_CURSOR = 14;
    public static final int TX_DIFF_SWING = 15;
    public static final int DFE_ENABLED = 16;

    public static final int INJECT_ERROR = 17;
    public static final int TX_RESET = 18;
    public static final int RX_RESET = 19;
    public static final int RX_PLL_STATUS = 20;
    public static final int TX_PLL_STATUS = 21;

    public static final int LOOPBACK_MODE = 22;
    public static final int TERMINATION_VOLTAGE = 23;

    public static final int RX_COMMON_MODE = 24;
    public static final int TXUSERCLK_FREQ = 25;
    public static final int TXUSERCLK2_FREQ = 26;
    public static final int RXUSERCLK_FREQ = 27;
    public static final int RXUSERCLK2_FREQ = 28;

    public static final int TX_POLARITY_INVERT = 29;
    public static final int RX_POLARITY_INVERT = 30;

    public static final int CTLE_EXTERNAL = 31;
    public static final int CTLE_INTERNAL = 32;

    public static final int RX_FEC_RESET = 33;
    public static final int TX_FEC_RESET = 34;

    /**
     * Equals the number of definitions initColumns adds; a new id must take this value and the
     * count then rises by one.
     */
    public static final int COLUMN_COUNT = 35;  //increment as needed
    /**
     * Count reported to the table; starts at 35 and is changed in this class only by
     * setExtraColumnsVisible, not by the definitions in columns.
     */
    int columnCount = COLUMN_COUNT;

    /**
     * Built by initColumns; column names, classes, editability and the hidden-column logic all
     * read it.
     */
    protected ColumnModel columns;

    /*********************************************************************************/
    /*                             Constructors & Init                               */
    /*********************************************************************************/

    public ColumnKeys(List linkRows)
    {
        super(linkRows);
        // Runs after the superclass has taken the rows. Any column lookup before this point would
        // meet a null columns.
        initColumns();
    }


    /*********************************************************************************/
    /*                              Initial Setup                                    */
    /*********************************************************************************/

    protected void initColumns()
    {
        // Three constructor shapes appear below: name alone, name with an editable flag, and name
        // with editable and hidden flags.
        columns = new ColumnModel();

        // The Name column reports SioLinkRow as its class rather than a value type, unlike every
        // other column.
        columns.addColumn(new BertColumn(this, NAME, SioLinkRow.class, "Name" ));
        columns.addColumn(new BertColumn(this, TX, String.class, "TX"));
        columns.addColumn(new BertColumn(this, RX, String.class, "RX", false));
        columns.addColumn(new BertColumn(this, STATUS, String.class, "Status", false));
        columns.addColumn(new BertColumn(this, BITS, Double.class, "Bits", false));
        columns.addColumn(new BertColumn(this, ERRORS, Double.class, "Errors", false));

        String berTooltip = "BER (Bit Error Rate)";
        columns.addColumn(new BertColumn(this, BER, Double.class, "BER", false));
        columns.addColumn(new BertColumn(this, PRE_FEC_BER, Double.class, "Pre-FEC BER", false));
        columns.addColumn(new BertColumn(this, POST_FEC_BER, Double.class, "Post-FEC BER", false));

        // Reset, inject and CTLE columns are declared non-editable here; isCellEditable grants
        // editing for them through its own forced branches instead of the definition's flag.
        columns.addColumn(new BertColumn(this, BERT_RESET, String.class, "BERT Reset", false));   //editable, but special

        columns.addColumn(new BertColumn(this, TX_PATTERN, String.class, "TX Pattern", true ));
        columns.addColumn(new BertColumn(this, RX_PATTERN, String.class, "RX Pattern", true ));

        columns.addColumn(new BertColumn(this, TX_PRE_CURSOR, String.class, "TX Pre-Cursor" , true));
        columns.addColumn(new BertColumn(this, TX_PRE_CURSOR2, String.class, "TX Pre-Cursor2" , true));
        columns.addColumn(new BertColumn(this, TX_POST_CURSOR, String.class, "TX Post-Cursor" , true));
        columns.addColumn(new BertColumn(this, TX_DIFF_SWING, String.class, "TX Diff Swing" , true));

        columns.addColumn(new BertColumn(this, DFE_ENABLED, Integer.class, "DFE Enabled", true ));

        columns.addColumn(new BertColumn(this, INJECT_ERROR, String.class, "Inject Error", false ));   //editable, but special
        columns.addColumn(new BertColumn(this, TX_RESET, String.class, "TX Reset", false ));
        columns.addColumn(new BertColumn(this, RX_RESET, String.class, "RX Reset", false ));  //editable, but special
        columns.addColumn(new BertColumn(this, RX_PLL_STATUS, String.class, "RX PLL Status", false ));
        columns.addColumn(new BertColumn(this, TX_PLL_STATUS, String.class, "TX PLL Status", false ));

        columns.addColumn(new BertColumn(this, LOOPBACK_MODE, String.class, "Loopback Mode", true, false ));
        // From here through CTLE Internal the columns are created hidden; getHiddenColumns may
        // later unhide them from the RX view list.
        columns.addColumn(new BertColumn(this, TERMINATION_VOLTAGE, Float.class, "Termination Voltage", true, true ));
        columns.addColumn(new BertColumn(this, RX_COMMON_MODE, String.class, "RX Common Mode", true, true ));
        columns.addColumn(new BertColumn(this, TXUSERCLK_FREQ, Double.class, "TXUSERCLK Freq", false, true));
        columns.addColumn(new BertColumn(this, TXUSERCLK2_FREQ, Double.class, "TXUSERCLK2 Freq", false, true));
        columns.addColumn(new BertColumn(this, RXUSERCLK_FREQ, Double.class, "RXUSERCLK Freq", false, true));
        columns.addColumn(new BertColumn(this, RXUSERCLK2_FREQ, Double.class, "RXUSERCLK2 Freq", false, true));
        columns.addColumn(new BertColumn(this, TX_POLARITY_INVERT, Integer.class, "TX Polarity Invert", true, true));
        columns.addColumn(new BertColumn(this, RX_POLARITY_INVERT, Integer.class, "RX Polarity Invert", true, true));

        columns.addColumn(new BertColumn(this, CTLE_EXTERNAL, String.class, "CTLE External", false, true ));
        columns.addColumn(new BertColumn(this, CTLE_INTERNAL, String.class, "CTLE Internal", false, true ));

        columns.addColumn(new BertColumn(this, RX_FEC_RESET, String.class, "RX FEC Reset", false ));   //editable, but special
        columns.addColumn(new BertColumn(this, TX_FEC_RESET, String.class, "TX FEC Reset", false ));  //editable, but special
    }


    /*********************************************************************************/
    /*                              HTreeTableModel                                */
    /*********************************************************************************/

    @Override
    public int getColumnCount()
    {
        // Returns 35 or 37, depending on the last setExtraColumnsVisible call.
        return columnCount;
    }

    public void setExtraColumnsVisible(boolean visible)
    {
        // Worked case: true gives 37, false gives 35; a repeated call with the same value finds
        // the count unchanged and fires no structure event, so the table keeps its layout.
        int newCount = COLUMN_COUNT;
        if(visible)
            newCount += 2;  // +2 for showing the extra columns, if needed
        if(columnCount != newCount)
        {
            columnCount = newCount;
            // A structure change tells listening tables to rebuild their columns from the new
            // count.
            fireTableStructureChanged();
        }
    }

    @Override
    public String getColumnName(int column)
    {
        // Name and class come from the definition at that position in columns.
        return columns.getColumnName(column);
    }

    @Override
    public Class getColumnClass(int column)
    {
        return columns.getColumnClass(column);
    }

    //wrap
    public int getColumnId(int columnIndex)
    {
        return columns.getColumnId(columnIndex);
    }

    //wrap
    public int toViewIndex(int modelIndex)
    {
        return columns.findColumnIndex(modelIndex);
    }

    /**
     * Returns the string the link supplies for a column id; isGroupProperty uses it as a group
     * parameter name. Name, TX, RX and Status fall through their empty branches, and any id
     * outside 0 to 34 matches none, so all of these give null.
     */
    public static String getCellText(Link link, int column)
    {
        if (column == NAME)
            ;
        else if (column == TX)
            ;
        else if (column == RX)
            ;
        else if (column == BITS)
            return link.getBitCount();
        else if (column == ERRORS)
            return link.getErrorCountProperty();
        else if (column == BER)
            return link.getBer();
        else if (column == PRE_FEC_BER)
            return link.getBerPreFec();
        else if (column == POST_FEC_BER)
            return link.getBerPostFec();
        else if (column == BERT_RESET)
            return link.getBertReset();
        else if (column == STATUS)
            ;
        else if (column == TX_PATTERN)
            return link.getTxPattern();
        else if (column == RX_PATTERN)
            return link.getRxPattern();
        else if (column == TX_PRE_CURSOR)
            return link.getTxPreCursor();
        else if (column == TX_PRE_CURSOR2)
            return link.getTxPreCursor2();
        else if (column == TX_POST_CURSOR)
            return link.getTxPostCursor();
        else if (column == TX_DIFF_SWING)
            return link.getTxDiffSwing();
        else if (column == DFE_ENABLED)
            return link.getDfeEnabled();
        else if (column == INJECT_ERROR)
            return link.getInjectError();
        else if (column == TX_RESET)
            return link.getTxReset();
        else if (column == RX_RESET)
            return link.getRxReset();
        else if(column == LOOPBACK_MODE)
            return link.getLoopback();
        else if(column == TERMINATION_VOLTAGE)
            return link.getTerminationVoltage();
        else if(column == RX_COMMON_MODE)
            return link.getRxCommonMode();
        else if(column == TXUSERCLK_FREQ)
            return link.getTxUserClkFreq();
        else if(column == TXUSERCLK2_FREQ)
            return link.getTxUserClk2Freq();
        else if(column == RXUSERCLK_FREQ)
            return link.getRxUserClkFreq();
        else if(column == RXUSERCLK2_FREQ)
            return link.getRxUserClk2Freq();
        else if(column == TX_POLARITY_INVERT)
            return link.getTxPolarityInvert();
        else if(column == RX_POLARITY_INVERT)
            return link.getRxPolarityInvert();
        else if(column == CTLE_EXTERNAL)
            return link.getTuneCtleExternal();
        else if(column == CTLE_INTERNAL)
            return link.getTuneCtleInternal();
        else if(column == RX_FEC_RESET)
            return link.getRxFecReset();
        else if(column == TX_FEC_RESET)
            return link.getTxFecReset();

        return null;
    }

    /**
     * True when the group itself holds the column's property, named through its first link; an
     * empty group or a column with no property gives false.
     */
    public static boolean isGroupProperty(LinkGroup group, int column)
    {
        Link link = group.getFirstLink();
        String name = link != null ? getCellText(link, column) : null;
        // Checking name for null first keeps hasParam from being asked about columns with no
        // property.
        return name != null && group.hasParam(name);
    }

    /**
     * Compares every link's text for the column against the first non-empty one and stops at the
     * first mismatch; a group with no links gives true. Example: texts X, X, Y return false at the
     * third link.
     */
    public static boolean allRowsShareValue(LinkGroup group, int column)
    {
        String first = "";
        SioLinkIter it = group.createLinkIter();
        while(it.hasNext())
        {
            Link link = it.nextLink();
            // While first is still empty, each link's own text is adopted, so leading links with
            // empty text never count as a mismatch: texts empty, X, X give true.
            if (first.isEmpty())
                first = getCellText(link, column);
            if (!first.equals(getCellText(link, column)))
                return false;
        }
        return true;
    }


    /**
     * Return keys string to be searched
     * @return keys string to be searched
     */
    public Collection getSearchKeys()
    {
        // Each key is a column's display name followed by the delimiter, for example Pre-FEC
        // BER...
        String delim = "..." ;
        Set<String> searchKeys = new HashSet<String>();
        Map<String, ColumnDefinition> map = buildColumnMap();

        // Columns from the RX view list are added only when SioManager reports RX items; each name
        // is looked up as a buildColumnMap key, so BIT_COUNT yields Bits...
        if(SioManager.countRxItems() > 0)
        {
            Iterator iter = SioManager.getRxLinkViewNames().iterator();
            while(iter.hasNext())
            {
                String name = (String) iter.next();
                searchKeys.add(map.get(name).getColumnName() + delim);
            }
        }
        // Name, TX and RX are never map keys, so they are added by hand; the set drops duplicates.
        searchKeys.add("Name" + delim);

        searchKeys.add("TX" + delim);
        searchKeys.add("RX" + delim);

        return searchKeys;
    }

    /**
     * Keys every definition except Name, TX and RX by an upper-case token. Most tokens come from
     * the display name with spaces turned to underscores, such as TX Pattern to TX_PATTERN or RX
     * PLL Status to RX_PLL_STATUS; the explicit branches cover names given other tokens, such as
     * Bits to BIT_COUNT, or Pre-FEC BER, whose hyphen the general rule would keep.
     */
    private Map buildColumnMap()
    {
        Map<String, ColumnDefinition> map = new HashMap();
        ArrayList<ColumnDefinition> columnDefinitions = columns.getColumns();
        for (ColumnDefinition column : columnDefinitions)
        {
            String key = column.getColumnName();
            // Matching is on the exact display names from initColumns, so renaming a column there
            // changes or drops its key here.
            if (key.equals("Name"))
                continue;
            else if (key.equals("TX"))
                continue;
            else if (key.equals("RX"))
                continue;
            else if (key.equals("Bits"))
                map.put("BIT_COUNT", column);
            else if (key.equals("Errors"))
                map.put("ERROR_COUNT", column);
            else if (key.equals("Pre-FEC BER"))
                map.put("PRE_FEC_BER", column);
            else if (key.equals("Post-FEC BER"))
                map.put("POST_FEC_BER", column);
            else if (key.equals("TX Pre-Cursor"))
                map.put("TX_PRE", column);
            else if (key.equals("TX Pre-Cursor2"))
                map.put("TX_PRE2", column);
            else if (key.equals("TX Post-Cursor"))
                map.put("TX_POST", column);
            else if (key.equals("Loopback Mode"))
                map.put("LOOPBACK", column);
            else if (key.equals("Termination Voltage"))
                map.put("TERM_VOLTAGE", column);
            else if (key.equals("TXUSERCLK Freq"))
                map.put("TX_USERCLK_FREQ", column);
            else if (key.equals("TXUSERCLK2 Freq"))
                map.put("TX_USERCLK2_FREQ", column);
            else if (key.equals("RXUSERCLK Freq"))
                map.put("RX_USERCLK_FREQ", column);
            else if (key.equals("RXUSERCLK2 Freq"))
                map.put("RX_USERCLK2_FREQ", column);
            else if (key.contains(" "))
                map.put(key.replace(' ', '_').toUpperCase(), column);
            else
                map.put(column.getColumnName().toUpperCase(), column);   //upper case
        }
        return map;
    }

    //wrap
    public List getHiddenColumns()
    {
        // A fresh map is built per call, so removing entries below leaves the definitions in
        // columns in place and only limits which flags change.
        Map<String, ColumnDefinition> map = buildColumnMap();
        ColumnDefinition linkColumn;

        // With no RX items no flag is touched and the current hidden columns are returned as they
        // are.
        if(SioManager.countRxItems() > 0)
        {
            // forced visible
            Iterator rxIter = SioManager.getRxLinkViewNames().iterator();
            // Columns named in the RX list are unhidden and taken out of the map, which keeps the
            // final loop from hiding them again.
            while(rxIter.hasNext())
            {
                String name = (String) rxIter.next();
                linkColumn = map.get(name);
                linkColumn.setHidden(false);
                map.remove(name);
            }

            // forced invisible
            Iterator txIter = SioManager.getTxLinkViewNames().iterator();
            // Names in the TX list are only removed from the map, so their hidden flag stays as it
            // was; a name in both lists was already unhidden and removed by the RX pass.
            while(txIter.hasNext())
            {
                String name = (String) txIter.next();
                map.remove(name);
            }
            Set<Map.Entry<String, ColumnDefinition>> set = map.entrySet();
            // Every column left in the map, that is, outside both name lists, is hidden; Name, TX
            // and RX were never in the map and keep their flags.
            for (Map.Entry<String, ColumnDefinition> entry : set)
            {
                entry.getValue().setHidden(true);
            }
        }

        return columns.getHiddenColumns();
    }

    @Override
    public boolean isCellEditable(int row, int column)
    {
        // Every row reached here must be a SioLinkRow, or the cast fails.
        SioLinkRow rowObj = (SioLinkRow)getRowAt(row);

        // Check to see if this column is editable at this row
        if ( (rowObj.isLink() || rowObj.isGroup()) && columns.getColumnDefinition(column) != null && columns.getColumnDefinition(column).isEditable()) {


            // Taken only for link or group rows whose definition is editable, in which case the
            // forced branches below are skipped. A link is editable when the column applies to its
            // type and its source is free.
            if (rowObj.isLink()) {
                // No Point editing a property if its not valid for this type of link

                return SioLinkRow.isValidFor(column, ((Link)rowObj.getSelectable()) )&&
                        SioManager.isLinkSourceFree( (Link)rowObj.getSelectable() );

            }
            else if (rowObj.isGroup()) {
                // A group needs a link valid for the column, and then every link in it must have a
                // free source; one busy link blocks the whole group.
                if (rowObj.getValidLink(column) == null) {
                    return false;
                }

                SioLinkIter it = (  (LinkGroup)rowObj.getSelectable() ).createLinkIter();

                while ( it.hasNext() ) {
                    if (SioManager.isLinkSourceFree(it.nextLink()) == false) {
                        return false;
                    }
                }
                return true;

            }

        }

        else if (column == RX_RESET || column == TX_RESET || column == BERT_RESET ||
                 column == INJECT_ERROR || column == CTLE_EXTERNAL || column == CTLE_INTERNAL)   // force editable
        {
            // Check of its OK to edit inject error
            if (column == INJECT_ERROR && canEditRow(rowObj) == true) {
                // Inject Error is refused while the row needs a reset; the other forced columns
                // open for any link or group row.
                return false;
            }
            else if (rowObj.isLink() || rowObj.isGroup()) {
                    return true;
            }

        }
        // forced but ok to be inactive rows
        else if ((column == RX_FEC_RESET || column == TX_FEC_RESET) &&
                 (rowObj.isLink() || rowObj.isGroup()) && canEditRow(rowObj) )
        {
            // Unlike the other forced columns, the FEC resets open only while the row needs a
            // reset.
            return true;
        }

        // Rows that are neither link nor group, and non-editable columns outside the forced lists,
        // end here as not editable.
        return false;
    }


    /**
     * Ties editability of Inject Error and the FEC reset columns to the row's needsReset state.
     */
    private boolean canEditRow(SioLinkRow row)
    {

        return(row.needsReset());

    }



    /**
     * Shows the extra columns if any legacy Link exists,
     * otherwise hides them
     */
    public void refreshExtraColumns()
    {
        // Only link rows are checked; group rows and other objects are skipped, and the scan stops
        // at the first legacy link.
        boolean hasLegacy = false;
        List rowsList = getRows(true);
        Iterator iter = rowsList.iterator();

        while(iter.hasNext())
        {
            Object obj = iter.next();
            if(obj instanceof SioLinkRow)
            {
                SioLinkRow siolinkRow = (SioLinkRow) obj;
                if( siolinkRow.isLink())
                {
                    hasLegacy = ( (Link)siolinkRow.getSelectable()).isLegacy();
                    if( hasLegacy)
                    {
                        // Set to sure and get out of loop
                        hasLegacy = true;
                        break;

                    }

                }

            }

        }

        // Extra columns show when a legacy link was found; setExtraColumnsVisible fires an event
        // only if the count actually changes.
        setExtraColumnsVisible(hasLegacy);

    }

    public void refreshRow(SioLinkRow linkRow)
    {
        // A negative index fires nothing; otherwise listeners are told that just this one row
        // changed.
        int row = getRowIndex(linkRow);
        if(row >= 0)
            fireTableRowsUpdated(row, row);

    }

    /*********************************************************************************/
    /*                      ColumnDraggableSupport interface                         */
    /*********************************************************************************/

    /**
     * Indicates whether the column should be draggable in table view.
     * The name column cannot be dragged; all other columns can.
     *
     * @param columnIndex the column index
     * @return true if the column can be dragged out of table header. Otherwise, return false.
     */
    @Override
    public boolean isColumnDraggable(int columnIndex)
    {
        // Compares the index with the NAME id, relying on ids matching model indices.
        return columnIndex != NAME;
    }


}
