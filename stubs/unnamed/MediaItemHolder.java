// Stand-in for a media3-session media item entry: no members are called.
package unnamed;

public class MediaItemHolder {
}
