/*
 * Holds one on-screen mascot's settings (row id, mascot id, size and speed) and lets them be
 * passed between Android components as a Parcel.
 */
package com.dornedor.undertale.shimeji.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ActiveShimeji implements Parcelable {
    public int activeId;
    public int mascotId;
    public double size;
    public double speed;

    public ActiveShimeji() {

    }

    /**
     * A new entry gets size 1.6 and speed 1.5, while activeId stays 0 until it is set.
     */
    public ActiveShimeji(int mascotId) {
        this.mascotId = mascotId;
        this.size = 1.6;
        this.speed = 1.5;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.activeId);
        dest.writeInt(this.mascotId);
        dest.writeDouble(this.size);
        dest.writeDouble(this.speed);
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them; changing one order without
     * the other mixes up the values.
     */
    public ActiveShimeji(Parcel in) {
        this.activeId = in.readInt();
        this.mascotId = in.readInt();
        this.size = in.readDouble();
        this.speed = in.readDouble();
    }

    public static final Parcelable.Creator<ActiveShimeji> CREATOR = new Parcelable.Creator<ActiveShimeji>() {
        @Override
        public ActiveShimeji createFromParcel(Parcel source) {
            return new ActiveShimeji(source);
        }

        @Override
        public ActiveShimeji[] newArray(int size) {
            return new ActiveShimeji[size];
        }
    };
}
