/*
 * Gzips a string into bytes and turns gzip bytes back into a string. The cache write and read
 * handlers pass their JSON through these two static methods on the way to and from the disk cache.
 */
package com.tv.channels.cache;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CacheCompressUtils {

    /**
     * compression
     *
     * @throws IOException
     */
    public static byte[] compress(String str) throws IOException {
        // The buffer starts at the string's length and grows as the compressed output needs more
        // room.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(str.length());
        GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream);

        gzipOutputStream.write(str.getBytes());
        // Closing the gzip stream writes the last compressed data and the gzip trailer, so it must
        // come before toByteArray or the bytes would be incomplete.
        gzipOutputStream.close();
        byte[] compressed = outputStream.toByteArray();
        outputStream.close();

        return compressed;
    }

    /**
     * Decompression
     */
    public static String decompress(byte[] compressedData) throws IOException {
        ByteArrayInputStream bis = new ByteArrayInputStream(compressedData);
        GZIPInputStream gis = new GZIPInputStream(bis);
        BufferedReader br = new BufferedReader(new InputStreamReader(gis, "UTF-8"));
        StringBuilder sb = new StringBuilder();
        String line;

        while ((line = br.readLine()) != null) {
            sb.append(line);
        }

        br.close();
        gis.close();
        bis.close();

        return sb.toString();
    }
}
