// Stand-in for the unserved DanmakuFlameMaster library (com.github.ctiao:DanmakuFlameMaster): only what the app's unused DanmuInfoParse needs to compile.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDanmakus;

/** Turns a source into danmaku comments. */
public abstract class BaseDanmakuParser {

    protected abstract IDanmakus parse();
}
