/*
 * Lets the user write a post of 15 to 300 characters, attach up to nine local photos and choose an
 * anonymous flag, then uploads the photos with the Qiniu SDK and submits the post. onCreate
 * restores a cached draft and wires the text watcher, photo grid, anonymous row and toolbar
 * publish handler. The comment length drives onPrepareOptionsMenu, which enables or disables the
 * publish item. Publishing either uploads albumList one file at a time and joins the returned keys
 * with commas, or publishes at once with an empty media string. The publish outcome dialogs and
 * onBackPressed write or clear the same three cache keys, album, comment and isAnonymous.
 */
package com.welvivia.mytoken.news.newsflash;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.album.EasyPhotos;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.network.TokenManager;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.base.ui.activity.GalleryActivity;
import com.welvivia.mytoken.library.tool.ACache;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.news.PublishBurst;
import com.welvivia.mytoken.model.news.QiNiuToken;
import com.welvivia.mytoken.news.QiNiuTokenRequest;
import com.welvivia.mytoken.news.newsflash.grideImage.GridImageView;
import com.welvivia.mytoken.news.newsflash.grideImage.GridImageViewAdapter;
import com.welvivia.mytoken.quote.market.DetachableClickListener;
import com.welvivia.mytoken.tools.DebouncingOnClickListener;
import com.welvivia.mytoken.tools.LogT;
import com.welvivia.mytoken.tools.Utils;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The view fields are not private because NewsBurstActivity$$ViewBinder assigns and clears them
 * directly.
 */
public class NewsBurstActivity extends BaseToolbarActivity {
    private static String TAG_TITLE = "title";
    private static String TAG_NAV_ID = "tag_nav_id";
    private static String TAG_PLACE_HOLDER = "tag_place_holder";
    /**
     * A result code equal to this sends publishBurst's success callback into the failure dialog
     * and the keep-draft choice.
     */
    private static int PUBLIST_FAILED = 9520001;
    private String TAG_MEDIA = "tag_media";
    /**
     * Inclusive bounds on the comment length. Both the colour of the limit label and whether the
     * publish item is enabled are tested against these bounds.
     */
    private static int TEXT_MIN_LIMIT = 15;
    private static int TEXT_MAX_LIMIT = 300;
    private boolean ischeck = false;
    GridImageView gridIV;

    EditText etComment;

    RelativeLayout rlAR;

    ImageView imgUpload;
    TextView tvLimit;
    RelativeLayout rlBoard;
    CheckBox cbAR;
    LinearLayout llRoot;
    ScrollView scLayout;
    LinearLayout llEt;

    /**
     * Local file paths of the chosen photos. The grid shows this list, the gallery opens it, the
     * upload sends its files in order, and the draft cache stores it as a JSON array.
     */
    private ArrayList<String> albumList = new ArrayList<>();
    /**
     * Collects the uploaded keys, separated by commas, during one publish attempt.
     */
    private String uploadSucStr = "";
    /**
     * Latest comment length, written in onTextChanged and read in afterTextChanged.
     */
    private int etNum;
    private boolean isImgVisible;
    int navId = 0;
    /**
     * Filled by getQiniuTokenList when that request succeeds. Until then token stays null, and it
     * is passed to every upload.
     */
    private String token;
    private String host;
    private UploadManager uploadManager;
    private PublishBurstRequest publishBurstRequest;
    /**
     * Publish menu item captured in onPrepareOptionsMenu. The publish and upload callbacks
     * re-enable it through this field.
     */
    private MenuItem item;
    /**
     * How many photos the picker may still return: 9 minus the number already chosen.
     */
    private int photoCount = 9;
    /**
     * 1 when posting anonymously and 0 otherwise. It is sent with the publish request and cached
     * as a string.
     */
    private int isAnonymous = 0;
    /**
     * A one-element array, so the upload callbacks can change the index of the next file to
     * upload.
     */
    private int[] uploadCount;
    private ACache aCache;


    /**
     * The title is shown after a prefix and in the success message. When navId is 0, the field
     * keeps its default.
     */
    public static void toNewsBurst(Context context, String title, int navId, String placeHolder) {
        Intent intent = new Intent(context, NewsBurstActivity.class);
        intent.putExtra(TAG_TITLE, title);
        intent.putExtra(TAG_NAV_ID, navId);
        intent.putExtra(TAG_PLACE_HOLDER, placeHolder);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_news_burst);
        ButterKnife.bind(this);

