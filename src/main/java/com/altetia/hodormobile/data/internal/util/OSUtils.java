/*
 * Device and locale helpers for the data layer. detectRomType loads the system build.prop through
 * BuildProperties on every call and tests vendor keys in a fixed order, so the first family with a
 * key present wins. getLocaleTag maps the default locale to a language tag. getDeviceHash hashes
 * ANDROID_ID joined with the hardware serial.
 */
package com.altetia.hodormobile.data.internal.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.altetia.hodormobile.domain.util.MD5;
import com.altetia.hodormobile.domain.util.Trace;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.Properties;

public class OSUtils {

    public enum ROM_TYPE {
        MIUI, FLYME, EMUI, OTHER
    }

    public static ROM_TYPE detectRomType() {
        // Returned unchanged when no key matches or build.prop cannot be read, since the
        // IOException is caught and only printed.
        ROM_TYPE romType = ROM_TYPE.OTHER;
        try {
            BuildProperties prop = new BuildProperties();
            // EMUI keys are checked before MIUI and Flyme, so a build.prop carrying keys of
            // several families reports EMUI.
            if (prop.hasProperty(KEY_EMUI_VERSION_CODE)
                    || prop.hasProperty(KEY_EMUI_API_LEVEL)
                    || prop.hasProperty(KEY_EMUI_CONFIG_HW_SYS_VERSION)) {
                return ROM_TYPE.EMUI;
            }
            if (prop.hasProperty(KEY_MIUI_VERSION_CODE)
                    || prop.hasProperty(KEY_MIUI_VERSION_NAME)
                    || prop.hasProperty(KEY_MIUI_NAME)) {
                return ROM_TYPE.MIUI;
            }
            if (prop.hasProperty(KEY_FLYME_ICON_FLAG)
                    || prop.hasProperty(KEY_FLYME_SETUP_FLAG)
                    || prop.hasProperty(KEY_FLYME_PUBLISH_FLAG)) {
                return ROM_TYPE.FLYME;
            }
            // Fallback for Flyme builds without the flag keys: the display ID must be non-empty
            // and contain "Flyme" in exactly that case.
            if(prop.hasProperty(KEY_ID)){
                String value = prop.getProperty(KEY_ID);
                if(!TextUtils.isEmpty(value) && value.contains(ROM_FLYME)){
                    return ROM_TYPE.FLYME;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return romType;
    }

    // 检测当前语言是否为中文
    public static boolean isChineseLocale() {
        return Locale.getDefault().getLanguage().equalsIgnoreCase("zh");
    }

    public static String getLocaleTag() {
        // Any Chinese language, whatever its region, maps to "zh_CN"; every other language maps to
        // "en".
        return isChineseLocale() ? "zh_CN" : "en";
    }

    //获得设备硬件标识
    public static String getDeviceHash(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID becomes the text "null" in this concatenation rather than failing.
        String s = androidId + Build.SERIAL;
        Trace.logDebug(androidId);
        Trace.logDebug(Build.SERIAL);
        Trace.logDebug(MD5.hash(s));
        return MD5.hash(s);
    }

    public static class BuildProperties {

        private Properties properties;

        /**
         * Private, so only OSUtils builds one; it throws if build.prop under the system root is
         * missing or unreadable, which detectRomType turns into OTHER.
         */
        private BuildProperties() throws IOException {
            properties = new Properties();
            properties.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
        }

        /**
         * Besides answering, it stores the last found key in the static matchedKey and logs it at
         * error level.
         */
        public boolean hasProperty(String key) {
            boolean found = properties.containsKey(key);
            if (found) {
                matchedKey = key;
                Log.e("OSUtils", "containsKey: " + matchedKey);
            }
            return found;
        }

        public String getProperty(String name) {
            return properties.getProperty(name);
        }

    }

    private static final String KEY_ID = "ro.build.display.id";

    private static final String KEY_EMUI_VERSION_CODE = "ro.build.version.emui";
    private static final String KEY_EMUI_API_LEVEL = "ro.build.hw_emui_api_level";
    private static final String KEY_EMUI_CONFIG_HW_SYS_VERSION = "ro.confg.hw_systemversion";

    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_MIUI_NAME = "ro.miui.internal.storage";
    private static final String ROM_FLYME = "Flyme";

    private static final String KEY_FLYME_ICON_FLAG = "persist.sys.use.flyme.icon";
    private static final String KEY_FLYME_SETUP_FLAG = "ro.meizu.setupwizard.flyme";
    private static final String KEY_FLYME_PUBLISH_FLAG = "ro.flyme.published";


    private static String matchedKey = KEY_MIUI_NAME;
}
