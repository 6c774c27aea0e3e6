package app.list;

/** A movie card was tapped (MovieCardAdapter mode 2). */
public interface ItemClickListener {
    void onItemClick(int position);
}
