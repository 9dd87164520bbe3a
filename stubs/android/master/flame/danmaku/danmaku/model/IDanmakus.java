// Stand-in for the unserved DanmakuFlameMaster library (com.github.ctiao:DanmakuFlameMaster): only what the app's unused DanmuInfoParse needs to compile.
package master.flame.danmaku.danmaku.model;

/** A set of danmaku comments. */
public interface IDanmakus {
}
