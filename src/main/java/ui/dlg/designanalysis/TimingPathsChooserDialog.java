/*
 * Selection panel that opens a FindTimingPathsDialog and takes that dialog's command text as the
 * selected item. The dialog is created once in the constructor and reused. isSelectionChanged sets
 * a scaled width of 600, shows the dialog and reports whether it closed with OK, and getItemText
 * then returns the command.
 */
package ui.dlg.designanalysis;

import ui.dlg.common.SelectionPanel;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext;
import ui.views.timing.settings.TimerSettingsPanel;

public class TimingPathsChooserDialog extends SelectionPanel
    {

    public TimingPathsChooserDialog( ViewContext view, 
                                     TimerSettingsPanel timerSettingsView )
        {
        super( view.getTopLevelFrame(), 
               PAResourceEtoH.GetTimingPathsPanel_CHOOSER_PANEL, 
               true );
        String panelTitle = "Chooser Panel";
        
        m_dialog = new FindTimingPathsDialog( view, 
                                              timerSettingsView );
        }
    
    @Override
    protected boolean isSelectionChanged()
        {
        boolean changed = false;  

        // After cleanup m_dialog is null, so this method returns false and getItemText returns
        // null.
        if( m_dialog != null )
            {
            m_dialog.setPreferredWidth( SwingUtils.scaleSize( 600.0F ) );

            m_dialog.showDialog();
            
            changed = m_dialog.isOK();                
            }

        return changed;
        }

    @Override
    protected String getItemText()
        {
        return (m_dialog!=null)?m_dialog.getCommand():null;
        }

    @Override
    public void cleanup()
        {
        if( m_dialog != null )
            {
            m_dialog.cleanup();
            m_dialog = null;
            }
        
        super.cleanup();
        }
    
    private FindTimingPathsDialog m_dialog;
    
    }
