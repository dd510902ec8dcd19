package ui.views.dragdrop;

import javax.swing.Action;

import ui.data.design.SourceFile;
import ui.views.ViewContext2;

/**
 * The action opening the source BD files of the selected designs
 *
 */
public class OpenSourceBdAction extends SelectQuadAction {    

    /**
     * Create an OpenSourceBdAction 
     * 
     * @param ui the view context of the action
     */
    public OpenSourceBdAction( ViewContext2 ui ) {
        super( ui );
    }   

    /**
     * Get the source BD file of the input design
     * 
     * @see SelectQuadAction#resolveSourceDesign(ui.data.design.SourceFile)
     */
    @Override
    protected SourceFile resolveSourceDesign( SourceFile d ) {
        // Returns null when there is no IP or the IP has no source BD file; callers must handle
        // null. d itself must not be null.
        return ( ( d.getCompositeFile() != null && d.getCompositeFile().getOriginalSrcFile() != null ) ? d.getCompositeFile().getOriginalSrcFile() : null );
    }

    /**
     * Update the action name
     * 
     * @see javax.swing.Action#getValue(java.lang.String)
     */
    @Override
    public Object getValue( String key ) {
        if ( key != null && key.equals( Action.NAME )  ) {
            // The menu name follows the selection count: singular for exactly one, plural
            // otherwise, including zero.
            return ( this.getSelectionCount() == 1 ) ? "Open Source BD File" : "Open Source BD Files";
        }
        else {
            return super.getValue( key );
        }
    }
}
