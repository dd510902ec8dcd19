/*
 * Shared counter that CoreKind constants without an explicit value read and advance.
 */
package ui.data.coregen;

class EnumValueCounter2 {
    private EnumValueCounter2() {}

    static int next = 0;
}
