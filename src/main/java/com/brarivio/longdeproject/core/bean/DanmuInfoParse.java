/*
 * A danmaku parser that ignores any data source and always yields an empty Danmakus collection.
 */
package com.brarivio.longdeproject.core.bean;

import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmuInfoParse extends BaseDanmakuParser {
    @Override
    protected IDanmakus parse() {
        return new Danmakus();
    }
}
