// Stand-in for XUpdate's UpdateError: why an update check or update ended without installing.
package com.xuexiang.xupdate.entity;

public class UpdateError extends Throwable {
    public static final int CHECK_NO_HTTP_SERVICE = 1;
    public static final int CHECK_NET_REQUEST = 2;
    public static final int CHECK_PARSE = 3;
    public static final int CHECK_NO_NEW_VERSION = 4;
    public static final int PROMPT_NO_ACTIVITY = 5;
    public static final int DOWNLOAD_FAILED = 6;
    public static final int INSTALL_FAILED = 7;

    private final int code;

    public UpdateError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
