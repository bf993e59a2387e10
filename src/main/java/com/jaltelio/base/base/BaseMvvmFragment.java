/*
 * Base page that inflates its binding in onCreateView and creates its view model in onViewCreated,
 * both from its subclass's type arguments, then calls initView and initData. onResume and onPause
 * report visibility through onFragmentVisible. The binding lives only as long as the view, while
 * the view model is kept for the fragment.
 */
package com.jaltelio.base.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

/**
 * A page with its view binding VB and view model VM: inflates the binding, creates the view
 * model, then calls initView and initData; onFragmentVisible tells when the user sees it.
 */
public abstract class BaseMvvmFragment<VB extends ViewBinding, VM extends ViewModel> extends Fragment {
    private VB mBinding;
    private VM mViewModel;
    private Dialog loading;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The binding is inflated against container for its layout parameters but not attached,
        // because the fragment manager adds the returned root itself.
        mBinding = BindingReflect.inflate(BindingReflect.typeArgument(getClass(), BaseMvvmFragment.class, 0),
                inflater, container);
        return mBinding.getRoot();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is created here rather than in onCreateView, so getMViewModel returns
        // null before the view exists.
        mViewModel = new ViewModelProvider(this).get(
                (Class<VM>) BindingReflect.typeArgument(getClass(), BaseMvvmFragment.class, 1));
        initView(view, savedInstanceState);
        initData();
    }

    public abstract void initView(@NonNull View view, @Nullable Bundle savedInstanceState);

    public abstract void initData();

    /** Called with true when the user starts seeing this page and false when it leaves. */
    public void onFragmentVisible(boolean isVisibleToUser) {
    }

    @Override
    public void onResume() {
        super.onResume();
        onFragmentVisible(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        onFragmentVisible(false);
    }

    @Nullable
    public VB getMBinding() {
        return mBinding;
    }

    @NonNull
    public VM getMViewModel() {
        return mViewModel;
    }

    public void showLoading() {
        if (loading == null) {
            // Uses the context the fragment is attached to, so showLoading must be called only
            // while the fragment is attached.
            loading = new LoadingDialog(requireContext());
        }
        if (!loading.isShowing()) {
            loading.show();
        }
    }

    public void dismissLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        dismissLoading();
        // The dialog is dropped along with the view, so a recreated view makes a fresh one from
        // the current context.
        loading = null;
        super.onDestroyView();
        // Cleared after super, so from here until the next onCreateView, getMBinding returns null.
        mBinding = null;
    }
}
