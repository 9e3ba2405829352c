package kim.soo.quizilban;

public class NativeCall {

    // Loads the 'Crypto' native library when this class is first used.
    static {
        // Runs once at class load; if the library is missing, the first use of NativeCall fails.
        System.loadLibrary("Crypto");
    }

    public native boolean strCmp(String str0, String str1);
}
