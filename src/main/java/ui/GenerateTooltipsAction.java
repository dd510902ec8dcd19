/*
 * Generates tooltip properties from the UI source tree when the action fires. The source directory
 * is located two levels above the base root directory, and the output pa.properties and the mode
 * specification file enums.txt are taken from the current working directory. These are passed to
 * OwnerTestPredicate.generateTooltips with the prefix "pa".
 */
package ui;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;

import ui.resource.utils.OwnerTestPredicate;
import ui.utils.HSystem;

class GenerateTooltipsAction extends AbstractAction {
    final MainMenuMgr menuMgr;

    GenerateTooltipsAction(MainMenuMgr menuMgr) {
        super();
        this.menuMgr = menuMgr;
        putValue(NAME, "generate (hresource) tool tips");
    }

    public void actionPerformed(ActionEvent e) {
        try {
            final File baseDir =
                new File(HSystem.getRdiBaseRootDir() + "/../..");
            final File dir =
                new File(baseDir, "src/products/planAhead/ui");
            final File workingDir = new File(HSystem.getWorkingDir());
            final File outFile =
                new File(workingDir, "pa.properties");
            final File modeSpecificationFile =
                new File(workingDir, "enums.txt");
            OwnerTestPredicate.generateTooltips(
                dir,
                "pa",
                outFile,
                modeSpecificationFile);
        } catch (final Exception ex) {
            // Any failure, including in building the paths, goes to the debug log only, so the
            // user sees no error.
            HSystem.debug(ex);
        }
    }
}
