/*
 * Shows one SVG chart of an HwSioScan, picked by a key, inside a zoomable panel with axes, with a
 * title and an SVG legend on its east side, and keeps an undo history of pan and zoom. The
 * constructor wires the canvas and legend panel, then update() loads the document, axes, legend
 * and title from the scan. Canvas transform changes reach componentTransformChanged, which saves
 * an undo entry unless applyUndoInfo is the one changing the transform. The transform field holds
 * the view recorded last, so each new entry carries the view as it was before the change.
 */
package ui.views.heatmap;

import com.jidesoft.range.NumericRange;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.awt.geom.AffineTransform;
import java.io.IOException;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.apache.batik.swing.gvt.JGVTComponentListener;
import org.apache.batik.swing.svg.JSVGComponent;
import org.w3c.dom.svg.SVGDocument;

import ui.data.labtools.siolink.HwSioScan;
import ui.frmwork.ZoomableView;
import ui.frmwork.undo.UndoDelegate;
import ui.frmwork.undo.UndoInfo;
import ui.frmwork.undo.UndoListener;
import ui.utils.svg.SvgCanvas;
import ui.utils.svg.SvgUtils;
import ui.utils.svg.ZoomChartPanel;

public class ChartPanel extends JComponent implements JGVTComponentListener, ZoomableView, UndoableView {

    private HwSioScan data;

    private String m_key;

    private ZoomChartPanel canvasPanel;
    private SvgLegendView legend;
    private JLabel titleLabel;

    private UndoDelegate undoManager;
    /**
     * Last transform recorded for undo; it starts as the canvas's initial transform and is
     * advanced by createUndoInfoForCurrentState and applyUndoInfo.
     */
    private AffineTransform transform;
    /**
     * True only while applyUndoInfo sets the canvas transform, so the change event that follows is
     * not saved as a new undo step.
     */
    private boolean restoringUndo;

    public ChartPanel(HwSioScan data, String key) {
        this.data = data;
        m_key = key;

        undoManager = new UndoDelegate(this, Integer.MAX_VALUE);

        setLayout(new BorderLayout());

        SvgCanvas canvas = new SvgCanvas(null, true, false);
        canvas.addJGVTComponentListener(this);

        // Seeding the field with the initial transform means the first undo entry returns the
        // chart to its unzoomed view.
        transform = canvas.getInitialTransform();

        canvasPanel = new ZoomChartPanel(canvas);
        add(canvasPanel);
        // createLegendPanel assigns titleLabel and legend, so it must run before the update() call
        // below, which uses both.
        add(createLegendPanel(), BorderLayout.EAST);

        // With inherited popup menus, a right-click on the canvas or its zoom panel shows the
        // popup set on an ancestor.
        canvas.setInheritsPopupMenu(true);
        canvasPanel.setInheritsPopupMenu(true);
        setInheritsPopupMenu(true);

        update();
    }

    @Override
    public String getKey() {
        return m_key;
    }

    @Override
    public HwSioScan getData() {
        return data;
    }

    @Override
    public void update() {
        SvgCanvas canvas = canvasPanel.getCanvas();

        // update data
        String svgData = data.getSvgData(m_key);
        try {
            SVGDocument doc = SvgUtils.createDocument((JSVGComponent) canvas, (Object) svgData);
            // preserveAspectRatio none stretches the chart to fill the canvas in width and height
            // independently, so it spans the axis ranges set below.
            doc.getRootElement().setAttribute("preserveAspectRatio", "none");
            canvas.setDocument(doc);
        } catch (IOException ex) {
            // On a read failure the stack trace is printed, and the axes, legend and title are
            // still refreshed while the canvas keeps the document it had.
            ex.printStackTrace();
        }

        // update axes
        NumericRange xRange = new NumericRange(data.getSvgHorzMin(m_key), data.getSvgHorzMax(m_key));
        String xAxis = data.getSvgHorzTitle(m_key);
        NumericRange yRange = new NumericRange(data.getSvgVertMin(m_key), data.getSvgVertMax(m_key));
        String yAxis = data.getSvgVertTitle(m_key);
        canvasPanel.configureAxes(xRange, xAxis, yRange, yAxis);

        // update legend
        legend.update();

        // update title
        titleLabel.setText(data.getSvgKeyTitle(m_key));
    }


    @Override
    public void undo() {
        undoManager.undo();
    }

    @Override
    public void redo() {
        undoManager.redo();
    }

    @Override
    public boolean canUndo() {
        return undoManager.canUndo();
    }

    @Override
    public boolean canRedo() {
        return undoManager.canRedo();
    }

    @Override
    public void addListener(UndoListener listener) {
        undoManager.addListener(listener);
    }

    @Override
    public void removeListener(UndoListener listener) {
        undoManager.removeListener(listener);
    }

    @Override
    public UndoInfo createUndoInfoForCurrentState() {
        // The entry keeps the transform from the previous call, and the field then moves to the
        // canvas's current transform, so undoing restores the view before the latest change.
        TransformUndoInfo undoInfo = new TransformUndoInfo(this, transform);
        transform = canvasPanel.getCanvas().getRenderingTransform();
        return undoInfo;
    }

    @Override
    public void applyUndoInfo(UndoInfo undoInfo) {
        if (undoInfo instanceof TransformUndoInfo) {
            TransformUndoInfo info = (TransformUndoInfo)undoInfo;
            restoringUndo = true;
            canvasPanel.getCanvas().setRenderingTransform(info.getRenderingTransform());
            // The field is re-read from the canvas so the next undo entry starts from what the
            // canvas actually holds.
            transform = canvasPanel.getCanvas().getRenderingTransform();
            restoringUndo = false;
        }
    }

    @Override
    public void componentTransformChanged(ComponentEvent event) {
        if (!restoringUndo)
            undoManager.saveUndoInfo();
    }

    @Override
    public boolean canZoomIn() {
        return canvasPanel.getCanvas().canZoomIn();
    }

    @Override
    public boolean canZoomOut() {
        return canvasPanel.getCanvas().canZoomOut();
    }

    @Override
    public boolean canZoom() {
        return canvasPanel.getCanvas().canZoom();
    }

    @Override
    public void zoomIn() {
        canvasPanel.getCanvas().zoomIn();
    }

    @Override
    public void zoomOut() {
        canvasPanel.getCanvas().zoomOut();
    }

    @Override
    public void zoomFit() {
        canvasPanel.getCanvas().zoomFit();
    }

    @Override
    public void zoomArea() {
        canvasPanel.getCanvas().zoomArea();
    }

    private Component createLegendPanel() {
        JComponent legendPanel = new JPanel();

        legendPanel.setLayout(new BoxLayout(legendPanel, BoxLayout.Y_AXIS));

        titleLabel = new JLabel();
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        titleLabel.setVerticalAlignment(SwingConstants.CENTER);
        titleLabel.setAlignmentX(0.5f);
        titleLabel.setAlignmentY(0.5f);

        // Fixes the title height at 50 pixels; the width is taken from the label while it still
        // has no text.
        titleLabel.setPreferredSize(new Dimension(titleLabel.getPreferredSize().width, 50));

        legendPanel.add(titleLabel);

        legend = new SvgLegendView(data, m_key);
        legendPanel.add(legend);

        return legendPanel;
    }

}
