package com.altetia.hodormobile.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores and reads single values in one private preferences file, picking the typed accessor from
 * the runtime class of the value or default. Integer, Boolean, String, Float and Long are handled;
 * a null value or default throws from getClass.
 */
public class SharedPreferencesUtil {

    /**
     * Any other type, such as Double, is not written, yet commit still runs; commit writes
     * synchronously on the calling thread and its success flag is dropped.
     */
    public static void putValue(Context context, String key, Object value) {
        String valueSimpleName = value.getClass().getSimpleName();
        SharedPreferences mSharedPreferences = context.getSharedPreferences("save_file_name", android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();

        //判断值的类型，保存不同的类型值到SharedPreferences中
        if ("Integer".equals(valueSimpleName)) {
            mEditor.putInt(key, (int) value);
        } else if ("Boolean".equals(valueSimpleName)) {
            mEditor.putBoolean(key, (boolean) value);
        } else if ("String".equals(valueSimpleName)) {
            mEditor.putString(key, (String) value);
        } else if ("Float".equals(valueSimpleName)) {
            mEditor.putFloat(key, (float) value);
        } else if ("Long".equals(valueSimpleName)) {
            mEditor.putLong(key, (long) value);
        }
        mEditor.commit();
    }

    /**
     * The default's type picks the getter, so getValue(ctx, "k", 0) reads an int; if the stored
     * value has another type SharedPreferences throws ClassCastException. An unsupported default
     * type returns null without reading.
     */
    public static Object getValue(Context context, String key, Object defaultValue) {
        String defaultValueSimpleName = defaultValue.getClass().getSimpleName();
        SharedPreferences mSharedPreferences = context.getSharedPreferences("save_file_name", android.content.Context.MODE_PRIVATE);

        //判断值的类型，从SharedPreferences中取出不同的类型值
        if ("Integer".equals(defaultValueSimpleName)) {
            return mSharedPreferences.getInt(key, (Integer) defaultValue);
        } else if ("Boolean".equals(defaultValueSimpleName)) {
            return mSharedPreferences.getBoolean(key, (Boolean) defaultValue);
        } else if ("String".equals(defaultValueSimpleName)) {
            return mSharedPreferences.getString(key, (String) defaultValue);
        } else if ("Float".equals(defaultValueSimpleName)) {
            return mSharedPreferences.getFloat(key, (Float) defaultValue);
        } else if ("Long".equals(defaultValueSimpleName)) {
            return mSharedPreferences.getLong(key, (Long) defaultValue);
        }
        return null;
    }
}
