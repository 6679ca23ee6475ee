/*
 * Takes a keyword and opens a result screen chosen by the "type" intent extra. initData reads the
 * type once and uses 1 when the extra is absent. The search can start from the keyboard's search
 * action or from the search text view. Both paths go through doSearch, which refuses empty input
 * and otherwise starts the matching activity with the keyword. The back icon just closes the
 * screen.
 */
package com.zz.mallapp.user.mine;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.zz.mallapp.R;
import com.zz.mallapp.user.classify.ServerResultActivity;

public class SearchDataActivity extends BaseMvpActivity {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    /**
     * Set in initData and read by doSearch.
     */
    int type;

    @Override
    protected Boolean isHeader() {
        // Answers false to the base class, and this layout supplies its own back icon and search
        // bar.
        return false;
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_data;
    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra("type", 1);
    }

    @Override
    public void initListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is consumed; returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        // Both ids are routed here by the binding, and the switch tells the two apart.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                doSearch();
                break;
        }
    }

    private void doSearch() {
        // The check reads the raw text, so only zero-length input is refused and the keyword is
        // sent without trimming.
        if (etSearch.getText().toString().isEmpty()) {
            msgToast("请输入搜索内容");
            return;
        }
        // Type 1 opens OrderResultActivity with the keyword only. Types 2 and 6 both open
        // MySeeActivity and pass the type on. Type 5 opens ServerResultActivity and forwards this
        // screen's own "id" extra. Any other value, 3 for example, opens CollectResultActivity
        // with the type.
        if (type == 1) {
            startActivity(new Intent(mContext, OrderResultActivity.class).putExtra("keyword", etSearch.getText().toString()));
        } else if (type == 2) {
            startActivity(new Intent(mContext, MySeeActivity.class).putExtra("type", type).putExtra("keyword", etSearch.getText().toString()));
        } else if (type == 5) {
            startActivity(new Intent(mContext, ServerResultActivity.class).putExtra("id", getIntent().getStringExtra("id")).putExtra("keyword", etSearch.getText().toString()));
        } else if (type == 6) {
            startActivity(new Intent(mContext, MySeeActivity.class).putExtra("type", type).putExtra("keyword", etSearch.getText().toString()));
        } else {
            startActivity(new Intent(mContext, CollectResultActivity.class).putExtra("type", type).putExtra("keyword", etSearch.getText().toString()));
        }

    }
}
