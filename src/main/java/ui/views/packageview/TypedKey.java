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
        // Equality compares hash codes only, so two keys with different kind or target but
        // colliding hashes count as equal.
        return obj == this || 
               obj instanceof TypedKey && ((TypedKey) obj).hashCode() == this.hashCode();
    }

    @Override
    public int hashCode() {
        // The kind term is shifted right by 5 before adding the target hash, so it adds little
        // spread; keys for the same target differ only when that term differs.
        return ((17 + 17 * (this.getType() != null ? this.getType().hashCode() : 0)) >> 5) +
               (this.getTarget() != null ? this.getTarget().hashCode() : 0);
    }

}
