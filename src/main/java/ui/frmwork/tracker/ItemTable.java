/*
 * Grid of test results in which each cell can hold a TestResult, looked up through the owning
 * frame. Cells are coloured by the result's status. Tooltips show the result details, or the full
 * test name in the name column, and non-passing cells show a hand cursor. Pressing such a cell
 * opens the test's file in a terminal, then its output, debug, crash-log and screenshot files
 * found under the frame's search roots. Right-clicking a name cell offers to copy the test name.
 */
package ui.frmwork.tracker;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.utils.HUtils;
import ui.utils.file.HFileUtils;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.SwingUtils;

class ItemTable extends ExtendedTable
{
	final TrackerFrame owner;

    ItemTable(TrackerFrame a_owner, HResource a_resource)
    {
        super(a_resource);
        owner = a_owner;
    }

    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int rowIndex, int colIndex)
    {
        Component comp = super.prepareRenderer(renderer, rowIndex, colIndex);
        // Cells without a result keep the colours the base renderer chose; otherwise the status
        // supplies both colours, so each status always shows the pair listed in ResultStatus.
        TestResult result = owner.testAtCell(rowIndex, colIndex);

        if (result == null)
            return comp;

        comp.setBackground(result.status.m_bgColor);
        comp.setForeground(result.status.m_fgColor);

        return comp;
    }

    @Override
    public TableCellRenderer createTableColumnCellRenderer(int columnIndex)
    {
        TableCellRenderer renderer = super.createTableColumnCellRenderer(columnIndex);
        // The view column is mapped to its model column, so model column 0 keeps the default
        // renderer even after columns are reordered; all other columns get a StatusCellRenderer.
        int modelColumnIndex = owner.actualColumn(columnIndex);

        if (modelColumnIndex == 0)
        {
            return renderer;
        }

        return new StatusCellRenderer(owner);
    }

    @Override
    public String getToolTipText(MouseEvent e)
    {
        Point point = e.getPoint();
        int rowIndex = rowAtPoint(point);
        int colIndex = columnAtPoint(point);
        TestResult result = owner.testAtMouse(e);

        // Without a result, only model column 0 has a tooltip: the test name for the model row
        // under the mouse.
        if (result == null)
        {
            int modelColumnIndex = owner.actualColumn(colIndex);
            if (modelColumnIndex == 0)
                return (String)owner.visibleTestNames.get(owner.actualRow(rowIndex));
            return null;
        }

        return result.getDetailsHtml();
    }

    @Override
    public void updateCursor(MouseEvent e)
    {
        TestResult result = owner.testAtMouse(e);

        // Passing and empty cells keep the normal cursor; only the cells that the press handler
        // below acts on get the hand cursor.
        if (result == null || result.status == ResultStatus.PASS)
        {
        	super.updateCursor(e);
        	return;
        }

        setCursor(SwingUtils.HAND_CURSOR);
    }

    @Override
    protected void processMouseEvent(MouseEvent e)
    {
        // The base handling runs first so selection still updates; the rest reacts only to presses
        // on results that are not PASS.
        super.processMouseEvent(e);

        if (!SwingUtils.isMousePressed(e))
            return;

        TestResult result = owner.testAtMouse(e);

        if (result == null || result.status == ResultStatus.PASS)
        {
            return;
        }

        try
        {
            // The test file opens in a terminal first; the related files are then searched by name
            // or extension under owner.searchRoots.
            HUtils.openFileInTerminal(owner.frame, result.file);

            final List<File> outputFiles = HFileUtils.getAllFiles(result.file, "OUTPUT", owner.searchRoots);
            final List<File> debugFiles  = HFileUtils.getAllFiles(result.file, "debug",  owner.searchRoots);
            final List<File> logFiles    = HFileUtils.getAllFiles(result.file, "log",    owner.searchRoots);
            final List<File> imageFiles  = HFileUtils.getAllFiles(result.file, "png",    owner.searchRoots);

            // Debug, log and image files are opened only when at least one OUTPUT file exists.
            if (!outputFiles.isEmpty())
            {
                // length() counts bytes, so an OUTPUT file of 500000 bytes or more is not opened
                // in the editor, while the follow-up files are still opened.
                if (outputFiles.get(0).length() < 500000)
                {
                    File file = outputFiles.get(0);
                    int numLines = HFileUtils.getNumberOfLines(file);
                    HUtils.openSimpleTextEditor(file.getCanonicalPath(), numLines);
                }

                // The follow-up files are opened in a task queued on the event thread, which
                // pauses 2500 ms before opening anything.
                SwingUtilities.invokeLater(() -> {
                    HSystem.sleep(2500);

                    try
                    {
                        if (!debugFiles.isEmpty())
                        {
                            HUtils.openSimpleTextEditor(debugFiles.get(0).getCanonicalPath());
                        }

                        // Logs are searched only for CRASH results; the first log whose name
                        // contains hs_err_pid is opened and the rest are skipped.
                        if (result.status == ResultStatus.CRASH && !logFiles.isEmpty())
                        {
                            for (File file : logFiles)
                            {
                                if (file.getName().contains("hs_err_pid"))
                                {
                                    HUtils.openSimpleTextEditor(file.getCanonicalPath());
                                    break;
                                }
                            }
                        }

                        if (!imageFiles.isEmpty())
                        {
                            HSystem.sleep(1000);
                            boolean vivadoScreenFound = false;

                            // With several images, the first whose name contains vivado_pid is
                            // preferred; a single image, or no match, falls back to the first
                            // image in the list.
                            if (imageFiles.size() > 1)
                            {
                                for (File file : imageFiles)
                                {
                                    if (file.getName().contains("vivado_pid"))
                                    {
                                        HUtils.openFileWithDefaultAssociatedProgram(file);
                                        vivadoScreenFound = true;
                                        break;
                                    }
                                }
                            }

                            if (!vivadoScreenFound)
                            {
                                HUtils.openFileWithDefaultAssociatedProgram(imageFiles.get(0));
                            }
                        }
                    }
                    catch (Exception e2)
                    {
                        // An exception here ends the queued task, so any files not yet opened stay
                        // closed; it is passed to HSystem.debug rather than thrown into the event
                        // loop.
                        HSystem.debug(e2);
                    }
                });
            }
        }
        catch (Exception e2)
        {
            // Failures while opening or searching are passed to HSystem.debug and do not propagate
            // out of the mouse handling.
            HSystem.debug(e2);
        }
    }

    @Override
    protected void processRightMouseEvent(MouseEvent e)
    {
        super.processRightMouseEvent(e);
        Point point = e.getPoint();
        int rowIndex = rowAtPoint(point);
        int colIndex = columnAtPoint(point);

        // The copy menu appears only when both the view column and its model column are 0, that
        // is, while the name column is still first.
        if (colIndex != 0 || owner.actualColumn(colIndex) != 0)
            return;

        ContextMenu popup = new ContextMenu();
        MenuItem copyItem = new MenuItem("Copy to clipboard", null);
        popup.add(copyItem);
        // rowIndex stays a view index; CopyRowListener maps it through actualRow when the item is
        // chosen.
        copyItem.addActionListener(new CopyRowListener(this, rowIndex));
        popup.show((Component)e.getSource(), e.getX(), e.getY());
    }
}
