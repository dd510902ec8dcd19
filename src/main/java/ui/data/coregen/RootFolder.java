/*
 * A plain Java folder node for the UI with a fixed name and the kind CORE_FOLDER. Unlike the other
 * types here it holds no native object. Its name is also its toString text, so it serves as the
 * display, description and formatted name.
 */
package ui.data.coregen;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;

public class RootFolder implements Selectable {
    String m_name;
    public RootFolder(String name) {
        m_name=name;
    }

    @Override
    public String getName() {
        return m_name;
    }

    @Override
    public String formatName(Object ob) {
        return getName();
    }

    public ObjectType getDataKind() {
        return ObjectType.CORE_FOLDER;
    }


    @Override
    public String getTypeName() {
        return "Core Folder";
    }

    @Override
    public String getDescription2(boolean source) {
        return getName();
    }

    @Override
    public String toString() {return getName();}

    @Override
    public ResourceItem getKind() {
        return getDataKind();
    }
}
