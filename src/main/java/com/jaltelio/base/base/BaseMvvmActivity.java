/*
 * Base screen that builds its view binding and view model from the type arguments its subclass
 * gives, then calls initView and initData, in that order. It also owns one loading dialog, made on
 * first use, that subclasses show and hide. The dialog is dismissed when the screen is destroyed.
 */
package com.jaltelio.base.base;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

/**
 * A screen with its view binding VB and view model VM: inflates the binding, creates the view
 * model, then calls initView and initData.
 */
public abstract class BaseMvvmActivity<VB extends ViewBinding, VM extends ViewModel> extends AppCompatActivity {
    private VB mBinding;
    private VM mViewModel;
    private Dialog loading;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Type argument 0 is the binding class. It is inflated with no parent because
        // setContentView attaches its root.
        mBinding = BindingReflect.inflate(BindingReflect.typeArgument(getClass(), BaseMvvmActivity.class, 0),
                getLayoutInflater(), null);
        setContentView(mBinding.getRoot());
        // A ViewModelProvider scoped to this activity returns the same instance after a
        // configuration change, so the view model outlives the recreated binding.
        mViewModel = new ViewModelProvider(this).get(
                (Class<VM>) BindingReflect.typeArgument(getClass(), BaseMvvmActivity.class, 1));
        initView(savedInstanceState);
        initData();
    }

    public abstract void initView(@Nullable Bundle savedInstanceState);

    public abstract void initData();

    @NonNull
    public VB getMBinding() {
        return mBinding;
    }

    @NonNull
    public VM getMViewModel() {
        return mViewModel;
    }

    public void showLoading() {
        if (loading == null) {
            loading = new LoadingDialog(this);
        }
        // A finishing activity gets no dialog, and a dialog that is already showing is not shown
        // again.
        if (!isFinishing() && !loading.isShowing()) {
            loading.show();
        }
    }

    public void dismissLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        super.onDestroy();
    }
}
