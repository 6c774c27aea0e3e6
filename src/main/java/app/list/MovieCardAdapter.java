/*
 * Binds movie or series cards into a grid using one of four layouts, fixed by the constructor
 * called. Code 0 is movies and code 1 is series, both with a position callback; code 2 is movies
 * with an item click listener, and code 3 is series with a series callback. Each constructor reads
 * the title-visibility preference and derives the card width and height once. onCreateViewHolder
 * and onBindViewHolder then branch on that same code, so the holder class created and the item
 * type cast must agree. Clicks go through ClickDispatcher with one code per layout, holding this
 * adapter and the holder.
 */
package app.list;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ClickDispatcher;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import prefs.AppPreferences;
import app.core.utils.GeneralUtils;

import oblenia.player.R;

import java.util.ArrayList;
import java.util.List;

public final class MovieCardAdapter extends RecyclerView.Adapter {

    /**
     * Layout code set by the constructor, from 0 to 3; code 3 is reached through the default
     * branches.
     */
    public final int viewType;
    /**
     * Card width in pixels, with the height derived from it; both serve as layout sizes and as the
     * Picasso resize target.
     */
    public final int columnWidth;
    public final int cardHeight;
    /**
     * Holds Movie items for codes 0 and 2 and SeriesItem items for codes 1 and 3.
     */
    public final List items;
    public final Object listener;
    /**
     * Read once from the ui_card_title preference, defaulting to true, so a later change only
     * shows in a new adapter.
     */
    public final Boolean showTitle;

    /**
     * The extra byte only selects this overload, which gives code 1, series cards with a position
     * callback, sized like code 0.
     */
    public MovieCardAdapter(Context context, ArrayList arrayList, PositionCallback positionCallback, byte b) {
        this.viewType = 1;
        this.items = arrayList;
        this.listener = positionCallback;
        new AppPreferences(context, 6);
        SharedPreferences sharedPreferences = context.getSharedPreferences("APPLICATION_ID_sp_nemosofts", 0);
        sharedPreferences.edit();
        this.showTitle = Boolean.valueOf(sharedPreferences.getBoolean("ui_card_title", true));
        // This layout passes 8 on every device, and the height is one and a half times the width;
        // for example, 200 px wide gives 300 px tall.
        int columnWidth = DeviceUtils.getColumnWidth(context, 8, 0);
        this.columnWidth = columnWidth;
        this.cardHeight = (int) (((double) columnWidth) * 1.5d);
        // Stable ids are on and getItemId returns the position, so an item keeps its id only while
        // its position stays unchanged.
        this.setHasStableIds(true);
    }

    /**
     * Code 3: series cards, shorter than the position-callback layouts.
     */
    public MovieCardAdapter(Context context, ArrayList arrayList, SeriesCardCallback seriesCardCallback) {
        this.viewType = 3;
        this.items = arrayList;
        this.listener = seriesCardCallback;
        boolean isTvBox = DeviceUtils.isTvBox(context);
        new AppPreferences(context, 6);
        SharedPreferences sharedPreferences = context.getSharedPreferences("APPLICATION_ID_sp_nemosofts", 0);
        sharedPreferences.edit();
        this.showTitle = Boolean.valueOf(sharedPreferences.getBoolean("ui_card_title", true));
        // TV boxes pass 8 and other devices pass 7. The height is 1.15 times the width, truncated
        // by the cast, so 201 px gives 231 px.
        int columnWidth = DeviceUtils.getColumnWidth(context, (isTvBox ? 8:7), 0);
        this.columnWidth = columnWidth;
        this.cardHeight = (int) (((double) columnWidth) * 1.15);
        this.setHasStableIds(true);
    }

    /**
     * Code 0: movie cards with a position callback.
     */
    public MovieCardAdapter(Context context, ArrayList arrayList, PositionCallback positionCallback) {
        this.viewType = 0;
        this.items = arrayList;
        this.listener = positionCallback;
        new AppPreferences(context, 6);
        SharedPreferences sharedPreferences = context.getSharedPreferences("APPLICATION_ID_sp_nemosofts", 0);
        sharedPreferences.edit();
        this.showTitle = Boolean.valueOf(sharedPreferences.getBoolean("ui_card_title", true));
        int columnWidth = DeviceUtils.getColumnWidth(context, 8, 0);
        this.columnWidth = columnWidth;
        this.cardHeight = (int) (((double) columnWidth) * 1.5d);
        this.setHasStableIds(true);
    }

