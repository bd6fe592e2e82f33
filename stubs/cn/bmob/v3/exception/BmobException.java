// Stand-in for the Bmob cloud SDK's BmobException: the error a backend call answers with (not the real library).
package cn.bmob.v3.exception;

public class BmobException extends Exception {
    public BmobException(String message) {
        super(message);
    }
}
