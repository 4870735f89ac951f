package com.cyviren.tts;

import android.content.Context;

import com.cyviren.util.AppLogger;

/**
 * Tts国际化资源
 */
public class TtsResources {

    protected Context context = null;

    /**
     * 构造器.
     * 
     * @param context 应用上下文
     */
    public TtsResources(Context context) {
        this.context = context;
    }

    /**
     * 获取资源字符串.
     * 
     * @param id 资源编号
     * @return 资源字符串
     */
    public String getString(int id) {
        // Every lookup is logged, including the resolved text.
        String result = context.getString(id);
        AppLogger.debug("TtsResource", result);
        return result;
    }

    /**
     * 获取格式化资源字符串.
     * 
     * @param id 资源编号
     * @param args 参数
     * @return 格式化字符串
     */
    public String getString(int id, Object... args) {
        // Formats with the default locale. Throws an IllegalFormatException when args do not fit
        // the pattern, and extra args are ignored.
        final String result = String.format(context.getString(id), args);
        AppLogger.debug("TtsResource", result);
        return result;
    }

}
