/*
 * Carries one mascot's catalogue row between screens as a Parcelable extra, as MainActivity does
 * under "extra_shimeji"; Android rebuilds it through CREATOR, which calls the Parcel constructor.
 */
package com.dornedor.undertale.shimeji.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable form of a shimeji row. writeToParcel and the Parcel constructor keep the same field
 * order.
 */
public class Shimeji implements Parcelable {
    public int mascotId;
    public String name;
    public String category;
    public String thumb;
    public String url;
    public int lock;
    /**
     * ShimejiService counts a special as unlocked only when its lock value is 0.
     */
    public int specialLock;
    public int special2Lock;
    public String created;

    public Shimeji() {

    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be written here and read at the same place in the Parcel constructor,
        // or every later field is read wrong. String fields may be null, since writeString and
        // readString carry null through.
        dest.writeInt(this.mascotId);
        dest.writeString(this.name);
        dest.writeString(this.category);
        dest.writeString(this.thumb);
        dest.writeString(this.url);
        dest.writeInt(this.lock);
        dest.writeInt(this.specialLock);
        dest.writeInt(this.special2Lock);
        dest.writeString(this.created);
    }

    public Shimeji(Parcel in) {
        this.mascotId = in.readInt();
        this.name = in.readString();
        this.category = in.readString();
        this.thumb = in.readString();
        this.url = in.readString();
        this.lock = in.readInt();
        this.specialLock = in.readInt();
        this.special2Lock = in.readInt();
        this.created = in.readString();
    }

    public static final Parcelable.Creator<Shimeji> CREATOR = new Parcelable.Creator<Shimeji>() {
        @Override
        public Shimeji createFromParcel(Parcel source) {
            return new Shimeji(source);
        }

        @Override
        public Shimeji[] newArray(int size) {
            return new Shimeji[size];
        }
    };
}
