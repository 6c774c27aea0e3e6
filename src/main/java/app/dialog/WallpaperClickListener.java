package app.dialog;

import android.view.View;

import dialogs.DialogHelper;

/**
 * Closes the gallery's full-screen image (dialog_wallpaper): kind 25 is its back button, 26 a
 * tap anywhere on it.
 */
public final class WallpaperClickListener implements View.OnClickListener {

    public final int kind;

    public WallpaperClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismiss();
    }
}
