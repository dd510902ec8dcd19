/*
 * Layout persistence whose only working part is file naming: getLayoutFile builds a path from the
 * layout directory and the name. The load methods return false, and the save, reset and begin
 * methods do nothing, so no layout data passes through it. The constructor is private, so only
 * code inside this class can create an instance.
 */
package ui.dialog;

import com.jidesoft.swing.AbstractLayoutPersistence;

import java.io.InputStream;
import java.io.OutputStream;

import org.w3c.dom.Document;

import ui.utils.file.HFileUtils;

class LayoutPersistenceAdapter extends AbstractLayoutPersistence {

    final SaveLayoutAsDialog dialog;

    private LayoutPersistenceAdapter(SaveLayoutAsDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Uses the forward-slash separator; for example, name "debug" with directory D gives
     * "D/debug.layout".
     */
    public String getLayoutFile(String layoutName) {
        return getLayoutDirectory() + HFileUtils.LINUX_FILE_SEPARATOR_STR + layoutName + ".layout";
    }

    public boolean loadLayoutFrom(InputStream is) {
        return false;
    }

    public boolean loadLayoutFrom(Document doc) {
        return false;
    }

    public boolean isLoadDataSuccessful() {
        return false;
    }

    public void saveLayoutTo(OutputStream os) {

    }

    public void saveLayoutTo(Document doc) {
    }

    public void resetToDefault() {
        // do nothing
    }

    public void beginLoadLayoutData() {
    }

    public void loadInitialLayout(Document doc) {
        // do nothing to new workspace
    }
}
