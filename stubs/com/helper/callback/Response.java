package com.helper.callback;

/**
 * Stand-in for the maker's helper library (not served by any registry): only what NcertApi calls.
 */
public interface Response {

    interface Callback<T> {
        void onSuccess(T response);

        void onFailure(Exception e);
    }
}
