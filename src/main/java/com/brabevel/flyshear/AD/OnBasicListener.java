/*
 * Callback reporting whether an operation succeeded, plus a message.
 */
package com.brabevel.flyshear.AD;

public interface OnBasicListener {
    void result(boolean isSuccess, String msg);
}
