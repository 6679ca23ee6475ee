// Stand-in for EasyPhotos (com.huantansheng.easyphotos), which no registry here serves: picks photos
// or a video through the platform's picker (and the camera when asked), from a headless fragment,
// and hands them back as local files.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends the choice to the system picker, or to a chooser that also offers the camera, and copies
 * each picked content item into the cache directory, so result paths point at those copies;
 * EasyPhotos instead opens its own album screen.
 */
public class EasyPhotos {

    private final Activity activity;
    private final boolean showCamera;
    private String authority;
    private boolean video;
    private boolean onlyVideo;
    private int count = 1;

    private EasyPhotos(Activity activity, boolean showCamera) {
        this.activity = activity;
        this.showCamera = showCamera;
    }

    /**
     * The platform picker draws its own items, so the engine and the width flag have no use here.
     */
    public static EasyPhotos createAlbum(Activity activity, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        return new EasyPhotos(activity, isShowCamera);
    }

    public EasyPhotos setFileProviderAuthority(String authority) {
        this.authority = authority;
        return this;
    }

    public EasyPhotos setVideo(boolean video) {
        this.video = video;
        return this;
    }

    public EasyPhotos onlyVideo() {
        this.onlyVideo = true;
        return this;
    }

    /** The platform picker has no puzzle menu. */
    public EasyPhotos setPuzzleMenu(boolean show) {
        return this;
    }

    /** The platform chooser places the camera itself. */
    public EasyPhotos setCameraLocation(int location) {
        return this;
    }

    public EasyPhotos setCount(int count) {
        this.count = count;
        return this;
    }

    public void start(SelectCallback callback) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
        if (onlyVideo) {
            pick.setType("video/*");
        } else {
            pick.setType("image/*");
            if (video) {
                pick.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            }
        }
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1);
        PickFragment fragment = new PickFragment();
        fragment.callback = callback;
        fragment.count = count;
        Intent request = pick;
        if (showCamera && !onlyVideo) {
            File dir = new File(activity.getCacheDir(), "easyphotos");
            dir.mkdirs();
            fragment.cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, authority, fragment.cameraFile))
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            request = Intent.createChooser(pick, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        fragment.request = request;
        FragmentManager fm = activity.getFragmentManager();
        fm.beginTransaction().add(fragment, PickFragment.class.getName()).commitAllowingStateLoss();
        fm.executePendingTransactions();
    }

    public static class PickFragment extends Fragment {
        Intent request;
        SelectCallback callback;
        int count;
        File cameraFile;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request == null) {
                // Brought back after the activity was recreated: its caller is gone.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                startActivityForResult(request, 1025);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            final Activity activity = getActivity();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            final List<Uri> uris = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    // The platform picker sets no upper limit, so any items past count are dropped
                    // here without a word, whereas EasyPhotos' album stops the user at count.
                    for (int i = 0; i < clip.getItemCount() && uris.size() < count; i++) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
            }
            final boolean fromCamera = resultCode == Activity.RESULT_OK && uris.isEmpty()
                    && cameraFile != null && cameraFile.length() > 0;
            if (uris.isEmpty() && !fromCamera) {
                callback.onCancel();
                return;
            }
            // Copying a picked video can take a while, so files are made off the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final ArrayList<Photo> photos = new ArrayList<>();
                    if (fromCamera) {
                        photos.add(new Photo(cameraFile.getPath(), Uri.fromFile(cameraFile), "image/jpeg"));
                    }
                    for (Uri uri : uris) {
                        try {
                            photos.add(toPhoto(activity, uri));
                        } catch (Exception e) {
                            // An item that cannot be read is left out.
                        }
                    }
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (photos.isEmpty()) {
                                callback.onCancel();
                            } else {
                                // isOriginal is always false here, since the platform picker has
                                // no choice of original size.
                                callback.onResult(photos, false);
                            }
                        }
                    });
                }
            }).start();
        }

        private static Photo toPhoto(Activity activity, Uri uri) throws Exception {
            String type = activity.getContentResolver().getType(uri);
            if ("file".equals(uri.getScheme())) {
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                        MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
                return new Photo(uri.getPath(), uri, type);
            }
            String ext = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            File dir = new File(activity.getCacheDir(), "easyphotos");
            dir.mkdirs();
            File file = File.createTempFile("pick_", ext == null ? "" : "." + ext, dir);
            try (InputStream in = activity.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
            return new Photo(file.getPath(), uri, type);
        }
    }
}
