// Stand-in for Google Mobile Ads' load error: a code and a message.
package aderror;

public class LoadError {
    private final int code;
    private final String message;

    public LoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    @Override
    public String toString() {
        return "LoadError(" + this.code + ", " + this.message + ")";
    }
}
