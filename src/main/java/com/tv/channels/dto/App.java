/*
 * Holds one featured app's title, icon URL and app URL, and lets Android pass it between
 * components as a Parcel.
 */
package com.tv.channels.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class App implements Parcelable {

    public static Creator<App> CREATOR = new Creator<App>() {
        // Fields are read back in the exact order writeToParcel writes them; changing one order
        // without the other mixes up the fields.
        public App createFromParcel(Parcel in) {
            App app = new App();
            app.title = in.readString();
            app.iconUrl = in.readString();
            app.appUrl = in.readString();

            return app;
        }

        @Override
        public App[] newArray(int size) {
            return new App[size];
        }
    };
    public String title;
    public String iconUrl;
    public String appUrl;

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(title);
        out.writeString(iconUrl);
        out.writeString(appUrl);
    }
}
