package ui.views.commands2;

import javax.swing.SwingUtilities;

import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;

/**
 * Opens Package View.
 */
public class OpenPackageViewCommand extends FloorplanBaseCommand {
    public OpenPackageViewCommand(ViewContext vc) {
        super(vc);
    }

    /**
     * Returns true if this PlanAhead command can be properly run.
     * 
     * @return true if this PlanAhead command can be properly run.
     */
    @Override
    public boolean canRun() {
        // Always runnable; the package view is reloaded without any design check.
        return true;
    }

    @Override
    public boolean requiresTcl() {
        return false;
    }

    @Override
    public void run() {
        // Delayed to the end of the event queue.
        SwingUtilities.invokeLater(() -> reloadPackageView());
    }

    private void reloadPackageView() {
        floorplanTab.getPackageView().reload();

        // The menu is refreshed after the reload so its entries match the reloaded package view.
        m_mainWindow.updateMenu();
    }

    @Override
    public String getHandlerName() {
        return "OpenPackageView";
    }
}
