/*
 * Reads preference.json from the app assets and stores its RateThresholdValue integer in
 * Config.rateThresholdValue. Read and parse failures are printed and swallowed, and the config
 * value then stays as it was.
 */
package com.stone.abccleaner.util;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.stone.abccleaner.common.Config;
import com.stone.abccleaner.application.App;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class PreferenceLoader {
    /**
     * 加载内置评论率阀值
     */
    public static void loadRateThreshold(){
        // Stays null if the asset cannot be opened or read, which skips parsing below.
        String result = null;
        try {
            AssetManager assetManager = App.getInstance().getAssets();
            final String jsonPath = "preference.json";
            InputStream is = assetManager.open(jsonPath);
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader bufReader = new BufferedReader(isr);
            String line = "";
            StringBuilder builder = new StringBuilder("");
            while ((line = bufReader.readLine()) != null) {
                // Lines are joined without separators, since JSON does not need the line breaks.
                builder.append(line);
            }
            result = builder.toString();
            bufReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            if(!TextUtils.isEmpty(result)){
                JSONObject jsonObject = new JSONObject(result);
                // A missing or non-integer key throws JSONException, which is caught below, so the
                // field keeps its previous value, or 0 if it was never set.
                Config.rateThresholdValue = jsonObject.getInt("RateThresholdValue");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
