/*
 * Dialog fragment base that routes view creation through a layout-id form of onCreateView and
 * ButterKnife binding via bindView, undone in onDestroyView. Every dismissal hides the keyboard
 * first and then dismisses with state loss allowed. Argument helpers treat an empty argument
 * bundle as absent, so the typed getters fall back to their default or null. getListener looks for
 * a callback on the parent fragment, then the target fragment, then the activity.
 */
package com.rensalio.stamp.ui.common;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import dagger.android.support.DaggerAppCompatDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Fragment to create dialogs with basic functionality
 * <p>
 * Must override this method:
 * onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @LayoutRes int layout)
 * <p>
 * On it, after inflating the layout, it must call this method: bindView(@NonNull View)
 */
public abstract class BaseDialogFragment extends DaggerAppCompatDialogFragment {

    private Unbinder unbinder;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The framework calls this three-argument form, so a subclass that does not override it
        // fails here when its view is created; the four-argument form below does the inflation.
        throw new IllegalArgumentException("Use onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @LayoutRes int layout) instead");
    }

    @NonNull
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @LayoutRes int layout) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layout, container, false);
    }

    @Override
    public void onDestroyView() {
        // Views are unbound before the superclass tears down the view hierarchy.
        unbindView();

        super.onDestroyView();
    }

    @Override
    public final void dismiss() {
        // The keyboard is hidden before the showing check, so it is hidden even when the dialog is
        // no longer showing.
        hideKeyboard();

        // Windows leak destroy assistance
        if (!isShowing() || getFragmentManager() == null) return;

        // Dismissal always allows state loss, so dismissing after the state has been saved does
        // not throw; both dismiss methods are final so subclasses keep this behaviour.
        super.dismissAllowingStateLoss();
    }

    @Override
    public final void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }

    @Override
    public int getTheme() {
        return super.getTheme();
    }

    protected void bindView(View v) {
        unbinder = ButterKnife.bind(this, v);
    }

    private void unbindView() {
        // Failures are swallowed, for example a null unbinder when bindView was never called.
        try {
            unbinder.unbind();
        } catch (Exception ignore) {}
    }

    public final boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    protected void showKeyboard() {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    protected void hideKeyboard() {
        try {
            // A null dialog or activity throws here and the exception is swallowed, so hiding is
            // best effort.
            View focus = getDialog().getCurrentFocus();
            if (focus != null) {
                InputMethodManager imm = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        } catch (Exception ignore) {}
    }

    /**
     * The first candidate that implements type wins: a dialog whose parent fragment and host
     * activity both implement it gets the parent fragment; null when none do.
     */
    protected <T> T getListener(Class<T> type) {
        return getParentFragment() != null && type.isInstance(getParentFragment()) ?
                (T) getParentFragment() : getTargetFragment() != null && type.isInstance(getTargetFragment()) ?
                (T) getTargetFragment() : getActivity() != null && type.isInstance(getActivity()) ?
                (T) getActivity() : null;

    }

    protected Bundle getExtras() {
        Bundle extras = getArguments();
        // An empty bundle becomes null, so every getter below returns its default or null for it.
        if (extras != null && extras.isEmpty()) extras = null;

        return extras;
    }

    protected int getIntExtra(String key, int def) {
        return getExtras() != null ? getExtras().getInt(key, def) : def;
    }

    protected Integer getIntegerExtra(String key) {
        // Unlike getIntExtra, a missing key yields null rather than a default.
        return getExtras() == null ? null : (Integer) getExtras().getSerializable(key);
    }

    protected float getFloatExtra(String key, float def) {
        return getExtras() != null ? getExtras().getFloat(key, def) : def;
    }

    protected Boolean getBooleanExtra(String key) {
        return getExtras() == null ? null : (Boolean) getExtras().getSerializable(key);
    }

    protected ArrayList<Integer> getIntegerArrayListExtra(String key) {
        return getExtras() == null ? null : getExtras().getIntegerArrayList(key);
    }

    protected Serializable getSerializableExtra(String key) {
        return getExtras() == null ? null : getExtras().getSerializable(key);
    }
}
