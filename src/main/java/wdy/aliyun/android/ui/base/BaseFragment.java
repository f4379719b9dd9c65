/*
 * onCreate builds the presenter named by the subclass's @CreatePresenter and attaches this
 * fragment to it. onCreateView asks the subclass for its root view, binds annotated fields on it,
 * then calls initPrepare and initData in that order. onDestroy detaches the presenter, and hiding
 * the fragment calls onInvisible.
 */
package wdy.aliyun.android.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;

import wdy.aliyun.android.base.BasePresenter;
import wdy.aliyun.android.base.CreatePresenter;
import wdy.aliyun.android.base.IView;

/**
 * Builds the @CreatePresenter presenter as BaseActivity does, binds the views of initView's root,
 * then runs initPrepare and initData.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements IView {

    protected View mRootView;
    /**
     * Stays null when the class has no annotation or construction fails, so subclasses must check
     * it before use.
     */
    public P mPresenter;

    protected abstract void initPrepare();

    protected abstract void onInvisible();

    protected abstract View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    protected abstract void initData();

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CreatePresenter annotation = getClass().getAnnotation(CreatePresenter.class);
        if (annotation != null) {
            try {
                // newInstance needs an accessible no-argument constructor; any failure is caught
                // and only logged.
                mPresenter = (P) annotation.value().newInstance();
                mPresenter.attachView(this);
            } catch (Exception e) {
                Logger.e("Presenter创建失败!，检查是否声明了@CreatePresenter(xx.class)注解");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, savedInstanceState);
        // Binding comes before initPrepare and initData so both can use the bound fields.
        ButterKnife.bind(this, view);
        initPrepare();
        initData();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming hidden is passed on; showing the fragment again calls nothing.
        if (hidden) {
            onInvisible();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard covers a presenter that was never created.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }
}
