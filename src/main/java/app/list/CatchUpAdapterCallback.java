package app.list;

/** A catch-up category was chosen: its index in the full category list (-1 when not found). */
public interface CatchUpAdapterCallback {
    void onCategorySelected(int index);
}
