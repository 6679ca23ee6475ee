/*
 * Runs a search screen with a locally stored search history and a list of recommended terms.
 * History lives in the disk cache under the key "search" as one comma-joined string, newest first.
 * The recommended terms come from the hotSearch request. Every way of searching follows the same
 * steps: the keyboard search action, the search button, a history tag or a recommended tag. Each
 * saves the word, rebuilds the history tags and opens SearchResultActivity with the word as the
 * extra "word".
 */
package com.zz.mallapp.user.home;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.HotSearchBean;
import com.zz.mallapp.dialog.DFDialog;
import com.zz.mallapp.net.RetrofitEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchActivity extends BaseMvpActivity {

    EditText etSearch;
    ImageView ivDeleteHistory;
    TagFlowLayout tagHistory;
    TagFlowLayout tagRecommend;
    TextView tvSearch;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected Boolean isHeader() {
        return false;
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        getData();
        updateHistory();
    }

    @Override
    public void initListener() {
        // Only the keyboard's search action is handled and consumed by returning true. Other
        // actions return false and keep their default behaviour.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
               if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                   doSearch();
                   return true;
               }
                return false;
            }
        });
    }

    /**
     * Click handler for the back arrow, the search text and the delete-history icon.
     * SearchActivity_ViewBinding attaches it to those views.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
               doSearch();
                break;
            case R.id.iv_delete_history:
                DFDialog dfDialog=new DFDialog(mContext);
                dfDialog.setContent("确认清空历史搜索记录吗?");
                dfDialog.setListener(new DFDialog.OnClickListener() {
                    @Override
                    public void onLeft() {

                    }

                    @Override
                    public void onRight() {
                        // The right-hand button stores an empty string, which getSearchList reads
                        // as no history. The tags are then rebuilt empty.
                        CacheDiskUtils.getInstance().put("search","");
                        updateHistory();
                    }
                });
                dfDialog.show();
                break;
        }
    }

    private void doSearch(){
        // Only an empty field is rejected here.
        if (etSearch.getText().toString().isEmpty()){
            msgToast("请输入搜索内容");
            return;
        }
        // The word is saved and the tags rebuilt before the result screen opens, so the history
        // already shows it when the user comes back.
        saveWords(etSearch.getText().toString());
        updateHistory();
        startActivity(new Intent(mContext,SearchResultActivity.class).putExtra("word",etSearch.getText().toString()));
    }
    private void updateHistory(){
        // Builds a fresh adapter from the cache on every call, so the tags always match what
        // saveWords last stored.
        tagHistory.setAdapter(new TagAdapter<String>(getSearchList()) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.flow_item,
                        parent, false);
                tv.setText(s);
                return tv;
            }
        });
        tagHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
              // The tag text is copied into the field with the cursor at its end, then searched
              // like doSearch, but without the empty check.
              String word=tagHistory.getAdapter().getItem(position).toString();
              etSearch.setText(word);
              etSearch.setSelection(etSearch.getText().toString().length());
                saveWords(etSearch.getText().toString());
                updateHistory();
                startActivity(new Intent(mContext,SearchResultActivity.class).putExtra("word",etSearch.getText().toString()));
                return false;
            }
        });
        // This listener is set here while the recommend adapter arrives later in getData. The word
        // is read from the adapter at click time, so the order does not matter.
        tagRecommend.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
               String word=tagRecommend.getAdapter().getItem(position).toString();
               etSearch.setText(word);
               etSearch.setSelection(etSearch.getText().toString().length());
                saveWords(etSearch.getText().toString());
                updateHistory();
                startActivity(new Intent(mContext,SearchResultActivity.class).putExtra("word",etSearch.getText().toString()));
                return false;
            }
        });
    }
    /**
     * Splits the stored string into words. For example, "shoes,bag" gives [shoes, bag], newest
     * first. An empty store gives an empty list instead of a list holding one empty string.
     */
    private List<String> getSearchList(){
        String words=CacheDiskUtils.getInstance().getString("search","");
        if (words.equals("")){
            return new ArrayList<>();
        }
        List<String> wordlist=new ArrayList<>();
        String[] w=words.split(",");
        for (int i=0;i<w.length;i++){
            wordlist.add(w[i]);
        }
        return wordlist;
    }
    /**
     * Puts a new word at the front of the stored list. For example, with "bag" stored, saving
     * "shoes" writes "shoes,bag". Saving "bag" again finds ",bag," inside ",shoes,bag," and
     * returns early, so a repeated word keeps its old place.
     */
    private void saveWords(String words){
        String lastWords=CacheDiskUtils.getInstance().getString("search","");
        // The whole word is looked for between commas, so a word that itself holds a comma is found too.
        if ((","+lastWords+",").contains(","+words+",")){
            return;
        }
        if (!lastWords.equals("")){
            words=words+","+lastWords;
        }
        CacheDiskUtils.getInstance().put("search",words);
    }
    /**
     * Sends an empty parameter map. On success the returned terms from getSreach fill the
     * recommend tags. Errors only toast.
     */
    private void getData(){
        HashMap<String, String> map = new HashMap<>();
        showLoading();
        ModelSubscriber<HotSearchBean> listSubscriber = new ModelSubscriber<HotSearchBean>() {

            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onHttpError(ApiException e) {
                msgToast(e.getMessage());
            }

            @Override
            public void onSuccess(HotSearchBean bean) {
                tagRecommend.setAdapter(new TagAdapter<String>(bean.getSreach()) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.flow_item,
                                parent, false);
                        tv.setText(s);
                        return tv;
                    }
                });
            }

            @Override
            public void onCodeError(int code, String errmsg) {
                msgToast(errmsg);
            }
        };

        RetrofitEngine.getInstence().API()
                .hotSearch(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listSubscriber);
    }
}
