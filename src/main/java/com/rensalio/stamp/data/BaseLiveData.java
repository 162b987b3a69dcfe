/*
 * A MutableLiveData that can start with a value. setValue must run on the main thread.
 */
package com.rensalio.stamp.data;

import android.arch.lifecycle.MutableLiveData;

public class BaseLiveData<T> extends MutableLiveData<T> {

    public BaseLiveData() {}

    public BaseLiveData(T initialValue) {
        setValue(initialValue);
    }
}
