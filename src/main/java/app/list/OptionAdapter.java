/*
 * Binds one list whose rows all share a single kind, fixed when the adapter is built.
 * getItemViewType returns that kind for every position, onCreateViewHolder picks the matching
 * layout and holder, and onBindViewHolder casts each item to that kind's model and attaches its
 * listener. The owner is only stored here; the listeners receive this adapter and either the row
 * or the item. Kinds 0 to 3 can be inferred from the owner's type, while option tiles and posters
 * need the three-argument constructor.
 */
package app.list;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import app.callbacks.ClickDispatcher;
import app.callbacks.MultiCallback;
import app.iptv.dispatch.TaskDispatcher;
import app.licenses.AdCallback;
import app.model.MovieEntry;
import model.ImageItem;
import models.MenuItem2;
import models.SettingItem;
import models.VpnProfile;
import oblenia.player.R;
import prefs.AppPreferences;

/**
 * One list of options, its row kind given or told by its owner: the clear-data rows
 * (MultiCallback, ClickDispatcher 13), the VPN profiles (TaskDispatcher, 21, long-press to edit or
 * delete), the notifications (the media3 a_2 holder of kind 20, 20), the movie's cast
 * (AdCallback 19, 19), the sign-in chooser's tiles (AdCallback 10, type 4, 25) and the gallery's
 * posters (type 5, the wallpaper click of ClickDispatcher's default branch).
 */
public final class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row kinds: each one selects a layout, a holder and a model class. An item of the wrong model
     * class makes the cast in onBindViewHolder throw.
     */
    public static final int TYPE_CLEAR = 0;
    public static final int TYPE_VPN = 1;
    public static final int TYPE_NOTIFICATION = 2;
    public static final int TYPE_CAST = 3;
    public static final int TYPE_OPTION = 4;
    public static final int TYPE_POSTER = 5;
    /** ClickDispatcher has no case of its own for a poster: its default branch opens the wallpaper. */
    public static final int ACTION_WALLPAPER = 29;

    public final List options;
    public final Object owner;
    public final int viewType;

    public OptionAdapter(List options, Object owner, int viewType) {
        this.options = options;
        this.owner = owner;
        this.viewType = viewType;
    }

    /**
     * The checks run in order, so an owner that is both a MultiCallback and a TaskDispatcher gets
     * TYPE_CLEAR. An owner matching none of them, including null, gets TYPE_NOTIFICATION.
     */
    public OptionAdapter(List options, Object owner) {
        this(options, owner, owner instanceof MultiCallback ? TYPE_CLEAR
                : owner instanceof TaskDispatcher ? TYPE_VPN
                : owner instanceof AdCallback ? TYPE_CAST : TYPE_NOTIFICATION);
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same kind, so the RecyclerView keeps one pool of holders and
        // the casts in onBindViewHolder always match.
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (type) {
            case TYPE_CLEAR:
                return new ClearHolder(inflater.inflate(R.layout.row_clear_data, parent, false));
            case TYPE_VPN:
                return new VpnProfileHolder(inflater.inflate(R.layout.row_vpn_profile, parent, false));
            case TYPE_NOTIFICATION:
                return new NotificationHolder(inflater.inflate(R.layout.row_notification, parent, false));
            case TYPE_CAST:
                return new MovieHolder(inflater.inflate(R.layout.row_cast, parent, false));
            case TYPE_OPTION:
                return new OptionHolder(inflater.inflate(R.layout.row_option, parent, false));
            // TYPE_POSTER and any unknown kind inflate the poster row. The holder's image and
            // container are filled in here rather than by its constructor.
            default: {
                View view = inflater.inflate(R.layout.row_poster, parent, false);
                PosterHolder holder = new PosterHolder(view);
                holder.posterView = view.findViewById(R.id.iv_poster);
                holder.posterContainer = view.findViewById(R.id.rl_poster);
                return holder;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = options.get(position);
        // Switching on the field is consistent with the holders, because every holder was created
        // for this same kind.
        switch (viewType) {
            case TYPE_CLEAR: {
                ClearHolder row = (ClearHolder) holder;
                SettingItem setting = (SettingItem) item;
                row.clearText.setText(setting.title);
                row.iconView.setImageResource(setting.icon);
                row.clearContainer.setOnClickListener(new ClickDispatcher(13, this, row));
                break;
            }
            case TYPE_VPN: {
                VpnProfileHolder row = (VpnProfileHolder) holder;
                VpnProfile profile = (VpnProfile) item;
                // Only the last name of the configuration path is shown; for example,
                // "profiles/home.ovpn" gives "home.ovpn".
                row.name.setText(new File(profile.configPath).getName());
                // Tap and long press both receive the VpnProfile itself rather than the row; the
                // long press goes to ItemLongClickListener kind 1.
                row.itemView.setOnClickListener(new ClickDispatcher(21, this, profile));
                row.itemView.setOnLongClickListener(new ItemLongClickListener(this, profile, 1));
                break;
            }
            case TYPE_NOTIFICATION: {
                NotificationHolder row = (NotificationHolder) holder;
                Bundle extras = ((StatusBarNotification) item).getNotification().extras;
                // getCharSequence returns an empty text when the notification has no title or text
                // extra, so a recycled row is cleared rather than keeping its old text.
                row.title.setText(extras.getCharSequence(Notification.EXTRA_TITLE, ""));
                row.text.setText(extras.getCharSequence(Notification.EXTRA_TEXT, ""));
                row.itemView.setOnClickListener(new ClickDispatcher(20, this, row));
                break;
            }
            case TYPE_CAST: {
                MovieHolder row = (MovieHolder) holder;
                row.name.setText(((MovieEntry) item).title);
                row.itemView.setOnClickListener(new ClickDispatcher(19, this, row));
                break;
            }
            case TYPE_OPTION: {
                OptionHolder row = (OptionHolder) holder;
                MenuItem2 option = (MenuItem2) item;
                row.icon.setImageResource(option.icon);
                row.title.setText(option.title);
                row.container.setOnClickListener(new ClickDispatcher(25, this, row));
                break;
            }
            default: {
                PosterHolder row = (PosterHolder) holder;
                String path = ((ImageItem) item).posterPath;
                // The image base comes from the tmdb_image_url preference, read on every bind,
                // with the TMDB original-size base as default. The poster path is appended to it,
                // so "/abc.jpg" becomes the base followed by "/abc.jpg".
                String base = new AppPreferences(row.itemView.getContext()).sharedPreferences
                        .getString("tmdb_image_url", "https://image.tmdb.org/t/p/original");
                // An empty poster path loads the text "null", so the default drawable shows
                // instead of a request for the bare base.
                Picasso.get().load(path.isEmpty() ? "null" : base.concat(path))
                        .placeholder(R.drawable.material_design_default)
                        .error(R.drawable.material_design_default)
                        .into(row.posterView);
                row.posterContainer.setOnClickListener(new ClickDispatcher(ACTION_WALLPAPER, this, row));
                break;
            }
        }
    }
}
