/*
 * Holds two fixed integer resource ids as mutable static fields, first and second.
 */
package app.collage;

public abstract class ExtraIds {
    public static int first=2131361798;
    public static int second=2131361799;
}
