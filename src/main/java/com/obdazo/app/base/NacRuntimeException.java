package com.obdazo.app.base;

/**
 * Unchecked, so callers such as getAppContext need no throws clause. The constructors mirror the
 * four RuntimeException forms.
 */
public class NacRuntimeException extends RuntimeException{
    /**
     * An instance of RuntimeException with no detail mMessage.
     */
    public NacRuntimeException() {
        super();
    }
    /**
     * An instance of RuntimeException with the detail mMessage string.
     *
     * @param detailMessage
     *            mMessage providing details of the exception
     */
    public NacRuntimeException(String detailMessage) {
        super(detailMessage);
    }
    /**
     * An instance of RuntimeException with the detail mMessage and cause
     * Throwable.
     *
     * @param detailMessage
     *            mMessage providing details of the exception
     * @param throwable
     *            the cause
     */
    public NacRuntimeException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    /**
     * With only a cause, the message becomes the cause's toString(), or null when the cause is
     * null.
     */
    public NacRuntimeException(Throwable throwable) {
        super(throwable);
    }
}
