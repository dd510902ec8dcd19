/*
 * Kinds of tree node, each holding its name as a string.
 */
package ui.views.componentedit;

public enum NodeType
{

    PAGE("PAGE"), PARAMETER("PARAMETER"), GROUP("GROUP"), TEXT("TEXT");
    final String value;

    NodeType(String value)
    {
        this.value = value;
    }

}