        if (getIntent() == null) {
            return;
        }

        // Restores a draft saved by onBackPressed or by the failed-publish dialog. The album goes
        // back into the grid, the comment into the text field, and the cached 1 or 0 sets the
        // anonymous checkbox.
        aCache = ACache.get(this);
        if (!Utils.isEmpty(aCache.getAsString("comment"))
                || aCache.getAsJSONArray("album") != null) {
            boolean isA = aCache.getAsJSONArray("album") != null;
            if (isA) {
                albumList.clear();
                JSONArray jsonArray = aCache.getAsJSONArray("album");
                // An element that throws JSONException is logged and skipped, so the restored list
                // can be shorter than the cached array.
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        albumList.add((String) jsonArray.get(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                gridIV.setVisibility(View.VISIBLE);
                gridIV.setImageData(albumList, true);
            }
            if (!Utils.isEmpty(aCache.getAsString("comment"))) {
                etComment.setText(aCache.getAsString("comment"));
            }
            if (!Utils.isEmpty(aCache.getAsString("isAnonymous"))) {
                isAnonymous = Integer.parseInt(aCache.getAsString("isAnonymous"));
                cbAR.setChecked(isAnonymous == 1 ? true : false);
            }
        }

        if (!this.isFinishing() && getIntent().getStringExtra(TAG_TITLE) != null) {
            setTitle("发布" + getIntent().getStringExtra(TAG_TITLE));
        }
        // navId stays 0 when the extra is absent or is 0.
        if (getIntent().getIntExtra(TAG_NAV_ID, 0) != 0) {
            navId = getIntent().getIntExtra(TAG_NAV_ID, 0);
        }
        // Starts the upload-token request early so it can finish before the user publishes, and
        // installs the toolbar publish handler.
        initQiNiu();
        initBoard();
        if (getIntent().getStringExtra(TAG_PLACE_HOLDER) != null) {
            etComment.setHint(getIntent().getStringExtra(TAG_PLACE_HOLDER));
        }
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Only the new length is stored here; afterTextChanged acts on it.
                etNum = s.length();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Makes onPrepareOptionsMenu check the length bounds again, so the publish item
                // follows every edit.
                invalidateOptionsMenu();
                // Example: 320 characters shows the over-limit message in yellow, 10 shows "10" in
                // yellow, and 120 shows "120" in grey.
                if (etNum > TEXT_MAX_LIMIT) {
                    tvLimit.setText("字数已超过300");
                    tvLimit.setTextColor(getResources().getColor(R.color.yellow));
                } else if (etNum < TEXT_MIN_LIMIT) {
                    tvLimit.setText("" + etNum);
                    tvLimit.setTextColor(getResources().getColor(R.color.yellow));
                } else {
                    tvLimit.setText("" + etNum);
                    tvLimit.setTextColor(getResources().getColor(R.color.grey_8));
                }

            }
        });

        gridIV.setAdapter(new GridImageViewAdapter<String>() {
            @Override
            protected void onDisplayImage(Context context, ImageView imageView, String s) {
                Glide.with(context)
                        .load("file://" + s)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageView);
            }

            @Override
            protected void onAddClick(Context context, List<String> showData) {
                // The adapter passes its current list. albumList is cleared and refilled from it,
                // so both lists agree before the picker opens with the remaining count.
                albumList.clear();
                refreshGridList(showData);
                toCreateAlbum();
            }

            @Override
            protected void onRemoveClick(Context context, List<String> showData) {
                // Keeps albumList equal to the grid's list after a photo is removed, so uploads
                // and the gallery skip that photo.
                albumList.clear();
                refreshGridList(showData);

            }

            @Override
            protected void onItemImageClick(Context context, int index, List<String> showData) {

                // Opens the gallery at the tapped index over albumList, which refreshGridList
                // keeps in the grid's order.
                GalleryActivity.showMediaList(context, index, albumList);

            }

            @Override
            protected int getShowStyle() {
                return 0;
            }
        });
    }

    private void initBoard() {
        // Tapping the row toggles the checkbox in code. A direct click on the checkbox has already
        // changed its state, so the checkbox listener only reads it.
        rlAR.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                cbAR.setChecked(!cbAR.isChecked());
                ischeck = cbAR.isChecked();
                isAnonymous = cbAR.isChecked() ? 1 : 0;

            }
        });
        cbAR.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                ischeck = cbAR.isChecked();
                isAnonymous = cbAR.isChecked() ? 1 : 0;

            }
        });

        imgUpload.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // isImgVisible flips on every tap, so the picker opens only on taps that set it to
                // true.
                isImgVisible = !isImgVisible;
                if (albumList != null && albumList.size() > 0) {
                    gridIV.setVisibility(View.VISIBLE);
                } else {
                    gridIV.setVisibility(View.GONE);
                }
                if (isImgVisible) {
                    toCreateAlbum();
                }

            }
        });
    }

    private void toCreateAlbum() {
        // Computes the remaining slots. For example, 3 chosen photos give 6 and none give 9. With
        // 9 chosen, a toast is shown and the picker does not open.
        if (albumList == null) {
            albumList = new ArrayList<>();
        } else if (albumList.size() > 0 && albumList.size() < 9) {
            photoCount = 9 - albumList.size();
        } else if (albumList.size() == 0) {
            photoCount = 9;
        } else if (albumList.size() == 9) {
            ToastUtils.makeToast("最多只能选择9张图片");
            return;
        }

        // Opens the picker with request code 101. The chosen paths come back in onActivityResult.
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .setFileProviderAuthority(getPackageName() + ".provider")
                .setCount(photoCount).start(101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned paths are appended to albumList, so new picks add to the photos already
        // chosen.
        if (RESULT_OK == resultCode) {
            ArrayList<String> resultPhotos = data.getStringArrayListExtra("keyOfEasyPhotosResultPaths");  //resultPhotos就是返回的String类型的数组list。
            refreshGridList(resultPhotos);
        }
    }

    /**
     * Appends the given paths and redraws the grid. When both lists are empty, the grid's
     * visibility is left as it was.
     */
    private void refreshGridList(List<String> resultPhotos) {
        if (albumList == null) {
            albumList = new ArrayList<>();
        }
        if (resultPhotos != null && resultPhotos.size() > 0) {
            albumList.addAll(resultPhotos);
        }
        if (albumList != null && albumList.size() > 0) {
            gridIV.setVisibility(View.VISIBLE);
            gridIV.setImageData(albumList, true);
        }
    }

    private void initQiNiu() {
        getQiniuTokenList();
        uploadCount = new int[]{0};
        toolbar.setOnMenuItemClickListener((MenuItem item) -> {
            if (item.getItemId() == R.id.action_add) {
                showLoadingDialog();
                // Disabling the item blocks a second submit. It is re-enabled only in the publish
                // error, rejected result and upload failure paths.
                item.setEnabled(false);
                // With one to nine photos, the upload runs first and publishBurst is called from
                // uploadMutliListener. Otherwise the post is published at once with an empty media
                // string.
                if (albumList != null && albumList.size() > 0 && albumList.size() <= 9) {
                    // each publish attempt uploads the whole list again
                    uploadCount[0] = 0;
                    uploadSucStr = "";
                    uploadMutliFiles(albumList, uploadMutliListener);
                } else {
                    publishBurst("");

                }
            }
            return true;
        });
    }

    private void getQiniuTokenList() {
        // Stores token and host only for a successful result that has data. Any other result
        // leaves the previous values in place.
        QiNiuTokenRequest request = new QiNiuTokenRequest(new DataCallback<Result<QiNiuToken>>() {
            @Override
            public void onSuccess(Result<QiNiuToken> qiNiuTokenResult) {
                if (!qiNiuTokenResult.isSuccess(true)) {
                    return;
                }
                if (qiNiuTokenResult.data != null) {
                    token = qiNiuTokenResult.data.token;
                    host = qiNiuTokenResult.data.host;
                    LogT.d("token=" + token + ",host=" + host);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                ToastUtils.makeToast(errMsg);
            }
        });
        request.doRequest(null);
    }

    /**
     * Sends the trimmed comment, navId, the anonymous flag and the comma-joined media keys
     * together with the local login token. The success callback always closes the loading dialog,
     * then handles the failure code, a positive res, or any other result.
     */
    private void publishBurst(String mediaString) {

        publishBurstRequest = new PublishBurstRequest(new DataCallback<Result<PublishBurst>>() {
            @Override
            public void onSuccess(Result<PublishBurst> result) {
                cancelLoadingDialog();
                if (result.code == PUBLIST_FAILED) {
                    // The failure dialog leads to a keep-draft question. Keeping stores the album,
                    // comment and flag; discarding writes empty strings. Both choices finish the
                    // activity.
                    showTipsMsg("发布失败", result.message, "知道了",
                            DetachableClickListener.wrap((dialog, which) -> showTipsMsg("", "保留此次编辑？", "保留", "不保留",
                                    DetachableClickListener.wrap((dialog1, which1) -> {
                                        if (albumList != null && albumList.size() > 0) {
                                            JSONArray jsonArray = new JSONArray(albumList);
                                            aCache.put("album", jsonArray);
                                        }
                                        aCache.put("comment", etComment.getText().toString());
                                        aCache.put("isAnonymous", isAnonymous + "");
                                        finish();
                                    }), DetachableClickListener.wrap((dialog1, which1) -> {
                                        aCache.put("album", "");
                                        aCache.put("comment", "");
                                        aCache.put("isAnonymous", "");
                                        finish();
                                    }))));
                    return;
                } else if (result.data != null && result.data.res) {
                    // After a successful publish the draft keys are cleared, so the next opening
                    // starts empty.
                    showTipsMsg("发布成功", "感谢你为净化整个数字货币行业的投资环境作出自己的一份努力，内容审核通过后即可在" + getIntent().getStringExtra(TAG_TITLE)
                            + "中进行展现～", "知道了", DetachableClickListener.wrap((dialog, which) -> {
                        aCache.put("album", "");
                        aCache.put("comment", "");
                        aCache.put("isAnonymous", "");
                        finish();
                    }));
                } else {
                    ToastUtils.makeToast(result.message);
                    item.setEnabled(true);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                ToastUtils.makeToast(errMsg);
                cancelLoadingDialog();
                item.setEnabled(true);
            }
        });
        // The comment is trimmed here, while the length check in onPrepareOptionsMenu uses the
        // untrimmed text.
        publishBurstRequest.setParams(TokenManager.getLocalToken(), etComment.getText().toString().trim(), String.valueOf(navId), isAnonymous, mediaString);
        publishBurstRequest.doRequest(null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add, menu);
        // Renames the first inflated item. onPrepareOptionsMenu then sets its enabled state and
        // colour.
        menu.getItem(0).setTitle("发布");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        String comtentStr = etComment.getText().toString();
        // Keeps the item for the callbacks. It is fetched again on every invalidateOptionsMenu
        // call from the text watcher.
        item = menu.findItem(R.id.action_add);
        // Example: 14 characters disables the item in the text_publish colour, and 15 to 300
        // characters enable it in color_name.
        if (comtentStr.length() >= TEXT_MIN_LIMIT && comtentStr.length() <= TEXT_MAX_LIMIT) {
            item.setEnabled(true);
            item.setTitle(Html.fromHtml("<font color='" + getResources().getColor(R.color.color_name) + "'>发布</font>"));
        } else {
            item.setEnabled(false);
            item.setTitle(Html.fromHtml("<font color='" + getResources().getColor(R.color.text_publish) + "'>发布</font>"));
        }

        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    public void destroy() {
        // Only the publish request is cancelled here.
        if (publishBurstRequest != null)
            publishBurstRequest.cancelRequest();
    }

    /**
     * Links the upload chain to publishing. A full success passes the joined keys to publishBurst;
     * a failure closes the loading dialog and re-enables the publish item.
     */
    private UploadMutliListener uploadMutliListener = new UploadMutliListener() {
        @Override
        public void onUploadMutliSuccess(String mediaString) {
            publishBurst(mediaString);
        }

        @Override
        public void onUploadMutliFail(Error error) {
            // The toast, the dialog close and the re-enable run 10 ms later through a Handler
            // post.
            new Handler().postDelayed(() -> {
                ToastUtils.makeToast(error.getMessage());
                cancelLoadingDialog();
                item.setEnabled(true);
            }, 10L);
        }
    };




    /**
     * Uploads filesUrls one after another, starting at uploadCount[0]. Each success appends the
     * returned key and advances the index. If files remain, it appends a comma and uploads the
     * next file 10 ms later. With three files the result is k1,k2,k3, which goes to the listener
     * after the last file. Any failure reports its error and ends the chain. A null or empty list
     * starts nothing, and the listener is not called.
     */
    public void uploadMutliFiles(final List<String> filesUrls, final UploadMutliListener uploadMutliListener) {
        if (filesUrls != null && filesUrls.size() > 0) {
            uploadFile(filesUrls.get(uploadCount[0]), new UploadListener() {
                @Override
                public void onUploadSuccess(String fileName) {
                    uploadSucStr += fileName;
                    uploadCount[0]++;
                    if (uploadCount[0] < filesUrls.size()) {
                        // The same anonymous listener is reused for the next file, so the whole
                        // chain shares one counter and one result string.
                        UploadListener nextListener = this;
                        new Handler().postDelayed(() -> {
                            uploadSucStr += ",";
                            uploadFile(filesUrls.get(uploadCount[0]), nextListener);
                        }, 10L);

                    } else {
                        uploadMutliListener.onUploadMutliSuccess(uploadSucStr);
                    }
                }

                @Override
                public void onUploadFail(Error error) {
                    uploadMutliListener.onUploadMutliFail(error);
                }
            });
        }
    }

    public void uploadFile(String filePath, UploadListener listener) {
        if (filePath == null) return;
        // Each upload runs on a new thread. The UploadManager is created on first use and reused
        // after that.
        new Thread(() -> {
            if (uploadManager == null) {
                uploadManager = new UploadManager();
            }
            // No key is passed. On success the stored key is read from the response's key field;
            // otherwise an Error carrying info.error goes to the listener.
            uploadManager.put(filePath, null, token, (key, info, res) -> {
                //res包含hash、key等信息etc
                if (info.isOK()) {
                    try {
                        listener.onUploadSuccess(res.getString("key"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Error error = new Error("上传失败" + info.error);
                    listener.onUploadFail(error);
                }
            }, new UploadOptions(null, null, false,
                    (String key, double percent) -> {
                    }, null));
        }).start();
    }

    @Override
    public void onBackPressed() {
        // With a blank trimmed comment and no photos, the activity closes without asking.
        // Otherwise the keep-draft dialog writes the same three keys that onCreate restores.
        if (Utils.isEmpty(etComment.getText().toString().trim()) && (albumList == null || albumList.size() <= 0)) {
            finish();
            return;
        }
        showTipsMsg("", "保留此次编辑？", "保留", "不保留", DetachableClickListener.wrap((dialog, which) -> {
                    if (albumList != null && albumList.size() > 0) {
                        JSONArray jsonArray = new JSONArray(albumList);
                        aCache.put("album", jsonArray);
                    } else {
                        // Writes an empty string in place of any previously cached album.
                        aCache.put("album", "");

                    }
                    aCache.put("comment", etComment.getText().toString());
                    aCache.put("isAnonymous", isAnonymous + "");
                    finish();
                }
        ), DetachableClickListener.wrap((dialog, which) -> {
            aCache.put("album", "");
            aCache.put("comment", "");
            aCache.put("isAnonymous", "");
            finish();
        }));
    }

    @SuppressWarnings("SameParameterValue")
    private String getLocalKey(String name) {
        return this.getClass().getSimpleName() + "_" + name;
    }


    /**
     * Result of a whole multi-file upload: one success carrying the comma-joined keys, or the
     * first error that occurs.
     */
    public interface UploadMutliListener {
        //上传成功
        void onUploadMutliSuccess(String uploadSucStr);

        //上传失败
        void onUploadMutliFail(Error error);
    }

    /**
     * Per-file callback that uploadFile calls from the upload's completion handler with the stored
     * key or an Error.
     */
    public interface UploadListener {
        void onUploadSuccess(String fileName);

        void onUploadFail(Error error);

    }


}
