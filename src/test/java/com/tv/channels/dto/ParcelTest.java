/*
 * Round-trips a Channel and an App through a single Parcel and checks that every field comes back.
 */
package com.tv.channels.dto;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import java.util.Arrays;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {

    @Test
    public void channelAndAppComeBackWithTheirFields() {
        Channel channel = new Channel();
        channel.number = 12;
        channel.name = "Name";
        channel.genre = "Genre";
        channel.language = "Language";
        App app = new App();
        app.title = "Title";
        app.iconUrl = "icon";
        app.appUrl = "url";

        Parcel parcel = Parcel.obtain();
        channel.writeToParcel(parcel, 0);
        app.writeToParcel(parcel, 0);
        // The position must be rewound to 0 before reading. The objects are read back in the order
        // they were written, so each CREATOR must consume exactly the bytes its writeToParcel
        // wrote.
        parcel.setDataPosition(0);
        Channel channelBack = Channel.CREATOR.createFromParcel(parcel);
        App appBack = App.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        // number comes back as an int and is autoboxed to Integer 12 to match the expected list.
        assertEquals(Arrays.asList(12, "Name", "Genre", "Language"), Arrays.asList(
                channelBack.number, channelBack.name, channelBack.genre, channelBack.language));
        assertEquals(Arrays.asList("Title", "icon", "url"),
                Arrays.asList(appBack.title, appBack.iconUrl, appBack.appUrl));
    }
}
