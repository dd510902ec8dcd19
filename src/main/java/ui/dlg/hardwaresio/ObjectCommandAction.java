/*
 * A button bound to one SioParamObj and one argument string; it installs ObjectCommandHandler as
 * its action, which reads both fields back on each press.
 */
package ui.dlg.hardwaresio;

import ui.data.labtools.siolink.SioParamObj;
import ui.frmwork.resource.HResource;
import ui.utils.swing.button.ResourceButton2;

public class ObjectCommandAction extends ResourceButton2 {
    SioParamObj target;
    String      argument;

    public ObjectCommandAction ( String caption, HResource briefHelp,
            SioParamObj target, String arg ) {
        super( caption, briefHelp );
        this.target = target;
        this.argument = arg;
        setAction( new ObjectCommandHandler( this ) );
    }
}
