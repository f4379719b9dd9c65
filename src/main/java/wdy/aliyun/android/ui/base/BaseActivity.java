/*
 * Base screen that locks the orientation to portrait and either shows an action bar with an up
 * arrow or no title bar. It builds a presenter from the subclass's @CreatePresenter annotation,
 * then runs the subclass hooks in a fixed order: setUpContentView, view binding, setUpView,
 * setUpData. Rx subscriptions registered through subscribe are held in one CompositeDisposable. In
 * onDestroy they are disposed together, and the presenter is detached.
 */
package wdy.aliyun.android.ui.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import wdy.aliyun.android.base.BasePresenter;
import wdy.aliyun.android.base.CreatePresenter;
import wdy.aliyun.android.base.IView;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements IView {


    public P mPresenter;
    /**
     * Owned by the activity. Once unsubscribe has disposed it, CompositeDisposable disposes any
     * later Disposable passed to subscribe straight away.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();
    protected Context mContext;

    public void subscribe(Disposable disposable) {
        mDisposables.add(disposable);
    }

    public void unsubscribe() {
        if (mDisposables != null && !mDisposables.isDisposed()) {
            mDisposables.dispose();
            mDisposables.clear();
        }
    }


    protected abstract void setUpContentView(Bundle savedInstanceState);

    protected abstract void setUpView();

    protected abstract void setUpData();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The no-title feature has to be requested before content is set, which is why this runs
        // ahead of setUpContentView.
        if (!isShowTitleBar()) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        }else {
            initActionBar();
        }

        // The check and the assignment each call createPresenter, so each builds its own instance
        // and the second one is attached. Without the annotation both calls return null and
        // mPresenter stays null.
        if (createPresenter() != null) {
            mPresenter = createPresenter();
            mPresenter.attachView(this);
        }
        this.mContext = this;
        // Binding has to follow the content view so the annotated views exist, and setUpView runs
        // before setUpData so data loading can rely on the bound views.
        setUpContentView(savedInstanceState);
        ButterKnife.bind(this);
        setUpView();
        setUpData();
    }

    private void initActionBar(){
        // Any exception here, such as a null action bar under a theme without one, is caught and
        // ignored, leaving the screen without the up arrow.
        try {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(actionBar.getTitle());
        }catch (Exception e){

        }

    }

    /**
     * Subclasses return false to drop the title bar; the default keeps it and shows the up arrow.
     */
    protected boolean isShowTitleBar(){
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending Rx work is cut off before the presenter loses its view.
        unsubscribe();
        if (mPresenter != null) {
            mPresenter.detachView();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The action bar's up arrow reports android.R.id.home, and it simply closes this
            // screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void showLoading() {

        setTheme(android.R.style.Theme);
    }

    @Override
    public void stopLoading() {

    }


    private P createPresenter() {
        Class<P> presenterClass = null;
        CreatePresenter annotation = getClass().getAnnotation(CreatePresenter.class);
        // Without the annotation, presenterClass stays null and newInstance throws; the catch logs
        // the error and null is returned.
        if (annotation != null) presenterClass = (Class<P>) annotation.value();
        P newInstance = null;
        try {
            newInstance = presenterClass.newInstance();
            mPresenter = newInstance;
        } catch (Exception e) {
            Logger.e("Presenter创建失败!，检查是否声明了@CreatePresenter(xx.class)注解");
        }
        return newInstance;
    }



    public void hideKeyboard() {
        // 得到InputMethodManager的实例
        if (getWindow().getAttributes().softInputMode !=
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }


}
