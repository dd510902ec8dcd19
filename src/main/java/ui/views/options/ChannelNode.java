/*
 * Loads a bus plot table once at construction, or takes one ready-made, wraps it in a
 * ReportFormats object, and draws every series of it in a custom-painted panel, scaled to fill
 * that panel. The ReportFormats object is the one shared state. Reloads replace its table, its
 * change events rebuild the legend and repaint, and painting reads whatever table it holds at that
 * moment. A table that is null or not valid leaves the panel blank and the legend empty.
 */
package ui.views.options;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Iterator;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ui.data.labtools.radix.DataTable;
import ui.data.labtools.radix.PlotSeries;
import ui.data.labtools.radix.RadixValues;
import ui.views.BaseView;
import ui.views.PlanAheadTab2;
import ui.views.ViewType;
import ui.views.hardware.ChannelColors;
import ui.views.hardware.options.ReportFormats;

/**
 * ILA bus plot view: the series of a bus plot data file (csv or ila, its path is the bus key)
 * drawn against each other, with the legend of the plotted series beside them.
 */
public class ChannelNode extends BaseView
{
    private final String busKey;
    private final ReportFormats plotData;
    private final JPanel plotPanel;
    private final JList legend;
    private final JScrollPane legendPane;

    public ChannelNode(PlanAheadTab2 workspace, String busKey)
    {
        // readTable gives null on a read error, so the view can be built with no data; hasData
        // guards every later use.
        this(workspace, busKey, readTable(busKey));
    }

    public ChannelNode(PlanAheadTab2 workspace, DataTable table)
    {
        this(workspace, table.getKey(), table);
    }

    /**
     * Both public constructors end here; the bus key is either the file path or the table's own
     * key.
     */
    private ChannelNode(PlanAheadTab2 workspace, String busKey, DataTable table)
    {
        super(ViewType.ILA_BUS_PLOTS, workspace, ViewType.ILA_BUS_PLOTS.getName() + " - " + busKey);
        this.busKey = busKey;
        this.plotData = new ReportFormats(table);

        setLayout(new BorderLayout());
        plotPanel = new JPanel()
        {
            @Override
            protected void paintComponent(Graphics g)
            {
                super.paintComponent(g);
                paintPlots((Graphics2D) g, getWidth(), getHeight());
            }
        };
        legend = new JList();
        legendPane = new JScrollPane(legend);
        add(plotPanel, BorderLayout.CENTER);
        add(legendPane, BorderLayout.EAST);

        // Later table changes refresh the legend through the listener; the direct call fills it
        // for the initial table.
        plotData.addChangeListener(e -> updateLegend());
        updateLegend();
    }

    /** Reads the bus plot data file; null when it cannot be read. */
    private static DataTable readTable(String path)
    {
        try
        {
            return ChannelColors.openDataFile(path);
        }
        catch (IOException e)
        {
            return null;
        }
    }

    public String getBusKey()
    {
        return busKey;
    }

    public ReportFormats getPlotData()
    {
        return plotData;
    }

    public DataTable getDataTable()
    {
        return plotData.getDataTable();
    }

    public boolean hasData()
    {
        DataTable table = plotData.getDataTable();
        return table != null && table.isValid();
    }

    /** Reads the data file again. */
    public void reloadData()
    {
        DataTable table = readTable(busKey);
        // A failed or invalid read keeps the current table rather than blanking the view.
        if (table != null && table.isValid())
        {
            plotData.updateData(table);
        }
    }

    public void reloadData(DataTable table)
    {
        // Unlike reloadData(), this passes the table on without checking it.
        plotData.updateData(table);
    }

    /** Shows or hides the legend of the plotted series. */
    public void setExpanded(boolean expand)
    {
        legendPane.setVisible(expand);
        revalidate();
    }

    private void updateLegend()
    {
        DataTable table = plotData.getDataTable();
        legend.setListData(hasData() ? table.getSeries().toArray() : new Object[0]);
        plotPanel.repaint();
    }

    /** A cell of a row, read the way the table computes its column ranges. */
    private static BigDecimal valueAt(RadixValues row, int index)
    {
        // Columns below DataTable.MIN_COLUMNS are read as integers and the rest as hex tokens, so
        // token "1F" becomes 31.
        return index < DataTable.MIN_COLUMNS ? new BigDecimal(row.getIntValue(index))
            : new BigDecimal(new BigInteger(row.getToken(index), 16));
    }

    private void paintPlots(Graphics2D g, int width, int height)
    {
        if (!hasData())
        {
            return;
        }
        DataTable table = plotData.getDataTable();
        if (table.getSeries().isEmpty())
        {
            // With no series yet, the legend is rebuilt after getDefaultSeries so it lists
            // whatever series the table then holds.
            table.getDefaultSeries();
            updateLegend();
        }
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        for (Iterator it = table.getSeries().iterator(); it.hasNext();)
        {
            PlotSeries series = (PlotSeries) it.next();
            BigDecimal minX = table.getMinX(series);
            BigDecimal minY = table.getMinY(series);
            // A range of at least 1 avoids dividing by zero; if every X is equal, the span 0
            // becomes 1 and all points sit at x = 0.
            double spanX = Math.max(table.getMaxX(series).subtract(minX).doubleValue(), 1);
            double spanY = Math.max(table.getMaxY(series).subtract(minY).doubleValue(), 1);
            g.setColor(series.getColor());
            g.setStroke(new BasicStroke(series.getLineWidth()));
            int lastX = 0;
            int lastY = 0;
            boolean first = true;
            for (Iterator rows = table.getRows().iterator(); rows.hasNext();)
            {
                RadixValues row = (RadixValues) rows.next();
                // The value maps to 0 to width - 1: with minX 10, maxX 20 and width 101, the value
                // 15 gives (5 / 10) * 100 = 50.
                int x = (int) ((valueAt(row, series.getXIndex()).subtract(minX).doubleValue() / spanX) * (width - 1));
                // Screen y grows downward, so the value is flipped: with minY 0, maxY 4 and height
                // 81, the value 1 gives 80 - 20 = 60.
                int y = height - 1 - (int) ((valueAt(row, series.getYIndex()).subtract(minY).doubleValue() / spanY) * (height - 1));
                if (series.isLine())
                {
                    // Lines join consecutive rows, so the first row only sets the starting point.
                    if (!first)
                    {
                        g.drawLine(lastX, lastY, x, y);
                    }
                }
                else
                {
                    int size = series.getPointSize();
                    // The dot is centred on the point: size 5 puts its corner 2 pixels up and
                    // left.
                    g.fillOval(x - size / 2, y - size / 2, size, size);
                }
                lastX = x;
                lastY = y;
                first = false;
            }
        }
    }
}
