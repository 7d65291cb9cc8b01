// Stand-in for the lucky-wheel view library (rubikstudio.library.model): one wheel sector.
package rubikstudio.library.model;

public class LuckyItem {
    /** The text. */
    public String a;
    /** The colour. */
    public int b;
}
