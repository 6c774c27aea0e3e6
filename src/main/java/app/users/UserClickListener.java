package app.users;

/** A saved user at a position was chosen. */
public interface UserClickListener {
    void openUserItem(int position);
}
