package ui.views;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import ui.frmwork.RenderElement;
import ui.utils.swing.HScrollPane;

/**
 * Scroll pane for the SelectionView.
 * This class is needed to synchronize the colors of the scroll pane
 * with the rest of the application.
 */
class SelectionScrollPane extends HScrollPane
{
    final SelectionView view;

    SelectionScrollPane(SelectionView view, Component component)
    {
        super(component);
        this.view = view;
    }

    /**
     * @param graphics the graphics content.
     */
    @Override
    protected void paintComponent(Graphics graphics)
    {
        // Reaches into the owning view so the viewport matches the current window background
        // preference.
        Color color = view.colorScheme.getColor(RenderElement.WINDOW_BACKGROUND);
        view.m_scrollPane.getViewport().setBackground(color);
        super.paintComponent(graphics);
    }
}
