package com.calbedor.jtools;

/**
 * Loads the native library when the class is first used; base64EncodeFrom2Native cannot be called
 * before this.
 */
public class ToolsHelper {
	static {
        System.loadLibrary("common-jni");
    }

    public native String base64EncodeFrom2Native(String input);
}
