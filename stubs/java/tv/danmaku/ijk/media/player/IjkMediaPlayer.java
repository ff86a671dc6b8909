// Stand-in for ijkplayer's IjkMediaPlayer: there is no native player here, so loading the
// libraries and profiling do nothing.
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer implements IMediaPlayer {

    public interface IjkLibLoader {
    }

    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }
}
