/*
 * Shows the user's asset books in a list and works in one of two modes: it either switches the
 * selected book or moves one asset record into another book. onCreate fixes the mode by whether
 * the launching intent carried an asset record. toAssetBook starts the plain list, and
 * toTransferAsset starts move mode and waits for a result. The book list is loaded once from the
 * server. After that, each add, rename, delete and select goes out as its own request, and its
 * callback either updates the shared list and asks the adapter to redraw, or shows the error as a
 * toast. Rename and delete first store the chosen book in targetBook, which the dialog callbacks
 * read later.
 */
package com.welvivia.mytoken.coinasset.assetbook;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.AssetBook;
import com.welvivia.mytoken.model.AssetBookList;
import com.welvivia.mytoken.model.AssetItemRecord;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class AssetBookActivity extends BaseToolbarActivity implements AssetBookListAdapter.OnAction {

    /**
     * Filled by ButterKnife.bind in onCreate, so it is null before that call.
     */
    ListView lvList;
    private static final String TAG_PRE_COIN = "tagPreCoin";
    private static final String TAG_IS_CURRENCY = "tagIsCurrency";
    /**
     * True exactly when the intent carried an asset record. It then decides the title, the
     * adapter, the click handling and whether this class inflates a menu.
     */
    private boolean isMoveMode;
    /**
     * Passed through to the move request; it is false when the extra is missing.
     */
    private boolean isMoveCurrency;

    private AssetBookListAdapter bookListAdapter;
    /**
     * Flipped by the toolbar menu. onCreateOptionsMenu reads it to show the done menu while
     * editing and the edit menu otherwise.
     */
    private boolean isEditMode = false;

    /**
     * The same list object is handed to the adapter and is then only changed in place, each time
     * followed by notifyDataSetChanged.
     */
    private ArrayList<AssetBook> assetBookList;
    private AssetItemRecord preAsset;
    /**
     * The book picked for rename or delete. It is set before the dialog opens so that the dialog
     * callback can find it.
     */
    private AssetBook targetBook;

    /**
     * Kept in a field so that destroy can cancel the initial load.
     */
    private AssetBooksRequest assetBooksRequest;

    public static void toAssetBook(Activity context) {
        if (context == null) {
            return;
        }
        context.startActivity(new Intent(context, AssetBookActivity.class));
    }

    public static void toTransferAsset(Activity context, AssetItemRecord asset, boolean isCurrency) {
        // A request code of 0 still returns a result, because only negative codes skip it.
        toTransferAsset(context, asset, 0, isCurrency);
    }

    public static void toTransferAsset(Activity activity, AssetItemRecord asset, int requestCode, boolean isCurrency) {
        if (activity == null || asset == null) {
            return;
        }
        Intent intent = new Intent(activity, AssetBookActivity.class);
        intent.putExtra(TAG_PRE_COIN, asset);
        intent.putExtra(TAG_IS_CURRENCY, isCurrency);
        // Started for a result so that the caller receives RESULT_OK after a successful move.
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    public void onCreate() {
        setContentView(R.layout.activity_asset_bool_list);
        ButterKnife.bind(this);
        preAsset = getIntent().getParcelableExtra(TAG_PRE_COIN);
        isMoveCurrency = getIntent().getBooleanExtra(TAG_IS_CURRENCY, false);
        // Any parcelable asset under this key turns on move mode. Without it, the screen only
        // manages and selects books.
        isMoveMode = preAsset != null;
        if (isMoveMode) {
            getSupportActionBar().setTitle(R.string.asset_book_transfer);
        } else {
            getSupportActionBar().setTitle(R.string.asset_book_edit_title);
        }
        assetBookList = new ArrayList<>();
        if (isMoveMode) {
            // The move adapter gets the asset being moved. The other adapter gets the edit flag,
            // which is still false at this point.
            bookListAdapter = new AssetBookListAdapter(AssetBookActivity.this, assetBookList, preAsset);
        } else {
            bookListAdapter = new AssetBookListAdapter(AssetBookActivity.this, assetBookList, isEditMode);
        }
        bookListAdapter.setOnAction(this);

        lvList.setAdapter(bookListAdapter);
        lvList.setOnItemClickListener((parent, view, position, id) -> {
            // positions past the books belong to the "add book" entry
            if (position >= assetBookList.size()) {
                showEditDialog(null, false);
                return;
            }
            AssetBook book = assetBookList.get(position);
            if (isMoveMode) {
                // Moving an asset into the book it already belongs to is ignored.
                if (TextUtils.equals(book.id, preAsset.assetBookId)) {
                    return;
                }
                doMove(book);
                return;
            }
            // Clicking the already selected book does nothing here, while the adapter's onClick
            // closes the screen for it.
            if (book.isSelected()) {
                return;
            }
            doChangeBook(book);
        });
        // The load starts after the adapter is set, so the callback's notifyDataSetChanged reaches
        // a list view that already shows that adapter.
        loadAssetBook();
        toolbar.setOnMenuItemClickListener(item -> {
            isEditMode = !isEditMode;
            bookListAdapter.setEdit(isEditMode);
            // Makes the system call onCreateOptionsMenu again, which swaps between the edit and
            // done menus.
            invalidateOptionsMenu();
            return true;
        });
    }

    private void doMove(AssetBook book) {
        MoveAssetRequest request = new MoveAssetRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.isSuccess()) {
                    // On success this sets RESULT_OK so that a caller that used toTransferAsset
                    // can refresh. A failed move keeps the screen open.
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    ToastUtils.makeToast(result.getErrorMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.makeToast(msg);
            }
        });
        // Sends the whole source record plus the target book id; the currency flag comes from the
        // launching intent.
        request.setParams(isMoveCurrency, preAsset, book.id);
        request.doRequest(this);
    }

    private void doChangeBook(AssetBook book) {
        AssetBookEditRequest request = new AssetBookEditRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.isSuccess()) {
                    // Finishes without setting a result, and the local list is not updated because
                    // the screen closes.
                    finish();
                } else {
                    ToastUtils.makeToast(result.getErrorMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.makeToast(msg);
            }
        });
        request.setSelected(book.id);
        request.doRequest(this);
    }

    private void showEditDialog(String content, boolean isRename) {
        DialogUtils.showTextInputDialog(AssetBookActivity.this,
                ResourceUtils.getResString(R.string.asset_book_add_dialog),
                null,
                content,
                R.string.confirm,
                new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence name) {
                        String bookName = name.toString();
                        // The same dialog serves both add and rename. isRename picks the request,
                        // and rename reads the targetBook that onRename set.
                        if (isRename) {
                            doRename(bookName);
                        } else {
                            doAddBook(bookName);
                        }
                    }
                });
    }

    private void doRename(String name) {
        if (targetBook == null) {
            return;
        }
        // Copied to a local so that a later onRename or onDelete that changes targetBook does not
        // point this callback at another book.
        final AssetBook book = targetBook;
        AssetBookEditRequest request = new AssetBookEditRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.isSuccess(true)) {
                    // Checked again because a delete finishing first removes the book from the list.
                    if (assetBookList.contains(book)) {
                        // Only the local object is renamed once the server accepts; the list is
                        // not reloaded.
                        book.name = name;
                        bookListAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.makeToast(result.getErrorMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.makeToast(msg);
            }
        });
        request.setRenameParams(targetBook.id, name);
        request.doRequest(this);
    }

    private void doAddBook(String name) {
        AssetBookAddRequest request = new AssetBookAddRequest(new DataCallback<Result<AssetBook>>() {
            @Override
            public void onSuccess(Result<AssetBook> result) {
                if (result.isSuccess(true)) {
                    // The new book is built from the id the server returns plus the name typed
                    // locally, then appended to the end of the list.
                    AssetBook newBook = new AssetBook(result.data.resultId, name);
                    assetBookList.add(newBook);
                    bookListAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.makeToast(result.getErrorMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.makeToast(msg);
            }
        });
        request.setParams(name);
        request.doRequest(this);
    }

    private void loadAssetBook() {
        assetBooksRequest = new AssetBooksRequest(new DataCallback<Result<AssetBookList>>() {
            @Override
            public void onSuccess(Result<AssetBookList> result) {
                if (result.isSuccess(true)) {
                    ArrayList<AssetBook> list = result.data.assetBookList;
                    if (list != null) {
                        // Appends to the list, which starts empty and is loaded once from
                        // onCreate. A null list from the server leaves it unchanged.
                        assetBookList.addAll(list);
                        bookListAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.makeToast(result.getErrorMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.makeToast(msg);
            }
        });
        assetBooksRequest.doRequest(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // In move mode this class inflates neither the edit nor the done menu.
        if (!isMoveMode) {
            getMenuInflater().inflate(isEditMode ? R.menu.menu_done : R.menu.menu_edit, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void destroy() {
        if (assetBooksRequest != null) {
            // Only the initial load is cancelled here, because the other requests live in local
            // variables of their methods.
            assetBooksRequest.cancelRequest();
        }
    }

    @Override
    public void onRename(AssetBook bean) {
        targetBook = bean;
        showEditDialog(bean.name, true);
    }

    @Override
    public void onDelete(AssetBook bean) {
        // The book is stored before the dialog asks, and doDelete reads it only if the user
        // confirms.
        targetBook = bean;
        DialogUtils.showNormalDialog(this, R.string.delete_tip, null, R.string.delete, R.string.cancel,
                new DialogUtils.DialogAction() {
                    @Override
                    public void onPositive() {
                        doDelete();
                    }
                });
    }

    @Override
    public void onClick(AssetBook item) {
        // Adapter callback: picking the current book just closes the screen, while any other book
        // is selected on the server first.
        if (item.isSelected()) {
            finish();
            return;
        }
        doChangeBook(item);
    }

    private void doDelete() {
        if (targetBook == null) {
            return;
        }
        // Snapshot taken for the same reason as in doRename, so that the callback removes the book
        // that was confirmed.
        final AssetBook book = targetBook;
        AssetBookEditRequest request = new AssetBookEditRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.isSuccess()) {
                    if (book == null) {
                        return;
                    }
                    // remove(Object) matches by equals, so this depends on book being the
                    // list's own entry as passed in by the adapter.
                    assetBookList.remove(book);
                    // deleting the selected book moves the selection to the default one
                    if (book.isSelected()) {
                        // Only the first default book found becomes selected, and if no book is
                        // default, none stays selected. For example, deleting the selected book B
                        // from [A (default), B, C] leaves [A, C] with A selected.
                        for (AssetBook other : assetBookList) {
                            if (other.isDefault()) {
                                other.isSelected = 1;
                                break;
                            }
                        }
                    }
                    // Cleared only when it still points at this book, so a book picked in the
                    // meantime for rename or delete is kept.
                    if (targetBook == book) {
                        targetBook = null;
                    }
                    bookListAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.makeToast(result.getErrorMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.makeToast(msg);
            }
        });
        request.setDelete(targetBook.id);
        request.doRequest(this);
    }
}
