/*
 * Shows the user's asset books in a bottom sheet so they can switch the selected book, rename,
 * delete or add books, or move an asset into another book. init reads the arguments, first shows
 * the list cached in preferences and then replaces it with the server list, which is cached again.
 * Adapter callbacks come back into this class. Each change sends a request, updates the local list
 * only after the server reports success, and then tells the host through OnAction. Rename and
 * delete share the targetBook field between the adapter callback, the confirm dialog and the
 * request callback.
 */
package com.welvivia.mytoken.coinasset.assetbook;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.LoadingDialogInterface;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.AssetBook;
import com.welvivia.mytoken.model.AssetBookList;
import com.welvivia.mytoken.model.AssetItemRecord;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class AssetBookFragment extends BottomSheetDialogFragment implements AssetBooksAdapter.OnAction {
    private AssetBooksAdapter booksAdapter;
    private ArrayList<AssetBook> assetBookList;
    private static final String BOOK_TAG = "assetBooksTag";
    public static final String CUR_ID = "curBookId";
    public static final String IS_TRANS = "isTrans";
    private String curBookId;
    private TextView tvAction;
    private TextView tvClose;
    private RecyclerView recyclerView;
    private boolean isEdit;
    private boolean isTrans;
    private AssetItemRecord transAsset;
    private OnAction onAction;
    private AssetBook targetBook;
    public static final String ASEET_TAG = "assetTag";
    private boolean isTranAsset;
    public static final String IS_TRAN_ASSET = "isTranAsset";

    /**
     * Must be called before the dialog is created, because init reads these keys back from
     * getArguments(). The id is stored only when non-empty and the asset only when non-null, so
     * those reads return null otherwise. isTrans chooses the move-asset mode, and isTranAsset is
     * passed on, negated, to the move request.
     */
    public void setArguments(String id, boolean isTrans, boolean isTranAsset, AssetItemRecord assetItemRecord) {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(id)) {
            bundle.putString(CUR_ID, id);
        }
        bundle.putBoolean(IS_TRANS, isTrans);
        bundle.putBoolean(IS_TRAN_ASSET, isTranAsset);
        if (assetItemRecord != null) {
            bundle.putParcelable(ASEET_TAG, assetItemRecord);
        }
        setArguments(bundle);
    }

    public void setOnAction(OnAction onAction) {
        this.onAction = onAction;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The views are looked up before init runs, because init sets listeners on them and hides
        // tvAction in transfer mode.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.fragment_asset_book, null);
        dialog.setContentView(view);
        tvAction = view.findViewById(R.id.tvAction);
        recyclerView = view.findViewById(R.id.rvBook);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        tvClose = view.findViewById(R.id.tvClose);
        init();
        return dialog;
    }

    private void saveBooks() {
        // The whole current list is written as one JSON string, replacing the previous cache.
        PreferenceUtils.setPrefString(BOOK_TAG, new Gson().toJson(assetBookList));
    }

    /**
     * An empty preference means nothing is cached, and this returns null rather than an empty
     * list. The TypeToken supplies the generic list type that Gson cannot infer from the erased
     * class.
     */
    private ArrayList<AssetBook> getLocalAssetBook() {
        String json = PreferenceUtils.getPrefString(BOOK_TAG, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, new TypeToken<ArrayList<AssetBook>>() {
        }.getType());
    }


    /**
     * The label names the action that leaves the current mode. If no adapter exists yet, the flag
     * is still kept and reaches the adapter when setAdapter builds one in non-transfer mode.
     */
    private void changeMode() {
        isEdit = !isEdit;
        if (isEdit) {
            tvAction.setText(R.string.done);
        } else {
            tvAction.setText(R.string.edit);
        }
        if (booksAdapter != null) {
            booksAdapter.setEdit(isEdit);
        }
    }

    private void init() {
        tvAction.setOnClickListener(v -> {
            changeMode();
        });
        curBookId = getArguments().getString(CUR_ID);
        isTrans = getArguments().getBoolean(IS_TRANS);
        transAsset = getArguments().getParcelable(ASEET_TAG);
        isTranAsset = getArguments().getBoolean(IS_TRAN_ASSET);
        // In transfer mode there is nothing to edit, so the edit/done toggle is hidden.
        if (isTrans) {
            tvAction.setVisibility(View.GONE);
        }
        // show the cached books first, then refresh from the server
        assetBookList = getLocalAssetBook();
        // Selection is rebuilt from curBookId rather than trusted from the cache. If no id was
        // passed, curBookId is null, equals(null) is false, and no cached book is marked.
        if (assetBookList != null && assetBookList.size() > 0) {
            for (AssetBook book : assetBookList) {
                if (book.id.equals(curBookId)) {
                    book.isSelected = 1;
                } else {
                    book.isSelected = 0;
                }
            }
            setAdapter();
        }
        tvClose.setOnClickListener(v -> dismissAllowingStateLoss());
        // The request runs even when a cache was shown, so a cached list is later replaced by the
        // server's.
        loadBooks();
    }

    /**
     * getContext() is null once the fragment is detached, for example when a request finishes
     * after dismissal. A fresh adapter is built on each call, so the current isEdit (or transAsset
     * in transfer mode) is applied to it.
     */
    private void setAdapter() {
        if (getContext() == null) {
            return;
        }
        if (isTrans) {
            booksAdapter = new AssetBooksAdapter(getContext(), assetBookList, transAsset);
        } else {
            booksAdapter = new AssetBooksAdapter(getContext(), assetBookList, isEdit);

        }
        booksAdapter.setOnAction(this);
        recyclerView.setAdapter(booksAdapter);
    }

    private void loadBooks() {
        new AssetBooksRequest(new DataCallback<Result<AssetBookList>>() {
            @Override
            public void onSuccess(@Nullable Result<AssetBookList> result) {
                // The response can arrive after the sheet has been detached, and then nothing is
                // updated.
                if (isDetached()) {
                    return;
                }
                if (result.data == null) return;
                if (result.isSuccess(true)) {
                    // The server list replaces the cached one as received, and its selection flags
                    // are not re-marked against curBookId.
                    assetBookList = result.data.assetBookList;
                    saveBooks();
                    setAdapter();
                } else {
                    ToastUtils.makeToast(result.getErrorMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                // A load failure is reported only when no cached list is on screen, so a stale
                // cache is kept without a message.
                if (assetBookList == null) {
                    ToastUtils.makeToast(msg);
                }
            }
        }).doRequest(null);
    }


    @Override
    public void onRename(AssetBook addressBook) {
        this.targetBook = addressBook;
        showEditDialog(addressBook.name, true);
    }

    @Override
    public void onDelete(AssetBook addressBook) {
        this.targetBook = addressBook;
        DialogUtils.showNormalDialog(getActivity(), R.string.delete_tip, null, R.string.delete, R.string.cancel, new DialogUtils.DialogAction() {
            @Override
            public void onPositive() {
                doDelete();
            }
        });
    }

    @Override
    public void onClick(AssetBook book) {
        // Tapping the book that is already selected sends no request.
        if (book.isSelected()) {
            return;
        }
        doChangeBook(book);
    }

    @Override
    public void onTrans(AssetBook targetBook, AssetItemRecord assetItem) {
        // Moving an asset into the book it already belongs to is skipped.
        if (TextUtils.equals(targetBook.id, assetItem.assetBookId)) {
            return;
        }
        doMove(targetBook, assetItem);
    }

    @Override
    public void oneNewGroup() {
        showEditDialog("", false);
    }

    /**
     * On success the sheet closes and the host gets onDefaultChanged(false), meaning the data
     * changed but the selected book did not.
     */
    private void doMove(AssetBook targetBook, AssetItemRecord assetItem) {
        MoveAssetRequest request = new MoveAssetRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(@Nullable Result result) {
                if (result.isSuccess()) {
                    dismissAllowingStateLoss();
                    onAction.onDefaultChanged(false);
                } else {
                    ToastUtils.makeToast(result.getErrorMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.makeToast(msg);
            }
        });
        request.setParams(!isTranAsset, assetItem, targetBook.id);
        request.doRequest((LoadingDialogInterface) getActivity());
    }

    /**
     * Sends a request that makes this book the selected one. On success the sheet closes and the
     * host gets onDefaultChanged(true).
     */
    private void doChangeBook(AssetBook book) {
        AssetBookEditRequest request = new AssetBookEditRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(@Nullable Result result) {
                if (result.isSuccess()) {
                    dismissAllowingStateLoss();
                    if (onAction != null) {
                        onAction.onDefaultChanged(true);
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
        request.setSelected(book.id);
        request.doRequest((LoadingDialogInterface) getActivity());
    }

    /**
     * A single input dialog serves both cases. Rename pre-fills the current name and relies on the
     * targetBook set by onRename, while add starts empty.
     */
    private void showEditDialog(String defName, boolean isRename) {
        int titleRes = isRename ? R.string.rename : R.string.asset_book_add_dialog;
        DialogUtils.showTextInputDialog(getActivity(), ResourceUtils.getResString(titleRes), null, defName, R.string.confirm, (dialog, input) -> {
            String name = input.toString();
            if (isRename) {
                doRename(name);
            } else {
                doAddBook(name);
            }
        });
    }

    /**
     * The name is changed locally only after the server accepts it. targetBook is checked again in
     * the callback because another rename or delete tap can replace or clear that field while the
     * request is pending.
     */
    private void doRename(String name) {
        if (targetBook == null) {
            return;
        }
        AssetBookEditRequest request = new AssetBookEditRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(@Nullable Result result) {
                if (result.isSuccess(true)) {
                    if (targetBook != null) {
                        targetBook.name = name;
                        booksAdapter.notifyDataSetChanged();
                        if (onAction != null) {
                            onAction.onNameChanged(targetBook);
                        }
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
        request.doRequest((LoadingDialogInterface) getActivity());
    }

    /**
     * The server returns only the new id, so the entry is built locally from that id and the typed
     * name and appended, with no reload. A null list is replaced by a new one first.
     */
    private void doAddBook(String name) {
        AssetBookAddRequest request = new AssetBookAddRequest(new DataCallback<Result<AssetBook>>() {
            @Override
            public void onSuccess(@Nullable Result<AssetBook> result) {
                if (result.isSuccess(true)) {
                    if (result.data == null) return;
                    AssetBook assetBook = new AssetBook(result.data.resultId, name);
                    if (assetBookList == null) {
                        assetBookList = new ArrayList<>();
                    }
                    assetBookList.add(assetBook);
                    booksAdapter.notifyDataSetChanged();
                    onAction.onDefaultChanged(false);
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
        request.doRequest((LoadingDialogInterface) getActivity());
    }

    /**
     * The book to delete comes from targetBook, which onDelete sets before the confirm dialog runs
     * this method.
     */
    private void doDelete() {
        if (targetBook == null) {
            return;
        }
        AssetBookEditRequest request = new AssetBookEditRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(@Nullable Result result) {
                if (result.isSuccess()) {
                    if (targetBook == null) {
                        return;
                    }
                    // The list is changed only after the server confirms the delete, so a failed
                    // request leaves the list as it was.
                    if (assetBookList.size() > 0) {
                        assetBookList.remove(targetBook);
                    }
                    // the deleted book was selected: fall back to the default book
                    if (targetBook.isSelected()) {
                        for (AssetBook book : assetBookList) {
                            if (book.isDefault()) {
                                book.isSelected = 1;
                                break;
                            }
                        }
                    }
                    // The host is notified only when the deleted book is the one the sheet was
                    // opened for, as passed in CUR_ID.
                    if (targetBook != null && TextUtils.equals(targetBook.id, curBookId) && onAction != null) {
                        onAction.onDefaultChanged(false);
                    }
                    // Cleared so that a later callback cannot act on the deleted book.
                    targetBook = null;
                    booksAdapter.notifyDataSetChanged();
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
        request.doRequest((LoadingDialogInterface) getActivity());
    }

    /**
     * onNameChanged follows a rename. onDefaultChanged(true) follows a switch of the selected
     * book, and onDefaultChanged(false) follows a move, an add, or the delete of the current book.
     */
    public interface OnAction {
        void onNameChanged(AssetBook assetBook);

        void onDefaultChanged(boolean isSelectedChange);
    }
}
