// ExoPlayer/Media3 SlidingPercentile.Sample: a sample's insertion index (position) and value.
package points;

public class Point {
    public final int position;
    public final float value;

    public Point(int position, float value) {
        this.position = position;
        this.value = value;
    }
}
