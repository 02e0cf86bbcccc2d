package com.welvivia.mytoken.album;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.album.engine.ImageEngine;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Album grid of the device's pictures, newest first. Tapping a picture selects or unselects it,
 * up to the count asked for, and the done button returns the chosen paths in selection order. The
 * optional camera cell takes a photo and returns it alone.
 */
public class AlbumActivity extends BaseToolbarActivity {
    static final String EXTRA_COUNT = "count";
    static final String EXTRA_SHOW_CAMERA = "showCamera";
    static final String EXTRA_AUTHORITY = "authority";
    private static final int REQUEST_CAMERA = 0x11;
    private static final int COLUMNS = 4;

    private final List<String> photos = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private int count;
    private boolean showCamera;
    private String authority;
    private File cameraFile;
    private Button btnDone;
    private PhotoAdapter adapter;

    @Override
    public void onCreate() {
        count = Math.max(1, getIntent().getIntExtra(EXTRA_COUNT, 1));
        showCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, false);
        authority = getIntent().getStringExtra(EXTRA_AUTHORITY);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        GridView gridView = new GridView(this);
        gridView.setNumColumns(COLUMNS);
        root.addView(gridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        btnDone = new Button(this);
        btnDone.setOnClickListener(v -> finishWith(selected));
        root.addView(btnDone, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        loadPhotos();
        adapter = new PhotoAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            if (showCamera && position == 0) {
                openCamera();
            } else {
                toggle(photos.get(showCamera ? position - 1 : position));
            }
        });
        updateDone();
    }

    private void loadPhotos() {
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            if (cursor == null) {
                return;
            }
            int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            while (cursor.moveToNext()) {
                String path = cursor.getString(index);
                if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                    photos.add(path);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A full selection takes no more pictures until one is unselected.
     */
    private void toggle(String path) {
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() < count) {
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        btnDone.setText(getString(R.string.done) + " (" + selected.size() + "/" + count + ")");
        btnDone.setEnabled(!selected.isEmpty());
    }

    private void openCamera() {
        cameraFile = new File(getCacheDir(), "album_camera_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, authority, cameraFile));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraFile != null && cameraFile.length() > 0) {
            ArrayList<String> taken = new ArrayList<>();
            taken.add(cameraFile.getAbsolutePath());
            finishWith(taken);
        }
    }

    private void finishWith(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(EasyPhotos.RESULT_PATHS, new ArrayList<>(paths));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void destroy() {
        if (isFinishing()) {
            AlbumBuilder.imageEngine = null;
        }
    }

    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return photos.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return showCamera && position == 0 ? null : photos.get(showCamera ? position - 1 : position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(AlbumActivity.this);
                int side = parent.getWidth() / COLUMNS;
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side));
                ImageView image = new ImageView(AlbumActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView mark = new TextView(AlbumActivity.this);
                mark.setTextColor(Color.WHITE);
                mark.setBackgroundColor(0x99000000);
                mark.setGravity(Gravity.CENTER);
                cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            }
            ImageView image = (ImageView) cell.getChildAt(0);
            TextView mark = (TextView) cell.getChildAt(1);
            String path = (String) getItem(position);
            if (path == null) {
                image.setScaleType(ImageView.ScaleType.CENTER);
                image.setImageResource(android.R.drawable.ic_menu_camera);
                mark.setVisibility(View.GONE);
                return cell;
            }
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageEngine engine = AlbumBuilder.imageEngine;
            if (engine != null) {
                if (path.toLowerCase().endsWith(".gif")) {
                    engine.loadGifAsBitmap(AlbumActivity.this, path, image);
                } else {
                    engine.loadPhoto(AlbumActivity.this, path, image);
                }
            }
            int order = selected.indexOf(path);
            mark.setVisibility(order < 0 ? View.GONE : View.VISIBLE);
            mark.setText(String.valueOf(order + 1));
            return cell;
        }
    }
}
