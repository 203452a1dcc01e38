package unnamed

/** Playlists and their items (`playlist`, `playlist_item` of MusicDatabase); no member is called yet. */
interface PlaylistDao
