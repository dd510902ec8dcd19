/*
 * Key that pairs an ElementKind with a target object; two keys are equal when both parts are
 * equal, and either part may be null.
 */
package ui.views.packageview;

public class TypedKey {
    private ElementKind type;
    private Object target;

    public TypedKey(ElementKind type, Object target) {
        this.type = type;
        this.target = target;
    }

    public ElementKind getType() {
        return type;
    }

    public Object getTarget() {
        return target;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality compares both the kind and the target.
        return obj == this || 
               obj instanceof TypedKey && java.util.Objects.equals(((TypedKey) obj).type, this.type)
                       && java.util.Objects.equals(((TypedKey) obj).target, this.target);
    }

    @Override
    public int hashCode() {
        // Example: a null type and a target hash of 42 give (17 >> 5) + 42 = 42; equal keys always
        // hash alike because only the two compared parts feed the hash.
        return ((17 + 17 * (this.getType() != null ? this.getType().hashCode() : 0)) >> 5) +
               (this.getTarget() != null ? this.getTarget().hashCode() : 0);
    }

}
