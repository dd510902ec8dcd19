package com.jidesoft.plaf;

import java.awt.Graphics;
import javax.swing.JComponent;
import javax.swing.table.TableColumn;

/*
 * Stand-in for com.jidesoft.plaf.TableUIDelegate of the commercial component suite, which Maven
 * Central does not serve. Paints a table for its table UI.
 */
public interface TableUIDelegate {
    void paint(Graphics g, JComponent c);

    void paintSpanDraggedArea(Graphics g, int rMin, int rMax, TableColumn draggedColumn, int distance);
}
