/*
 * Wraps a HeatMapChart for a scan-plots view in a scroll pane with a BER color bar on the east
 * side, and acts as an UndoableView by passing undo, redo and zoom calls on to the chart. The scan
 * comes from the ScanPlotsView and the key is the fixed string "Heat map". The chart owns the undo
 * state, so the undo entries created and applied here are the chart's own.
 */
package ui.views.heatmap;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.MainWindow;
import ui.data.labtools.siolink.HwSioScan;
import ui.frmwork.undo.UndoInfo;
import ui.frmwork.undo.UndoListener;
import ui.utils.jide.chart.ChartScrollPane;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext2;
import ui.views.link.tree.BerLegendPanel;
import ui.views.link.tree.HeatMapChart;
import ui.views.link.tree.ScanPlotsView;

public class HeatMapPanel extends JComponent implements UndoableView {

    private HwSioScan data;

    private HeatMapChart content;
    private BerLegendPanel colorBar;


    public HeatMapPanel(ViewContext2 context, ScanPlotsView scanPlots) {
        data = scanPlots.getScan();

        // MinSizePanel keeps a minimum of 240 by 40 pixels for the chart area, and the empty
        // border adds 4 pixels on each side.
        JPanel panel = new MinSizePanel(this, new BorderLayout());

        panel.setBorder(SwingUtils.createEmptyBorder(4, 4, 4, 4));

        MainWindow mainWindow = context.getMainWindow();
        content = new HeatMapChart(mainWindow, scanPlots);

        panel.add(new ChartScrollPane(content), BorderLayout.CENTER);

        colorBar = new BerLegendPanel();

        setLayout(new BorderLayout());

        add(panel);
        add(colorBar, BorderLayout.EAST);

        // Runs after colorBar exists, since update() sets its range.
        update();
    }

    @Override
    public String getKey() {
        return "Heat map";
    }

    @Override
    public HwSioScan getData() {
        return data;
    }

    @Override
    public void update() {
        // Data is refreshed before the minimum and maximum are read, so the color bar range
        // matches the values just loaded.
        content.refreshData();
        colorBar.setRange(content.getMinValue(), content.getMaxValue());
    }

    @Override
    public void undo() {
        content.undo();
    }

    @Override
    public void redo() {
        content.redo();
    }

    @Override
    public boolean canUndo() {
        return content.canUndo();
    }

    @Override
    public boolean canRedo() {
        return content.canRedo();
    }

    @Override
    public void addListener(UndoListener listener) {
    }

    @Override
    public void removeListener(UndoListener listener) {
    }

    @Override
    public UndoInfo createUndoInfoForCurrentState() {
        return content.createUndoInfoForCurrentState();
    }

    @Override
    public void applyUndoInfo(UndoInfo undoInfo) {
        content.applyUndoInfo(undoInfo);
    }

    @Override
    public boolean canZoomIn() {
        return content.canZoomIn();
    }

    @Override
    public boolean canZoomOut() {
        return content.canZoomOut();
    }

    @Override
    public boolean canZoom() {
        return content.canZoom();
    }

    @Override
    public void zoomIn() {
        content.zoomIn();
    }

    @Override
    public void zoomOut() {
        content.zoomOut();
    }

    @Override
    public void zoomFit() {
        content.zoomFit();
    }

    @Override
    public void zoomArea() {
    }

}
