/*
 * Reads an asset file into a UTF-8 string, and returns null if opening or reading it throws an
 * IOException.
 */
package com.telretra.netcloud.manager.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class ReadJsonData {
    public static String readJSONFromAsset(String fileName, Context context) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(fileName);
            // The buffer is sized from available(), and a single read call fills it.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        return json;

    }
}