    /**
     * Code 2: movie cards with an item click listener, sized like code 3.
     */
    public MovieCardAdapter(Context context, ArrayList arrayList, ItemClickListener itemClickListener) {
        this.viewType = 2;
        this.items = arrayList;
        this.listener = itemClickListener;
        boolean isTvBox = DeviceUtils.isTvBox(context);
        new AppPreferences(context, 6);
        SharedPreferences sharedPreferences = context.getSharedPreferences("APPLICATION_ID_sp_nemosofts", 0);
        sharedPreferences.edit();
        this.showTitle = Boolean.valueOf(sharedPreferences.getBoolean("ui_card_title", true));
        int columnWidth = DeviceUtils.getColumnWidth(context, (isTvBox ? 8:7), 0);
        this.columnWidth = columnWidth;
        this.cardHeight = (int) (((double) columnWidth) * 1.15);
        this.setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        // Every code counts the same list.
        switch (this.viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final long getItemId(int position) {
        // Ids equal positions for every code, which keeps them stable only as long as items are
        // not inserted or moved.
        switch (this.viewType) {
            case 0:
                return (long) position;
            case 1:
                return (long) position;
            case 2:
                return (long) position;
            default:
                return (long) position;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0:
                // Code 0 sizes the image and card on every bind, because its holder is built
                // without the dimensions.
                MovieCardViewHolder movieCardViewHolder = (MovieCardViewHolder) holder;
                model.Movie movieStream = (model.Movie) items.get(position);
                movieCardViewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                movieCardViewHolder.imageView.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, cardHeight));
                movieCardViewHolder.cardView.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, cardHeight));

                // The title is hidden with GONE, so it takes no space when the preference is off.
                movieCardViewHolder.titleText.setVisibility(Boolean.TRUE.equals(showTitle) ? View.VISIBLE : View.GONE);
                String streamName = movieStream.name;
                String rating = movieStream.rating;
                movieCardViewHolder.titleText.setText(streamName);

                // The star is hidden only for a rating of exactly "0"; an empty rating still shows
                // the star, with empty text.
                if (!rating.isEmpty() && rating.equals("0")) {
                    movieCardViewHolder.starLayout.setVisibility(View.GONE);
                } else {
                    movieCardViewHolder.starLayout.setVisibility(View.VISIBLE);
                    movieCardViewHolder.ratingText.setText(rating);
                }

                try {
                    // A missing or empty URL, or an exception while building the request, shows
                    // the vertical placeholder. Otherwise Picasso scales and crops the image to
                    // the card size and shows the placeholder while loading and on error.
                    String imageUrl = movieStream.imageUrl;
                    if (imageUrl != null && !imageUrl.isEmpty()) {
                        RequestCreator requestCreator = Picasso.get().load(imageUrl);
                        requestCreator.resize(columnWidth, cardHeight);
                        requestCreator.centerCrop();
                        requestCreator.placeholder(R.drawable.placeholder_vertical);
                        requestCreator.error(R.drawable.placeholder_vertical);
                        requestCreator.into(movieCardViewHolder.imageView, null);
                    } else {
                        movieCardViewHolder.imageView.setImageResource(R.drawable.placeholder_vertical);
                    }
                } catch (Exception e) {
                    movieCardViewHolder.imageView.setImageResource(R.drawable.placeholder_vertical);
                }

                // Each bind replaces the card's listener, so a recycled holder never keeps the
                // previous item's handler.
                movieCardViewHolder.cardView.setOnClickListener(new ClickDispatcher(16, this, movieCardViewHolder));
                break;
            case 1:
                // Code 1 mirrors code 0 but reads a series cover instead of a movie image.
                MovieCardHolder3 movieCardHolder3 = (MovieCardHolder3) holder;
                model.SeriesItem series = (model.SeriesItem) items.get(position);

