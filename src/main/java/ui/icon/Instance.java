/*
 * Creates one Instance of the product images when the class loads, and getInstance returns that
 * same object on every call.
 */
package ui.icon;

/**
 * The version graphics of this product: the product images, as one shared instance.
 */
public class Instance extends ProductImages
{
    private static final Instance instance = new Instance();

    public static Instance getInstance()
    {
        return instance;
    }

    protected Instance()
    {
    }
}
