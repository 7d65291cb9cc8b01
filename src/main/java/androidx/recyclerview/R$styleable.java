/*
 * Builds, when the class loads, a static table of twelve integer ids. Each index is assigned
 * explicitly, so an id's position in the array is exactly the index it is given.
 */
package androidx.recyclerview;

public final class R$styleable {
    public static final int[] a;

    static {
        int[] array = new int[12];
        array[0] = 16842948;
        array[1] = 16842987;
        array[2] = 16842993;
        array[3] = 2130903388;
        array[4] = 2130903389;
        array[5] = 2130903390;
        array[6] = 2130903391;
        array[7] = 2130903392;
        array[8] = 2130903507;
        array[9] = 2130903731;
        array[10] = 2130903770;
        array[11] = 2130903776;
        a = array;
    }
}
