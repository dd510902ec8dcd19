package ui.dlg.common.filechooser;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicDirectoryModel;
import javax.swing.plaf.metal.MetalFileChooserUI;

/**
 * JFileChooser UI with a dedicated [Sorted] DirectoryModel
 */
public class MetalModelChooserUI extends MetalFileChooserUI
{
    /**
     * Per instance, so each UI returns from getModel and fires on the model of its own chooser.
     */
    private SortedDirectoryModel model = null;
    
    public MetalModelChooserUI( JFileChooser b )
    {
        super( b );
    }
    
    public static ComponentUI createUI( JComponent c )
    {
        return new MetalModelChooserUI( (JFileChooser) c );
    }
    
    @Override
    public void createModel()
    {
        // Called from the base UI during installation; the sorted model replaces the default one.
        model = new SortedDirectoryModel( getFileChooser() );
    }

    @Override
    public BasicDirectoryModel getModel()
    {
        // Falls back to the base model until createModel has run at least once.
        if( model == null )
            return super.getModel();
        else
            return model;
    }

    /**
     * Throws NullPointerException if called before any createModel.
     */
    public void fireContentsChanged() { model.fireContentsChanged(); }
    
}
