/*
 * Password change screen for the signed-in user. It shows the user's phone and acts as its own
 * TextWatcher on the three password fields, removing CJK ideographs as they are typed. Submit
 * checks that each field is non-empty and that the new and confirm values match, then passes the
 * user id, old password and new password to the presenter. When the presenter reports code "200",
 * the screen opens login and closes itself. Any other code shows the server's message.
 */
package wdy.aliyun.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.common.utils.ToastUtil;

import wdy.aliyun.android.R;
import wdy.aliyun.android.base.CreatePresenter;
import wdy.aliyun.android.manager.UserManger;
import wdy.aliyun.android.model.entity.BaseEntity;
import wdy.aliyun.android.model.entity.User;
import wdy.aliyun.android.presenter.ChangePasswordPresenter;
import wdy.aliyun.android.ui.base.BaseActivity;
import wdy.aliyun.android.view.ChangePasswordView;

@CreatePresenter(ChangePasswordPresenter.class)
public class ChangePasswordActivity extends BaseActivity<ChangePasswordPresenter> implements ChangePasswordView, TextWatcher {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvUserPhone)
    TextView tvUserPhone;
    @BindView(R.id.tvOldPassWord)
    EditText tvOldPassWord;
    @BindView(R.id.tvNewPassWord)
    EditText tvNewPassWord;
    @BindView(R.id.tvOKPassWord)
    EditText tvOKPassWord;

    private User.ResultBean userInfo;
    private String userPassWord;
    private int userID;

    /**
     * Needs no extras; the user's id and phone come from UserManger.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setUpContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_change_password);
    }

    @Override
    protected boolean isShowTitleBar() {
        return false;
    }

    @Override
    protected void setUpView() {
        tvTitle.setText("修改密码");
        // A signed-in user is required, since the returned user is used at once.
        userInfo = UserManger.I().getUser();
        userID = userInfo.getId();
        userPassWord = userInfo.getPassword();
        tvUserPhone.setText(userInfo.getPhone());
    }

    @Override
    protected void setUpData() {
        // The same watcher is shared by all three fields; afterTextChanged receives the Editable
        // of whichever field changed.
        tvOldPassWord.addTextChangedListener(this);
        tvNewPassWord.addTextChangedListener(this);
        tvOKPassWord.addTextChangedListener(this);
    }

    @OnClick({R.id.imgBack, R.id.tvSubmit})
    public void walletOnClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;

            case R.id.tvSubmit:
                // Values are trimmed, so "  " becomes "" and counts as empty, and spaces around a
                // password are never sent.
                String oldPassWord = tvOldPassWord.getText().toString().trim();
                String newPassWord = tvNewPassWord.getText().toString().trim();
                String okPassWord = tvOKPassWord.getText().toString().trim();
                // Checks run in order: old, new, confirm, then match; the first one that fails
                // shows its toast and stops.
                if (TextUtils.isEmpty(oldPassWord)) {
                    ToastUtil.showToast(this, "请输入旧密码...");
                    return;
                } else if (TextUtils.isEmpty(newPassWord)) {
                    ToastUtil.showToast(this, "请输入新密码...");
                    return;
                } else if (TextUtils.isEmpty(okPassWord)) {
                    ToastUtil.showToast(this, "请输入确认密码...");
                    return;
                } else if (!newPassWord.equals(okPassWord)) {
                    ToastUtil.showToast(this, "两次输入的密码不一致...");
                    return;
                } else {
                    // The old password is not compared here with the stored user's password; the
                    // presenter's result decides.
                    mPresenter.changePassword(userID, oldPassWord, newPassWord);
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Editing s here makes Android call this method again for the same field, and that nested call
     * rescans the whole text.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {

            // For "a中文", the outer pass deletes '中' at index 1; the nested call on "a文" removes
            // '文', and the outer loop then stops because the length is 1.
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                // strip CJK ideographs from password input
                if (c >= 0x4e00 && c <= 0x9fff) {
                    s.delete(i, i + 1);
                }
            }
        }
    }

    /**
     * A "200" result sends the user to login with the new password and finishes this screen so it
     * cannot be returned to.
     */
    @Override
    public void success(BaseEntity result) {
        if (result.getCode().equals("200")) {
            ToastUtil.showToast(this, "密码修改成功，请重新登录");
            LoginActivity.startLogin(ChangePasswordActivity.this);
            finish();
        } else {
            ToastUtil.showToast(this, result.getMessage());
        }
    }

    /**
     * Left empty: an error gives no feedback and keeps the typed passwords.
     */
    @Override
    public void onErr() {
    }
}
