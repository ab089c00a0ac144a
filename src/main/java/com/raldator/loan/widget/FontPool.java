/*
 * Loads typefaces from asset paths and keeps them in a static map keyed by path, so widgets that
 * ask for the same font reuse one Typeface.
 */
package com.raldator.loan.widget;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class FontPool {

    private static volatile FontPool INSTANCE = null;

    private static HashMap<String, Typeface> fontCache = new HashMap<>();

    public static FontPool getInstance(){
        if(INSTANCE == null){
            synchronized (FontPool.class){
                INSTANCE = new FontPool();
            }
        }

        return INSTANCE;
    }

    public static Typeface getTypeface(String fontPath, Context context){

        // The cache is a single static map, so all lookups share it.
        Typeface tf = FontPool.getInstance().fontCache.get(fontPath);

        if(tf == null){
            try {
                tf = Typeface.createFromAsset(context.getAssets(), fontPath);
            }
            catch (Exception e) {
                // A failed load is not stored, so the next call with this path reads the asset
                // again.
                return null;
            }

            FontPool.getInstance().fontCache.put(fontPath, tf);
        }

        return tf;
    }
}