                movieCardHolder3.posterView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                movieCardHolder3.posterView.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, cardHeight));
                movieCardHolder3.movieCard.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, cardHeight));
                movieCardHolder3.titleText.setVisibility(Boolean.TRUE.equals(showTitle) ? View.VISIBLE : View.GONE);

                String name = series.name;
                String rating2 = series.rating;
                movieCardHolder3.titleText.setText(name);

                if (!rating2.isEmpty() && rating2.equals("0")) {
                    movieCardHolder3.starContainer.setVisibility(View.GONE);
                } else {
                    movieCardHolder3.starContainer.setVisibility(View.VISIBLE);
                    movieCardHolder3.ratingText.setText(rating2);
                }

                try {
                    String imageUrl2 = series.cover;
                    if (imageUrl2 != null && !imageUrl2.isEmpty()) {
                        RequestCreator requestCreator2 = Picasso.get().load(imageUrl2);
                        requestCreator2.resize(columnWidth, cardHeight);
                        requestCreator2.centerCrop();
                        requestCreator2.placeholder(R.drawable.placeholder_vertical);
                        requestCreator2.error(R.drawable.placeholder_vertical);
                        requestCreator2.into(movieCardHolder3.posterView, null);
                    } else {
                        movieCardHolder3.posterView.setImageResource(R.drawable.placeholder_vertical);
                    }
                } catch (Exception e) {
                    movieCardHolder3.posterView.setImageResource(R.drawable.placeholder_vertical);
                }

                // Dispatch code 17 marks a card click from this layout.
                movieCardHolder3.movieCard.setOnClickListener(new ClickDispatcher(17, this, movieCardHolder3));
                break;
            case 2:
                // Code 2 does not set sizes here, because the holder receives the width and height
                // when it is created.
                SizedMovieCardHolder sizedMovieCardHolder = (SizedMovieCardHolder) holder;
                model.Movie movie = (model.Movie) items.get(position);

                sizedMovieCardHolder.titleText.setVisibility(Boolean.TRUE.equals(showTitle) ? View.VISIBLE : View.GONE);
                String title = movie.name;
                String ratingValue = movie.rating;

                sizedMovieCardHolder.titleText.setText(title);
                if (!ratingValue.isEmpty() && ratingValue.equals("0")) {
                    sizedMovieCardHolder.starContainer.setVisibility(View.GONE);
                } else {
                    sizedMovieCardHolder.starContainer.setVisibility(View.VISIBLE);
                    sizedMovieCardHolder.ratingText.setText(ratingValue);
                }

                try {
                    String imageUrl = movie.imageUrl;
                    if (imageUrl == null || imageUrl.isEmpty()) {
                        sizedMovieCardHolder.posterView.setImageResource(R.drawable.placeholder_vertical);
                    } else {
                        RequestCreator requestCreator = Picasso.get().load(imageUrl);
                        requestCreator.resize(columnWidth, cardHeight);
                        requestCreator.centerCrop();
                        // RGB_565 uses two bytes per pixel instead of four and drops alpha,
                        // halving poster memory for this layout and for code 3.
                        Bitmap.Config preferredConfig = Bitmap.Config.RGB_565;
                        requestCreator.config(preferredConfig);
                        requestCreator.placeholder(R.drawable.placeholder_vertical);
                        requestCreator.error(R.drawable.placeholder_vertical);
                        requestCreator.into(sizedMovieCardHolder.posterView, null);
                    }
                } catch (Exception e) {
                    sizedMovieCardHolder.posterView.setImageResource(R.drawable.placeholder_vertical);
                }

                sizedMovieCardHolder.movieCard.setOnClickListener(new ClickDispatcher(18, this, sizedMovieCardHolder));
                break;
            default:
                // Code 3 binds series cards into the size-aware holder, with the same rating and
                // image rules as code 2.
                MovieCardHolder movieCardHolder = (MovieCardHolder) holder;
                model.SeriesItem seriesStream = (model.SeriesItem) items.get(position);

                movieCardHolder.movieTitle.setVisibility(Boolean.TRUE.equals(showTitle) ? View.VISIBLE : View.GONE);
                String titleText = seriesStream.name;
                String ratingText = seriesStream.rating;

                movieCardHolder.movieTitle.setText(titleText);
                if (!ratingText.isEmpty() && ratingText.equals("0")) {
                    movieCardHolder.starLayout.setVisibility(View.GONE);
                } else {
                    movieCardHolder.starLayout.setVisibility(View.VISIBLE);
                    movieCardHolder.rating.setText(ratingText);
                }

                try {
                    String streamIcon = seriesStream.cover;
                    if (streamIcon != null && !streamIcon.isEmpty()) {
                        RequestCreator requestCreator = Picasso.get().load(streamIcon);
                        requestCreator.resize(columnWidth, cardHeight);
                        requestCreator.centerCrop();
                        Bitmap.Config myPreferredConfig = Bitmap.Config.RGB_565;
                        requestCreator.config(myPreferredConfig);
                        requestCreator.placeholder(R.drawable.placeholder_vertical);
                        requestCreator.error(R.drawable.placeholder_vertical);
                        requestCreator.into(movieCardHolder.movieImage, null);
                    } else {
                        movieCardHolder.movieImage.setImageResource(R.drawable.placeholder_vertical);
                    }
                } catch (Exception e) {
                    movieCardHolder.movieImage.setImageResource(R.drawable.placeholder_vertical);
                }

                // Dispatch code 26 is used for this layout.
                movieCardHolder.cardView.setOnClickListener(new ClickDispatcher(26, this, movieCardHolder));
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type argument is ignored; the layout code picks the holder, and all four
        // layouts inflate the same row layout.
        switch (this.viewType) {
            case 0:
                View inflate = GeneralUtils.inflateView(parent, R.layout.row_list_movie, parent, false);
                return new MovieCardViewHolder(inflate);
            case 1:
                View inflate2 = GeneralUtils.inflateView(parent, R.layout.row_list_movie, parent, false);
                return new MovieCardHolder3(inflate2);
            case 2:
                View inflate3 = GeneralUtils.inflateView(parent, R.layout.row_list_movie, parent, false);
                // Layouts 2 and 3 hand the card size to the holder, so binding need not set it.
                return new SizedMovieCardHolder(inflate3, columnWidth, cardHeight);
            default:
                View inflate4 = GeneralUtils.inflateView(parent, R.layout.row_list_movie, parent, false);
                return new MovieCardHolder(inflate4, columnWidth, cardHeight);
        }
    }
}
