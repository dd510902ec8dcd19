/*
 * Runnable queued by EditPropertiesHandler that shows the properties view, unless the owner's tab
 * is dead by the time it runs.
 */
package ui.views.commands;

class PropertiesViewRefresher implements Runnable {
    final EditPropertiesHandler owner;

    PropertiesViewRefresher(EditPropertiesHandler handler) {
        owner = handler;
    }

    public void run() {
        if (!owner.m_baseTab.isDead()) owner.m_baseTab.showPropertiesView();
    }
}
