/*
 * Stand-in for Bmob's BmobException: an error from the backend. Callers give its Bmob error code;
 * only the message is kept.
 */
package cn.bmob.v3.exception;

public class BmobException extends Exception {
    public BmobException(int errorCode, String message) {
        super(message);
    }
}
