/*
 * Mouse listener that the segment tree panel installs on its table to build context menus. It acts
 * only on a popup-trigger press while editing is enabled, after the panel has processed the press
 * to select the row under the pointer. The menu depends on the kind of row. A group row without a
 * MasterGroup gets the panel's master menu, and other group rows get Add Segment. Master folders
 * and items get Add Master. Segment rows and master cells also get Delete, and a press over no
 * selectable row falls back to the panel's add menu.
 */
package ui.data.coregen.psconfig;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.data.Selectable;
import ui.icon.HIcon;
import ui.resource.PAResourceKey;
import ui.utils.jide.table.HTreeTableRow;
import ui.utils.swing.SwingUtils;

    class TreePopupMouseListener extends MouseAdapter {

        final SegmentTreePanel panel;

        TreePopupMouseListener(final SegmentTreePanel panel) {
            this.panel = panel;
        }

        @Override
        public void mousePressed(MouseEvent e) {
            // No menu is offered while editing is off, because every entry edits the
            // configuration.
            if (!panel.isEditEnabled()) return;
            if (!SwingUtils.isPopupTrigger(e)) {
                return;
            }

            //Make sure we've selected the correct row
            panel.processRightMouseEvent(e);

            // Use the tree to determine the selection
            if (panel.hasPopup()) {
                // getSelectableAt maps the row index to the row's data, and getRow maps that back
                // to the tree row whose class decides the menu.
                int row = panel.getTable().rowAtPoint(e.getPoint());
                Selectable selection = panel.getSelectableAt(row);
                HTreeTableRow treeRow = panel.getRow(selection);

                ContextMenu menu = new ContextMenu();


                if (selection != null) {
                    String folderType = null;
                    MasterGroup caModel = null;
                    if (treeRow instanceof ProtectionTreeRow2) {
                        caModel = ((ProtectionTreeRow2)treeRow).getRenderer();
                        // The master menu returns without showing anything if the row's name
                        // matches no subsystem name.
                        if(caModel == null) {
                            panel.showMasterMenu(treeRow.getName(true), e);
                            return;
                        }
                        folderType = caModel.getSourceName();
                        ActionWithId action;
                        String actionLabel = "Add Segment...";

                        menu.addSeparator();
                        action = new AddSegmentPopupAction(this, "Add", folderType, 0, panel.m_treeTable, e, folderType);
                        MenuItem addSegmentItem = new MenuItem(action, PAResourceKey.PSSXMPUTreeTablePanel_ADD_SEGMENT);
                        addSegmentItem.setCheckable(false);
                        addSegmentItem.setIcon(HIcon.ADD.getSmallIcon());
                        menu.add(addSegmentItem);
                    }
                    else if (treeRow instanceof ProtectionTreeRow) {
                        String actionLabel = "";
                        // Folder rows carry their type directly, while master item rows take it
                        // from their ParamCell.
                        if (((ProtectionTreeRow) treeRow).isFolder()) {
                            folderType = ((ProtectionTreeRow) treeRow).getFolderType();
                        } else {
                            folderType = ((ParamCell) ((ProtectionTreeRow)treeRow).getSelectable()).getType();
                        }
                        actionLabel = "Add Master...";
                        ImageIcon icon = HIcon.ADD.getSmallIcon();
                        Action addMaster = new AddMasterPopupAction(this, "Add Master", folderType, panel.m_treeTable, icon, e);
                        menu.addSeparator();
                        menu.add(addMaster);
                    }

                    // For ParamCell rows caModel is still null, so createDeleteAction labels the
                    // item "Delete Master"; segment rows keep their group and get "Delete
                    // Segment".
                    if (selection instanceof ProtectionRow || selection instanceof ParamCell) {
                        String actionLabel = "Delete Segment...";

                        MenuItem deleteItem = new MenuItem(panel.createDeleteAction(panel.getParentComponent(), panel.m_sortableTable, caModel), PAResourceKey.PSSXMPUTreeTablePanel_DELETE_SEGMENT);
                        deleteItem.setCheckable(false);
                        menu.addSeparator();
                        menu.add(deleteItem);
                    }

                    SwingUtils.showPopup(menu, e);
                }
                else {
                    // Nothing selectable is under the pointer, so the general add menu is shown
                    // instead.
                    panel.showAddMenu(e);
                }
            }
        }
    }
