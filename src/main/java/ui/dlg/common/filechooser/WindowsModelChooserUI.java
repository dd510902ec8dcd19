/*
 * Windows look-and-feel file chooser UI that swaps in a SortedDirectoryModel, so the chooser lists
 * files in FileNameComparator2 order. createUI is the factory the look and feel calls, createModel
 * builds the sorted model, and getModel hands it out.
 */
package ui.dlg.common.filechooser;

import com.sun.java.swing.plaf.windows.WindowsFileChooserUI;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicDirectoryModel;

public class WindowsModelChooserUI extends WindowsFileChooserUI
{
    /**
     * Held per instance; each chooser using this UI keeps the model from its own createModel
     * call.
     */
    private SortedDirectoryModel model;

    public WindowsModelChooserUI( JFileChooser b )
    {
        super( b );
    }
    
    public static ComponentUI createUI( JComponent c )
    {
        return new WindowsModelChooserUI( (JFileChooser)c );
    }

    public void createModel()
    {
        model = new SortedDirectoryModel(getFileChooser());
    }

    @Override
    public BasicDirectoryModel getModel()
    {
        // Until createModel has run, model is null, so getModel returns the superclass model
        // rather than null.
        if( model == null )
            return super.getModel();
        else
            return model;
    }

    /**
     * Needs createModel to have run first, because model stays null until then.
     */
    public void fireContentsChanged() { model.fireContentsChanged(); }
}
