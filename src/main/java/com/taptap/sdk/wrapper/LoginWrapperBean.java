/*
 * Serializable holder that pairs an optional payload of any type with an integer login callback
 * code; both stay mutable through setters, and serializing it succeeds only if the payload is
 * serializable too.
 */
package com.taptap.sdk.wrapper;

import com.tds.common.annotation.Keep;

import java.io.Serializable;

@Keep
public class LoginWrapperBean<T> implements Serializable {

    /**
     * The wrapper.
     */
    private T wrapper;

    /**
     * Login callback code 登录回调状态码。
     */
    private int loginCallbackCode;

    /**
     * Leaves the payload null, for results that carry only a code.
     */
    public LoginWrapperBean(int loginCallbackCode) {
        this.loginCallbackCode = loginCallbackCode;
    }

    public LoginWrapperBean(T wrapper, int loginCallbackCode) {
        this.wrapper = wrapper;
        this.loginCallbackCode = loginCallbackCode;
    }

    public int getLoginCallbackCode() {
        return loginCallbackCode;
    }

    public T getWrapper() {
        return wrapper;
    }

    public void setLoginCallbackCode(int loginCallbackCode) {
        this.loginCallbackCode = loginCallbackCode;
    }

    public void setWrapper(T wrapper) {
        this.wrapper = wrapper;
    }
}
