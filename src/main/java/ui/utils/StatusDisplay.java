package ui.utils;

/**
 * Contract for components that show status text and refresh their display.
 */
public interface StatusDisplay
{
    void displayStatus(final String status);
    
    void repaint();
    
    void scrollMsgAreas();
    
    void updateGUI();
}
