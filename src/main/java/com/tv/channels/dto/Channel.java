/*
 * Holds one channel's name, language, number and genre, and lets Android pass it between
 * components as a Parcel.
 */
package com.tv.channels.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class Channel implements Parcelable {

    public static Creator<Channel> CREATOR = new Creator<Channel>() {
        // The read order (name, language, number, genre) must match writeToParcel exactly,
        // including the int in third place; otherwise strings and the int are read from the wrong
        // positions.
        public Channel createFromParcel(Parcel in) {
            Channel channel = new Channel();
            channel.name = in.readString();
            channel.language = in.readString();
            channel.number = in.readInt();
            channel.genre = in.readString();

            return channel;
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };
    public String language;
    public String name;
    public int number;
    public String genre;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(language);
        out.writeInt(number);
        out.writeString(genre);
    }
}
