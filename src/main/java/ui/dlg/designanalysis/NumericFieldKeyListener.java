/*
 * Key listener that keeps a text field parseable as a double. After each key release, non-empty
 * text that Double.parseDouble rejects is replaced by the last text it accepted, and the panel is
 * then re-laid out.
 */
package ui.dlg.designanalysis;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.dlg.common.GridPanel;
import ui.utils.swing.textfield.ResourceTextField;

class NumericFieldKeyListener extends KeyAdapter
    {
    NumericFieldKeyListener( ResourceTextField field, GridPanel panel )
        {
        m_valueField = field;
        m_panel = panel;
        }
    
    @Override
    public void keyReleased( KeyEvent e )
        {
        String newContent = m_valueField.getText();
        // Empty text is allowed and left as it is; m_lastValidContent is not updated and the panel
        // is not re-laid out. Example: typing 'x' after '1.5' gives '1.5x', which fails to parse
        // and is restored to '1.5'.
        if( !newContent.isEmpty() )
            {
            try
                {
                Double.parseDouble( newContent );
                m_lastValidContent = newContent;
                }
            catch( NumberFormatException ex )
                {
                // Restore valid content
                m_valueField.setText( m_lastValidContent );
                }
            
            m_panel.reLayout();
            }
        }

    final ResourceTextField m_valueField;
    final GridPanel m_panel;
    
    /**
     * This value is restored when no parseable text has been seen yet.
     */
    String m_lastValidContent = "0.0";
    }
