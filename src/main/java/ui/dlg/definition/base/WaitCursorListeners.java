package ui.dlg.definition.base;

import com.jidesoft.dialog.PageListener;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionListener;

/**
 * A class to hold private actionlisteners decorators that switch the cursor to
 * the WAIT_CURSOR to indicate long running tasks.
 * 
 */
public class WaitCursorListeners{

    private WaitCursorListeners(){}

    static final Cursor defaultCursor = Cursor.getDefaultCursor();
    /**
     * This field is unused; both listeners hard-code their own 500 ms delay.
     */
    private static final int delay = 500; // milli seconds  

    // ---------------------------------------------------------------

    public static ActionListener wrapActionListener(
        Component component,
        ActionListener listener 
    ){
        return new WaitCursorActionListener(component, listener);
    }

    public static PageListener wrapPageListener(
        Component component,
        PageListener listener 
    ){
        return new WaitCursorPageListener(component, listener);
    }
    
}
