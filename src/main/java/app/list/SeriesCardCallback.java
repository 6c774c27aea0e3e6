package app.list;

/** A series card was tapped (MovieCardAdapter mode 3). */
public interface SeriesCardCallback {
    void onItemClick(int position);
}
