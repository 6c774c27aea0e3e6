package core;

import java.util.ArrayList;

import app.callbacks.LocalStorageCallback;
import app.iptv.util.AsyncTask;
import app.list.CategoryAdapter;

import model.LocalVideoItem;

import models.CatchUpCategory;

import oblenia.player.R;
import oblenia.player.activity.LocalStorageActivity;

/**
 * Loads the device's videos for LocalStorageActivity: MediaStore rows into allVideos, their
 * folders (after an "all videos" entry) into the folder list, then shows the selected folder.
 */
public final class LocalVideoLoader extends AsyncTask {

    public final LocalStorageActivity activity;
    public final int kind;
    public ArrayList videos = new ArrayList();
    public final ArrayList folders = new ArrayList();

    public LocalVideoLoader(LocalStorageActivity activity, int kind) {
        super(0);
        this.activity = activity;
        this.kind = kind;
    }

    public void load() {
        execute();
    }

    @Override
    public void onPreExecute() {
        if (!activity.isFinishing()) {
            activity.progressDialog.show();
        }
    }

    @Override
    public String doInBackground() {
        folders.add(new CatchUpCategory("0", activity.getString(R.string.local_all_videos)));
        try {
            videos = LocalStorageActivity.queryVideos(activity);
        } catch (Exception e) {
            // no access to the videos: the screen shows its empty state
            return "0";
        }
        ArrayList names = new ArrayList();
        for (Object video : videos) {
            String path = ((LocalVideoItem) video).path;
            // The folder is the path segment between the last two slashes, as getFilteredVideos
            // reads it.
            int lastSlash = path == null ? -1 : path.lastIndexOf("/");
            int prevSlash = lastSlash > 0 ? path.lastIndexOf("/", lastSlash - 1) : -1;
            if (prevSlash >= 0) {
                String name = path.substring(prevSlash + 1, lastSlash);
                if (!names.contains(name)) {
                    names.add(name);
                    folders.add(new CatchUpCategory(String.valueOf(names.size()), name));
                }
            }
        }
        return "1";
    }

    @Override
    public void onPostExecute(Object result) {
        if (activity.isFinishing()) {
            return;
        }
        activity.progressDialog.dismiss();
        activity.allVideos.clear();
        activity.allVideos.addAll(videos);
        activity.folders.clear();
        activity.folders.addAll(folders);
        LocalStorageCallback callback = new LocalStorageCallback(activity);
        activity.folderAdapter = new CategoryAdapter(activity, activity.folders, callback);
        activity.folderRecyclerView.setAdapter(activity.folderAdapter);
        // The folder selected before stays selected when it still holds videos; otherwise all
        // videos show.
        int selected = 0;
        for (int i = 0; i < activity.folders.size(); i++) {
            if (((CatchUpCategory) activity.folders.get(i)).name.equals(activity.selectedFolder)) {
                selected = i;
            }
        }
        activity.selectedFolder = ((CatchUpCategory) activity.folders.get(selected)).name;
        activity.folderAdapter.setSelectedPosition(selected);
        activity.showVideos(activity.getFilteredVideos());
    }
}
