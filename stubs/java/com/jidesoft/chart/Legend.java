package com.jidesoft.chart;

import com.jidesoft.chart.model.ChartModel;
import com.jidesoft.chart.style.ChartStyle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/*
 * Stand-in for com.jidesoft.chart.Legend of the commercial component suite, which Maven Central does
 * not serve. Lists the models of its chart, each with a swatch of its colour.
 */
public class Legend extends JPanel {
    private final List<Chart> charts = new ArrayList<Chart>();
    private final JPanel items = new JPanel();
    private final JLabel title = new JLabel();
    private boolean orderReversed;
    private Color labelColor;

    public Legend(Chart chart) {
        this(chart, 1);
    }

    public Legend(Chart chart, int position) {
        super(new BorderLayout());
        if (chart != null) {
            charts.add(chart);
        }
        items.setLayout(new BoxLayout(items, BoxLayout.Y_AXIS));
        items.setOpaque(false);
        title.setVisible(false);
        add(title, BorderLayout.NORTH);
        add(items, BorderLayout.CENTER);
        setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
    }

    public void setTitle(String text) {
        title.setText(text);
        title.setVisible(text != null && !text.isEmpty());
    }

    public void setOrderReversed(boolean orderReversed) {
        this.orderReversed = orderReversed;
        refresh();
    }

    public Color getLabelColor() {
        return labelColor;
    }

    public void setLabelColor(Color labelColor) {
        this.labelColor = labelColor;
    }

    @Override
    public void addNotify() {
        super.addNotify();
        refresh();
    }

    /** Rebuilds the rows from the models of the chart. */
    public void refresh() {
        items.removeAll();
        for (Chart chart : charts) {
            List<ChartModel> models = chart.getModels();
            for (ChartModel m : models) {
                JComponent row = createLegendLabel(m);
                if (orderReversed) {
                    items.add(row, 0);
                } else {
                    items.add(row);
                }
            }
        }
        revalidate();
        repaint();
    }

    /** The row of a model: its name beside a swatch of its colour. */
    protected JComponent createLegendLabel(ChartModel model) {
        JLabel row = (JLabel) createLegendLabel(model.getName());
        ChartStyle style = null;
        for (Chart chart : charts) {
            if (chart.getModels().contains(model)) {
                style = chart.getStyle(model);
            }
        }
        final Color c = style == null ? Color.gray : style.getPointColor();
        row.setIcon(new Icon() {
            public void paintIcon(Component comp, Graphics g, int x, int y) {
                g.setColor(c);
                g.fillRect(x, y + 1, 10, 10);
            }

            public int getIconWidth() {
                return 12;
            }

            public int getIconHeight() {
                return 12;
            }
        });
        return row;
    }

    protected JComponent createLegendLabel(String text) {
        JLabel label = new JLabel(text, JLabel.LEADING);
        if (labelColor != null) {
            label.setForeground(labelColor);
        }
        return label;
    }

    /** Adds the models of one more chart to the legend. */
    public void addChart(Chart chart) {
        charts.add(chart);
        refresh();
    }

    public void removeChart(Chart chart) {
        charts.remove(chart);
        refresh();
    }

    /** Removes every chart and its rows. */
    public void clear() {
        charts.clear();
        items.removeAll();
        revalidate();
        repaint();
    }
}
