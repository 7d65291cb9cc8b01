/*
 * Builds, when the class loads, a static table of thirteen integer ids whose array positions
 * follow the copy order.
 */
package androidx.cardview;

public final class R$styleable {
    public static final int[] a;

    static {
        int[] array = new int[13];
        // fill array
        System.arraycopy(new int[]{16843071, 16843072, 2130903162, 2130903163, 2130903164, 2130903166, 2130903167, 2130903168, 2130903272, 2130903273, 2130903275, 2130903276, 2130903278}, 0, array, 0, 13);
        a = array;
    }
}
