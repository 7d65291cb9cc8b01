/*
 * Plain settings holder; MascotView reads only the two unlock flags, to choose which specials may
 * play.
 */
package com.dornedor.undertale.shimeji.lib.mascot;

/**
 * How a mascot is drawn: mode 3 is the preview on the detail scene; a special plays only when unlocked.
 */
public class MascotConfig {
    public int mode;
    public boolean unlockedSpecial;
    public boolean unlockedSpecial2;
}
