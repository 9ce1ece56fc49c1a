// A holder of three values with the role's kind (InputContentInfoCompat's base impl, kind 13; datatransport's creation context, kind 5).
package holders;

public final class ValueHolder {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public ValueHolder(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }
}
