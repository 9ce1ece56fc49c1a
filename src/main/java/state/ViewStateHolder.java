// media3 Loader.ReleaseCallback: what a loader tells once it is released (media.TabHost is one).
package state;

public interface ViewStateHolder {
}
