// Stand-in for the unserved DanmakuFlameMaster library (com.github.ctiao:DanmakuFlameMaster): only what the app's unused DanmuInfoParse needs to compile.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.IDanmakus;

/** An empty set of danmaku comments. */
public class Danmakus implements IDanmakus {
}
