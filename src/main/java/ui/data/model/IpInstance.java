/*
 * Wraps a native IP module handle and keeps the component passed at construction, returned by
 * getParent.
 */
package ui.data.model;

public class IpInstance extends ui.data.coregen.CoreGenModule {
    private Component2 parent;
    public IpInstance(long cPtr, Component2 parent) 
    {
        super(cPtr, false);
        this.parent = parent;
    }
    
    public Component2 getParent() { return parent; }
}
