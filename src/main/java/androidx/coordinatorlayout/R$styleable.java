/*
 * Builds two static integer id tables when the class loads: a with two entries and b with seven.
 * Each index is set explicitly, so an id's position is exactly the index it is assigned.
 */
package androidx.coordinatorlayout;

public final class R$styleable {
    public static final int[] b;
    public static final int[] a;

    static {
        int[] array = new int[2];
        array[0] = 2130903499;
        array[1] = 2130903789;
        a = array;
        int[] array2 = new int[7];
        array2[0] = 16842931;
        array2[1] = 2130903508;
        array2[2] = 2130903509;
        array2[3] = 2130903510;
        array2[4] = 2130903555;
        array2[5] = 2130903564;
        array2[6] = 2130903565;
        b = array2;
    }
}
