/*
 * Contract that judges a chooser's selected files; false sends the user back.
 */
package ui.dlg.common.chooser.completion;

import java.io.File;

public interface ChooserRequest
{
    public boolean validate(File[] f);
}
