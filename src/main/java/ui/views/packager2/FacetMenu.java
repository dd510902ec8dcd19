/*
 * Builds the menu items offered for the current selection of a packager facet table; each item is
 * enabled only when the selection holds objects it can act on. Items pick selected objects by
 * ObjectType from m_selection and hand them, with the view and packager view, to action classes.
 * Several actions take this menu cast to FileGroupFacetMenu, so those items work only on menus of
 * that type. Move and refresh items run their command directly and then ask the subclass's table
 * to refresh.
 */
package ui.views.packager2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import ui.actions.MenuItem;
import ui.actions.SelectionMenu;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.coregen.File2;
import ui.data.coregen.FileGroup;
import ui.data.coregen.FileGroupType;
import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.ProjectCommands;
import ui.dlg.packaging.tasks.FamilyEntryConverter;
import ui.dlg.packaging.tasks.Languages;
import ui.dlg.packaging.tasks.ProjectFiles;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.views.ViewContext2;
import ui.views.packager.IpPackagerView;

/**
 * Popup menu items of a packager facet table, built for the objects selected in it. Subclasses
 * give the concrete table type.
 */
abstract class FacetMenu extends SelectionMenu {

    final ViewContext2 view;
    final IpPackagerView owner;

    FacetMenu(BaseTreeTable table, IpPackagerView owner, Collection selectedObjects) {
        super(table.getView(), selectedObjects);
        this.view = table.getView();
        this.owner = owner;
    }

    protected abstract BaseTreeTable getFacetTable();

    /**
     * Matches the exact kind and keeps selection order; an empty result means nothing of that kind
     * is selected.
     */
    private ArrayList getSelectedOfKind(ObjectType kind) {
        ArrayList result = new ArrayList();
        for (Iterator iter = m_selection.getSelectables().iterator(); iter.hasNext();) {
            Selectable selectable = (Selectable) iter.next();
            if (selectable.getKind().equals(kind)) {
                result.add(selectable);
            }
        }
        return result;
    }

    public JMenuItem getOpenItem() {
        MenuItem item = new MenuItem(new OpenFilesAction((FileGroupFacetMenu) this, view, owner), null);
        // Only files can be opened, so a selection of groups alone leaves the item disabled.
        item.setEnabled(!getSelectedOfKind(ObjectType.IP_FILE).isEmpty());
        return item;
    }

    /**
     * Adds the selected files and file groups to one of the component's file groups.
     */
    public JMenuItem getAddItem() {
        JMenu menu = new JMenu("Add to File Group");
        IPComponentDefinition ip = owner.getCurrentIp();
        if (ip != null) {
            // One entry per file group of the current IP; with no IP the menu stays empty and is
            // disabled below.
            for (Iterator iter = ProjectFiles.getFilesOfComponent(ip).iterator(); iter.hasNext();) {
                menu.add(new FileGroupAddAction((FileGroupFacetMenu) this, view, (FileGroup) iter.next()));
            }
        }
        menu.setEnabled(menu.getItemCount() > 0 && !m_selection.getSelectables().isEmpty());
        return menu;
    }

    public JMenuItem getAddFilesItem() {
        MenuItem item = new MenuItem(new AddFilesAction((FileGroupFacetTable) getFacetTable(), view),
                PAResourceEtoH.FileGroupFacetTable_ADD_FILES);
        item.setEnabled(!getSelectedOfKind(ObjectType.IP_FILE_GROUP).isEmpty()
                || !getSelectedOfKind(ObjectType.IP_FILE).isEmpty());
        return item;
    }

    /**
     * Adds the selected files to a new file group of the chosen type.
     */
    public JMenuItem getAddFileGroupItem() {
        JMenu menu = new JMenu("Add to New File Group");
        for (Iterator iter = Languages.getChoiceList().iterator(); iter.hasNext();) {
            menu.add(new FileGroupAddAction((FileGroupFacetMenu) this, view, (FileGroupType) iter.next()));
        }
        menu.setEnabled(owner.getCurrentIp() != null && !m_selection.getSelectables().isEmpty());
        return menu;
    }

    /**
     * Removes the selected file groups, or else the selected files.
     */
    public JMenuItem getRemoveItem() {
        // Groups take precedence: if any group is selected, the item removes groups even when
        // files are selected too.
        boolean groups = !getSelectedOfKind(ObjectType.IP_FILE_GROUP).isEmpty();
        MenuItem item = groups
            ? new MenuItem(new RemoveFileGroupAction((FileGroupFacetMenu) this, view),
                PAResourceEtoH.FileGroupFacetTable_REMOVE_FILE_GROUP)
            : new MenuItem(new RemoveFileAction((FileGroupFacetMenu) this, view),
                PAResourceEtoH.FileGroupFacetTable_REMOVE_FILE);
        item.setEnabled(groups || !getSelectedOfKind(ObjectType.IP_FILE).isEmpty());
        return item;
    }

    public JMenuItem getMoveUpItem() {
        return createMoveItem("Move Up", true);
    }

    public JMenuItem getMoveDownItem() {
        return createMoveItem("Move Down", false);
    }

    /**
     * Moves the selected files of one group before the file above them, or after the file below
     * them, through the group's reorder command.
     */
    private JMenuItem createMoveItem(String caption, final boolean up) {
        MenuItem item = new MenuItem(caption, (HResource) null);
        final ArrayList files = getSelectedOfKind(ObjectType.IP_FILE);
        // The first selected file's group is the candidate; the loop below drops it if any file
        // belongs to a group of another name.
        FileGroup group = files.isEmpty() ? null : ((File2) files.get(0)).getParentObj();
        final ArrayList names = new ArrayList();
        for (Iterator iter = files.iterator(); iter.hasNext();) {
            File2 file = (File2) iter.next();
            // After a break, names is partial, but the item ends up disabled because reference
            // stays null.
            if (group == null || !group.getName().equals(file.getParentObj().getName())) {
                group = null;
                break;
            }
            names.add(file.getName());
        }
        File2 reference = null;
        if (group != null) {
            ArrayList all = new ArrayList();
            for (Iterator iter = group.getAllFiles().iterator(); iter.hasNext();) {
                all.add(iter.next());
            }
            if (up) {
                // Scans from the top and stops at the first selected file, so reference is the
                // file just above it. With A, B, C, D and C, D selected, reference is B; with A
                // selected it stays null.
                for (int i = 0; i < all.size() && !names.contains(((File2) all.get(i)).getName()); i++) {
                    reference = (File2) all.get(i);
                }
            } else {
                // Scans from the bottom in the same way; with D selected, reference stays null and
                // Move Down is disabled.
                for (int i = all.size() - 1; i >= 0 && !names.contains(((File2) all.get(i)).getName()); i--) {
                    reference = (File2) all.get(i);
                }
            }
        }
        final FileGroup targetGroup = group;
        final File2 targetFile = reference;
        // Disabled for no selected files, files from different groups, or no unselected file above
        // or below.
        item.setEnabled(targetFile != null);
        item.addActionListener(e -> {
            // Only the names are passed, and the command places them before or after targetFile
            // according to up.
            ProjectCommands.reorderFiles(targetGroup, FamilyEntryConverter.toQueue(names), targetFile, up);
            getFacetTable().refreshTable();
        });
        return item;
    }

    public JMenuItem getPropertiesItem() {
        return createPropertiesItem();
    }

    public JMenuItem getRefreshItem() {
        MenuItem item = new MenuItem("Refresh", PAResourceEtoH.FileGroupFacetTable_REFRESH);
        item.addActionListener(e -> getFacetTable().refreshTable());
        return item;
    }
}
