/*
 * Change callback that rebuilds the owner's hierarchy from its current root object, keeping the
 * current fit-width setting.
 */
package ui.views.hierarchy2;

class InitialShowTask implements Runnable {
    final HierarchyPanel owner;

    InitialShowTask(HierarchyPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.showHierarchy(owner.hierarchy.getRootObject(), owner.hierarchy.isFitWidth());
    }
}
